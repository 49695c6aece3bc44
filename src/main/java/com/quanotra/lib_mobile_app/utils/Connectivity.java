/*
 * Answers connection questions from the active network that ConnectivityManager reports. The wifi
 * and mobile checks share one test, so a null or unconnected network always gives false. The speed
 * check narrows a connected mobile network by its subtype. The hotspot check reaches the hidden
 * WifiManager.getWifiApState and compares its result with CustomUnityActivity.AP_STATE_ENABLED.
 */
package com.quanotra.lib_mobile_app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.quanotra.lib_mobile_app.CustomUnityActivity;

import java.lang.reflect.Method;

/**
 * The connection type, read from the active network (none: not connected), and the hotspot state.
 */
public class Connectivity {
    private static boolean isConnected(NetworkInfo info, int type) {
        // A null info means there is no active network, which reads as not connected rather than
        // failing.
        return info != null && info.isConnected() && info.getType() == type;
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isConnectedWifi(Context context) {
        return isConnected(getNetworkInfo(context), ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        return isConnected(getNetworkInfo(context), ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * A mobile network of 4G class or later; 2G and 3G subtypes are not fast.
     */
    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (!isConnected(info, ConnectivityManager.TYPE_MOBILE)) {
            return false;
        }
        int subtype = info.getSubtype();
        // Only LTE and NR pass, so UMTS, for example, gives false and counts as 3G.
        return subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_NR;
    }

    public static boolean isHotspot(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // getWifiApState is a hidden API, so it is reached through reflection
            Method method = wifi.getClass().getDeclaredMethod("getWifiApState");
            method.setAccessible(true);
            // The hidden method returns a boxed int, which is unboxed before the compare.
            return ((Integer) method.invoke(wifi)).intValue() == CustomUnityActivity.AP_STATE_ENABLED;
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible method reads as no hotspot rather than an error.
            return false;
        }
    }
}
