package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback manager: the stand-in login reports to its callback
 * at once, so there is nothing to route.
 */
public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
