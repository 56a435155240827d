/*
 * Handles the yes and no buttons of the dialog from BaseActivity.showConfirmDialog. Both buttons
 * dismiss the dialog, and only the positive one calls the ActionListener.
 */
package com.melraro.matic.core;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener
{
	final BaseActivity activity;
	final ActionListener callback;
	
	DialogClickListener(BaseActivity activity, ActionListener callback)
	{
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Any other button value, such as a neutral button, matches no case and leaves the dialog
		// open.
		switch (which)
		{
		    case DialogInterface.BUTTON_POSITIVE:
		    	dialog.dismiss();
		    	callback.onConfirmed();
		    	break;
		    case DialogInterface.BUTTON_NEGATIVE:
		    	dialog.dismiss();
		    	break;
		}
	}
}
