package com.melraro.matic.util;

/**
 * Listener that is fired in onCardNumberComplete if the card number has entered correctly
 *
 */

public interface CardNumberListener {
    /**
     * Notify that card number has typed in right way
     * @param cardNumber - Card number that has been typed in correct format
     */
    void onCardNumberComplete(String cardNumber);
}
