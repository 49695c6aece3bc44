/*
 * Plays a bundled intro video full screen, then hands over to CustomUnityActivity and closes
 * itself. Playback completion, a click and a touch on the video all run the same steps: stop the
 * video, start the Unity activity, and finish. The isActivityLoaded flag shared by the three
 * handlers lets only the first of them to run launch the Unity activity.
 */
package com.quanotra.lib_mobile_app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

public class SplashScreenActivity extends Activity {
    /**
     * Reset in onCreate and set to true just before the launch, so a handler that fires after
     * another one, before finish takes effect, skips startActivity.
     */
    private boolean isActivityLoaded = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isActivityLoaded = false;
        // Applied before the content view is set.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.splash_screen);
        // The android.resource URI addresses the raw video by package name and numeric resource
        // id.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.introcvr);
        final VideoView videoHolder = findViewById(R.id.videoview);
        videoHolder.setVideoURI(video);
        videoHolder.start();
        videoHolder.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoHolder.pause();
                videoHolder.stopPlayback();
                // The launch is also skipped when this activity is embedded under a parent
                // activity.
                if (SplashScreenActivity.this.getParent() == null && !SplashScreenActivity.this.isActivityLoaded) {
                    SplashScreenActivity.this.isActivityLoaded = true;
                    SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this, CustomUnityActivity.class));
                }
                SplashScreenActivity.this.finish();
            }
        });
        videoHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoHolder.pause();
                videoHolder.stopPlayback();
                if (SplashScreenActivity.this.getParent() == null && !SplashScreenActivity.this.isActivityLoaded) {
                    SplashScreenActivity.this.isActivityLoaded = true;
                    SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this, CustomUnityActivity.class));
                }
                SplashScreenActivity.this.finish();
            }
        });
        videoHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                videoHolder.pause();
                videoHolder.stopPlayback();
                if (SplashScreenActivity.this.getParent() == null && !SplashScreenActivity.this.isActivityLoaded) {
                    SplashScreenActivity.this.isActivityLoaded = true;
                    SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this, CustomUnityActivity.class));
                }
                SplashScreenActivity.this.finish();
                // Returning true marks the touch as consumed, so the view does not process it
                // further.
                return true;
            }
        });
    }
}
