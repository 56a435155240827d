// Stand-in for Gson's JsonDeserializer (shortened copy com.google.b.v); r hands it on to the served Gson.
package com.google.b;

import java.lang.reflect.Type;

public interface v<T> {
    T b(w json, Type typeOfT, u context);
}
