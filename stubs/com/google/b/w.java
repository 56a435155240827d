// Stand-in for Gson's JsonElement (shortened copy com.google.b.w) over the served com.google.gson.JsonElement.
package com.google.b;

import com.google.gson.JsonElement;

public class w {
    final JsonElement e;

    w(JsonElement e) {
        this.e = e;
    }

    // Wraps a served element as z for objects, ac for primitives; null stays null
    static w a(JsonElement e) {
        if (e == null) {
            return null;
        }
        return e.isJsonObject() ? new z(e.getAsJsonObject()) : e.isJsonPrimitive() ? new ac(e.getAsJsonPrimitive()) : new w(e);
    }

    public String b() {
        return e.getAsString();
    }

    public double c() {
        return e.getAsDouble();
    }

    public boolean h() {
        return e.isJsonObject();
    }

    public boolean i() {
        return e.isJsonPrimitive();
    }

    public z k() {
        return new z(e.getAsJsonObject());
    }

    public ac m() {
        return new ac(e.getAsJsonPrimitive());
    }
}
