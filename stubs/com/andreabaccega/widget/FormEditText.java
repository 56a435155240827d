// Stand-in for FormEditText of the android-form-edittext library (served under no such name).
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.andreabaccega.b.u;

import java.util.ArrayList;
import java.util.List;

public class FormEditText extends EditText {
    private final List<u> validators = new ArrayList<>();

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addValidator(u validator) {
        validators.add(validator);
    }

    public void a(u validator) {
        addValidator(validator);
    }

    /**
     * Every field is required: an empty one fails first. Then the validators run in the order added;
     * the first that fails sets its message as the error.
     */
    public boolean testValidity() {
        if (length() == 0) {
            setError("This field must not be empty");
            return false;
        }
        for (u validator : validators) {
            if (!validator.a(this)) {
                setError(validator.b());
                return false;
            }
        }
        setError(null);
        return true;
    }

    public boolean a() {
        return testValidity();
    }
}
