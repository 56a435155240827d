// Stand-in for Gson's TypeAdapter (shortened copy com.google.b.am); r hands it on to the served Gson.
package com.google.b;

import com.google.b.d.a_2;
import com.google.b.d.d_2;

import java.io.IOException;

public abstract class am<T> {
    // Writes value
    public abstract void a(d_2 out, T value) throws IOException;

    // Reads a value
    public abstract T b(a_2 in) throws IOException;
}
