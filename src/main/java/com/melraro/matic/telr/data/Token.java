/*
 * Declares card type, id and last-four fields with a no-argument constructor.
 */
package com.melraro.matic.telr.data;

public class Token {
    private String CardType;
    private int Id;
    private int Last4Digits;


    public Token() {

    }

}
