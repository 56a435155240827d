/*
 * Gson serializer and deserializer for DoubleValue. Writing emits the bare number, and reading
 * turns the element into a double and wraps it together with this adapter.
 */
package com.melraro.matic.core;

import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DoubleValueAdapter implements JsonSerializer<DoubleValue>, com.google.gson.JsonDeserializer
{
    @Override
    public com.google.gson.JsonElement serialize(DoubleValue src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        return new com.google.gson.JsonPrimitive(Double.valueOf(src.getValue()));
    }

    /**
     * Reads a double from the element, falling back to 0 when it is not a number
     */
    public DoubleValue parseValue(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // For a non-numeric string such as "abc", getAsDouble throws NumberFormatException, which
        // is caught, so the returned value stays 0.0.
        double value = 0.0;
        try {
            value = json.getAsDouble();
        } catch (NumberFormatException nfe) {
        }
        return new DoubleValue(this, value);
    }

    @Override
    public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        return parseValue(json, typeOfT, context);
    }
}
