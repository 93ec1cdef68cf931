package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for cocos2d-x's engine activity (the engine is not rebuilt). It loads the game's native
 * library when it starts, here the stand-in stubs/native_link_manager.c, and serves the running
 * activity as the context.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dcpp");
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
