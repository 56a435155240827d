/*
 * Wraps a double read by DoubleValueAdapter. The adapter field is transient, so Java serialization
 * keeps only the number.
 */
package com.melraro.matic.core;

import java.io.Serializable;

public class DoubleValue implements Serializable
{
    final transient DoubleValueAdapter adapter;

    private double value;

    public DoubleValue(DoubleValueAdapter adapter, double value)
    {
        this.adapter = adapter;
        this.value = value;
    }

    public double getValue()
    {
        return value;
    }
}
