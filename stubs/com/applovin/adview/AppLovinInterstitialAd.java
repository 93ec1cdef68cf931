package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin SDK's interstitial ads (ad services are not rebuilt). An ad is ready
 * unless a test sets adAvailable to false, and it is watched to the end unless a test sets
 * fullyWatched to false.
 */
public class AppLovinInterstitialAd {
    public static boolean adAvailable = true;
    public static boolean fullyWatched = true;

    public static boolean isAdReadyToDisplay(Context context) {
        return adAvailable;
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
