package com.deltadna.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the DeltaDNA replacement: an event's name and its parameters. */
public class Event {
    private final String name;
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public Event(String name) {
        this.name = name;
    }

    public Event putParam(String key, Object value) {
        params.put(key, value instanceof Product ? ((Product) value).content : value);
        return this;
    }

    Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("eventName", name);
        map.put("eventParams", params);
        return map;
    }
}
