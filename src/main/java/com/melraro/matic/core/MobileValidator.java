/*
 * Checks a phone number field by length only. Empty text fails, one leading zero is dropped, and a
 * remaining length of 6 to 12 characters passes. Digits are not checked.
 */
package com.melraro.matic.core;

import android.text.TextUtils;
import android.widget.EditText;

public class MobileValidator extends com.andreabaccega.formedittextvalidator.Validator
{
    public MobileValidator(String message)
    {
        super(message);
    }

    @Override
    public boolean isValid(EditText editText)
    {
        if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString()))
        {
            return false;
        }
        String phone =  editText.getText().toString();
        // A leading zero is not counted towards the length
        char startChar = phone.charAt(0);
        // For example, "0501234567" becomes "501234567", with length 9, and passes. "012345"
        // becomes "12345", with length 5, and fails.
        if (startChar == '0')
        {
            phone = phone.substring(1);
        }

        int len = phone.length();
        if (len < 6 )
        {
            return false;
        }
        if(len > 12)
        {
            return false;
        }

        return true;
    }
}
