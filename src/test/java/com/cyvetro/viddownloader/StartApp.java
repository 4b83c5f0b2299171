package com.cyvetro.viddownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import com.cyvetro.viddownloader.My_guide.HD_Video_Downloader_MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import adsbackend.AdsBackend;

/**
 * The README's start command (not part of the test run): plays the phone's part for the app under
 * Robolectric. Serves the config file given by -Dconfig (default the sample) from the ads backend
 * stand-in, points the app at it, launches the manifest's launcher activity, grants the storage
 * request as the user would, runs the main looper and clock, starts each activity that the app
 * starts and prints each screen it reaches, until the app waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String config = System.getProperty("config", "stubs/adsbackend/sample-config.json");
        AdsBackend backend = new AdsBackend(new String(Files.readAllBytes(Paths.get(config))));
        HD_Video_Downloader_MyApp.ads_backend = backend.url();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("ads backend stand-in at " + backend.url() + " serving " + config);

        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest answered = null;
        long quietSince = System.currentTimeMillis();
        // The app waits for the user once no screen has opened for longer than its 5 s timer.
        while (System.currentTimeMillis() - quietSince < 6000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("user grants " + Arrays.toString(request.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                screen = open(next);
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("waiting for the user on " + screen.getClass().getSimpleName()
                + "; impressions counted by the backend: " + backend.impressions(app.getPackageName()));
        backend.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.printf("[%5.1f s] screen %s%n", SystemClock.uptimeMillis() / 1000.0, type.getSimpleName());
        return activity;
    }
}
