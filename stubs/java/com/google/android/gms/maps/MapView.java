// Stand-in for the Google Maps MapView: a plain view that draws a background and the markers with
// their titles, and turns a long press into a LatLng from the camera and the press point.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);
    private final GestureDetector detector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map.longClickListener != null) {
                    map.longClickListener.onMapLongClick(fromScreen(e.getX(), e.getY()));
                }
            }
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    // Degrees per pixel at the camera's zoom: the world is 256 dp wide at zoom 0.
    private double scale() {
        return 360 / (256 * density * Math.pow(2, map.zoom));
    }

    private LatLng fromScreen(float x, float y) {
        // Latitude maps linearly to screen height here, unlike Google Maps' Mercator projection,
        // so points far from the equator land away from where the real map puts them.
        return new LatLng(map.target.latitude - (y - getHeight() / 2f) * scale(),
                map.target.longitude + (x - getWidth() / 2f) * scale());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is a flat fill, where Google Maps draws map tiles.
        canvas.drawColor(Color.rgb(0xE8, 0xEF, 0xD8));
        paint.setTextSize(14 * density);
        for (Marker marker : map.markers) {
            float x = (float) ((marker.getPosition().longitude - map.target.longitude) / scale() + getWidth() / 2f);
            float y = (float) ((map.target.latitude - marker.getPosition().latitude) / scale() + getHeight() / 2f);
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 8 * density, paint);
            paint.setColor(Color.BLACK);
            // Titles and snippets are always drawn beside each marker here, where Google Maps
            // shows them only in an info window after the marker is tapped.
            canvas.drawText(marker.getTitle(), x + 12 * density, y, paint);
            if (marker.getSnippet() != null) {
                canvas.drawText(marker.getSnippet(), x + 12 * density, y + 18 * density, paint);
            }
        }
    }
}
