package com.melraro.matic.ui.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class CreditCardExpiryKeyListener implements View.OnKeyListener {
    final CreditCardActivity activity;

    CreditCardExpiryKeyListener(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // This listener must be attached to an EditText.
        EditText cvvEditText = (EditText) v;
        // Delete in an empty field moves focus to the expiry field. Only key down counts, so the
        // key up of the delete that emptied the field does not.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
            if (cvvEditText.getText().toString().isEmpty()) {
                activity.mCardExpiryEditText.requestFocus();
            }
        // Returning false lets the key reach normal handling.
        return false;
    }
}
