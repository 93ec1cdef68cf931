/*
 * Robolectric tests of AdManager's rewarded video against the AppLovin and Vungle classes, whose
 * static flags decide whether an ad is ready and whether it is watched to the end. Each test adds
 * sources by name, calls showRV and reads the native messages through NativeSide. A complete view
 * must end with "showRVOutro" and the location. An unfinished view must add nothing after the
 * start's initForAndroid.
 */
package com.gardedex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.adview.AppLovinInterstitialAd;
import com.vungle.publisher.VunglePub;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        newAdManager();
    }

    private static void newAdManager() {
        // Clearing the static field makes sharedInstance build a fresh manager, so sources added
        // earlier don't carry over into a later test or into the second half of one.
        AdManager._sharedInstance = null;
        AdManager.sharedInstance();
    }

    @After
    public void restoreAds() {
        AppLovinInterstitialAd.adAvailable = true;
        AppLovinInterstitialAd.fullyWatched = true;
        VunglePub.adAvailable = true;
        VunglePub.successfulView = true;
    }

    private static String outro() {
        List<String> heard = NativeSide.heard();
        return heard.get(heard.size() - 1);
    }

    @Test
    public void aCompleteViewFromEachSourceTellsItsLocation() {
        AdManager.useAdSource("AppLovin");
        assertTrue(AdManager.showRV("lobby", true));
        assertEquals("showRVOutro lobby", outro());

        newAdManager();
        AdManager.useAdSource("Vungle");
        assertTrue(AdManager.showRV("shop", false));
        assertEquals("showRVOutro shop", outro());
    }

    @Test
    public void aSourceWithNoAdIsPassedOverForTheNext() {
        AppLovinInterstitialAd.adAvailable = false;
        AdManager.useAdSource("AppLovin");
        AdManager.useAdSource("Vungle");
        assertTrue(AdManager.showRV("spin", true));
        assertEquals("showRVOutro spin", outro());
    }

    @Test
    public void anUnfinishedViewPaysNothing() {
        AppLovinInterstitialAd.fullyWatched = false;
        VunglePub.successfulView = false;
        AdManager.useAdSource("AppLovin");
        assertTrue(AdManager.showRV("lobby", true));
        AppLovinInterstitialAd.adAvailable = false;
        AdManager.useAdSource("Vungle");
        assertTrue(AdManager.showRV("lobby", true));
        assertEquals("[initForAndroid]", NativeSide.heard().toString());
    }

    @Test
    public void noSourceShowsNothing() {
        assertFalse(AdManager.showRV("lobby", true));
    }
}
