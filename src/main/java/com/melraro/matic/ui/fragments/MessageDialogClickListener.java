/*
 * Click listener for the message dialog's button; it keeps the owning fragment but takes no action
 * itself, and the dialog dismisses on its own.
 */
package com.melraro.matic.ui.fragments;

import android.content.DialogInterface;

class MessageDialogClickListener implements DialogInterface.OnClickListener {
    final MessageDialogFragment fragment;

    MessageDialogClickListener(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
