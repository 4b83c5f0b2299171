/*
 * Exit confirmation screen: yes closes this activity and those below it in the task via
 * finishAffinity, and no goes to HD_Video_Downloader_TapToStartActivity and finishes this screen.
 * Back does nothing, so the user has to pick one.
 */
package com.cyvetro.viddownloader.My_guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvetro.viddownloader.R;

public class HD_Video_Downloader_thanku extends AppCompatActivity {
    TextView exit_yess;
    TextView exit_noo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku);

        exit_yess = findViewById(R.id.exit_yess);
        exit_noo = findViewById(R.id.exit_noo);

        exit_yess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });


        exit_noo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HD_Video_Downloader_thanku.this, HD_Video_Downloader_TapToStartActivity.class);
                startActivity(intent);
                // Finishing here keeps this screen off the back stack, so pressing back from the
                // tap-to-start screen doesn't reopen it.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }
}
