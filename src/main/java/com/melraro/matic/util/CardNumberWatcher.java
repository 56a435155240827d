/*
 * Formats a card-number field as the user types, grouping characters in fours separated by single
 * spaces, and reports a correctly grouped 19-character number to a listener. afterTextChanged
 * strips every space, reinserts one after each group of four and moves the cursor back off a space
 * it lands behind. The updating flag stops the edits made here from being reformatted again when
 * they fire this watcher a second time.
 */
package com.melraro.matic.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.LinkedList;

/**
 * Helper class that manages formatting edit text in card number format
 *
 */

public class CardNumberWatcher implements TextWatcher {
    private char separator;
    private EditText editText;
    private static final String SEPARATOR = String.valueOf(' ');

    private boolean updating = false;
    private CardNumberListener listener;

    public CardNumberWatcher(EditText editText, char separator) {
        this.separator = separator;
        this.editText = editText;
    }

    public void setListener(CardNumberListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String cardNumber = editable.toString();

        // The pattern takes groups of four digits each followed by whitespace, then up to four
        // digits, with no trailing space; at length 19 that means exactly four groups, e.g. "1234
        // 5678 9012 3456". The listener is called unchecked, so setListener must come first.
        if(cardNumber.matches("^(\\d{4}\\s)*\\d{0,4}(?<!\\s)$") && cardNumber.length() == 19)
            listener.onCardNumberComplete(editable.toString());

        if(!updating) {
            if(cardNumber.matches("^(\\d{4}\\s)*\\d{0,4}(?<!\\s)$")) {
                return;
            }

            updating = true;
            // Space positions are collected in ascending order.
            LinkedList<Integer> parts = new LinkedList<>();
            int index = cardNumber.indexOf(' ');
            while(index >= 0) {
                parts.offerLast(index);
                index = cardNumber.indexOf(' ', index + 1);
            }

            // remove all separators from number
            while(!parts.isEmpty()) {
                // Deleting from the last space backwards keeps earlier positions valid: with
                // spaces at 4 and 9, deleting 4 first would shift the other to 8.
                Integer position = parts.removeLast();
                editable.delete(position.intValue(), position.intValue() + 1);
            }

            // insert separator between each 4 symbols
            for(int i = 0; (i + 1) * 4 + i < editable.length(); i++) {
                // Each inserted space shifts the text by one, so group i ends at 4(i+1)+i, which
                // is 4, 9, 14; "12345678" becomes "1234 5678" with no trailing space.
                editable.insert((i + 1) * 4 + i, SEPARATOR);
            }

            int cursorPosition = editText.getSelectionStart();
            if(cursorPosition > 0 && editable.charAt(cursorPosition - 1) == ' ') {
                editText.setSelection(cursorPosition - 1);
            }

            updating = false;
        }
    }
}
