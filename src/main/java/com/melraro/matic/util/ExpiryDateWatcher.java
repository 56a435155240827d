package com.melraro.matic.util;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Expiry Date formatting helper
 *
 */

public class ExpiryDateWatcher implements TextWatcher{
    private ExpiryDateListener listener;

    /**
     * Each edit made here calls afterTextChanged again; this flag makes those nested calls do
     * nothing.
     */
    private boolean updating = false;
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/yy");

    private int currentYear = GregorianCalendar.getInstance().get(Calendar.YEAR); // will not be changed
    private int maxYear = currentYear + 10;
    // decade digit of the latest allowed year, compared with the first digit of "yy"
    private int maxYearDigit = Integer.parseInt(Integer.toString(maxYear).substring(2, 3));

    public void setListener(ExpiryDateListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String expiryDate = editable.toString();

        if(!updating) {
            updating = true;
            try {
                /* autocomplete MM/yy format */
                String[] numbers = expiryDate.split("/");
                // One digit from 2 to 9 can only begin months 02 to 09, so it is padded with a
                // zero; 0 and 1 wait for a second digit.
                if(numbers.length >= 1 && numbers[0].length() == 1 ) {
                    int month = Integer.parseInt(numbers[0].charAt(0) + "");
                    if(month >= 2 && month <= 9) {
                        editable.insert(0, "0");
                        if (!editable.toString().contains("/"))
                            editable.append('/');
                    }
                }
                // numbers was split before the insert above, so a padded month skips this block;
                // an out-of-range month such as "13" keeps only its first digit.
                if(numbers.length >= 1 && numbers[0].length() >= 2 ) {
                    int month = Integer.parseInt(numbers[0] + "");
                    if (month >= 1 && month <= 12) {
                        if (!editable.toString().contains("/"))
                            editable.append('/');
                    } else {
                        editable.delete(1, numbers[0].length());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /* if entered data is not valid */
            if(editable.length() >= 4 && (
                    editable.charAt(3) == '0' || editable.charAt(3) - '0' > maxYearDigit)) {
                editable.delete(3, 4);
            }

            /* check year not to be in the past and be not too far in the future */
            if(editable.length() == 5) {
                try {
                    // The parsed date is the first instant of its month; the card stays valid
                    // until the next month begins.
                    Date date = DATE_FORMAT.parse(editable.toString());
                    Calendar expiryCalendar = Calendar.getInstance();
                    expiryCalendar.setTimeInMillis(date.getTime());
                    int expiryYear = expiryCalendar.get(Calendar.YEAR);
                    expiryCalendar.add(Calendar.MONTH, 1);

                    if(expiryCalendar.getTime().before(new Date()) || expiryYear > maxYear) {
                        editable.delete(4, 5);
                    } else {
                        // Reports the text after this pass's edits; a null listener fails inside
                        // this try.
                        listener.onExpiryDateValid(editable.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            updating = false;
        }
    }
}
