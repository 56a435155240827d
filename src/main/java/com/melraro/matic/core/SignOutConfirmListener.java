/*
 * Runs when the sign-out message dialog from BaseActivity.confirmSignOut completes. It clears the
 * stored user and the customer, then restarts the app, passing the App object rather than the
 * activity.
 */
package com.melraro.matic.core;

import com.melraro.matic.util.Navigator;
import com.melraro.matic.util.UserSession;

class SignOutConfirmListener implements CompletionListener
{
    final BaseActivity activity;

    SignOutConfirmListener(BaseActivity activity)
    {
        this.activity = activity;
    }
	@Override
	public void onComplete()
	{
        UserSession.clearUser(activity.app);
        activity.getApp().setCustomer(null);
        Navigator.restartApp(activity.app);
	}
}
