// Stand-in for Gson's JsonObject (shortened copy com.google.b.z) over the served com.google.gson.JsonObject.
package com.google.b;

import com.google.gson.JsonObject;

public final class z extends w {
    z(JsonObject o) {
        super(o);
    }

    public boolean a(String name) {
        return ((JsonObject) e).has(name);
    }

    public w b(String name) {
        return w.a(((JsonObject) e).get(name));
    }
}
