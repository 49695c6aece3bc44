/*
 * Extends the Unity player activity with Android-side helpers that Unity scripts call: toasts, a
 * splash screen launch, a Wi-Fi network name lookup and a subnet broadcast address lookup.
 * Connection state goes back to Unity through diffuseConnectionType, which sends one named message
 * to the MainThreadDispatcher game object. It is static so WifiChangeReceiver can call it with
 * only a Context, while updateConnexionType lets Unity ask for the same report on demand.
 */
package com.quanotra.lib_mobile_app;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Toast;

import com.quanotra.lib_mobile_app.utils.Connectivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

public class CustomUnityActivity extends UnityPlayerActivity {
    /**
     * Compared against the integer returned by the reflective getWifiApState call in getWifiName,
     * where only the enabled value is checked.
     */
    public static int AP_STATE_DISABLED = 11;
    public static int AP_STATE_DISABLING = 10;
    public static int AP_STATE_ENABLED = 13;
    public static int AP_STATE_ENABLING = 12;
    public static int AP_STATE_FAILED = 14;
    /**
     * Name of the Unity game object that receives every UnitySendMessage call in this class.
     */
    public static final String MAIN_THREAD_OBJ = "MainThreadDispatcher";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void startSplashScreen() {
        startActivity(new Intent(this, SplashScreenActivity.class));
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Checks run in priority order and at most one message is sent, so a device on Wi-Fi reports
     * onConnectedWifi even if mobile data is also up; when no check matches, Unity receives
     * nothing.
     */
    public static void diffuseConnectionType(Context context) {
        if (Connectivity.isConnectedWifi(context)) {
            UnityPlayer.UnitySendMessage(MAIN_THREAD_OBJ, "onConnectedWifi", "");
        } else if (Connectivity.isHotspot(context)) {
            UnityPlayer.UnitySendMessage(MAIN_THREAD_OBJ, "onHotspot", "");
        } else if (Connectivity.isConnectedFast(context)) {
            UnityPlayer.UnitySendMessage(MAIN_THREAD_OBJ, "onConnected4G", "");
        } else if (Connectivity.isConnectedMobile(context)) {
            UnityPlayer.UnitySendMessage(MAIN_THREAD_OBJ, "onConnected3G", "");
        }
    }

    public void updateConnexionType() {
        diffuseConnectionType(this);
    }

    /**
     * Returns the SSID once the station link has completed association, the literal ACCESS_POINT
     * when the device hosts a hotspot, and otherwise null after showing a toast that says why.
     */
    public String getWifiName() {
        int apState = 0;
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        try {
            // getWifiApState is a hidden API, so it is reached through reflection
            Method method = wifi.getClass().getDeclaredMethod("getWifiApState");
            method.setAccessible(true);
            // If any reflection step throws, apState stays 0, which matches no AP state, so the
            // hotspot branch is skipped and the Wi-Fi-enabled check decides.
            apState = (Integer) method.invoke(wifi);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (info.getSupplicantState() == SupplicantState.COMPLETED) {
            return info.getSSID();
        }
        if (apState == AP_STATE_ENABLED) {
            return "ACCESS_POINT";
        } else if (wifi.isWifiEnabled()) {
            toast("Le wifi est actif, mais vous n'êtes connecté à aucun wifi");
            return null;
        } else {
            toast("Le point d'accès et le wifi ne sont pas activés");
            return null;
        }
    }

    public String getBroadcast(String currentIP) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(currentIP));
            if (networkInterface == null) {
                return "255.255.255.255";
            }
            List<InterfaceAddress> list = networkInterface.getInterfaceAddresses();
            for (int i = 0; i < list.size(); i++) {
                InetAddress broadcast = list.get(i).getBroadcast();
                if (broadcast != null) {
                    return broadcast.getHostAddress();
                }
            }
            return "255.255.255.255";
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "255.255.255.255";
        } catch (SocketException e) {
            e.printStackTrace();
            return "255.255.255.255";
        }
    }
}
