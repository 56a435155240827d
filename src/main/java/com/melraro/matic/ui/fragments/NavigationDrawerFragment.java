package com.melraro.matic.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.util.AppUtils;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Remember the position of the selected item.
     */
    private static final String SELECTED_ITEM_POSITION_KEY = "selected_navigation_drawer_position";
    /**
     * Shared preference key tracking whether the user has learned about the drawer.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    TextView usernameView;
    View header, footer;
    App app;
    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private View drawerView;
    private boolean drawerLearned;
    private boolean hasSavedState;
    /**
     * Survives recreation through onSaveInstanceState and onCreate, and defaults to the first row.
     */
    private int selectedPosition = 0;
    /**
     * Session state as of the last create or pause. onResume compares against it so the menu is
     * rebuilt only after a login or logout.
     */
    private boolean wasLoggedIn = false;

    /**
     * Updates the selected item.
     */
    final void selectItem(int position) {
        selectedPosition = position;
        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    /**
     * Displays the appropriate menu for a logged-in or logged-out user
     */
    private void populateDrawer() {
        int menu = R.array.nav_menu_titles_guest;
        int icons = R.array.nav_menu_icons_guest;

        if (app.hasSessionToken()) {
            // The header and footer are added only once. The adapter is cleared first because
            // before API 19 ListView rejects addHeaderView once an adapter is set.
            if (drawerList.getHeaderViewsCount() <= 0) {
                drawerList.setAdapter(null);
                addHeaderAndFooter();
            }

            // usernameView is non-null here, since a header was either present already or was just
            // added.
            usernameView.setText(app.getCustomer().getName());
            menu = R.array.nav_menu_titles;
            icons = R.array.nav_menu_icons;
        } else if (drawerList.getHeaderViewsCount() > 0) {
            // After a logout the signed-in header and footer are taken off again.
            drawerList.setAdapter(null);
            drawerList.removeHeaderView(header);
            drawerList.removeFooterView(footer);
        }


        drawerList.setAdapter(new IconArrayAdapter(getActivity(),
                R.layout.list_item_navigation_drawer, R.id.text, R.id.image,
                menu, icons));
        // Only API 19 and 20 get the extra 40 px of top padding. The value is raw pixels, not dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawerList.setPadding(0, 40, 0, 0);
        }
        // ListView positions count header views, so with a header present, position 0 is the
        // header.
        drawerList.setItemChecked(selectedPosition, true);
        closeDrawer();
    }

    private void addHeaderAndFooter() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        header = mInflater.inflate(
                R.layout.list_header_navigation_drawer, null, false);
        footer = mInflater.inflate(
                R.layout.list_footer_navigation_drawer, null, false);
        usernameView = (TextView) header.findViewById(R.id.username);
        header.setOnClickListener(new NavigationProfileClickListener(this));
        drawerList.addHeaderView(header);
        drawerList.addFooterView(footer);
    }

    /**
     * Update username shown in the nav drawer if the user is logged in
     */
    public void updateUsername() {
        if (app.hasSessionToken()) {
            usernameView.setText(app.getCustomer().getName());
        }
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Must be called before toggleDrawer, closeDrawerIfOpen or onOptionsItemSelected, which
        // use drawerLayout without a null check. fragmentId must already exist in the activity's
        // layout.
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Close the navigation drawer
     */
    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Close or open the navigation drawer depending on its state
     */
    public void toggleDrawer() {
        // The drawer side follows the layout direction: RIGHT for RTL, LEFT otherwise.
        if (AppUtils.isRtl()) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    }

    /**
     * Close the navigation drawer if it is open
     */
    public void closeDrawerIfOpen() {
        if (AppUtils.isRtl()) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        } else {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach time makes a host without the interface fail immediately with a
            // clear message, instead of at the first selection.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application class must be App, or this cast throws.
        app = (App) getActivity().getApplicationContext();
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SELECTED_ITEM_POSITION_KEY);
            hasSavedState = true;
        }
        // Taken at create time so the first onResume doesn't rebuild the drawer that onCreateView
        // just built.
        wasLoggedIn = app.hasSessionToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList.setOnItemClickListener(new NavigationItemClickListener(this));
        populateDrawer();
        return drawerList;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selectItem, which checks for null, never calls into a detached activity.
        callbacks = null;
    }

    /**
     * Every options item toggles the drawer and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggle the drawer on the side matching the layout direction.
        if (AppUtils.isRtl()) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Taken at pause so a login or logout on another screen triggers a rebuild on return.
        wasLoggedIn = app.hasSessionToken();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (app.hasSessionToken() != wasLoggedIn) {
            wasLoggedIn = app.hasSessionToken();
            populateDrawer();
        }
        updateUsername();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putInt(SELECTED_ITEM_POSITION_KEY, selectedPosition);
    }

}
