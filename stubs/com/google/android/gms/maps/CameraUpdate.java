// Stand-in for the Google Maps SDK's CameraUpdate: turns the current camera into the next one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition current);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
