/*
 * Robolectric tests of the helpers that CustomUnityActivity offers to Unity and of its wifi
 * broadcast receiver. Each test sets network state through Robolectric's shadows, calls the
 * activity, then reads the result back as a toast, a started intent, or a log line. Messages meant
 * for Unity are checked by reading the log lines that UnityPlayer.UnitySendMessage writes under
 * tag UnityPlayer. The hotspot state lives in one static field, so each test that depends on it
 * sets it first.
 */
package com.quanotra.cvr;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;
import static com.quanotra.lib_mobile_app.CustomUnityActivity.AP_STATE_DISABLED;
import static com.quanotra.lib_mobile_app.CustomUnityActivity.AP_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Toast;

import com.quanotra.lib_mobile_app.CustomUnityActivity;
import com.quanotra.lib_mobile_app.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The helpers that Unity calls, and the wifi receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomUnityActivityTest.HotspotWifiManager.class)
public class CustomUnityActivityTest {
    /**
     * Adds the hidden getWifiApState() that ShadowWifiManager lacks, so that a test can turn the hotspot on.
     */
    @Implements(WifiManager.class)
    public static class HotspotWifiManager extends ShadowWifiManager {
        /**
         * Static so that the shadow and the tests see one value; it is never reset between tests
         * and starts at 0.
         */
        static int apState;

        @Implementation
        protected int getWifiApState() {
            return apState;
        }
    }

    /**
     * JUnit makes a new test-class instance for each test, so each test gets a freshly created,
     * started and resumed activity.
     */
    private final CustomUnityActivity activity = Robolectric.buildActivity(CustomUnityActivity.class).setup().get();
    /**
     * This is the same WifiManager that the activity reads, so settings on its shadow reach the
     * code under test.
     */
    private final WifiManager wifi = activity.getSystemService(WifiManager.class);

    @Test
    public void startSplashScreenOpensTheSplash() {
        // The shadow records started intents instead of opening them, and getNextStartedActivity
        // reads the first one back.
        activity.startSplashScreen();
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toastIsShortAndToastLongIsLong() {
        activity.toast("short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        activity.toastLong("long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void connectionTypeSendsAtMostOneMessageCheckedInOrder() {
        // The steps run in order. Wifi is reported ahead of the hotspot, the hotspot ahead of 4G,
        // and 4G ahead of 3G. A disconnected or null network sends nothing.
        HotspotWifiManager.apState = AP_STATE_ENABLED;
        assertEquals(List.of("onConnectedWifi"), sentOn(network(true, TYPE_WIFI, 0)));
        assertEquals(List.of("onHotspot"), sentOn(network(true, TYPE_MOBILE, NETWORK_TYPE_LTE)));
        HotspotWifiManager.apState = AP_STATE_DISABLED;
        assertEquals(List.of("onConnected4G"), sentOn(network(true, TYPE_MOBILE, NETWORK_TYPE_LTE)));
        // UMTS is a connected mobile subtype that is not LTE or NR, so it falls through to
        // onConnected3G.
        assertEquals(List.of("onConnected3G"), sentOn(network(true, TYPE_MOBILE, NETWORK_TYPE_UMTS)));
        assertEquals(List.of(), sentOn(network(false, TYPE_WIFI, 0)));
        assertEquals(List.of(), sentOn(null));
    }

    @Test
    public void wifiChangeLogsTheIpOnlyWhenConnectedAndAlwaysSendsTheConnectionType() throws Exception {
        WifiInfo info = wifi.getConnectionInfo();
        // Robolectric exposes this address through getIpAddress, and Utils turns it back into
        // dotted text in the log below.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.200"));
        shadowOf(wifi).setConnectionInfo(info);
        setActiveNetwork(network(true, TYPE_WIFI, 0));
        // Every change logs the first line; the address line appears only when the broadcast's
        // network is connected.
        assertEquals(List.of("wifi change !  ", "wifi change = 192.168.1.200"), wifiChange(true));
        // unityMessages clears all of ShadowLog, so the next wifiChange sees only the log lines of
        // its own broadcast.
        assertEquals(List.of("onConnectedWifi"), unityMessages());
        assertEquals(List.of("wifi change !  "), wifiChange(false));
        assertEquals(List.of("onConnectedWifi"), unityMessages());
    }

    @Test
    public void wifiNameIsTheSsidThenTheAccessPointElseAToastAndNull() {
        // The order decides the result. A COMPLETED supplicant gives the quoted SSID, even with
        // the hotspot on. An enabled hotspot gives ACCESS_POINT. Otherwise a toast explains the
        // state and the result is null.
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        HotspotWifiManager.apState = AP_STATE_ENABLED;
        // The SSID comes back with the quotes that WifiInfo puts around it.
        assertEquals("\"HomeNet\"", activity.getWifiName());
        shadowOf(info).setSupplicantState(SupplicantState.DISCONNECTED);
        assertEquals("ACCESS_POINT", activity.getWifiName());

        HotspotWifiManager.apState = AP_STATE_DISABLED;
        // With both the hotspot and the connection off, the toast text depends only on whether
        // wifi is enabled.
        wifi.setWifiEnabled(true);
        assertNull(activity.getWifiName());
        assertEquals("Le wifi est actif, mais vous n'êtes connecté à aucun wifi", ShadowToast.getTextOfLatestToast());
        wifi.setWifiEnabled(false);
        assertNull(activity.getWifiName());
        assertEquals("Le point d'accès et le wifi ne sont pas activés", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void broadcastIsThatOfTheInterfaceHoldingTheIpElseAllOnes() throws Exception {
        InterfaceAddress own = null;
        for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InterfaceAddress address : face.getInterfaceAddresses()) {
                // Keeps the first address on the host that has a broadcast, so the expected value
                // comes from the real interfaces.
                own = own == null && address.getBroadcast() != null ? address : own;
            }
        }
        assertEquals(own.getBroadcast().getHostAddress(), activity.getBroadcast(own.getAddress().getHostAddress()));
        // Loopback has no broadcast address, so it falls back to all ones.
        assertEquals("255.255.255.255", activity.getBroadcast("127.0.0.1"));
        // 198.51.100.0/24 is kept for documentation, so no interface here holds it.
        assertEquals("255.255.255.255", activity.getBroadcast("198.51.100.1"));
    }

    private static NetworkInfo network(boolean connected, int type, int subtype) {
        // The network is marked available either way; only the state and isConnected follow the
        // flag.
        return ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, subtype, true, connected);
    }

    private void setActiveNetwork(NetworkInfo info) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private List<String> sentOn(NetworkInfo info) {
        // The active network has to be set before updateConnexionType runs, because that call
        // reads it.
        setActiveNetwork(info);
        activity.updateConnexionType();
        return unityMessages();
    }

    /**
     * The methods that the Unity stand-in logged as sent to MainThreadDispatcher since the last call.
     */
    private static List<String> unityMessages() {
        List<String> methods = ShadowLog.getLogsForTag("UnityPlayer").stream()
                .map(item -> item.msg.replace("UnitySendMessage to MainThreadDispatcher: ", "").replace("()", ""))
                .toList();
        ShadowLog.clear();
        return methods;
    }

    private List<String> wifiChange(boolean connected) {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        activity.sendBroadcast(intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, network(connected, TYPE_WIFI, 0)));
        // sendBroadcast only queues the receiver on the main looper, and idling it runs the
        // receiver before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike unityMessages, this does not clear the log.
        return ShadowLog.getLogsForTag("TAG").stream().map(item -> item.msg).toList();
    }
}
