/*
 * Walks the exit path: from the start screen to tap-to-start, then back to the exit screen, and
 * that screen's yes, no and back. Robolectric doesn't launch the screens an activity starts. So
 * each step checks the class in the next started intent and sets the following screen up itself.
 */
package com.cyvetro.viddownloader.My_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cyvetro.viddownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity pops one intent and returns null when none is left, so each call
        // here expects exactly one newly started screen.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backOnTapToStartOpensExitScreen() {
        HD_Video_Downloader_StartActivity start = Robolectric.setupActivity(HD_Video_Downloader_StartActivity.class);
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(HD_Video_Downloader_TapToStartActivity.class.getName(), nextScreen(start));

        HD_Video_Downloader_TapToStartActivity tapToStart = Robolectric.setupActivity(HD_Video_Downloader_TapToStartActivity.class);
        tapToStart.onBackPressed();
        assertEquals(HD_Video_Downloader_thanku.class.getName(), nextScreen(tapToStart));
    }

    @Test
    public void yesClosesTheApp() {
        HD_Video_Downloader_thanku exit = Robolectric.setupActivity(HD_Video_Downloader_thanku.class);
        // exit_yess is the yes button; its click must put the activity into finishing.
        exit.findViewById(R.id.exit_yess).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noGoesBackToTapToStart() {
        HD_Video_Downloader_thanku exit = Robolectric.setupActivity(HD_Video_Downloader_thanku.class);
        exit.findViewById(R.id.exit_noo).performClick();
        assertEquals(HD_Video_Downloader_TapToStartActivity.class.getName(), nextScreen(exit));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backKeepsTheExitScreen() {
        HD_Video_Downloader_thanku exit = Robolectric.setupActivity(HD_Video_Downloader_thanku.class);
        // Back here must leave the exit screen open, unlike the default back, which finishes an
        // activity.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
    }
}
