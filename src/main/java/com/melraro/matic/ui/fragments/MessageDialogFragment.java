/*
 * Shows a message in an alert dialog with an optional title and a single button, then tells an
 * optional listener when the dialog goes away. The factories put the texts in the arguments
 * bundle, onCreateDialog reads them back, and onDismiss fires the listener.
 */
package com.melraro.matic.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.melraro.matic.R;
import com.melraro.matic.core.CompletionListener;

public class MessageDialogFragment extends DialogFragment {
    public static MessageDialogFragment newInstance(String msg) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg_rsc", msg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not kept in the arguments, so a recreated fragment starts with a null listener until
     * setListener is called again.
     */
    CompletionListener listener;

    public static MessageDialogFragment newInstance(String title, String msg) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg_rsc", msg);
        args.putString("ttl_rsc", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String msg = getArguments().getString("msg_rsc");
        String title = getArguments().getString("ttl_rsc");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The single-argument factory stores no title, so the lookup returns null and no title is
        // set; an empty title is skipped as well.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg)
                .setNegativeButton(R.string.ok, new MessageDialogClickListener(this));

        return builder.create();
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the button or from cancelling the dialog.
        if (listener != null) {
            listener.onComplete();
        }
    }
}
