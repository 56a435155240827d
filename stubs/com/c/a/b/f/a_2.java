// Stand-in for the loading listener (obfuscated f.a_2) of an image-loader library (served under no such name).
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;

public interface a_2 {
    /** Loading started. */
    void a(String imageUri, View view);

    /** Loading completed. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Loading failed. */
    void a(String imageUri, View view, b_2 failReason);

    /** Loading cancelled. */
    void b(String imageUri, View view);
}
