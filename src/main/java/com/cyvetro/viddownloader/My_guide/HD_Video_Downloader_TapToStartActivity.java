/*
 * Shows the tap-to-start layout; tapping tap_to_start starts the gallery and keeps this screen
 * below it.
 */
package com.cyvetro.viddownloader.My_guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvetro.viddownloader.R;

/**
 * Tap to start opens the gallery; back asks through the exit screen, which comes back here on no.
 */
public class HD_Video_Downloader_TapToStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);

        findViewById(R.id.tap_to_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HD_Video_Downloader_TapToStartActivity.this, HD_Video_Downloader_GalleryActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts the exit screen instead of leaving. Because this screen then finishes, the
        // exit screen's no starts a fresh copy of it rather than returning to this one.
        startActivity(new Intent(this, HD_Video_Downloader_thanku.class));
        finish();
    }
}
