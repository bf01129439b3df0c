/*
 * Stand-in for the Unity engine's host activity: the engine is not here, so one plain full-screen
 * view of a solid colour stands where the game would draw.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Only onCreate is overridden; Unity's also handles pause and resume.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View game = new View(this);
        game.setBackgroundColor(0xFF1A237E);
        setContentView(game);
    }
}
