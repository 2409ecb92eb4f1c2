/*
 * The start command's host part: runs the app in Robolectric as a device would start it (the
 * launcher intent: KnifteApplication, then MainActivity), with the festival-data stand-in server
 * on localhost, prints the texts on screen and writes a screenshot of the window.
 * Run: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.uri=...]
 */
package net.dorvirel.festivalknifte.stub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import net.dorvirel.festivalknifte.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        FestivalDataServer server = new FestivalDataServer();
        server.start();
        try {
            AppTestSupport.pointAppAt(server);
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            String uri = System.getProperty("launch.uri");
            if (uri != null && !uri.isEmpty()) {
                // Unlike a device, which resolves a VIEW intent through the manifest's intent
                // filters, setClass makes this intent explicit, so MainActivity receives the URI
                // whether or not it declares a filter for it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            }
            Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            AppTestSupport.settle(3000);
            Activity shown = AppTestSupport.followStartedActivity(activity);
            AppTestSupport.settle(2000);
            View root = shown.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("Screen " + shown.getClass().getSimpleName() + " (title: " + shown.getTitle() + ")");
            System.out.print(texts);
            // The bitmap gets real pixels only because the class runs in Robolectric's native
            // graphics mode; in the legacy mode, drawing leaves it blank, unlike a device.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
