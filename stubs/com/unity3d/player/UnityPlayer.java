package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player view (the engine is a host program that is not rebuilt here).
 * It draws nothing; UnitySendMessage prints each message the game would receive on one line.
 */
public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnitySendMessage(" + object + ", " + method + ", " + message + ")");
    }

    public void destroy() {
        removeAllViews();
    }
}
