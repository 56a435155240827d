// Stand-in for UiSettings of Google Play services maps under its shortened name l: keeps two switches of the map's controls.
package com.google.android.gms.maps;

public final class l {
    private boolean first = true;
    private boolean second = true;

    l() {
    }

    public void a(boolean enabled) {
        first = enabled;
    }

    public void b(boolean enabled) {
        second = enabled;
    }
}
