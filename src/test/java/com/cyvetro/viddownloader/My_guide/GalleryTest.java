/*
 * Checks the gallery against two real files in a fixed external-storage folder: the row order and
 * play icons, a file opening at once with no config, and a file opening only after a shown
 * interstitial for the "admob" and "fb" gallery choices. Each test writes the files again, opens
 * the gallery, waits for both rows and clicks one. The opened file is then read back from the URI
 * and MIME type of the next started intent.
 */
package com.cyvetro.viddownloader.My_guide;

import static com.cyvetro.viddownloader.Looping.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.viddownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private HD_Video_Downloader_GalleryActivity gallery;

    @Before
    public void downloadedFiles() throws Exception {
        // An empty config means no gallery ad, unless the test adds one.
        HD_Video_Downloader_MyApp.vidmate_data.clear();
        // As on a device, external storage stays in one place (FileProvider keeps its root) and
        // holds the public Downloads folder.
        Path storage = Paths.get("target/external-storage").toAbsolutePath();
        // Both roots name the same directory, so the writer and the activity both find Downloads
        // at target/external-storage/Download.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // This name must equal the app_name string, which the activity uses as its folder name;
        // otherwise the grid is empty.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.mp4"))) {
            out.write(new byte[16]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "b.jpg"))) {
            // A real 8×8 JPEG, so that its thumbnail load can produce a drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private void galleryAd(String network) {
        HD_Video_Downloader_Snaptube_Model entry = new HD_Video_Downloader_Snaptube_Model();
        entry.check_ad_gallery = network;
        // Both unit ids are set, so the ad for either network choice has an id to load.
        entry.main_inter_id = "main-unit";
        entry.fb_inter11 = "fb-unit";
        HD_Video_Downloader_MyApp.vidmate_data.add(entry);
    }

    private View row(int position) {
        RecyclerView list = gallery.findViewById(R.id.rv_files);
        // Rows are laid out asynchronously, so this waits up to 2 s of real time for both to
        // appear.
        idleUntil(() -> list.getChildCount() == 2, 2000);
        return list.getChildAt(position);
    }

    private void open() {
        gallery = Robolectric.setupActivity(HD_Video_Downloader_GalleryActivity.class);
    }

    private void assertOpened(String name, String type) {
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(name, view.getData().getLastPathSegment());
        assertEquals(type, view.getType());
    }

    @Test
    public void tapToStartOpensRowsWithThumbnailsAndPlayIconOnlyForVideos() {
        HD_Video_Downloader_TapToStartActivity tapToStart = Robolectric.setupActivity(HD_Video_Downloader_TapToStartActivity.class);
        tapToStart.findViewById(R.id.tap_to_start).performClick();
        Intent next = shadowOf(tapToStart).getNextStartedActivity();
        // Building from the captured intent checks that the tap really targets the gallery.
        gallery = Robolectric.buildActivity(HD_Video_Downloader_GalleryActivity.class, next).setup().get();

        // a.mp4 sorts first, so row 0 is the video.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_play).getVisibility());
        ImageView image = row(1).findViewById(R.id.iv_image);
        // The thumbnail loads off the main thread and appears only after the looper is idled.
        idleUntil(() -> image.getDrawable() != null, 5000);
    }

    @Test
    public void clickWithNoConfigOpensTheFileAtOnce() {
        open();
        row(0).performClick();
        assertOpened("a.mp4", "video/*");
    }

    /** With the gallery ad of that network loaded, a click shows it and the file opens on close. */
    private void assertAdBeforeOpening(String network, int position, String name, String type) {
        galleryAd(network);
        open();
        // This idle lets the interstitial load before the click, so the click shows the ad.
        shadowOf(Looper.getMainLooper()).idle();
        row(position).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(name, type);
    }

    @Test
    public void admobAdShowsBeforeTheClickedFileOpens() {
        assertAdBeforeOpening("admob", 1, "b.jpg", "image/*");
    }

    @Test
    public void fbAdShowsBeforeTheClickedFileOpens() {
        assertAdBeforeOpening("fb", 0, "a.mp4", "video/*");
    }
}
