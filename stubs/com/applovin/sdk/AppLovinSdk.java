package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK (ad services are not rebuilt). */
public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }
}
