/*
 * Keeps one shared AdManager and a static list of rewarded-video sources, which are tried in the
 * order they were added. sharedInstance() must run before useAdSource or showRV, because both
 * reach the list through _sharedInstance and throw NullPointerException while it is null.
 */
package com.gardedex.manager;

import java.util.ArrayList;

public class AdManager {
    // member variables
    public static AdManager _sharedInstance = null;
    static ArrayList<AdSource> _adSources = new ArrayList<AdSource>();
    
    protected AdManager() {
        _adSources.clear();
    }
    
    public static AdManager sharedInstance() {
        if (_sharedInstance == null)
            _sharedInstance = new AdManager();
        return _sharedInstance;
    }
    
    /**
     * Only "AppLovin" and "Vungle" are recognised; any other name adds nothing, and calling twice
     * with one name adds a second source.
     */
    public static void useAdSource(String adSourceName) {
        if (adSourceName.equals("AppLovin")) {
            AdSource_AppLovin adSource = new AdSource_AppLovin();
            adSource._adSourceName = adSourceName;
            adSource.preLoadRV();
            _sharedInstance._adSources.add(adSource);
        } else if (adSourceName.equals("Vungle")) {
            AdSource_Vungle adSource = new AdSource_Vungle();
            adSource._adSourceName = adSourceName;
            adSource.preLoadRV();
            _sharedInstance._adSources.add(adSource);
        }
    }

    /**
     * Returns true as soon as the first ready source starts its video; sources before it get
     * preLoadRV, and later ones are not checked.
     */
    public static boolean showRV(String location, boolean monetizer) {
        for (int i=0; i<_sharedInstance._adSources.size(); i++) {
            AdSource adSource = _sharedInstance._adSources.get(i);
            if (adSource.adIsReady(monetizer, location)) {
                adSource.showRV(location);
                return true;
            } else {
                adSource.preLoadRV();
            }
        }
        
        return false;
    }
}
