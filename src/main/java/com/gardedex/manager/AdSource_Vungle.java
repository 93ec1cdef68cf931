/*
 * Adapts the shared VunglePub instance as a rewarded-video source. Readiness and playback go
 * straight to isAdPlayable and playAd. The event listener registered at construction calls
 * rewardCoins when onAdEnd reports a successful view.
 */
package com.gardedex.manager;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class AdSource_Vungle extends AdSource {
    final VunglePub vunglePub = VunglePub.getInstance();
    boolean anyAdIsReady = false;
    
    public AdSource_Vungle() {
        // init can register vungleListener here because every field initializer, including the one
        // declared further down, has already run before the constructor body.
        init();
    }
    
    private AdSource_Vungle init() {
        vunglePub.setEventListeners(vungleListener);
        return this;
    }
    
    @Override
    public void preLoadRV() {
    }

    @Override
    public boolean adIsReady(boolean monetizer, String location) {
        // Both arguments are ignored, so every location gets the same answer.
        return vunglePub.isAdPlayable();
    }
    
    @Override
    public void showRV(String location) {
        super.showRV(location);
        if (vunglePub.isAdPlayable()) {
            vunglePub.playAd();
        } else {
            // no video
        }
    }
    
    private final EventListener vungleListener = new EventListener() {
        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
        }
        
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            // wasCallToActionClicked has no effect on the reward.
            if (wasSuccessfulView) {
                AdSource_Vungle.this.rewardCoins();
            } else {
                // not rewarded
            }
        }
        
        @Override
        public void onAdStart() {
        }
        
        @Override
        public void onAdUnavailable(String reason) {
        }
        
        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoLengthMillis) {
        }
    };
    
    @Override
    public boolean allowMonetizers() {
        return true;
    }
}
