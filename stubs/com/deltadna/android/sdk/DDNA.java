package com.deltadna.android.sdk;

import android.util.Log;

import org.json.JSONObject;

/**
 * Replacement for the DeltaDNA SDK, which no registry serves. With no collect server here,
 * recordEvent writes the event's JSON as one log line (tag DDNA): the record of what would be sent.
 */
public class DDNA {
    private static final DDNA instance = new DDNA();

    public static DDNA instance() {
        return instance;
    }

    public void recordEvent(Event event) {
        Log.i("DDNA", new JSONObject(event.toMap()).toString());
    }
}
