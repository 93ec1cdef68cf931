package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for cocos2d-x's helper (the engine is not rebuilt): the running engine activity. */
public class Cocos2dxHelper {
    public static Activity getActivity() {
        return (Activity) Cocos2dxActivity.getContext();
    }
}
