/*
 * Creates and immediately loads an interstitial for the main_inter_id ad unit, keeping it in a
 * static field that the static reload method depends on.
 */
package com.cyvetro.viddownloader.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvetro.viddownloader.My_guide.HD_Video_Downloader_MyApp;

public class AdManager3 {

    public static InterstitialAd mInterstitialAd;
    public Context ctx;

    public AdManager3(Context context) {
        this.ctx = context;
        createAd();

    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);
        // Uses element 0 of vidmate_data, so the list must be filled before construction.
        mInterstitialAd.setAdUnitId(HD_Video_Downloader_MyApp.vidmate_data.get(0).main_inter_id);
        AdManager3.requestNewInterstitial();
    }


    /**
     * Fails with NullPointerException unless a constructor has already run.
     */
    public static void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
