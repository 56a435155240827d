// Stand-in for Gson's JsonParser (shortened copy com.google.b.ab) over the served com.google.gson.JsonParser.
package com.google.b;

import com.google.gson.JsonParser;

public final class ab {
    public w a(String json) {
        return w.a(JsonParser.parseString(json));
    }
}
