/*
 * Key listener for RegisterActivity's phone field. NumberKeyListener drops any key whose character
 * is not in getAcceptedChars, and getInputType makes the soft keyboard show the phone pad.
 */
package com.melraro.matic.ui.activities;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets only digits into the phone field.
 */
class PhoneKeyListener extends NumberKeyListener {

    final RegisterActivity activity;

    PhoneKeyListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        // No plus sign, spaces or dashes are accepted, so a number can only be typed as plain
        // digits.
        return "0123456789".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
