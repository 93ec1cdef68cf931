package com.gardedex.manager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the native stand-in heard, in order, as it logged it. */
public class NativeSide {
    public static List<String> heard() {
        List<String> heard = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeLinkManager")) {
            heard.add(item.msg);
        }
        return heard;
    }
}
