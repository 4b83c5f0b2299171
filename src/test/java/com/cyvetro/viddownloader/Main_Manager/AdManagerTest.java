/*
 * Checks which config field each ad manager loads, and that AdManager11 loads again after a show.
 * Each test puts one fresh model in as config entry 0 before it creates the managers, whose ads
 * sit in static fields. Idling the main looper delivers the load results before the checks.
 */
package com.cyvetro.viddownloader.Main_Manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyvetro.viddownloader.My_guide.HD_Video_Downloader_MyApp;
import com.cyvetro.viddownloader.My_guide.HD_Video_Downloader_Snaptube_Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final HD_Video_Downloader_Snaptube_Model entry = new HD_Video_Downloader_Snaptube_Model();

    @Before
    public void configEntry() {
        HD_Video_Downloader_MyApp.vidmate_data.clear();
        HD_Video_Downloader_MyApp.vidmate_data.add(entry);
    }

    @Test
    public void splashManagerLoadsSplashIdAndOthersMainInterId() {
        // The stand-in fails an empty unit id, so only the manager reading the set id loads.
        entry.splash_id = "splash-unit";
        entry.main_inter_id = "";
        // The test sets the entry's fields before it constructs the managers, which read entry 0.
        new AdManager(context);
        new AdManager11(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.mInterstitialAd.isLoaded());
        assertFalse(AdManager11.mInterstitialAd.isLoaded());
    }

    @Test
    public void requestNewInterstitialLoadsAgainAfterAShow() {
        entry.main_inter_id = "main-unit";
        new AdManager11(context);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing uses up the loaded ad, so isLoaded stays false until a new request.
        AdManager11.mInterstitialAd.show();
        assertFalse(AdManager11.mInterstitialAd.isLoaded());

        // The reload uses the same main_inter_id, so one idle is enough for it to load.
        AdManager11.requestNewInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager11.mInterstitialAd.isLoaded());
    }
}
