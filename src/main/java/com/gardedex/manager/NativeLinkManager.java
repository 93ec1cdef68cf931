/*
 * Declares the JNI entry points into the native game code. Each body lives in a native library,
 * and calling one before that library is loaded throws UnsatisfiedLinkError. Java callers include
 * AdSource.rewardCoins for showRVOutro, LocalDataManager for setFBID and setFBLoginSuccess, and
 * the unzip task for completeUnZip.
 */
package com.gardedex.manager;

import android.content.Context;

public class NativeLinkManager {
    public static native void initForAndroid(Context context);
    public static native void logPlayerEvent(String eventName, String tag);
    public static native void setFBID(final String FBID, final String FBAccessToken);
    public static native void setFBLoginSuccess();
    public static native void failedFBLogin();
    public static native void purchasedProduct(String productID, String orderID, String receipt);
    public static native void failedPurchasedProduct(String productID);
    public static native void joiningVIP(String accountID);
    public static native void rewardCoins(long coins, String location);
    /**
     * Receives the downloadIndex passed to LocalFileManager.UnZipFile, and only after a successful
     * extraction.
     */
    public static native void completeUnZip(int downloadIndex);
    public static native String getProductTypeName(final String productID);
    public static native long getProductCoins(final String productID);
    public static native long getProductPrice(final String productID);
    public static native int getProductIndex(final String productID);
    public static native void showRVOutro(final String location);
    public static native void fatalError(final String time, final int line, final String file, final String msg);
}
