package com.vungle.publisher;

/** Stand-in for the Vungle SDK's event listener. */
public interface EventListener {
    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoLengthMillis);
}
