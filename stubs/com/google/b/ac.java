// Stand-in for Gson's JsonPrimitive (shortened copy com.google.b.ac) over the served com.google.gson.JsonPrimitive.
package com.google.b;

import com.google.gson.JsonPrimitive;

public final class ac extends w {
    public ac(Number n) {
        super(new JsonPrimitive(n));
    }

    ac(JsonPrimitive p) {
        super(p);
    }

    public boolean q() {
        return ((JsonPrimitive) e).isString();
    }
}
