/*
 * Starts the location screen with location permission granted and feeds it a fix whose reverse
 * geocoding yields one address line. It then renders the whole window into a PNG and walks the
 * view tree, printing what a user would read. The local places server starts first, and its URL is
 * kept in a system property.
 */
package com.pelnebex.places;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test): runs the app in Robolectric, its host, against the Places stand-in, hands
 * the device one location fix and the geocoder one address, then writes target/start.png and prints
 * the screen's visible texts. Run by: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.startPlacesService();
        // Granted before setup, so the permission is already in place when the activity first
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserLocationActivity activity = Robolectric.setupActivity(UserLocationActivity.class);
        AppTestSupport.giveFix(activity, "350 Fifth Avenue, New York, NY 10118");

        View root = activity.getWindow().getDecorView();
        // setupActivity has already laid out the decor view, so its size gives the bitmap's size;
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started, screenshot in target/start.png; screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Skips GONE and INVISIBLE subtrees whole, since a user sees none of their text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint instead, so input boxes show their prompt.
            System.out.println("  " + (textView.getText().length() > 0 ? textView.getText() : textView.getHint()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
