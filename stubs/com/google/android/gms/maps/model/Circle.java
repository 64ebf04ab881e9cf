// Stand-in for the Google Maps SDK's Circle: a circle (centre, radius in metres) kept in memory by
// the stand-in GoogleMap, which redraws its placeholder view when one changes.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Circle {
    private final Runnable changed;
    private final Consumer<Circle> remover;
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private boolean visible = true;

    /** Made by the stand-in GoogleMap.addCircle. */
    public Circle(CircleOptions options, Runnable changed, Consumer<Circle> remover) {
        this.changed = changed;
        this.remover = remover;
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng latLng) {
        center = latLng;
        changed.run();
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double meters) {
        radius = meters;
        changed.run();
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
        changed.run();
    }

    public void remove() {
        remover.accept(this);
    }
}
