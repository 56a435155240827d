/*
 * Base for screens that sit inside the navigation drawer. setContentWithState puts the screen into
 * the drawer layout and wires up the drawer fragment, which every other drawer method here depends
 * on. Picking a drawer item opens the matching screen, shares, or asks to sign out. This class is
 * itself the ActionListener that confirms the sign-out. The back key and the toolbar drawer button
 * open and close the drawer.
 */
package com.melraro.matic.core;

import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melraro.matic.R;
import com.melraro.matic.ui.activities.BillingActivity;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.activities.HelpActivity;
import com.melraro.matic.ui.activities.HistoryActivity;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.RegisterActivity;
import com.melraro.matic.ui.fragments.NavigationDrawerCallbacks;
import com.melraro.matic.ui.fragments.NavigationDrawerFragment;
import com.melraro.matic.util.Navigator;

/**
 * An activity that uses a navigation drawer view
 *
 */
public class DrawerActivity extends BaseActivity implements ActionListener, NavigationDrawerCallbacks
{
	/**
	 * A reference to the navigation drawer fragment used to switch between screens
	 */
	private NavigationDrawerFragment drawerFragment;
	
    public void updateDrawerUsername()
    {
        // The null check lets this be called before setContentWithState has set the fragment.
        if (drawerFragment != null)
    		drawerFragment.updateUsername();
    }
    
    protected void showDrawer()
    {
        // Toggles rather than opens, so an already open drawer gets closed.
        if (drawerFragment != null)
    		drawerFragment.toggleDrawer();
    }

	@Override
	public void setContentWithState(int resourceId, boolean retryable)
	{
		// The drawer layout becomes the content view. The screen is inserted at index 0, since
		// DrawerLayout treats its first child as the main content.
		DrawerLayout drawerLayout = (DrawerLayout) LayoutInflater.from(this).inflate(R.layout.activity_navigation_drawer, null, false);
		setContentView(drawerLayout);
		// Inflated without a parent, so the layout_ attributes on the screen's root are not turned
		// into layout params.
		View view = LayoutInflater.from(this).inflate(resourceId, null); 
		drawerLayout.addView(view, 0);
    	// When retryable, the inserted view is handed to the state helper. Otherwise it is shown
    	// as is.
    	if (retryable)
    		super.setContentWithState((ViewGroup) view, retryable);
    	
    	// The drawer fragment is looked up only after setContentView, inside
    	// activity_navigation_drawer.
    	drawerFragment = (NavigationDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.matic_navigation_drawer);
    	// Binds the fragment to the DrawerLayout from the layout that was just set.
    	drawerFragment.setUp(R.id.matic_navigation_drawer, (DrawerLayout)findViewById(R.id.maticDrawer));
    	
    	showDrawerIcon();
        // Each screen starts with the drawer closed.
        drawerFragment.closeDrawer();
	}

	@Override
	public void onConfirmed()
	{
		// This confirms the drawer's sign-out item. LogoutCallback dismisses the progress dialog.
		showProgress(R.string.signing_out, R.string.please_wait);
		getWebApi().logoutCustomer(new LogoutCallback(this));
	}

	@Override
	public void onNavigationDrawerItemSelected(int position)
	{
	    // The signed-in drawer has one extra leading row, so positions shift by one: position 1 is
	    // Home and 7 is sign out. The guest list uses 0 Home, 1 Help, 2 Register.
	    if(getApp().hasSessionToken()) {
			// Example: when signed in, position 3 gives case 2, Bookings; position 0 gives -1,
			// which matches no case and only closes the drawer.
			switch (position - 1)
			{
				case 0:
					// Picking the current screen just closes the drawer.
					if (!(this instanceof HomeActivity))
						Navigator.openActivity(this, HomeActivity.class);
					break;
				case 1:
					if (!(this instanceof BillingActivity))
						Navigator.openActivity(this, BillingActivity.class);
					break;
				case 2:
					if (!(this instanceof BookingsActivity))
						Navigator.openActivity(this, BookingsActivity.class);
					break;
				case 3:
					if (!(this instanceof HistoryActivity))
						Navigator.openActivity(this, HistoryActivity.class);
					break;
				case 4:
					Navigator.share(this, R.string.share, R.string.normal_share_message);
					break;
				case 5:
					if (!(this instanceof HelpActivity))
						Navigator.openActivity(this, HelpActivity.class);
					break;
				case 6:
					// Confirming the dialog calls onConfirmed above, which starts the sign-out
					// request.
					showConfirmDialog(R.string.sign_out, R.string.message_sign_out, this);
					break;
			}
		}
		else {
            // Guest positions map directly to cases; any other position matches no case.
            switch (position)
            {
                case 0:
                    if (!(this instanceof HomeActivity))
                        Navigator.openActivity(this, HomeActivity.class);
                    break;
                case 1:
                    if (!(this instanceof HelpActivity))
                        Navigator.openActivity(this, HelpActivity.class);
                    break;
                case 2:
                    // Opened without the current-screen check that the other items use.
                    Navigator.openActivity(this, RegisterActivity.class);
                    break;

            }
        }
		// Runs for every position, including ones that open nothing, and needs setContentWithState
		// to have run.
		drawerFragment.closeDrawer();
		drawerFragment.closeDrawerIfOpen();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back first closes an open drawer. Only when the drawer is closed does BaseActivity
			// handle back.
			if (drawerFragment != null && drawerFragment.isDrawerOpen())
			{
				drawerFragment.closeDrawer();
				return true;
			}
		}
		// Other keys, and back while the drawer is closed, go to BaseActivity.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDrawerClicked()
	{
		super.onDrawerClicked();
		// drawerFragment is only set once setContentWithState has run.
		drawerFragment.toggleDrawer();
	}
}
