/*
 * Stores game values in Android SharedPreferences and passes the Facebook login state to native
 * code. Numbers and strings go to a private preferences file named after TAG. Per-file version
 * strings use a separate "file_versions" file, reached through the Cocos2dx activity. Building an
 * instance reads the current Facebook access token and, if one exists, hands its user ID and token
 * to NativeLinkManager.
 */
package com.gardedex.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class LocalDataManager {
    private final static String TAG = "LocalDataManager";
    
    CallbackManager callbackManager;

    
    public LocalDataManager() {
        initFacebookToken();
    }

    /**
     * Returns null when Cocos2dxActivity has no context yet; saveLongForKey and getLongForKey
     * handle that by logging, while the string and double methods use the result directly.
     */
    private SharedPreferences getPref() {
        Context context = Cocos2dxActivity.getContext();
        SharedPreferences pref = null;
        if (context == null) {
            Log.e(TAG, "NULL returned for Cocos2dxActivity.getContext()");
        } else {
            pref = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }
        return pref;
    }
    private SharedPreferences.Editor getEditor() {
        SharedPreferences sharedPref = getPref();
        if (sharedPref == null)
            return null;
        return sharedPref.edit();
    }

    public void saveLongForKey(long lValue, String key) {
        SharedPreferences.Editor editor = getEditor();
        if (editor == null) {
            Log.e(TAG, "Unable to get SharedPreferences Editor.");
        } else {
            editor.putLong(key, lValue);
            editor.apply();
        }
    }

    /**
     * Yields 0 both for a missing key and when preferences are unavailable, so callers cannot tell
     * those cases apart from a stored 0.
     */
    public long getLongForKey(String key) {
        SharedPreferences sharedPref = getPref();
        long lValue = 0;
        if (sharedPref == null) {
            Log.e(TAG, "Unable to load Preferences.");
        } else {
            lValue = sharedPref.getLong(key, 0);
        }
        return lValue;
    }

    public void saveStringForKey(String sValue, String key) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, sValue);
        editor.apply();
    }

    public String getStringForKey(String key) {
        SharedPreferences sharedPref = getPref();
        return sharedPref.getString(key, "");
    }

    /**
     * SharedPreferences has no double type, so the exact bit pattern is kept in a long; 1.5 reads
     * back as exactly 1.5.
     */
    public void saveDoubleForKey(double dValue, String key) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, Double.doubleToRawLongBits(dValue));
        editor.apply();
    }

    /**
     * A missing key gives bits 0, which decode to 0.0.
     */
    public double getDoubleForKey(String key) {
        SharedPreferences sharedPref = getPref();
        return Double.longBitsToDouble(sharedPref.getLong(key, 0));
    }

    /**
     * Each call reopens the "file_versions" file, keyed by file name; resetVersionData below wipes
     * every entry in it at once.
     */
    public void setVersionForFile(String version, String file) {
        final String PREF_NAME = "file_versions";
        SharedPreferences sharedPref = Cocos2dxHelper.getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(file, version);
        editor.apply();
    }

    /**
     * Returns "" for a file never recorded, or for any file after resetVersionData.
     */
    public String getVersionForFile(String file) {
        final String PREF_NAME = "file_versions";
        SharedPreferences sharedPref = Cocos2dxHelper.getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(file, "");
    }

    public void resetVersionData() {
        final String PREF_NAME = "file_versions";
        SharedPreferences sharedPref = Cocos2dxHelper.getActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns "" when no Facebook user is logged in.
     */
    public String GetFBID() {
        AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
        if(fbAccessToken == null)
            return "";

        return fbAccessToken.getUserId();
    }

    public void initFacebookToken() {
        AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();

        if (fbAccessToken != null)
            setFacebookSession(fbAccessToken);
    }

    public void loginFacebook() {
        AppActivity.loginFacebookStatic();
    }

    /**
     * Sends the ID and token before signalling success, so native code holds both when it learns
     * of the login; only the user ID is logged.
     */
    public static void setFacebookSession(AccessToken accessToken) {
        String FBID = accessToken.getUserId();
        String FBAccessToken = accessToken.getToken();
        NativeLinkManager.setFBID(FBID, FBAccessToken);
        NativeLinkManager.setFBLoginSuccess();
        Log.i(TAG, "facebook token: " + FBID);
    }

    /**
     * Returns "Loading" when there is no context and "V?" when the package lookup fails; otherwise
     * it returns the manifest version name.
     */
    public String GetAppVersion() {
        String appVersion = "Loading";
        Context context = AppActivity.getContext();
        if (context != null) {
            appVersion = "V?";
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                appVersion = pi.versionName;
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }
        return appVersion;
    }
}
