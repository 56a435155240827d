// Stand-in for the display options builder (obfuscated f_2) of an image-loader library (served under no such name).
package com.c.a.b;

import android.graphics.Bitmap;

public class f_2 {
    int loadingImage;
    int emptyUriImage;
    int failImage;
    Bitmap.Config config = Bitmap.Config.ARGB_8888;

    /** Drawable shown while loading. */
    public f_2 a(int drawableRes) {
        loadingImage = drawableRes;
        return this;
    }

    /** Drawable shown for an empty URI. */
    public f_2 b(int drawableRes) {
        emptyUriImage = drawableRes;
        return this;
    }

    /** Drawable shown when loading fails. */
    public f_2 c(int drawableRes) {
        failImage = drawableRes;
        return this;
    }

    /** Caching flags: this loader keeps no cache, so they change nothing. */
    public f_2 a(boolean flag) {
        return this;
    }

    public f_2 b(boolean flag) {
        return this;
    }

    public f_2 c(boolean flag) {
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public d_2 a() {
        return new d_2(this);
    }
}
