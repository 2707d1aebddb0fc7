/*
 * Stand-in for the Unity engine's player, which is not rebuilt here: it keeps only the activity
 * the game runs in, as the engine does.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /**
     * Unity's UnityPlayer is also a view and has the static UnitySendMessage; this stub keeps only
     * this field.
     */
    public static Activity currentActivity;
}
