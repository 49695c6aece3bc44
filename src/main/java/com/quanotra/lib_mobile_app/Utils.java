/*
 * Turns the wifi address, which WifiInfo packs lowest byte first, into dotted text.
 */
package com.quanotra.lib_mobile_app;

import android.net.wifi.WifiInfo;

public class Utils {
    /**
     * The dotted IPv4 text of the wifi address, which WifiInfo holds lowest byte first.
     */
    public static String getIpAddress(WifiInfo wifiInfo) {
        int ip = wifiInfo.getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }
}
