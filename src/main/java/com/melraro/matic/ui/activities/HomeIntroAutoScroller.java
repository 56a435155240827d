/*
 * Advances the home intro pager one page every five seconds by reposting itself on the activity's
 * handler, wrapping to the first page after the last.
 */
package com.melraro.matic.ui.activities;

class HomeIntroAutoScroller implements Runnable {

    final HomeActivity activity;

    HomeIntroAutoScroller(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mIntroViewPager != null && activity.introAdapter != null) {
            // With 3 pages, page 2 jumps to 0 without animation while page 0 slides to 1; a null
            // pager or adapter ends the loop, because nothing is reposted.
            if (activity.mIntroViewPager.getCurrentItem() >= activity.introAdapter.getCount() - 1) {
                activity.mIntroViewPager.setCurrentItem(0,
                        activity.mIntroViewPager.getCurrentItem() != activity.introAdapter.getCount() - 1);
            } else {
                activity.mIntroViewPager.setCurrentItem(activity.mIntroViewPager.getCurrentItem() + 1, true);
            }
            activity.handler.postDelayed(this, 5000);
        }
    }

}
