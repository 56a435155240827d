// Stand-in for Gson's JsonTreeReader (shortened copy com.google.b.b.a.h); only com.google.b.d.b_2 names it.
package com.google.b.b.a;

public interface h {
    void o();
}
