package com.melraro.matic.core;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;
import com.melraro.matic.data.WebApi;
import com.melraro.matic.ui.fragments.MessageDialogFragment;
import com.melraro.matic.util.AppUtils;
import com.melraro.matic.util.Navigator;
import com.localytics.android.Localytics;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.RetrofitError;

/**
 * A base activity class that provides functionality for all activities. This
 * includes an action bar, access to a logged in user and common dialogs.
 *
 */
public class BaseActivity extends android.support.v7.app.ActionBarActivity implements android.view.View.OnClickListener, b.a.a.d_2
{
    /**
     * A reference to the app
     */
    App app;
    
    /**
     * At most one progress dialog is tracked. showProgress dismisses the previous one before it
     * replaces this reference.
     */
    private ProgressDialog progressDialog;

    /**
     * Set true at the end of onResume and false after the superclass onPause returns.
     */
    private boolean resumed = false;

    /**
     * The inflated custom action bar layout. It stays null when getSupportActionBar() is null, so the show*Icon
     * methods check it. setActionText, setActionIcon and the hide methods need setupActionBar to
     * have filled it.
     */
    protected ViewGroup actionBar;
    
    /**
     * The helper used to attach a state to this activity
     */
    private b.a.a.a_2 stateHelper;

    /**
     * Defaults to an empty string.
     */
    String defaultTitle = "";

