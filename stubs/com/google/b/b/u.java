// Stand-in for Gson's JsonReaderInternalAccess (shortened copy com.google.b.b.u); only com.google.b.d.b_2 extends it.
package com.google.b.b;

import com.google.b.d.a_2;

public abstract class u {
    public abstract void a(a_2 reader);
}
