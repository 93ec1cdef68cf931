package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/** Stand-in for the AppLovin SDK's ad dialog: show plays the video through at once. */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdVideoPlaybackListener listener;

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        this.listener = listener;
    }

    public void show() {
        AppLovinAd ad = new AppLovinAd() {
        };
        boolean fullyWatched = AppLovinInterstitialAd.fullyWatched;
        listener.videoPlaybackBegan(ad);
        listener.videoPlaybackEnded(ad, fullyWatched ? 100 : 50, fullyWatched);
    }
}
