// Stand-in for com.google.android.gms.maps.UiSettings of Google Play services: keeps two switches of the map's controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean first = true;
    private boolean second = true;

    UiSettings() {
    }

    public void a(boolean enabled) {
        first = enabled;
    }

    public void b(boolean enabled) {
        second = enabled;
    }
}
