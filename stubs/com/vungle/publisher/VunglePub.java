package com.vungle.publisher;

/**
 * Stand-in for the Vungle SDK (ad services are not rebuilt). An ad is playable unless a test sets
 * adAvailable to false, and playAd plays it through at once, as a successful view unless a test
 * sets successfulView to false.
 */
public class VunglePub {
    public static boolean adAvailable = true;
    public static boolean successfulView = true;
    private static final VunglePub instance = new VunglePub();
    private EventListener[] listeners = new EventListener[0];

    public static VunglePub getInstance() {
        return instance;
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
    }

    public boolean isAdPlayable() {
        return adAvailable;
    }

    public void playAd() {
        for (EventListener listener : listeners) {
            listener.onAdStart();
            listener.onAdEnd(successfulView, false);
        }
    }
}
