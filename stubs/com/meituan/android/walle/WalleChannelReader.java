/*
 * Stand-in for Walle's channel reader: the channel is written into a signed APK, which a run here
 * doesn't have, so the default channel is returned.
 */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
