// Stand-in for the Validator base class of the android-form-edittext library (served under no such name).
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

public abstract class Validator {
    private final String message;

    public Validator(String message) {
        this.message = message;
    }

    public abstract boolean isValid(EditText editText);

    /** The message shown as the field's error when isValid(EditText) fails. */
    public String getErrorMessage() {
        return message;
    }
}
