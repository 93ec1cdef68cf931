/*
 * Wraps the AppLovin interstitial SDK as a rewarded-video source. adIsReady builds the dialog and
 * attaches its playback listener, and showRV shows that same dialog. adIsReady must therefore
 * return true before showRV is called, as AdManager.showRV does; otherwise interstitialAdDialog is
 * still null. A fully watched video calls rewardCoins with the location saved by showRV.
 */
package com.gardedex.manager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

import org.cocos2dx.cpp.AppActivity;

public class AdSource_AppLovin extends AdSource {
    private final WeakReference<AdSource_AppLovin> weakRef = new WeakReference<AdSource_AppLovin>(this);
    /**
     * Taken at construction, so AppActivity must already provide a context when the source is
     * created.
     */
    private final AppLovinSdk sdk = AppLovinSdk.getInstance(AppActivity.getContext());
    private AppLovinInterstitialAdDialog interstitialAdDialog;
    
    public AdSource_AppLovin() {
        init();
    }
    
    private AdSource_AppLovin init() {
        return this;
    }
    
    @Override
    public void preLoadRV() {
    }
    
    @Override
    public boolean adIsReady(boolean monetizer, String location) {
        // Both arguments are ignored, and each true answer replaces the previous dialog and
        // listener with new ones.
        if (AppLovinInterstitialAd.isAdReadyToDisplay(AppActivity.getInstance())) {
            interstitialAdDialog = AppLovinInterstitialAd.create(sdk, AppActivity.getInstance());
            interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                
                /* AppLovinAdVideoPlaybackListener */
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                }
                
                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean fullyWatched) {
                    if (fullyWatched) {
                        AdSource_AppLovin.this.rewardCoins();
                    } else {
                        // not rewarded
                    }
                }
            });
            return true;
            
        } else {
            return false;
        }
    }
    
    @Override
    public void showRV(String location) {
        super.showRV(location);
        // Readiness is checked again here; if the ad is no longer ready nothing is shown, but the
        // location has already been saved.
        if (AppLovinInterstitialAd.isAdReadyToDisplay(AppActivity.getInstance())) {
            interstitialAdDialog.show();
        } else {
            // video not ready
        }
    }
    
    @Override
    public boolean allowMonetizers() {
        return true;
    }
}
