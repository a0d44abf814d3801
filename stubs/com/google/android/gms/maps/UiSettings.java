// Stand-in for Google Play services maps' UiSettings: the placeholder map shows no zoom controls.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
