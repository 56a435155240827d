// Stand-in for the display options (obfuscated d_2) of an image-loader library (served under no such name).
package com.c.a.b;

import android.graphics.Bitmap;

public class d_2 {
    final int loadingImage;
    final int emptyUriImage;
    final int failImage;
    final Bitmap.Config config;

    d_2(f_2 builder) {
        loadingImage = builder.loadingImage;
        emptyUriImage = builder.emptyUriImage;
        failImage = builder.failImage;
        config = builder.config;
    }
}
