/*
 * Checks the launch screen. The launcher intent opens SplashScreenActivity, which plays the intro
 * video from a raw resource. When the video completes or is touched, the splash starts
 * CustomUnityActivity and finishes. The first splash gets both events, and the test proves it
 * hands over only once. A second splash gets only a touch, to show that a touch alone is enough.
 */
package com.quanotra.cvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.quanotra.lib_mobile_app.CustomUnityActivity;
import com.quanotra.lib_mobile_app.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void launcherPlaysIntroThenHandsOverOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry is the splash, not the Unity activity.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        VideoView videoView = splash.findViewById(R.id.videoview);
        ShadowVideoView video = shadowOf(videoView);
        // The video is addressed by package name and raw resource id.
        assertEquals("android.resource://com.quanotra.cvr/" + R.raw.introcvr, video.getVideoURIString());

        video.getOnCompletionListener().onCompletion(null);
        // Completion leaves the video stopped.
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        // This touch comes after completion, so a second start would show up in the check below.
        videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(CustomUnityActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // No second start was recorded, so completion and touch together started
        // CustomUnityActivity once.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(splash.isFinishing());

        SplashScreenActivity touched = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // This splash never completes its video; the touch alone must hand over.
        touched.findViewById(R.id.videoview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(CustomUnityActivity.class.getName(),
                shadowOf(touched).getNextStartedActivity().getComponent().getClassName());
        assertTrue(touched.isFinishing());
    }
}
