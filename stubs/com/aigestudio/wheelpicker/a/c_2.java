// Stand-in for the obfuscated wheel listener (a.c_2) of the WheelPicker library (served under no such name).
package com.aigestudio.wheelpicker.a;

public interface c_2 {
    void a(float x, float y);

    void a(int state);

    /** Called when an item becomes the selected one. */
    void a(int index, String data);
}
