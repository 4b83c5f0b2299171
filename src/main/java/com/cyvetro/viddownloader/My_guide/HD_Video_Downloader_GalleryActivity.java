/*
 * Lists the files of the app's folder under the public Downloads directory in a three-column grid
 * and opens a picked one in another app. onCreate first creates the static AdManager11 when config
 * entry 0 names "admob" for the gallery. It then reads and sorts the folder and hands the list to
 * FileListAdapter, with this activity as the click listener that the adapter calls back through
 * getPosition.
 */
package com.cyvetro.viddownloader.My_guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.viddownloader.Main_Manager.AdManager11;
import com.cyvetro.viddownloader.R;
import com.cyvetro.viddownloader.adapter.FileListAdapter;
import com.cyvetro.viddownloader.interfaces.FileListClickInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The files of the app's download folder; a picked file opens in a viewer, after the ad that
 * check_ad_gallery names.
 */
public class HD_Video_Downloader_GalleryActivity extends AppCompatActivity implements FileListClickInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // The adapter shows the static AdManager11 ad, so it must exist before any row binds.
        if (HD_Video_Downloader_MyApp.vidmate_data.size() > 0 && HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("admob")) {
            new AdManager11(this);
        }

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the grid shows no rows.
        File[] files = folder.listFiles();
        ArrayList<File> fileArrayList = new ArrayList<>();
        if (files != null) {
            // Files sort by path, so "a.mp4" comes before "b.jpg" and they become rows 0 and 1.
            Arrays.sort(files);
            fileArrayList.addAll(Arrays.asList(files));
        }

        RecyclerView rv_files = findViewById(R.id.rv_files);
        rv_files.setLayoutManager(new GridLayoutManager(this, 3));
        rv_files.setAdapter(new FileListAdapter(this, fileArrayList, this));
    }

    @Override
    public void getPosition(int position, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", file),
                file.getName().toLowerCase().endsWith(".mp4") ? "video/*" : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
