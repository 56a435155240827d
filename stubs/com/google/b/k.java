// Stand-in for Gson (shortened copy com.google.b.k); the work is done by the served com.google.gson.Gson.
package com.google.b;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class k {
    // The served Gson, with the adapters of the builder; usable where a com.google.gson.Gson is wanted
    public final Gson gson;

    k(Gson gson) {
        this.gson = gson;
    }

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
