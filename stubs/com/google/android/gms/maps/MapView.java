// Stand-in for the Google Maps SDK's MapView: a plain placeholder that draws a flat background, the
// circles and the markers (their icon bitmaps, or a dot) of its stand-in GoogleMap. A drag pans the
// camera; a tap on a marker clicks it. Once destroyed it delivers no callbacks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private boolean dragging;
    boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    /**
     * The saved state is ignored here, whereas the SDK's MapView restores the map's state from it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) callback.onMapReady(map);
        });
    }

    /** As the SDK's: once destroyed, the map delivers no callbacks (map ready, camera idle) any more. */
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints one flat colour instead of map tiles, and only MAP_TYPE_NONE changes it, whereas
        // the SDK draws tiles that follow the map type.
        canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_NONE ? Color.WHITE : 0xFFE8EDE3);
        Projection projection = map.getProjection();
        for (Circle circle : map.circles) {
            if (!circle.isVisible() || circle.getCenter() == null) continue;
            Point c = projection.toScreenLocation(circle.getCenter());
            float r = (float) (circle.getRadius() * projection.pixelsPerMetre(circle.getCenter().latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
            } else {
                paint.setColor(0xFFD32F2F);
                // A marker without an icon shows as a red dot here, whereas the SDK shows its
                // default pin.
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles only one-finger panning and taps, whereas the SDK's map also zooms by pinch and
        // double tap, tilts and rotates.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = 8 * getResources().getDisplayMetrics().density;
                if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    pan(downX - event.getX(), downY - event.getY());
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Marker hit = markerAt(event.getX(), event.getY());
                    if (hit != null) map.clickMarker(hit);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pan(float dx, float dy) {
        CameraPosition camera = map.getCameraPosition();
        Point centre = new Point(getWidth() / 2 + Math.round(dx), getHeight() / 2 + Math.round(dy));
        map.moveTo(new CameraPosition(map.getProjection().fromScreenLocation(centre),
                camera.zoom, camera.tilt, camera.bearing));
    }

    /** The top-most marker whose icon (or dot) covers the point. */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        float dot = 16 * getResources().getDisplayMetrics().density;
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            float halfWidth = bitmap != null ? bitmap.getWidth() / 2f : dot;
            float top = bitmap != null ? p.y - bitmap.getHeight() : p.y - dot;
            float bottom = bitmap != null ? p.y : p.y + dot;
            if (Math.abs(x - p.x) <= halfWidth && y >= top && y <= bottom) return marker;
        }
        return null;
    }
}
