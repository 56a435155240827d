package com.melraro.matic.core;

import android.view.View;

import com.melraro.matic.R;

/**
 * Listener that listens for clicks on action bar views
 *
 */
class ActionBarClickListener implements View.OnClickListener
{
	final BaseActivity activity;
	
	ActionBarClickListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
    	// Action text and action icon both go to onActionClicked. actionIcon2 goes to
    	// onSecondaryActionClicked, and other ids are ignored.
    	switch (v.getId())
    	{
    	    case R.id.action:
                activity.onActionClicked();
                break;
    	    case R.id.actionIcon:
                activity.onActionClicked();
                break;
            case R.id.back:
                activity.onBack();
                break;
            case R.id.drawer:
                activity.onDrawerClicked();
                break;
            case R.id.actionIcon2:
                activity.onSecondaryActionClicked();
        }
	}
}
