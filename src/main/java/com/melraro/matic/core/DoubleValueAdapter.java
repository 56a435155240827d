package com.melraro.matic.core;

import com.google.b.ae;

import java.lang.reflect.Type;

public class DoubleValueAdapter implements ae<DoubleValue>, com.google.b.v
{
    @Override
    public com.google.b.w a(DoubleValue src, Type typeOfSrc, com.google.b.ad context) {
        // Written as a bare JSON number, not as an object.
        return new com.google.b.ac(Double.valueOf(src.getValue()));
    }

    /**
     * Reads a double from the element, falling back to 0 when it is not a number
     */
    public DoubleValue parseValue(com.google.b.w json, Type typeOfT, com.google.b.u context) {
        double value = 0.0;
        try {
            // If reading throws NumberFormatException, the value stays 0.0 instead of failing the
            // parse.
            value = json.c();
        } catch (NumberFormatException nfe) {
        }
        return new DoubleValue(this, value);
    }

    @Override
    public Object b(com.google.b.w json, Type typeOfT, com.google.b.u context) {
        return parseValue(json, typeOfT, context);
    }
}
