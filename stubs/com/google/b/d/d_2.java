// Stand-in for Gson's JsonWriter (shortened copy com.google.b.d.d_2): a facade over the served com.google.gson.stream.JsonWriter.
package com.google.b.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class d_2 {
    private final JsonWriter out;

    public d_2(JsonWriter out) {
        this.out = out;
    }

    public d_2 a(boolean value) throws IOException {
        out.value(value);
        return this;
    }

    public d_2 f() throws IOException {
        out.nullValue();
        return this;
    }
}
