package com.melraro.matic.core;

/**
 * A callback used when a user action has been performed
 *
 */
public interface ActionListener
{
	/**
	 * Called only for the positive button of a confirm dialog.
	 */
	public void onConfirmed();
}
