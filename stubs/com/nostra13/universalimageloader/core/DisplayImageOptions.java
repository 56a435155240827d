// Stand-in for DisplayImageOptions of the Universal Image Loader library, with its Builder.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

public class DisplayImageOptions {
    final int loadingImage;
    final int emptyUriImage;
    final int failImage;
    final Bitmap.Config config;

    DisplayImageOptions(Builder builder) {
        loadingImage = builder.loadingImage;
        emptyUriImage = builder.emptyUriImage;
        failImage = builder.failImage;
        config = builder.config;
    }

    public static class Builder {
        int loadingImage;
        int emptyUriImage;
        int failImage;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public Builder showImageOnLoading(int drawableRes) {
            loadingImage = drawableRes;
            return this;
        }

        public Builder showImageForEmptyUri(int drawableRes) {
            emptyUriImage = drawableRes;
            return this;
        }

        public Builder showImageOnFail(int drawableRes) {
            failImage = drawableRes;
            return this;
        }

        /** Caching flags: this loader keeps no cache, so they change nothing. */
        public Builder a(boolean flag) {
            return this;
        }

        public Builder b(boolean flag) {
            return this;
        }

        public Builder c(boolean flag) {
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
