// Stand-in for the Google Maps MapView: a plain view that draws a background and the markers with
// their titles, and turns a long press into a LatLng from the camera and the press point (Web
// Mercator, 256 dp tiles).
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

    private double worldSize() {
        return 256 * density * Math.pow(2, map.zoom);
    }

    private double[] toWorld(LatLng point, double size) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double[] centre = toWorld(map.target, size);
        double worldX = centre[0] + x - getWidth() / 2.0;
        double worldY = centre[1] + y - getHeight() / 2.0;
        double n = Math.PI * (1 - 2 * worldY / size);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), worldX / size * 360 - 180);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEF, 0xD8));
        double size = worldSize();
        double[] centre = toWorld(map.target, size);
        paint.setTextSize(14 * density);
        for (Marker marker : map.markers) {
            double[] point = toWorld(marker.getPosition(), size);
            float x = (float) (point[0] - centre[0] + getWidth() / 2.0);
            float y = (float) (point[1] - centre[1] + getHeight() / 2.0);
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 8 * density, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(marker.getTitle(), x + 12 * density, y, paint);
            if (marker.getSnippet() != null) {
                canvas.drawText(marker.getSnippet(), x + 12 * density, y + 18 * density, paint);
            }
        }
    }
}
