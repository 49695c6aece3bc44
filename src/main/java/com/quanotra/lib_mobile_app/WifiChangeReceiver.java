/*
 * Reacts to a network change broadcast by logging the device IP when the attached NetworkInfo
 * reports a connection. It then always pushes the current connection type to Unity through
 * CustomUnityActivity.diffuseConnectionType, even when that extra is missing.
 */
package com.quanotra.lib_mobile_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        Log.d("TAG", "wifi change !  ");
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.d("TAG", "wifi change = " + Utils.getIpAddress(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()));
        }
        CustomUnityActivity.diffuseConnectionType(context);
    }
}
