// Stand-in for Gson's JsonReader (shortened copy com.google.b.d.a_2): a facade over the served com.google.gson.stream.JsonReader.
package com.google.b.d;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;

public class a_2 {
    private final JsonReader in;

    // The copy's own peek state; only b_2 (which nothing calls) names it
    int i;

    public a_2(JsonReader in) {
        this.in = in;
    }

    // Unchecked, as b_2 calls it where no IOException is declared
    public c_2 f() {
        try {
            return c_2.valueOf(in.peek().name());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String h() throws IOException {
        return in.nextString();
    }

    public boolean i() throws IOException {
        return in.nextBoolean();
    }

    public void j() throws IOException {
        in.nextNull();
    }

    public int m() throws IOException {
        return in.nextInt();
    }

    public String q() {
        return in.getPath();
    }

    // The copy's internals below are not kept by this facade; only b_2 (which nothing calls) names them
    static int access$3300(a_2 reader) {
        throw new UnsupportedOperationException();
    }

    int v() {
        throw new UnsupportedOperationException();
    }

    int w() {
        throw new UnsupportedOperationException();
    }
}
