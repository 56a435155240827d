package com.melraro.matic.core;

/**
 * Interface which can triggered when an action has been completed
 * such as the dismissing of a dialog
 */
public interface CompletionListener
{
    /**
     * SignOutConfirmListener uses this to sign out once its message dialog is dismissed.
     */
    public void onComplete();
}
