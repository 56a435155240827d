/*
 * Drives the home screen: an intro pager with a page indicator, a logo animation followed by a
 * fade-in of the action buttons, and a next-cleaning panel. onCreate binds the views, sets up the
 * pager and starts the logo animation. onResume, when the app holds a session token, loads the
 * profile if it is not loaded yet, shows the calendar icon and loads the visits through
 * HomeBookingsCallback. showNextCleaning fills the panel from a booking. A shared handler runs the
 * intro auto-scroll, which onPause cancels. Clicks routed to viewClicked need a loaded service
 * list, or else they fetch the services.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.ui.adapters.IntroTitlesPagerAdapter;
import com.melraro.matic.util.AppUtils;
import com.melraro.matic.util.Navigator;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeActivity extends DrawerActivity {

    /**
     * Starts at -1, meaning no count has been recorded yet.
     */
    int lastVisitCount = -1;
    IntroTitlesPagerAdapter introAdapter;
    /**
     * Set as soon as the logo animation starts; onResume skips the auto-scroll and button setup
     * while it is true.
     */
    boolean introShown = false;

    @InjectView(R.id.pager_intro)
    ViewPager mIntroViewPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;

    @InjectView(R.id.imageView2)
    ImageView mImageView;

    @InjectView(R.id.calendarIcon)
    ImageView mCalendarIcon;

    @InjectView(R.id.layout_buttons)
    LinearLayout mButtonLayout;

    @InjectView(R.id.layout_next_cleaning)
    RelativeLayout mNextCleaningLayout;

    @InjectView(R.id.textview_next_cleaning_on)
    TextView mNextCleaningOnTextView;

    @InjectView(R.id.layout_descriptions_pager)
    ViewGroup mDescriptionsLayout;

    @InjectView(R.id.login)
    View mLoginButton;

    /**
     * Posts slideTask; onPause removes any pending post, so the task cannot run while the screen
     * is paused.
     */
    Handler handler = new Handler();
    Runnable slideTask = new HomeIntroAutoScroller(this);

    /**
     * Booking last passed to showNextCleaning, possibly null; the next-cleaning click reads it.
     */
    Booking booking;

    private void setupIntroPager() {
        introAdapter = new IntroTitlesPagerAdapter(this, getSupportFragmentManager());
        mIntroViewPager.setAdapter(introAdapter);
        // setViewPager needs the pager to have an adapter already, which is why the adapter is set
        // first.
        mIndicator.setViewPager(mIntroViewPager);
    }

    private void startLogoAnimation() {
        introShown = true;
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.center_to_top_center);
        // Fill-after keeps the logo at the animation's final position instead of snapping back.
        // With fill-before off, the start state is not applied before the animation runs.
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        anim.setFillBefore(false);
        anim.setAnimationListener(new HomeAnimationEndListener(this));
        mImageView.startAnimation(anim);
    }

    final void showButtons() {
        Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        anim1.setAnimationListener(new HomeButtonAnimationListener(this));
        mButtonLayout.setAnimation(anim1);
        mButtonLayout.startAnimation(anim1);
    }

    final void updateButtonVisibility() {
        // The login button and the descriptions are hidden whenever a session token exists and
        // shown otherwise; the button row itself is always made visible.
        mLoginButton.setVisibility(getApp().hasSessionToken() ? View.GONE : View.VISIBLE);
        mDescriptionsLayout.setVisibility(getApp().hasSessionToken() ? View.GONE : View.VISIBLE);
        mButtonLayout.setVisibility(View.VISIBLE);
    }

    private void loadVisits() {
        getWebApi().getVisits(new HomeBookingsCallback(this));
    }

    private void loadProfile() {
        getApp().fetchProfile(new HomeProfileCallback(this));
    }

    private void loadServices(View view) {
        showProgress(R.string.please_wait, R.string.getting_services);
        // The clicked view is handed to ServiceListCallback together with the activity.
        getWebApi().getServices(new ServiceListCallback(this, view));
    }

    void showNextCleaning(Booking booking) {

        this.booking = booking;
        // Only the first upcoming visit is used. Its date is parsed as "dd-MM-yyyy HH:mm:ss" and
        // rewritten as weekday, day, full month name and year. A null booking, a null or empty
        // visit list, or a null result from formatDate all fall through and hide the panel.
        if ((booking != null) && (booking.getUpcoming_visits() != null) && (!booking.getUpcoming_visits().isEmpty())) {
            String visitDateString = booking.getUpcoming_visits().get(0).getC_visit_date();
            String timeString = AppUtils.formatDate(visitDateString, "dd-MM-yyyy HH:mm:ss", "EEEE, dd MMMM yyyy");
            if (timeString != null) {
                // This replaces the listener set during view injection, so later taps on the panel
                // go to VisitClickListener instead of viewClicked.
                mNextCleaningLayout.setOnClickListener(new VisitClickListener(this, booking));
                mNextCleaningOnTextView.setText(timeString);
                mNextCleaningLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

        mNextCleaningLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click reaching this handler, after the superclass has handled it, opens the login
        // screen with request code 234.
        startActivityWithRequestCode(LoginActivity.class, 234);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_home, false);
        ButterKnife.inject(this);
        setupIntroPager();
        startLogoAnimation();
        mIntroViewPager.setOnTouchListener(new HomeIntroTouchBlocker(this));
        mIndicator.setOnTouchListener(new HomeTouchBlocker(this));
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(slideTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a token, the profile is fetched only once, but the visits are reloaded on every
        // resume.
        if (getApp().hasSessionToken()) {
            if (!getApp().isProfileLoaded()) {
                loadProfile();
            }
            mCalendarIcon.setVisibility(View.VISIBLE);
            loadVisits();
        } else {
            mCalendarIcon.setVisibility(View.GONE);
        }

        if (!introShown) {
            if (!getApp().hasSessionToken()) {
                // Without a session, the first intro slide advance is scheduled 5000 ms after
                // resume.
                handler.postDelayed(slideTask, 5000);
            } else {
                updateButtonVisibility();
            }
        }
    }


    @OnClick({
            R.id.button_book_a_cleaning,
            R.id.login,
            R.id.drawerIcon,
            R.id.calendarIcon,
            R.id.layout_next_cleaning})
    public void viewClicked(View v) {

        // Services must be loaded before any action can be handled
        if ((getApp().getServices() != null) && (getApp().getServices().size() > 0)) {
            switch (v.getId()) {
                case R.id.login:
                    Navigator.openActivity(this, LoginActivity.class);
                    break;
                case R.id.drawerIcon:
                    showDrawer();
                    break;
                case R.id.button_book_a_cleaning:
                    // Booking starts from the first service in the list. Both its name id and the
                    // name id of the service at index 4 are added to the selection before
                    // BookingActivity opens.
                    getApp().setService(getApp().getServices().get(0));
                    getApp().addSelectedService(getApp().getService().getNameId());
                    getApp().addSelectedService(getApp().getServices().get(4).getNameId());
                    BookingActivity.start(this);
                    break;
                case R.id.calendarIcon:
                    Navigator.openActivity(this, BookingsActivity.class);
                    break;
                case R.id.layout_next_cleaning:
                    if (booking != null) {
                        // Here the booking's own visit date, not an upcoming visit, is formatted
                        // as "dd-MM hh:mm a", a 12-hour time with an AM/PM marker, and sent along
                        // with the booking. A null result only logs an error and stays on this
                        // screen.
                        String timeString = AppUtils.formatDate(booking.getC_visit_date(), "dd-MM-yyyy HH:mm:ss", "dd-MM hh:mm a");

                        if (timeString != null) {
                            Intent i = new Intent(HomeActivity.this, OrderConfirmationActivity.class);
                            i.putExtra("booking", booking);
                            i.putExtra("date", timeString);
                            startActivity(i);
                        } else {
                            Log.e(HomeActivity.this.getClass().getSimpleName(), "timeString == null. Can't go to booking activity.");
                        }
                    }
                    break;
            }
        } else {
            // With a null or empty service list, a tap fetches the services instead of performing
            // its action.
            loadServices(v);
        }
    }
}
