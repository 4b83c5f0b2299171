/*
 * Shows the start layout, and each click on btn_start starts the tap-to-start screen with a plain
 * intent, so repeated clicks start more copies. This screen doesn't finish, so it stays below the
 * screens it opens.
 */
package com.cyvetro.viddownloader.My_guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvetro.viddownloader.R;

/**
 * The start screen that the splash opens; its button leads to the tap-to-start screen.
 */
public class HD_Video_Downloader_StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HD_Video_Downloader_StartActivity.this, HD_Video_Downloader_TapToStartActivity.class));
            }
        });
    }
}
