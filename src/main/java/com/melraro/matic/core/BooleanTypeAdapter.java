package com.melraro.matic.core;

import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Lenient boolean reading: accepts booleans, numbers, strings and null.
 */
public class BooleanTypeAdapter extends TypeAdapter {
    /**
     * Reads a boolean value from the reader. Numbers are true when non-zero,
     * strings are parsed and a JSON null gives null.
     * @param reader reader to use
     * @return the value read, or null
     * @throws IOException
     */
    public Boolean readBoolean(com.google.gson.stream.JsonReader reader) throws IOException {
        Boolean booleanResult = null;
        com.google.gson.stream.JsonToken type = reader.peek();
        if (type == com.google.gson.stream.JsonToken.BOOLEAN) {
            booleanResult = reader.nextBoolean();
        } else if (type == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull();
        } else if (type == com.google.gson.stream.JsonToken.NUMBER) {
            // Any non-zero number is true: 1 and -2 give true, 0 gives false.
            booleanResult = reader.nextInt() != 0;
        } else if (type == com.google.gson.stream.JsonToken.STRING) {
            String cur = reader.nextString();
            // Only "true" in any letter case gives true. Any other string, such as "yes" or "1",
            // gives false.
            booleanResult = Boolean.parseBoolean(cur);
        } else {
            // Arrays, objects and other tokens end up here.
            throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + type);
        }
        return booleanResult;
    }

    /**
     * Writes a boolean value, or a JSON null, to the writer
     *
     * @param writer  writer to write to
     * @param booleanValue value to write
     * @throws IOException
     */
    public void writeBoolean(com.google.gson.stream.JsonWriter writer, Boolean booleanValue)
            throws IOException {
        // A null value is written as JSON null, so null round-trips as null.
        if (booleanValue == null) {
            writer.nullValue();
        } else {
            writer.value((boolean) booleanValue);
        }
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        writeBoolean(out,(Boolean)value);
    }

    @Override
    public Object read(com.google.gson.stream.JsonReader in) throws IOException {
        return readBoolean(in);
    }
}
