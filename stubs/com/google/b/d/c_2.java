// Stand-in for Gson's JsonToken (shortened copy com.google.b.d.c_2), the token kinds of com.google.gson.stream.JsonToken.
package com.google.b.d;

public enum c_2 {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
