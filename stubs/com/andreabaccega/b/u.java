// Stand-in for the Validator base class of the android-form-edittext library (served under no such name).
package com.andreabaccega.b;

import android.widget.EditText;

public abstract class u {
    private final String message;

    public u(String message) {
        this.message = message;
    }

    /** True when the text of the field is valid. */
    public abstract boolean a(EditText editText);

    /** The message shown as the field's error when a(EditText) fails. */
    public String b() {
        return message;
    }
}
