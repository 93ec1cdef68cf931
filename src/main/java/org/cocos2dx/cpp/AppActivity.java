/*
 * The game's Android activity: after the engine activity's own start it stores itself as the
 * shared instance, then initialises the native link and then the application directory.
 * loginFacebookStatic uses that shared instance twice, for its callback manager and as the
 * activity that launches the login. It therefore needs onCreate to have run first.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gardedex.manager.LocalDataManager;
import com.gardedex.manager.LocalFileManager;
import com.gardedex.manager.NativeLinkManager;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    private static AppActivity _instance = null;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance and loginFacebookStatic both read this static, which holds the most recently
        // created activity.
        _instance = this;
        NativeLinkManager.initForAndroid(this);
        LocalFileManager.initApplicationDir(this);
    }

    public static AppActivity getInstance() {
        return _instance;
    }

    /**
     * A successful login hands its token to LocalDataManager.setFacebookSession. A cancel or an
     * error tells the native side failedFBLogin.
     */
    public static void loginFacebookStatic() {
        LoginManager.getInstance().registerCallback(_instance.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LocalDataManager.setFacebookSession(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                NativeLinkManager.failedFBLogin();
            }

            @Override
            public void onError(FacebookException error) {
                NativeLinkManager.failedFBLogin();
            }
        });
        // The callback is registered before the login starts, so the result has a handler to
        // reach.
        LoginManager.getInstance().logInWithReadPermissions(_instance, Arrays.asList("public_profile"));
    }
}
