/*
 * Sends a text body by HTTP POST on a background thread and reports the outcome to a
 * ResultCallback on the main thread. send stores url, body and callback in fields and starts the
 * task. doInBackground runs post, which stores responseCode or the caught error in fields and
 * returns the response body. onPostExecute then passes that body to deliver, which chooses
 * onSuccess or onFailure. An AsyncTask can be executed only once, so each instance serves a single
 * send.
 */
package com.melraro.matic.telr;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class PostTask extends AsyncTask {

    String body;
    String url;

    ResultCallback callback;
    Throwable error;
    int responseCode;

    private int bufferSize = 8192;
    String charsetName = "UTF-8";


    protected String post(String... strings) {
        String result = null;
        try {
            URL url1 = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.addRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpURLConnection.setDoOutput(true);

            BufferedOutputStream wr = null;
            wr = new BufferedOutputStream(httpURLConnection.getOutputStream(), bufferSize);

            // The encoder's backing array can be longer than the encoded bytes, which is why only
            // the first limit() bytes are written.
            ByteBuffer payLoad = Charset.forName(charsetName)
                    .newEncoder()
                    .encode(CharBuffer.wrap(body));

            // Write to buffered output stream
            wr.write(payLoad.array(), 0, payLoad.limit());

            // Flush and close stream
            wr.flush();
            wr.close();

            this.responseCode = httpURLConnection.getResponseCode();

            // HttpURLConnection throws here for status codes of 400 and above. In that case error
            // is set and result stays null, so deliver reports the exception's message.
            InputStream inputStream = httpURLConnection.getInputStream();


            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            inputStream.close();
            httpURLConnection.disconnect();

            byte[] encoded = baos.toByteArray();
            if (encoded != null && encoded.length > 0) {
                result = new String(baos.toByteArray());
            } else {
                baos.flush();
                baos.close();
            }
        } catch (Throwable err) {
            this.error = err;
        }
        return result;
    }

    protected void deliver(String result) {
        super.onPostExecute(result);
        // Worked cases: a 200 with a body calls onSuccess. A 201 with a body calls onFailure with
        // that body. A 204 with no body and no error calls onFailure with "Status code = 204".
        if (!TextUtils.isEmpty(result)) {
            if (responseCode == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }

        } else {
            if (error != null) {
                callback.onFailure(error.getMessage());
            } else {
                String message = "Status code = " + responseCode;
                callback.onFailure(message);

            }
        }
    }

    public void send(String url, String body, ResultCallback callback) {
        this.body = body;
        this.url = url;
        this.callback = callback;
        // The empty String[] becomes the params array itself, so the cast in doInBackground holds.
        // post reads url and body from the fields, not from its arguments.
        this.execute(new String[0]);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return post((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliver((String) o);
    }
}
