/*
 * Drives the app's first screens under Robolectric without asserting anything. It creates
 * SplashScreen and lets two seconds of main-looper time pass so the splash starts its next
 * activity. It then builds that activity from the recorded Intent, and show prints each screen's
 * visible text. show lays the window out at a fixed 1080 by 1920 and, only in native graphics
 * mode, also draws it into a PNG.
 */
package syvadex.ultimmitats.com.vendorspaceapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import syvadex.ultimmitats.com.vendorspaceapp.activities.SplashScreen;

/**
 * Not a test: the README's start example. Robolectric plays the phone: it launches SplashScreen
 * against the server named by vendorspace.api.url, follows it to the next screen and prints their
 * text; with -Drobolectric.graphicsMode=NATIVE it also saves a screenshot of each in target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(splash, "target/start-splash.png");
        // idleFor moves the looper clock forward, so posts delayed by up to two seconds run; if
        // the splash has started nothing by then, next is null and the following lines fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // A real sleep rather than looper time: it gives work on other threads a second to post
        // its results, which idle then runs on the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        show(screen, "target/start.png");
    }

    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window was never attached to a real display, so it is measured and laid out by hand
        // at a fixed size before drawing or reading text.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        boolean nativeGraphics = ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
        if (nativeGraphics) {
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (nativeGraphics ? " (" + png + ")" : ""));
        printText(root);
    }

    private static void printText(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden text is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so a blank form still shows what each
            // field is for.
            System.out.println("  " + text.getText() + (text.getText().length() == 0 ? "[" + text.getHint() + "]" : ""));
        }
        // Recursion walks the whole view tree depth first, printing texts in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
