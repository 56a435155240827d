package com.melraro.matic.util;

/**
 * Listener that is fired in onExpiryDateValid date is valid
 *
 */

public interface ExpiryDateListener {
    /**
     * Notify that expiry date has typed in right way
     * @param expiryDate - Card expiry date in MM/yy format
     */
    void onExpiryDateValid(String expiryDate);
}