    /**
     * Returns the label declared for this activity, or an empty string
     */
    private String getActivityLabel()
    {
        // Gives an empty string when the component is not found or no label resource is declared,
        // so callers only need TextUtils.isEmpty.
        PackageManager pm = getPackageManager();
        ActivityInfo info;
        try
        {
            info = pm.getActivityInfo(getComponentName(), 0);
            Log.e("app", "Activity name:" + info.labelRes);
            // A labelRes of 0 means no label resource was declared for this activity.
            if (info.labelRes != 0)
                return getString(info.labelRes);
            else return "";
        }

        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * One shared listener handles every action bar view and tells them apart by view id.
     */
    private View.OnClickListener actionClickListener = new ActionBarClickListener(this);

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // The wrapped context replaces newBase for the whole activity, so wrapping must happen
        // here, before onCreate runs.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Called when an error occurs (an retrofit exception etc) and the user
     * requests a retry
     */
    protected void onRetry()
    {
        // do nothing by default
    }

    /**
     * Getter for the request code that was passed to this activity
     */
    protected int getRequestCode()
    {
        // Returns -1 when the intent has no "requestCode" extra, for example after a plain
        // startActivity.
        return getIntent().getIntExtra("requestCode", -1);
    }
    
    /**
     * A shortcut method to show an error dialog from an string resource id's
     */
    public void showMessageDialog(int title, int message)
    {
        // All message dialogs share the fragment tag "message_dialog".
        MessageDialogFragment.newInstance(getString(title), getString(message)).show(getSupportFragmentManager(), "message_dialog");
    }
    
    /**
     * A shortcut method to show a confirm dialog from an string resource id's
     */
    public void showConfirmDialog(int title, int message, ActionListener callback)
    {
        showConfirmDialog(getString(title), getString(message), callback);
    }
    
    /**
     * A shortcut method to show an error dialog from an string resource id's
     */
    public void showMessageDialog(int title, int message,  CompletionListener callback)
    {
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(getString(title), getString(message));
        dialog.setListener(callback);
        dialog.show(getSupportFragmentManager(), "message_dialog");
    }
    
    /**
     * A shortcut to show the an error with state with the given strings
     */
    public void showErrorState(int title, int message, boolean retryable)
    {    	
    	// Does nothing unless a retryable setContentWithState has created the state helper.
    	if (stateHelper != null)
    		stateHelper.a(title, message, retryable);
    }

    /**
     * Called when the back key is pressed and can be overriden
     */
    protected void onBackKey(int keyCode, KeyEvent event)
    {
       // Default back handling passes to the superclass onKeyDown. Subclasses override this to
       // intercept back.
       super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the content of this activity but attaches a state helper to it
     */
    public void setContentWithState(int resourceId, boolean retryable)
    {
        // When retryable, setContentView is not called here. The resource goes to the state helper
        // along with the retry button styling.
        if (retryable)
        {
            stateHelper = new b.a.a.a_2(this, resourceId, this);
    		stateHelper.a(getResources().getDrawable(R.drawable.clickable_background));
    		stateHelper.b(R.color.white);
    		stateHelper.a(R.string.retry);
        }
        else setContentView(resourceId);
    }
    /**
     * Sets the content of this activity but attaches a state helper to it
     */
    public void setContentWithState(ViewGroup view, boolean retryable)
    {
        // Same rule as the resource-id overload: setContentView is only called for the
        // non-retryable case.
        if (retryable)
        {
            stateHelper = new b.a.a.a_2(this, view, this);
    		stateHelper.a(getResources().getDrawable(R.drawable.clickable_background));
    		stateHelper.b(R.color.white);
    		stateHelper.a(R.string.retry);
        }
        else setContentView(view);
    }

	/**
	 * Stores the request code as an extra. The overridden startActivityForResult puts the same
	 * value again.
	 */
	public void startActivityWithRequestCode(Class<?> clazz, int requestCode)
    {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("requestCode", requestCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A shortcut method to show an error dialog from a string
     */
    public void showMessageDialog(String message)
    {
        MessageDialogFragment.newInstance(message).show(getSupportFragmentManager(), "message_dialog");
    }

    /**
     * A shortcut method to show an error dialog from a string
     */
    public void showMessageDialog(String message, CompletionListener callback)
    {
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(message);
        dialog.setListener(callback);
        dialog.show(getSupportFragmentManager(), "message_dialog");
    }

    /**
     * A shortcut method to show an error dialog from a string
     */
    public void showMessageDialog(String title, String message)
    {
        MessageDialogFragment.newInstance(title, message).show(getSupportFragmentManager(), "message_dialog");
    }
    
    /**
     * A shortcut method to show a yes/no confirm dialog from strings
     */
    public void showConfirmDialog(String title, String message, ActionListener actionListener)
    {
    	DialogClickListener dialogClickListener = new DialogClickListener(this, actionListener);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(title).setMessage(message).setPositiveButton(getString(R.string.yes), dialogClickListener)
			    	.setNegativeButton(getString(R.string.no), dialogClickListener).show();
    }

    /**
     * A shortcut method to show an error dialog from a string
     */
    public void showMessageDialog(String title, String message, CompletionListener callback)
    {
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(title, message);
        dialog.setListener(callback);
        dialog.show(getSupportFragmentManager(), "message_dialog");
    }

    /**
     * A shortcut to show the an error with state with the given strings
     */
    public void showErrorState(String title, String message, boolean retryable)
    {
		if (stateHelper != null)
			stateHelper.a(title, message, retryable);
    }

    /**
     * Checks run in order: network failures first, then a non-empty HTTP reason phrase, otherwise
     * the general error text.
     */
    public void showRetrofitError(RetrofitError error)
    {
        if (error.getKind() == RetrofitError.Kind.NETWORK)
            showMessageDialog(getString(R.string.network_error), getString(R.string.no_internet));
        else if (error.getResponse() != null && !TextUtils.isEmpty(error.getResponse().getReason()))
            showMessageDialog(getString(R.string.error), error.getResponse().getReason());
        else showMessageDialog(getString(R.string.error), getString(R.string.general_error));
    }

    /**
     * Shortcut method to set the text of the title
     */
    public void setTitleText(int resId)
    {
        // The title is only set when getSupportActionBar() is non-null, the same condition under which
        // setupActionBar attaches the action bar layout.
        if (getSupportActionBar() != null)
            ((TextView) findViewById(R.id.title)).setText(resId);
    }

    /**
     * A shortcut to show a progress dialog
     */
    public void showProgress(int title, int message)
    {
        String progressTitle = getString(title);
        String progressMessage = getString(message);

        // Dismisses any earlier dialog first, so its reference is not lost when progressDialog is
        // overwritten.
        dismissProgress();

        progressDialog = ProgressDialog.show(this, progressTitle, progressMessage, true);
    }

    public void confirmSignOut(String message)
    {
        // Sign-out runs in SignOutConfirmListener once the message dialog is dismissed.
        showMessageDialog(getString(R.string.sign_out), message, new SignOutConfirmListener(this));
    }

    public void showRetrofitErrorState(RetrofitError error)
    {
        // Same order as showRetrofitError, but every error state shown here offers retry.
        if (error.getKind() == RetrofitError.Kind.NETWORK)
            showErrorState(getString(R.string.network_error), getString(R.string.no_internet), true);
        else if (error.getResponse() != null && !TextUtils.isEmpty(error.getResponse().getReason()))
            showErrorState(getString(R.string.error), error.getResponse().getReason(), true);
        else showErrorState(getString(R.string.error), getString(R.string.general_error), true);
    }

    public void setActionText(int resId)
    {
        // Forces the text visible again, since hideActionText may have hidden it.
        TextView actionView = (TextView) actionBar.findViewById(R.id.action);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(resId);
    }

    public void setActionIcon(int resId)
    {
        ImageView actionIcon = (ImageView) actionBar.findViewById(R.id.actionIcon);
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setImageResource(resId);
    }

    /**
     * A count of 0 or below hides the badge but keeps its space (INVISIBLE). Screens without a
     * count view are skipped.
     */
    public void setVisitCount(int count)
    {
        TextView countView = (TextView) findViewById(R.id.count);
        if (countView != null)
        {
            countView.setText("" + count);
            countView.setVisibility((count > 0) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showMessage(int messageResId)
    {
        showMessageDialog(getString(messageResId));
    }

    /**
     * Shows the current state view that is set.
     * @param viewResId
     */
    public void showStateView(int viewResId)
    {
        if (stateHelper != null)
        	stateHelper.a(viewResId);
    }

    /**
     * Sets up the default action bar for this application
     */
    protected void setupActionBar()
    {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            this.actionBar = (ViewGroup) getLayoutInflater().inflate(R.layout.action_bar, null);
            
            actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(this.actionBar);

            // All five views share actionClickListener. Their ids must match the cases in
            // ActionBarClickListener.
            this.actionBar.findViewById(R.id.drawer).setOnClickListener(actionClickListener);
            this.actionBar.findViewById(R.id.back).setOnClickListener(actionClickListener);
            this.actionBar.findViewById(R.id.action).setOnClickListener(actionClickListener);
            this.actionBar.findViewById(R.id.actionIcon).setOnClickListener(actionClickListener);
            this.actionBar.findViewById(R.id.actionIcon2).setOnClickListener(actionClickListener);

            TextView titleText = ButterKnife.findById(this, R.id.title);

            // Without a declared label, the title text from the layout is left as it is.
            if (!TextUtils.isEmpty(getActivityLabel()))
                titleText.setText(getActivityLabel());
        }
    }

    /**
     * Drawer and back share the same slot, and exactly one of them is shown.
     */
    protected void showDrawerIcon()
    {
        if (actionBar != null)
        {
            actionBar.findViewById(R.id.drawer).setVisibility(View.VISIBLE);
            actionBar.findViewById(R.id.back).setVisibility(View.GONE);
        }
    }

    protected void showBackIcon()
    {
        if (actionBar != null)
        {
            actionBar.findViewById(R.id.drawer).setVisibility(View.GONE);
            actionBar.findViewById(R.id.back).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the back image for good; showBackIcon does not restore the original drawable.
     */
    protected void showCancelIcon()
    {
        if (actionBar != null)
        {
            ((ImageView) actionBar.findViewById(R.id.back)).setImageResource(R.drawable.ic_cancel_booking_g);
            actionBar.findViewById(R.id.back).setVisibility(View.VISIBLE);
        }
    }

    public void hideActionIcon()
    {
        actionBar.findViewById(R.id.actionIcon).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // app must be set before setupActionBar and any getApp() call. getApp returns null until
        // this point.
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        getApp().getAnalyticsTracker().setScreenName(getClass().getSimpleName());
        getApp().getAnalyticsTracker().send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        setupActionBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackKey(keyCode, event);
            return true;
        }
        else return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when a menu item is selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
            switch (item.getItemId())
            {
            case android.R.id.home:
                    // Drawer activities stay open on home. Others finish, and the superclass still
                    // receives the item.
                    if (!(this instanceof DrawerActivity)) finish();
                    break;
            }

            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        if (this instanceof android.support.v4.app.FragmentActivity)
        {
            Localytics.dismissCurrentInAppMessage();
            Localytics.clearInAppMessageDisplayActivity();
        }
        Localytics.closeSession();
        Localytics.upload();
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(!getApp().isLoaded())
            Navigator.restartApp(this);

        // Exceptions while recording this metadata are printed and ignored, so resuming continues.
        try
        {
            if (getApp().getCustomer() != null)
            {
                com.crashlytics.android.Crashlytics.getInstance().core.setString("user name", getApp().getCustomer().getName());
                com.crashlytics.android.Crashlytics.getInstance().core.setString("user phone", getApp().getCustomer().getPhone());
            }
            // Uses the default locale. MMM gives the month as an abbreviated name.
            String now = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss").format(new Date());
            com.crashlytics.android.Crashlytics.getInstance().core.setString("time",  now);
            com.crashlytics.android.Crashlytics.getInstance().core.setBool("Netork Available", AppUtils.isNetworkAvailable(this));
            com.crashlytics.android.Crashlytics.getInstance().core.log(getClass().getSimpleName());
        } catch (Exception e) {e.printStackTrace();}

        Localytics.openSession();
        Localytics.tagScreen(getClass().getSimpleName());
        Localytics.upload();
        if (this instanceof android.support.v4.app.FragmentActivity)
        {
            Localytics.setInAppMessageDisplayActivity(this);
        }
        Localytics.handleTestMode(getIntent());
        resumed = true;
    }

    /**
     * Shortcut method to hide the action text
     */
    public void hideActionText()
    {
        actionBar.findViewById(R.id.action).setVisibility(View.INVISIBLE);
    }

    /**
     * Called when the back button is clicked using the actionbar
     */
    protected void onBack()
    {
        finish();
    }

    protected void onDrawerClicked()
    {

    }

    /**
     * Called when the action text or action icon is clicked; can be overriden
     */
    protected void onActionClicked()
    {

    }

    /**
     * Adds the request code to the intent before starting the activity
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // Every started activity gets its request code as the "requestCode" extra read by
        // getRequestCode. The caller's intent is modified.
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    protected void onSecondaryActionClicked()
    {
    }
    
    /**
     * Hides the current visible state
     */
    protected void hideState()
    {
    	if (stateHelper != null)
    		stateHelper.a();
    }
    
    /**
     * Shows the current state view that is set. 
     */
    public void showState()
    {
    	if (stateHelper != null)
    		stateHelper.b();
    }

    @Override
    public void w()
    {
        // Retry pressed on the state view is forwarded to onRetry.
        onRetry();
    }

    /**
     * Shortcut to get the web api from the application class
     */
    public WebApi getWebApi()
    {
        return app.getWebApi();
    }

    /**
     * Shortcut method to dismiss a progress dialog
     */
    public void dismissProgress()
    {
        // Does nothing while the activity is finishing or when no dialog is showing. The reference
        // is cleared only after a dismiss.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shortcut method to get the application object
     */
    public App getApp()
    {
        // Null until onCreate has run.
        return app;
    }
}
