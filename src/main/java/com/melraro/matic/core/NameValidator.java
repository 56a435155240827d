/*
 * Checks a name field. It rejects Arabic characters, names longer than 32 characters and names
 * without an inner space. isValid records the reason it failed in a flag, and getErrorMessage
 * turns that flag into the matching message.
 */
package com.melraro.matic.core;

import android.text.TextUtils;
import android.widget.EditText;

public class NameValidator extends com.andreabaccega.formedittextvalidator.Validator
{
    String lengthMessage;
    String arabicMessage;
    String defaultMessage;
    /**
     * Flags record why the last check failed. getErrorMessage() reads them and resets the one it reports.
     */
    boolean hasArabic =false;
    boolean tooLong = false;

    public NameValidator(String message, String lengthMessage, String arabicMessage)
    {
        super(message);
        this.defaultMessage = message;
        this.lengthMessage = lengthMessage;
        this.arabicMessage = arabicMessage;
    }

    private boolean containsArabic(String str)
    {
        if(!TextUtils.isEmpty(str))
        {
            for (int i = 0; i < str.length(); i++)
            {
                // Any code point from 0x0600 to 0x06E0 counts, and a single one is enough to fail
                // the name.
                int c = str.codePointAt(i);
                if ( c >= 0x0600 && c <= 0x06E0)
                    return true;
            }
        }

        return false;
    }

    @Override
    public boolean isValid(EditText editText)
    {
        if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString()))
        {
            return false;
        }
        String name = editText.getText().toString();
        if (containsArabic(name))
        {
            this.hasArabic = true;
            return false;
        } else if (name.length() > 32)
        {
            this.tooLong = true;
            return false;
        } else if(name.length() > 0 && name.trim().contains(" "))
        {
            return true;
        }
        else return false;
    }

    @Override
    public String getErrorMessage()
    {
        // Flags are cleared only here. A flag left by an earlier failure stays set until it is
        // reported, and tooLong is reported before hasArabic.
        if (tooLong)
        {
            tooLong =false;
            return lengthMessage;
        }
        if (hasArabic)
        {
            hasArabic =false;
            return arabicMessage;
        }
        return defaultMessage;
    }
}
