// Stand-in for Gson's JsonSerializer (shortened copy com.google.b.ae); r hands it on to the served Gson.
package com.google.b;

import java.lang.reflect.Type;

public interface ae<T> {
    w a(T src, Type typeOfSrc, ad context);
}
