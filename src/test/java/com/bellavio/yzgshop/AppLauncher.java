/*
 * Drives the app end to end inside Robolectric: run picks an API address, stores it in AppConfig
 * and only then calls launch, so the address is in place when the app starts. launch and
 * visibleTexts are static so the other tests can reuse them, while savePng turns the same window
 * into an image. The native graphics mode makes drawing produce real pixels for the PNG.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellavio.yzgshop.common.AppConfig;
import com.bellavio.yzgshop.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in its host here, Robolectric: the application starts, the manifest's launcher
 * activity opens, its visible texts are printed and a PNG of it is saved as target/screen.png.
 * The system property yzgshop.api.url points the app at a server; without it the replacement
 * shop server starts on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        String apiUrl = System.getProperty("yzgshop.api.url", "");
        if (apiUrl.isEmpty()) {
            // Port 0 asks for any free port, so the address is read back from url() rather than
            // built here.
            apiUrl = new ShopServer(0).url();
            System.out.println("Started the replacement shop server at " + apiUrl);
        }
        AppConfig.setApiUrl(apiUrl);
        Activity activity = launch();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        for (String text : visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        // The path is relative, so the PNG lands under the working directory the test runs in.
        File png = new File("target/screen.png");
        savePng(activity, png);
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Starts the activity that the manifest names as the launcher.
     */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage reads the manifest's launcher entry; when there is none it
        // returns null and the next line fails.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // in the window before any lookup.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * The texts of the shown TextViews (buttons included), top to bottom.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so returning here skips every descendant as well.
        if (!view.isShown()) {
            return;
        }
        // Buttons pass this check because Button extends TextView; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited by index after their parent, a depth-first pre-order walk of the
        // view tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        // Measuring and laying out at a fixed 480 by 800 pixels keeps the image size independent
        // of the test device's configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
