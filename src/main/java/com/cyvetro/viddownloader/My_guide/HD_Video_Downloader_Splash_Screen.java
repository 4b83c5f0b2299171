/*
 * Shows a full-screen splash, fetches this package's ad configuration from the ads backend, and
 * then either shows one interstitial or moves on to HD_Video_Downloader_StartActivity. One second
 * after onCreate it checks storage permissions, and once they are granted getdata_Snaptube posts
 * the request while starttimer arms a 5-second fallback. The success handler appends each config
 * row to HD_Video_Downloader_MyApp.vidmate_data. It then reads check_ad_splash from the first
 * stored row to choose AdMob, Facebook, Appnext or no ad, and it cancels the timer before acting.
 * Each ad path opens the start screen when its ad closes or fails to load. The first AdMob
 * impression is reported to the backend once per install, guarded by a shared-preferences flag.
 */
package com.cyvetro.viddownloader.My_guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.cyvetro.viddownloader.Main_Manager.AdManager;
import com.cyvetro.viddownloader.Main_Manager.AdManager2;
import com.cyvetro.viddownloader.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared between the main-thread callbacks, the HTTP response handlers and the
 * Timer's background thread, which writes isTimerFired.
 */
public class HD_Video_Downloader_Splash_Screen extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the storage permission
     * request made in requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Set by starttimer and null until then, which is why every branch of the fetch handler checks
     * it before cancelling.
     */
    private Timer tm;
    /**
     * Created only when check_ad_splash is exactly "admob" (case-sensitive).
     */
    private AdManager am;
    private AdManager2 am2;
    private Context mContext;

    RelativeLayout slide_up;
    ImageView img_bg;
    /**
     * Overlay made visible during the 5 seconds between an ad loading and being shown;
     * onBackPressed hides it.
     */
    private LinearLayout showingAd;
    private Interstitial appnextinterstitial;
    private InterstitialAd interstitialAd;

    /**
     * Client for the config request; success holds the last "success" value read, and only 1 lets
     * the rows be parsed.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    int success = 0;
    /**
     * Set to true by the timer task when the fallback runs, so that a fetch reply arriving
     * afterwards skips its ad and doesn't open the start screen a second time.
     */
    boolean isTimerFired;

    /**
     * Separate client and result for the one-off impression report sent from the AdMob callback.
     */
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls have to stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        showingAd =  findViewById(R.id.showingAd);
        // mContext is read by checkPermission and the impression code, so it must be assigned
        // before the delayed block below runs.
        mContext = this;
        isTimerFired = false;
        img_bg = findViewById(R.id.img_bg);
        slide_up = findViewById(R.id.slide_up);

        // After a 1000 ms delay the background zoom starts and the config fetch and timer are
        // kicked off. Above API level 21 the fetch runs only after both storage permissions are
        // granted; at 21 and below they were granted at install.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_bg.setVisibility(View.VISIBLE);
                // The zoom starts together with the permission check, so the background animates
                // even while the permission dialog is up.
                img_bg.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in_splash));
                try {
                    if (Build.VERSION.SDK_INT > 21) {
                        if (checkPermission()) {
                            getdata_Snaptube();
                            starttimer();
                        } else {
                            // The flow resumes in onRequestPermissionsResult, which starts the
                            // fetch and the timer only when both permissions come back granted.
                            requestPermission();
                        }
                    } else {
                        getdata_Snaptube();
                        starttimer();
                    }
                }catch (Exception e){}
            }
        },1000);

        // Set immediately rather than inside the delayed block, so the slide-up plays during the
        // first second.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slide_up.setAnimation(animation);

    }

    /**
     * Sends this app's package name to get_app_config.php. The JSON reply carries "success" and a
     * "data" array whose rows hold string fields that map one-to-one onto the
     * HD_Video_Downloader_Snaptube_Model setters.
     */
    private void getdata_Snaptube(){

        RequestParams params_snap = new RequestParams();
        params_snap.put("packagename", getApplicationContext().getPackageName());

        // The post is asynchronous: onCreate's runnable calls starttimer right after this returns,
        // so the 5-second fallback counts down while the request is in flight.
        client_snaptube.post(HD_Video_Downloader_MyApp.ads_backend + "adservice/get_app_config.php", params_snap, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response ", response.toString());
                try {
                    // A reply without "success" throws JSONException, which is caught at the end.
                    // Nothing is parsed and no branch runs, so the timer's own branches decide
                    // what happens next.
                    success = response.getInt("success");
                    if (success == 1) {
                        JSONArray dataArray = response.getJSONArray("data");
                        // Each row is appended to the shared list in order. A row missing any of
                        // these keys makes getString throw, which ends the loop with earlier rows
                        // kept and skips the ad choice below.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            Log.i("ARRAY : ", ""+jsonObject);
                            String app_id1 = jsonObject.getString("app_id");
                            String splash_id1 = jsonObject.getString("splash_id");
                            String main_inter_id1 = jsonObject.getString("main_inter_id");
                            String native_id1 = jsonObject.getString("native_id");
                            String apnxt_inter_id1 = jsonObject.getString("apnxt_inter_id");
                            String apnxt_native_id1 = jsonObject.getString("apnxt_native_id");
                            String apnxt_banner_id1 = jsonObject.getString("apnxt_banner_id");
                            String check_ad_banner1 = jsonObject.getString("check_ad_banner");
                            String check_ad_native1 = jsonObject.getString("check_ad_native");
                            String check_ad_splash1 = jsonObject.getString("check_ad_splash");
                            String check_ad_getstarted1 = jsonObject.getString("check_ad_getstarted");
                            String check_ad_tapto_start1 = jsonObject.getString("check_ad_tapto_start");
                            String check_ad_adwv_ext1 = jsonObject.getString("check_ad_adwv_ext");
                            String check_ad_main_act1 = jsonObject.getString("check_ad_main_act");
                            String check_ad_insta1 = jsonObject.getString("check_ad_insta");
                            String check_ad_whatsapp1 = jsonObject.getString("check_ad_whatsapp");
                            String check_ad_tiktok1 = jsonObject.getString("check_ad_tiktok");
                            String check_ad_fb1 = jsonObject.getString("check_ad_fb");
                            String check_ad_twitter1 = jsonObject.getString("check_ad_twitter");
                            String check_ad_gallery1 = jsonObject.getString("check_ad_gallery");
                            String fb_inter1 = jsonObject.getString("fb_inter1");
                            String fb_inter2 = jsonObject.getString("fb_inter2");
                            String fb_inter3 = jsonObject.getString("fb_inter3");
                            String fb_inter4 = jsonObject.getString("fb_inter4");
                            String fb_inter5 = jsonObject.getString("fb_inter5");
                            String fb_inter6 = jsonObject.getString("fb_inter6");
                            String fb_inter7 = jsonObject.getString("fb_inter7");
                            String fb_inter8 = jsonObject.getString("fb_inter8");
                            String fb_inter9 = jsonObject.getString("fb_inter9");
                            String fb_inter10 = jsonObject.getString("fb_inter10");
                            String fb_inter11 = jsonObject.getString("fb_inter11");
                            String native_banner1 = jsonObject.getString("native_banner1");
                            String native_banner2 = jsonObject.getString("native_banner2");
                            String native_banner3 = jsonObject.getString("native_banner3");
                            String native_banner4 = jsonObject.getString("native_banner4");
                            String native_banner5 = jsonObject.getString("native_banner5");
                            String native_banner6 = jsonObject.getString("native_banner6");
                            String native_banner7 = jsonObject.getString("native_banner7");
                            String native_banner8 = jsonObject.getString("native_banner8");
                            String native_banner9 = jsonObject.getString("native_banner9");
                            String fb_native1 = jsonObject.getString("fb_native1");
                            String fb_native2 = jsonObject.getString("fb_native2");
                            String fb_native3 = jsonObject.getString("fb_native3");
                            String packagename1 = jsonObject.getString("packagename1");
                            String packagename2 = jsonObject.getString("packagename2");
                            String packagename3 = jsonObject.getString("packagename3");
                            String packagename4 = jsonObject.getString("packagename4");
                            String packagename5 = jsonObject.getString("packagename5");
                            String imagurl1 = jsonObject.getString("imagurl1");
                            String imagurl2 = jsonObject.getString("imagurl2");
                            String imagurl3 = jsonObject.getString("imagurl3");
                            String imagurl4 = jsonObject.getString("imagurl4");
                            String imagurl5 = jsonObject.getString("imagurl5");
                            HD_Video_Downloader_Snaptube_Model model = new HD_Video_Downloader_Snaptube_Model();
                            model.setApp_id(app_id1);
                            model.setSplash_id(splash_id1);
                            model.setMain_inter_id(main_inter_id1);
                            model.setNative_id(native_id1);
                            model.setApnxt_inter_id(apnxt_inter_id1);
                            model.setApnxt_native_id(apnxt_native_id1);
                            model.setApnxt_banner_id(apnxt_banner_id1);
                            model.setCheck_ad_banner(check_ad_banner1);
                            model.setCheck_ad_native(check_ad_native1);
                            model.setCheck_ad_splash(check_ad_splash1);
                            model.setCheck_ad_getstarted(check_ad_getstarted1);
                            model.setCheck_ad_tapto_start(check_ad_tapto_start1);
                            model.setCheck_ad_adwv_ext(check_ad_adwv_ext1);
                            model.setCheck_ad_main_act(check_ad_main_act1);
                            model.setCheck_ad_insta(check_ad_insta1);
                            model.setCheck_ad_whatsapp(check_ad_whatsapp1);
                            model.setCheck_ad_tiktok(check_ad_tiktok1);
                            model.setCheck_ad_fb(check_ad_fb1);
                            model.setCheck_ad_twitter(check_ad_twitter1);
                            model.setCheck_ad_gallery(check_ad_gallery1);
                            model.setFb_inter1(fb_inter1);
                            model.setFb_inter2(fb_inter2);
                            model.setFb_inter3(fb_inter3);
                            model.setFb_inter4(fb_inter4);
                            model.setFb_inter5(fb_inter5);
                            model.setFb_inter6(fb_inter6);
                            model.setFb_inter7(fb_inter7);
                            model.setFb_inter8(fb_inter8);
                            model.setFb_inter9(fb_inter9);
                            model.setFb_inter10(fb_inter10);
                            model.setFb_inter11(fb_inter11);
                            model.setNative_banner1(native_banner1);
                            model.setNative_banner2(native_banner2);
                            model.setNative_banner3(native_banner3);
                            model.setNative_banner4(native_banner4);
                            model.setNative_banner5(native_banner5);
                            model.setNative_banner6(native_banner6);
                            model.setNative_banner7(native_banner7);
                            model.setNative_banner8(native_banner8);
                            model.setNative_banner9(native_banner9);
                            model.setFb_native1(fb_native1);
                            model.setFb_native2(fb_native2);
                            model.setFb_native3(fb_native3);
                            model.setPackagename1(packagename1);
                            model.setPackagename2(packagename2);
                            model.setPackagename3(packagename3);
                            model.setPackagename4(packagename4);
                            model.setPackagename5(packagename5);
                            model.setImagurl1(imagurl1);
                            model.setImagurl2(imagurl2);
                            model.setImagurl3(imagurl3);
                            model.setImagurl4(imagurl4);
                            model.setImagurl5(imagurl5);
                            // The list is only appended to here, never cleared, so get(0) below
                            // reads the first row ever stored in it rather than necessarily one
                            // from this reply.
                            HD_Video_Downloader_MyApp.vidmate_data.add(model);
                        }; //end of for loop

                        // Both AdMob tests use case-sensitive equals while the other three ignore
                        // case. A value such as "Admob" therefore falls through to the last else
                        // and opens the start screen with no ad.
                        if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equals("admob")) {
                            am = new AdManager(HD_Video_Downloader_Splash_Screen.this);
                            am2 = new AdManager2(HD_Video_Downloader_Splash_Screen.this);
                        }
                        if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equals("admob")) {
                            // Cancelling the pending timer stops the 5-second fallback from also
                            // opening the start screen while the ad is loading or showing. The
                            // isTimerFired check then skips the ad if the fallback already ran.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerFired) {
                                Admob_callSplashAd();
                            }
                        } else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equalsIgnoreCase("fb")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerFired) {
                                FB_Inter_AD();
                            }
                        } else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equalsIgnoreCase("apnxt")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerFired) {
                                Appnext_inter();
                            }
                        }  else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equalsIgnoreCase("off")) {
                            // "off" and any unrecognised value skip the ad and go straight to the
                            // start screen, unless the timer already opened it.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerFired) {
                                Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                                // NO_ANIMATION makes the start screen replace the splash without a
                                // transition, and finish drops the splash from the back stack so
                                // back can't return to it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        }  else {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerFired) {
                                Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only logs. If no rows have been stored, the timer's else branch opens the start
                // screen after 5 seconds.
                Log.e("Response : ", responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Builds an Appnext interstitial from the first row's apnxt_inter_id. A load shows the
     * overlay, and the ad is displayed 5 seconds later; closing it or an error opens the start
     * screen.
     */
    public void Appnext_inter() {
        appnextinterstitial = new Interstitial(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_MyApp.vidmate_data.get(0).apnxt_inter_id);
        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() { }
            });
            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this,HD_Video_Downloader_StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                    appnextinterstitial.showAd();
                }
            });
            // A failed load opens the start screen, as the timer was cancelled for this ad.
            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this,HD_Video_Downloader_StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            });
            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerID, AppnextAdCreativeType appnextAdCreativeType) {
                    // The loaded ad is held back for 5 seconds while the overlay is visible, and
                    // the overlay is hidden just before showAd.
                    showingAd.setVisibility(View.VISIBLE);
                    // The no-argument Handler binds to the looper of the thread running this
                    // callback, so the delayed show runs on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            appnextinterstitial.showAd();
                        }
                    },5000);
                }
            });
            appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as Appnext_inter but with the Facebook ads SDK, using the first row's fb_inter1
     * placement. Both dismissal and error open the start screen.
     */
    public void FB_Inter_AD() {
        interstitialAd = new InterstitialAd(this, HD_Video_Downloader_MyApp.vidmate_data.get(0).fb_inter1);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this,HD_Video_Downloader_StartActivity.class);
                    // These intents carry no NO_ANIMATION flag, unlike the other paths, so the
                    // default activity transition plays here.
                    startActivity(intent);
                    finish();
                    interstitialAd.show();
                }

                @Override public void onError(Ad ad, AdError adError) {
                    Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this,HD_Video_Downloader_StartActivity.class);
                    startActivity(intent);
                    finish();
                }
                @Override public void onLoggingImpression(Ad ad) { }
                @Override public void onAdClicked(Ad ad) { }
                @Override public void onInterstitialDisplayed(Ad ad) { }

                @Override
                public void onAdLoaded(Ad ad) {
                    // As in the other ad paths, onAdLoaded shows the overlay and waits 5 seconds
                    // before calling show.
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    },5000);
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {}
    }

    /**
     * Attaches listeners to the static AdManager.mInterstitialAd and issues no load request here;
     * the ad is shown from onAdLoaded after the usual 5-second overlay.
     */
    private void Admob_callSplashAd() {
        AdManager.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Closing the ad is the normal way out of the splash on this path,
                            // since the fetch handler already cancelled the fallback timer.
                            Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void onAdLoaded() {
                            showingAd.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showingAd.setVisibility(View.GONE);
                                    AdManager.mInterstitialAd.show();
                                }
                            },5000);

                        }
                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            Log.e("ResponseImpression : ", "response.toString()");
                            // The "adImpression" flag in default shared preferences limits
                            // updateImpression to one call per install. The flag is set right
                            // after the asynchronous post is issued, whatever its reply turns out
                            // to be.
                            SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(mContext);
                            boolean impressionReported = sh.getBoolean("adImpression", false);
                            if (impressionReported) {
                                // do nothing
                            } else {
                                updateImpression();
                                SharedPreferences.Editor editor = sh.edit();
                                editor.putBoolean("adImpression", true);
                                editor.apply();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // A failed load opens the start screen directly, because with the
                            // timer cancelled nothing else would move the app on.
                            Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, including the first one right after onCreate, so it is false
        // before the delayed block starts the fetch and the timer.
        isTimerFired = false;
    }

    /**
     * Uses mContext, so it can run only after onCreate has assigned it.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both READ and WRITE external storage must be granted.
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    // Moves on to the start screen after 5 seconds unless the ad flow cancelled the timer first.
    public void starttimer() {
        // TimerTask.run executes on the Timer's background thread, not the main thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Set first so that a config reply handled after this point skips its ad branch.
                isTimerFired = true;
                // With no rows stored it always opens the start screen. With rows it does so only
                // for "admob", "fb" or "apnxt" (any case); for "off" or any other value it does
                // nothing, because in those cases the fetch handler opens the start screen itself.
                if (HD_Video_Downloader_MyApp.vidmate_data != null && HD_Video_Downloader_MyApp.vidmate_data.size() > 0) {
                    if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {
                        Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    } else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equalsIgnoreCase("fb")) {
                        Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    } else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_splash.equalsIgnoreCase("apnxt")) {
                        Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(HD_Video_Downloader_Splash_Screen.this, HD_Video_Downloader_StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        };
        // Each call makes a new Timer and overwrites tm, so the fetch handler can cancel only the
        // most recent one.
        tm = new Timer();
        // One-shot delay of 5000 ms, counted from when starttimer is called rather than from
        // onCreate.
        tm.schedule(task, 5000);
    }

    private void requestPermission() {
        // WRITE comes first and READ second, so grantResults[0] and grantResults[1] below follow
        // that same order.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Both entries must be granted. If either is denied, the activity finishes without
            // starting the fetch or opening the start screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getdata_Snaptube();
                starttimer();
            } else {
                finish();
            }
        }
    }

    /**
     * Posts the package name to updateimpression.php. The reply's "success" lands in
     * success_impression, and failures are ignored without a retry.
     */
    public void updateImpression() {

        RequestParams params_updateImpression = new RequestParams();
        params_updateImpression.put("packagename", mContext.getPackageName());

        client_updateImpression.post(HD_Video_Downloader_MyApp.ads_backend + "localadservice/updateimpression.php", params_updateImpression, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    success_impression = response.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

        }
        );
    }

    @Override
    public void onBackPressed() {
        // Back never closes the splash; it only hides the overlay when it is visible. An ad show
        // that is already scheduled still runs when its 5-second delay ends.
        if (showingAd.getVisibility() == View.VISIBLE) {
            showingAd.setVisibility(View.GONE);
        }
    }

}
