/*
 * Helpers for handling server responses. createGson builds a Gson with the app's adapters for
 * Boolean, boolean and DoubleValue. readResponseBody gathers a Retrofit response body into one
 * string.
 */
package com.melraro.matic.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melraro.matic.core.BooleanTypeAdapter;
import com.melraro.matic.core.DoubleValue;
import com.melraro.matic.core.DoubleValueAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.client.Response;

/**
 * Helper class to deserialize responses from request
 *
 */

public class ResponseUtils {
    public static Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanTypeAdapter()).registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).registerTypeAdapter(DoubleValue.class, new DoubleValueAdapter()).create();
    }
    /**
     * Lines are joined without their line breaks. I/O errors are only printed, and whatever was
     * read so far is returned, which may be empty.
     */
    public static String readResponseBody(Response response) {
        StringBuilder out = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(response.getBody().in()));
            String line;

            try {
                while ((line = in.readLine()) != null) {
                    out.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toString();
    }
}
