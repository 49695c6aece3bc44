/*
 * Runs the app's launch path inside Robolectric and prints what happens. It resolves the launcher
 * intent, opens the splash, and fires the video's completion callback. It then opens the activity
 * that the splash started and asks that activity for the connection type. Each screen is opened
 * from the intent recorded by the one before it.
 */
package com.quanotra.cvr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import com.quanotra.lib_mobile_app.CustomUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The start: Robolectric is the host, so `mvn -q test -Dtest=Launch` opens the app as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Sends all log lines, including the messages meant for Unity, to standard output.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.videoview));
        System.out.println("Started " + splash.getClass().getName() + ", playing " + video.getVideoURIString());
        // Completion is what makes the splash start the next activity; no MediaPlayer is needed
        // here.
        video.getOnCompletionListener().onCompletion(null);
        CustomUnityActivity unity = (CustomUnityActivity) open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Started " + unity.getClass().getName());
        unity.updateConnexionType();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException for an unknown component, and ClassCastException if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
