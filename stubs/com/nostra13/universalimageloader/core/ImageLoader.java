// Stand-in for ImageLoader of the Universal Image Loader library.
// Each image is fetched with HttpURLConnection on its own background thread and decoded with
// BitmapFactory; the result is handed over on the main looper.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {
    private static ImageLoader instance;
    /** The last URI asked for each view, so that a late result does not replace a newer one. */
    private final Map<ImageView, String> requests = new WeakHashMap<>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    /** Shows the image of the URI in the view: the loading drawable first, then the image or the fail drawable. */
    public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
        load(uri, view, options, null);
    }

    /** Loads the image of the URI and reports it to the listener. */
    public void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        load(uri, null, options, listener);
    }

    private void load(final String uri, final ImageView view, final DisplayImageOptions options, final ImageLoadingListener listener) {
        boolean empty = TextUtils.isEmpty(uri);
        if (view != null) {
            requests.put(view, uri);
            view.setImageResource(empty ? options.emptyUriImage : options.loadingImage);
        }
        if (listener != null)
            listener.onLoadingStarted(uri, view);
        if (empty) {
            if (listener != null)
                listener.onLoadingFailed(uri, view, new FailReason());
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(uri, options);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && uri.equals(requests.get(view))) {
                            requests.remove(view);
                            if (bitmap != null)
                                view.setImageBitmap(bitmap);
                            else
                                view.setImageResource(options.failImage);
                        }
                        if (listener != null) {
                            if (bitmap != null)
                                listener.onLoadingComplete(uri, view, bitmap);
                            else
                                listener.onLoadingFailed(uri, view, new FailReason());
                        }
                    }
                });
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** The decoded image, or null when it cannot be fetched or decoded. */
    private static Bitmap fetch(String uri, DisplayImageOptions options) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = options.config;
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
