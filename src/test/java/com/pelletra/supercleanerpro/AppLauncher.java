/*
 * Runs the app's start-up path once in Robolectric at a fixed 360x640 dp xhdpi size with native
 * graphics, so views draw real pixels that can be saved. The single test starts the splash screen,
 * lets four seconds of main-looper time pass, takes the intent the splash started and builds the
 * main screen from it. save draws each screen's decor view into a bitmap and writes it as a PNG.
 */
package com.pelletra.supercleanerpro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host, as a device would: Robolectric creates CleanMasterApp, this
 * launcher does the host's part only (it runs the manifest's startup provider, grants the storage permission
 * that a user would grant, lets the clock run) and starts the launcher activity, then follows the app to the
 * main screen and saves what each screen shows to target/screens/. Not a test: run it with
 * {@code mvn -B test -Dtest=AppLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Runs the androidx startup provider under the authority the manifest declares, before any
        // activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelletra.supercleanerpro.androidx-startup");
        // Granted before the splash starts, so every screen sees both storage permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "1-splash");
        // Four seconds of main-looper time let the splash's delayed steps run, after which it has
        // started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own intent, so any extras it set reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "2-main");
    }

    private static void save(Activity activity, String name) throws Exception {
        // Runs pending main-thread work first, so layout and posted updates are done before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result is ignored because the folder may already exist.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + name + ".png (" + activity.getClass().getSimpleName() + ")");
    }
}
