/*
 * Base for rewarded-video sources: by default no ad is ready, showRV only records the location,
 * and rewardCoins forwards that location to native code when a subclass's playback callback grants
 * the reward.
 */
package com.gardedex.manager;

public abstract class AdSource {
    String _adSourceName;
    String _location;
    String location;
    
    private AdSource init() {
        _adSourceName = "";
        _location = "";
        return this;
    }
    
    public void preLoadRV() {
    }
    
    public boolean adIsReady(boolean monetizer, String location) {
        return false;
    }

    public void showRV(String location) {
        _location = location;
    }

    /**
     * A null and an empty location both become "", e.g. showRV(null) then rewardCoins() sends
     * showRVOutro("").
     */
    public void rewardCoins() {
        if (_location != null && !_location.isEmpty())
            NativeLinkManager.showRVOutro(_location);
        else
            NativeLinkManager.showRVOutro("");
    }
    
    public boolean allowMonetizers() {
        return true;
    }
    
    private boolean allowNonMonetizers() {
        return true;
    }
}
