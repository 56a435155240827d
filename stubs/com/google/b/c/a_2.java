// Stand-in for Gson's TypeToken (shortened copy com.google.b.c.a_2): a subclass names the type as its type argument.
package com.google.b.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    // The type argument given by the direct subclass
    public Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
