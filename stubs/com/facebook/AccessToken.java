package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (sign-in is not rebuilt): a user id and a token
 * string, and the one current token.
 */
public class AccessToken {
    private static AccessToken current = null;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
