package com.cyvetro.viddownloader.My_guide;

import android.app.Application;

import java.util.ArrayList;

/**
 * The application: holds the ad config that the splash fetches, and the ads backend's address.
 */
public class HD_Video_Downloader_MyApp extends Application {

    /**
     * One entry per element of the backend's config; entry 0 drives the ad choices.
     */
    public static ArrayList<HD_Video_Downloader_Snaptube_Model> vidmate_data = new ArrayList<>();

    /**
     * Base address of the ads backend, ending in '/'; the splash builds its requests from it.
     */
    public static String ads_backend = "https://ads-backend.example/";
}
