/*
 * Checks that HotelNetworkManager reports the active connection from ConnectivityManager and
 * writes static or DHCP ethernet settings through EthernetManager. The platform's ethernet service
 * is replaced by a proxy that records each configuration by interface name, so the assertions read
 * back exactly what the manager stored for "eth0". The proxy is registered on the context before
 * the manager instance is taken, and the active network is switched only through connect.
 */
package com.zalmevik.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IEthernetManager;
import android.net.IpConfiguration;
import android.net.IpConfiguration.IpAssignment;
import android.net.NetworkInfo;
import android.net.StaticIpConfiguration;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class HotelNetworkManagerTest extends TvTestBase {

    /**
     * Installs a connected NetworkInfo of the given ConnectivityManager type as the active
     * network; the same manager instance then reports the new type without being rebuilt.
     */
    private void connect(int type) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    @Test
    public void reportsTheNetworkAndSetsUpEthernet() {
        // The platform's ethernet service, keeping each interface's configuration.
        Map<Object, IpConfiguration> eth = new HashMap<>();
        // setConfiguration stores args[1] under args[0] and getConfiguration returns that entry,
        // or null for an interface never set; every other method answers null.
        IEthernetManager service = (IEthernetManager) Proxy.newProxyInstance(
                IEthernetManager.class.getClassLoader(), new Class<?>[] {IEthernetManager.class},
                (proxy, method, args) -> "setConfiguration".equals(method.getName())
                        ? eth.put(args[0], (IpConfiguration) args[1])
                        : "getConfiguration".equals(method.getName()) ? eth.get(args[0]) : null);
        // The shadow lives on the Application's base ContextImpl, so the service set here is what
        // getSystemService(ETHERNET_SERVICE) hands out afterwards.
        ShadowContextImpl contextImpl = Shadow.extract(((Application) context).getBaseContext());
        contextImpl.setSystemService(Context.ETHERNET_SERVICE,
                new EthernetManager(context, service));

        HotelNetworkManager network = HotelNetworkManager.getInstance(context);
        connect(ConnectivityManager.TYPE_ETHERNET);
        assertEquals(1, network.getNetType());
        assertTrue(network.isEthernetNetworkConnected());
        assertFalse(network.isWiFiConnected());

        assertTrue(network.manualConnectEthernet("192.0.2.50", "192.0.2.1", "255.255.255.0",
                "192.0.2.53"));
        assertEquals(IpAssignment.STATIC, eth.get("eth0").getIpAssignment());
        StaticIpConfiguration fixed = eth.get("eth0").getStaticIpConfiguration();
        assertEquals("192.0.2.50/24", fixed.getIpAddress().toString());
        assertEquals("192.0.2.1", fixed.getGateway().getHostAddress());
        assertEquals("192.0.2.53", fixed.getDnsServers().get(0).getHostAddress());
        assertFalse(network.manualConnectEthernet("192.0.2.50", "192.0.2.1", "255.0.255.0",
                "192.0.2.53"));

        // Switches the same eth0 entry back to DHCP; only the assignment is checked, not whether
        // the static fields remain.
        network.autoConnectEthernet();
        assertEquals(IpAssignment.DHCP, eth.get("eth0").getIpAssignment());

        connect(ConnectivityManager.TYPE_WIFI);
        // With Wi-Fi active the type reads 3, against 1 for ethernet above.
        assertEquals(3, network.getNetType());
        assertTrue(network.isWiFiConnected());
    }
}
