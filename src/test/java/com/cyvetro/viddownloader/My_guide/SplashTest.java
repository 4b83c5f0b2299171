/*
 * Drives the splash screen against a local ads backend that serves the sample config, with the
 * main looper paused. Each test edits the loaded config and launches the splash, which asks for
 * storage access unless it was granted before. The tests then check the parsed models, the ad
 * overlay, the one start screen the splash opens and the impressions the backend counted.
 * Real-time waits cover the splash's timer and the HTTP replies, while idleFor moves looper time
 * through the ad's display.
 */
package com.cyvetro.viddownloader.My_guide;

import static com.cyvetro.viddownloader.Looping.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.cyvetro.viddownloader.Main_Manager.AdManager;
import com.cyvetro.viddownloader.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsbackend.AdsBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String PACKAGE = "com.cyvetro.viddownloader";
    /**
     * This order must match the splash's request, because the requested array is compared element
     * by element.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private AdsBackend backend;
    private HD_Video_Downloader_Splash_Screen splash;
    private JSONObject config;

    @Before
    public void newProcess() throws Exception {
        HD_Video_Downloader_MyApp.vidmate_data.clear();
        // Each test gets a fresh copy of the sample config and changes it with put and remove
        // before launch, since the backend serves the text made at launch.
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/adsbackend/sample-config.json"))));
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    private JSONObject entry(int index) throws Exception {
        return config.getJSONArray(PACKAGE).getJSONObject(index);
    }

    /** Serves the config, opens the splash (storage granted before) and runs its 1 s delay. */
    private void launch(boolean storageGranted) throws Exception {
        backend = new AdsBackend(config.toString());
        // The static address persists in the process, so every launch points it at its own
        // backend.
        HD_Video_Downloader_MyApp.ads_backend = backend.url();
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        splash = Robolectric.setupActivity(HD_Video_Downloader_Splash_Screen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View overlay() {
        return splash.findViewById(R.id.showingAd);
    }

    private void showOverlaidAd() {
        // Waits in real time for the ad to show, then moves looper time on by 5 s, by which point
        // the overlay must be hidden again.
        idleUntil(() -> overlay().getVisibility() == View.VISIBLE, 4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, overlay().getVisibility());
    }

    /** The splash opens the start screen and closes, within the cap. */
    private void assertStartScreen(long capMillis) {
        // With a cap of 0 the condition is checked once, with no idling.
        idleUntil(() -> splash.isFinishing(), capMillis);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HD_Video_Downloader_StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void admobAdShowsThenStartScreenWithOneImpressionReported() throws Exception {
        launch(false);
        // With no prior grant, the splash asked for both storage permissions, in this order.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The result is delivered by hand, so the grant is made first to match it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{GRANTED, GRANTED});

        showOverlaidAd();
        // The sample config has two elements, which are parsed into two models in order.
        assertEquals(2, HD_Video_Downloader_MyApp.vidmate_data.size());
        assertEquals("splash_id-1", HD_Video_Downloader_MyApp.vidmate_data.get(0).splash_id);
        assertEquals("main_inter_id-2", HD_Video_Downloader_MyApp.vidmate_data.get(1).main_inter_id);
        assertStartScreen(2000);
        // The impression report reaches the backend over HTTP, so the test waits for the count.
        idleUntil(() -> backend.impressions(PACKAGE) == 1, 4000);

        // A later impression of the same ad is not reported again.
        AdManager.requestNewInterstitial();
        showOverlaidAd();
        // Gives any second report real time to arrive before the count is read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.impressions(PACKAGE));
    }

    @Test
    public void fbAdShowsEvenAfterBackHidTheOverlayThenStartScreen() throws Exception {
        entry(0).put("check_ad_splash", "fb");
        launch(true);
        idleUntil(() -> overlay().getVisibility() == View.VISIBLE, 4000);
        // Back while the overlay shows hides it but keeps the splash open, and the ad still
        // follows.
        splash.onBackPressed();
        assertEquals(View.GONE, overlay().getVisibility());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertStartScreen(2000);
    }

    @Test
    public void appnextAdShowsThenStartScreen() throws Exception {
        entry(0).put("check_ad_splash", "apnxt");
        launch(true);
        showOverlaidAd();
        assertStartScreen(2000);
    }

    @Test
    public void fbOrAppnextLoadFailureOpensStartScreen() throws Exception {
        // Both failing networks run in one test. Each round clears the models, empties both unit
        // ids and stops the last backend before the next launch.
        for (String network : new String[]{"fb", "apnxt"}) {
            HD_Video_Downloader_MyApp.vidmate_data.clear();
            entry(0).put("check_ad_splash", network).put("fb_inter1", "").put("apnxt_inter_id", "");
            if (backend != null) {
                backend.stop();
            }
            launch(true);
            assertStartScreen(4000);
        }
    }

    @Test
    public void admobLoadFailureOpensStartScreen() throws Exception {
        // An empty splash_id makes the "admob" load fail, so the overlay never shows.
        entry(0).put("splash_id", "");
        launch(true);
        assertStartScreen(4000);
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void offOpensStartScreenBeforeTheTimer() throws Exception {
        entry(0).put("check_ad_splash", "off");
        launch(true);
        // The 4 s cap is shorter than the 5 s timer, so the start screen must come from the "off"
        // choice.
        assertStartScreen(4000);
    }

    @Test
    public void mixedCaseAdmobOpensStartScreenOnlyOnce() throws Exception {
        entry(0).put("check_ad_splash", "Admob");
        launch(true);
        assertStartScreen(4000);
        // The 5 s sleep outlasts the timer, so a second start from it would show up as another
        // started intent.
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void configArrivingAfterTheTimerOpensNoSecondStartScreen() throws Exception {
        entry(0).put("check_ad_splash", "off");
        launch(false);
        // The config request is sent only after the 5 s timer has fired with no config.
        ExecutorService requests = Executors.newSingleThreadExecutor();
        // This sleeping task holds the single request thread for 5.5 s, so the config request
        // queued behind it waits past the timer.
        requests.submit(() -> {
            Thread.sleep(5500);
            return null;
        });
        splash.client_snaptube.setThreadPool(requests);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The permission prompt is itself a started intent; popping it leaves the start screen as
        // the next one.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        splash.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{GRANTED, GRANTED});
        // Allows up to 8 s of real time for the delayed config to arrive and be parsed.
        idleUntil(() -> HD_Video_Downloader_MyApp.vidmate_data.size() == 2, 8000);
        requests.shutdown();
        // Cap 0: the timer has already opened the start screen, and the late config must not open
        // another.
        assertStartScreen(0);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void missingKeySkipsRoutingAndTheTimerOpensStartScreen() throws Exception {
        // Without imagurl5 the second element isn't parsed, only the first becomes a model, and no
        // ad route is taken.
        entry(1).remove("imagurl5");
        launch(true);
        idleUntil(() -> HD_Video_Downloader_MyApp.vidmate_data.size() == 1, 4000);
        assertFalse(splash.isFinishing());
        // The 7 s cap covers the 5 s timer, which alone opens the start screen here.
        assertStartScreen(7000);
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void unknownPackageGetsNoConfigAndTheTimerOpensStartScreen() throws Exception {
        // The same array sits under another key, so the backend has nothing for this package.
        config = new JSONObject().put("other.package", config.getJSONArray(PACKAGE));
        launch(true);
        assertStartScreen(7000);
        assertTrue(HD_Video_Downloader_MyApp.vidmate_data.isEmpty());
    }

    @Test
    public void apiLevel21NeedsNoPermissionRequestAndOpensStartScreen() throws Exception {
        // Below API 23 there are no runtime permissions, so no request is made even without a
        // grant.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        entry(0).put("check_ad_splash", "off");
        launch(false);
        assertStartScreen(4000);
    }

    @Test
    public void refusedStoragePermissionClosesTheSplash() throws Exception {
        launch(false);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // One denied permission out of two is enough to close the splash.
        splash.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{GRANTED, DENIED});
        assertTrue(splash.isFinishing());
    }
}
