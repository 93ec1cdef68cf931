/*
 * Robolectric tests of LocalDataManager's saved values, per-file versions, app version and
 * Facebook login, each run against a fresh manager made after an activity has started. The
 * Facebook login completes at once, so the tests compare the native messages with the id and token
 * that login produced.
 */
package com.gardedex.manager;

import static org.junit.Assert.assertEquals;

import com.facebook.AccessToken;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {
    private LocalDataManager data;

    @Before
    public void start() {
        // The current token is static, and clearing it before the manager is made keeps an earlier
        // test's login from being reported at creation.
        AccessToken.setCurrentAccessToken(null);
        Robolectric.buildActivity(AppActivity.class).setup();
        data = new LocalDataManager();
    }

    @Test
    public void savedValuesReadBackAndMissingKeysGiveZeroOrEmpty() {
        data.saveLongForKey(123456789012L, "coins");
        data.saveStringForKey("Ann", "name");
        data.saveDoubleForKey(2.5, "ratio");
        assertEquals(123456789012L, data.getLongForKey("coins"));
        assertEquals("Ann", data.getStringForKey("name"));
        assertEquals(2.5, data.getDoubleForKey("ratio"), 0);
        assertEquals(0, data.getLongForKey("missing"));
        assertEquals("", data.getStringForKey("missing"));
        assertEquals(0.0, data.getDoubleForKey("missing"), 0);
    }

    @Test
    public void fileVersionsReadBackAndResetClearsThemAll() {
        data.setVersionForFile("3", "slots.json");
        data.setVersionForFile("7", "poker.json");
        assertEquals("3", data.getVersionForFile("slots.json"));
        assertEquals("7", data.getVersionForFile("poker.json"));
        data.resetVersionData();
        assertEquals("", data.getVersionForFile("slots.json"));
        assertEquals("", data.getVersionForFile("poker.json"));
    }

    @Test
    public void appVersionIsTheManifestsVersionName() {
        assertEquals("1.0", data.GetAppVersion());
    }

    @Test
    public void facebookLoginReachesTheNativeSide() {
        assertEquals("", data.GetFBID());
        data.loginFacebook();
        String id = data.GetFBID();
        String token = AccessToken.getCurrentAccessToken().getToken();
        // Login ends with setFBID, carrying the new id and token, and then setFBLoginSuccess, both
        // after the start's initForAndroid.
        assertEquals("[initForAndroid, setFBID " + id + " " + token + ", setFBLoginSuccess]",
                NativeSide.heard().toString());
    }

    @Test
    public void aCachedFacebookTokenReachesTheNativeSideOnCreation() {
        // A token that is already current when a manager is made, here user 42 with tok, is sent
        // to the native side without any login.
        AccessToken.setCurrentAccessToken(new AccessToken("tok", "42"));
        new LocalDataManager();
        assertEquals("[initForAndroid, setFBID 42 tok, setFBLoginSuccess]", NativeSide.heard().toString());
    }
}
