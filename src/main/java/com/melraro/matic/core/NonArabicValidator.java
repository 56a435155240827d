/*
 * Adapts AppUtils.isInvalidAddress to the form-validator library: the field is valid when that
 * check returns false, and otherwise the library shows the message given to the constructor.
 */
package com.melraro.matic.core;

import android.widget.EditText;

import com.melraro.matic.util.AppUtils;

/**
 * For the address fields: accepts any text AppUtils.isInvalidAddress lets through (no Arabic letters
 * or other special characters), including an empty one.
 */
public class NonArabicValidator extends com.andreabaccega.formedittextvalidator.Validator
{
    public NonArabicValidator(String message)
    {
        super(message);
    }

    @Override
    public boolean isValid(EditText editText)
    {
        return !AppUtils.isInvalidAddress(editText.getText().toString());
    }
}
