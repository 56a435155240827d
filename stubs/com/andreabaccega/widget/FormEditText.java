// Stand-in for FormEditText of the android-form-edittext library (served under no such name).
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

import java.util.ArrayList;
import java.util.List;

public class FormEditText extends EditText {
    private final List<Validator> validators = new ArrayList<>();

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        // Validation attributes in attrs are ignored here; the library's FormEditText reads its
        // test type and whether an empty field is allowed from them.
        super(context, attrs);
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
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
        for (Validator validator : validators) {
            if (!validator.isValid(this)) {
                setError(validator.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }
}
