// Stand-in for the Google Maps SDK's Marker: a marker kept in memory by the stand-in GoogleMap,
// which redraws its placeholder view when one changes and drops it on remove().
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final Runnable changed;
    private final Consumer<Marker> remover;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowShown;
    private Object tag;

    /** Made by the stand-in GoogleMap.addMarker. */
    public Marker(MarkerOptions options, Runnable changed, Consumer<Marker> remover) {
        this.changed = changed;
        this.remover = remover;
        position = options.getPosition();
        icon = options.getIcon();
        title = options.getTitle();
        snippet = options.getSnippet();
        zIndex = options.getZIndex();
        // The options' anchor is not copied, so this marker has no anchor of its own.
        visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
        changed.run();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor descriptor) {
        icon = descriptor;
        changed.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String text) {
        title = text;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String text) {
        snippet = text;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float value) {
        zIndex = value;
        changed.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
        changed.run();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * This only sets a flag and no info window is drawn, whereas the SDK's marker shows one.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        remover.accept(this);
    }
}
