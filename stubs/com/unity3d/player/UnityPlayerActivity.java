// Stand-in for the Unity engine, which is not rebuilt here: a plain Activity that lets the project's code run.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's activity, which creates and shows the engine's player view.
 */
public class UnityPlayerActivity extends Activity {
}
