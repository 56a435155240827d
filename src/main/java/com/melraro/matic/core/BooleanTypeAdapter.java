package com.melraro.matic.core;

import com.google.b.am;

import java.io.IOException;

/**
 * Lenient boolean reading: accepts booleans, numbers, strings and null.
 */
public class BooleanTypeAdapter extends am {
    /**
     * Reads a boolean value from the reader. Numbers are true when non-zero,
     * strings are parsed and a JSON null gives null.
     * @param reader reader to use
     * @return the value read, or null
     * @throws IOException
     */
    public Boolean readBoolean(com.google.b.d.a_2 reader) throws IOException {
        Boolean booleanResult = null;
        com.google.b.d.c_2 type = reader.f();
        if (type == com.google.b.d.c_2.BOOLEAN) {
            booleanResult = reader.i();
        } else if (type == com.google.b.d.c_2.NULL) {
            reader.j();
        } else if (type == com.google.b.d.c_2.NUMBER) {
            // Any non-zero number is true: 1 and -2 give true, 0 gives false.
            booleanResult = reader.m() != 0;
        } else if (type == com.google.b.d.c_2.STRING) {
            String cur = reader.h();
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
    public void writeBoolean(com.google.b.d.d_2 writer, Boolean booleanValue)
            throws IOException {
        // A null value is written as JSON null, so null round-trips as null.
        if (booleanValue == null) {
            writer.f();
        } else {
            writer.a((boolean) booleanValue);
        }
    }

    @Override
    public void a(com.google.b.d.d_2 out, Object value) throws IOException {
        writeBoolean(out,(Boolean)value);
    }

    @Override
    public Object b(com.google.b.d.a_2 in) throws IOException {
        return readBoolean(in);
    }
}
