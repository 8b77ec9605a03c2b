/*
 * Wraps the Android Wi-Fi, Ethernet, connectivity and tethering services so callers can switch
 * between Wi-Fi and wired networking, join Wi-Fi networks, set interface eth0 to DHCP or a static
 * address, and read the current address, MAC and network type. The constructor fetches the three
 * system managers once, and every later call goes through those cached fields. Several platform
 * calls and StaticIpConfiguration fields are reached by reflection; a reflection failure is
 * printed and the method falls back to null, an empty string or false. A static Ethernet setup is
 * also written to Settings.System, where getIpAddress reads the address back. Connection checks
 * look only at the single active network, so at most one of the Wi-Fi and Ethernet checks is true
 * at a time.
 */
package com.zalmevik.hotel.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.EthernetManager;
import android.net.InetAddresses;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.StaticIpConfiguration;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.TetheringStartCallback;
import unnamed.OutlineSupport;

public class NetworkService {

    private static final String TAG = "hotelsdk_" + NetworkService.class.getSimpleName();

    public static final int AUTO_CONNECTION = 1;

    public static final int MANUAL_CONNECTION = 2;

    public static final int PPPOE_CONNECTION = 3;

    /**
     * The NETTYPE_ values are returned by getNetType and accepted by setNetType; the two Ethernet
     * values equal the 1 and 2 that getEthernetType returns.
     */
    public static final int NETTYPE_CLOSE = 0;

    public static final int NETTYPE_AUTO_ETNERNET = 1;

    public static final int NETTYPE_MANUEL_ETHERNET = 2;

    public static final int NETTYPE_WIFI = 3;

    private static final int WIFI_DISABLED = 1;
    private static final int WIFI_DISABLING = 2;
    private static final int WIFI_ENABLED = 3;
    private static final int WIFI_ENABLING = 4;
    private static final int WIFI_UNKNOW = 5;

    private ConnectivityManager mConnectivityManager;
    private WifiManager mWifiManager;
    private EthernetManager mEthernetManager;
    /**
     * Scratch IpConfiguration shared by autoConnectEthernet, manualConnectEthernet and
     * connectWifi; each of them overwrites it before use, so no value carries over between calls.
     */
    private IpConfiguration mIpConfiguration;
    private Context mContext;
    /**
     * Passed to startTethering by setWifiApState when the Wi-Fi hotspot is turned on.
     */
    final ConnectivityManager.OnStartTetheringCallback mOnStartTetheringCallback =
            new TetheringStartCallback();

    /**
     * Wraps the SSID in double quotes, the form WifiConfiguration.SSID uses for a plain-text name.
     */
    private static String enquoteSsid(String ssid) {
        return "\"" + ssid + "\"";
    }

    /**
     * Each getter logs and returns null when the context or the service is missing, so these
     * fields can be null and later calls on them would throw.
     */
    public NetworkService(Context context) {
        mContext = context;
        mWifiManager = getWifiManager(context);
        mEthernetManager = getEthernetManager(context);
        mConnectivityManager = getConnectivityManager(context);
    }

    public WifiManager getWifiManager(Context context) {
        if (context != null) {
            // This local shadows the field, so the getter only returns the manager and the
            // constructor does the assignment.
            WifiManager mWifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager != null) {
                return mWifiManager;
            }
            Log.i(TAG, "getWifiManager,manager is null ,null return");
        } else {
            Log.i(TAG, "getWifiManager,context is null ,null return");
        }

        return null;
    }

    public ConnectivityManager getConnectivityManager(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                return mConnectivityManager;
            }
            Log.i(TAG, "getConnectivityManager,manager is null ,null return");
        } else {
            Log.i(TAG, "getConnectivityManager,context is null ,null return");
        }

        return null;
    }

    public EthernetManager getEthernetManager(Context context) {
        if (context != null) {
            EthernetManager mEthernetManager =
                    (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
            if (mEthernetManager != null) {
                return mEthernetManager;
            }
            Log.i(TAG, "getEthernetManager,manager is null ,null return");
        } else {
            Log.i(TAG, "getEthernetManager,context is null ,null return");
        }

        return null;
    }

    /**
     * Scans the saved networks for the first one whose unquoted SSID equals ssid and whose derived
     * security label equals security. It returns null when there is no match or the list is null.
     */
    public static WifiConfiguration getFromConfiguredNetworks(Context context, String ssid,
                                                              String security) {
        Log.d(TAG, "getFromConfiguredNetworks by ssid security");
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            for (WifiConfiguration configuration : configuredNetworks) {
                String configuredSsid = "";
                if (configuration != null && configuration.SSID != null) {
                    try {
                        // Quotes are stripped through the hidden WifiInfo.removeDoubleQuotes. If
                        // that lookup fails, configuredSsid stays empty, so this entry cannot
                        // match a non-empty ssid.
                        Class claz = Class.forName("android.net.wifi.WifiInfo");
                        Method method = claz.getMethod("removeDoubleQuotes",
                                new Class[]{String.class});
                        configuredSsid = (String) method.invoke(null, configuration.SSID);
                    } catch (
                            ClassNotFoundException
                                    | NoSuchMethodException
                                    | IllegalAccessException
                                    | InvocationTargetException e
                            ) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "getFromConfiguredNetworks(ssid,security),ssid:" + ssid + " " +
                            "configuredSsid:" + configuredSsid);
                    // The security argument must use the labels from getWifiSecurity ("WEP",
                    // "WPA_PSK", "WPA_EAP", "None"), because the comparison is exact.
                    if (TextUtils.equals(configuredSsid, ssid) &&
                            getWifiSecurity(configuration).equals(security)) {
                        return configuration;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The order of the checks decides mixed cases: WEP wins first, then PSK, then EAP. For example
     * "[WPA2-PSK-CCMP][ESS]" gives "WPA_PSK", and capabilities naming both PSK and EAP also give
     * "WPA_PSK".
     */
    public static String getWifiSecurity(ScanResult result) {
        if (result.capabilities.contains("WEP")) {
            return "WEP";
        }
        if (result.capabilities.contains("PSK")) {
            return "WPA_PSK";
        }
        if (result.capabilities.contains("EAP")) {
            return "WPA_EAP";
        }
        return "None";
    }

    /**
     * Same mapping and check order as the ScanResult overload, applied to a raw capabilities
     * string.
     */
    public static String getWifiSecurity(String capabilities) {
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        if (capabilities.contains("PSK")) {
            return "WPA_PSK";
        }
        if (capabilities.contains("EAP")) {
            return "WPA_EAP";
        }
        return "None";
    }

    /**
     * Reads the key-management bits instead of capabilities. PSK is checked before EAP or 802.1X,
     * and WEP is reported only when a first WEP key is present. A null config gives "", which
     * matches none of the four labels.
     */
    public static String getWifiSecurity(WifiConfiguration config) {
        Log.d(TAG, "get Wifi Security by config");
        if (config == null) {
            return "";
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return "WPA_PSK";
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return "WPA_EAP";
        }
        Log.d(TAG, "3config.wepKeys[0] set=" + (config.wepKeys[0] != null));
        if (config.wepKeys[0] != null) {
            return "WEP";
        }
        return "None";
    }

    public static boolean isNetworkSaved(WifiConfiguration config) {
        Log.d(TAG, "is Network Saved by config:config SSID is " + config.SSID);
        // A WifiConfiguration built locally keeps the default networkId of -1, so only networks
        // the framework has stored give true here.
        return config.networkId > -1;
    }

    /**
     * Reads the whole file in 1024-char chunks until read returns -1. This is used for the sysfs
     * MAC address file.
     */
    private String loadFileAsString(String fileName) throws java.io.IOException {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buf = new char[1024];
        int numRead = 0;
        while ((numRead = reader.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
        }
        reader.close();
        return fileData.toString();
    }

    /**
     * Same reflective call as in getFromConfiguredNetworks; a lookup failure returns "" instead of
     * throwing.
     */
    private static String removeDoubleQuotes(String string) {
        try {
            Class claz = Class.forName("android.net.wifi.WifiInfo");
            Method method = claz.getMethod("removeDoubleQuotes", new Class[]{String.class});
            return (String) method.invoke(null, string);
        } catch (
                ClassNotFoundException
                        | NoSuchMethodException
                        | IllegalAccessException
                        | InvocationTargetException e
                ) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setConfigKeyManagementBySecurity(WifiConfiguration config, String security) {
        Log.d(TAG, "setConfigKeyManagementBySecurity");
        // Both bit sets are cleared first, so bits from a reused configuration cannot mix with the
        // new security type.
        config.allowedKeyManagement.clear();
        config.allowedAuthAlgorithms.clear();
        if (security.equals("None")) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // WEP uses key management NONE and allows both open and shared authentication.
            if (security.equals("WEP")) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                return;
            } else if (security.equals("WPA_PSK")) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            } else {
                // For an unrecognised label both bit sets stay empty after the clears above, and
                // the method only logs.
                if (security.equals("WPA_EAP")) {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                    return;
                }
                Log.i(TAG, "setConfigKeyManagementBySecurity,security not match");
            }
        }
    }

    public static void setConfigSsid(WifiConfiguration config, ScanResult result) {
        Log.d(TAG, "setConfigSsid scanResult.SSID:" + result.SSID);
        // Scan-result SSIDs are always quoted. Unlike the String overload, there is no hex case
        // here.
        config.SSID = enquoteSsid(result.SSID);
    }

    public static void setConfigSsid(WifiConfiguration config, String ssid) {
        Log.d(TAG, "setConfigSsid ssid:" + ssid);
        // a 12-digit hex SSID is stored without quotes
        if (Pattern.matches("[a-fA-F0-9]{12}", ssid)) {
            config.SSID = ssid;
            return;
        }
        config.SSID = enquoteSsid(ssid);
    }

    public void autoConnectEthernet() {
        Log.i(TAG, "==========Start Ethernet DHCP Connect===========");
        // Starts from the current eth0 configuration, when one can be read, so settings other than
        // the address assignment are kept.
        mIpConfiguration = getConfiguration();
        if (mIpConfiguration == null) {
            mIpConfiguration = new IpConfiguration();
        }
        mIpConfiguration.setIpAssignment(IpConfiguration.IpAssignment.DHCP);
        // Drops any earlier static address so that DHCP is not combined with stale static values.
        mIpConfiguration.setStaticIpConfiguration(null);
        try {
            Class claz = Class.forName("android.net.EthernetManager");
            Method method = claz.getMethod("setConfiguration", new Class[]{String.class,
                    IpConfiguration.class});
            // The hidden EthernetManager.setConfiguration(String, IpConfiguration) applies the
            // change to eth0. A failure is only printed, and the caller gets no result.
            method.invoke(mEthernetManager, "eth0", mIpConfiguration);
        } catch (
                ClassNotFoundException
                        | NoSuchMethodException
                        | IllegalAccessException
                        | InvocationTargetException e
                ) {
            e.printStackTrace();
        }
    }

    public String changeAddressFormat(int ipAddress) {
        return ((ipAddress & 255) + "") + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress
                >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
    }

    /**
     * Accepts only a 32-character string with no "01" anywhere, so all the ones come before all
     * the zeros. For example 24 ones then 8 zeros passes, but "...11110100..." fails. Thirty-two
     * zeros also pass.
     */
    public boolean checkBinarySubnetMask(String binarySubnetMask) {
        boolean result = false;
        if (binarySubnetMask.length() == 32) {
            result = true;
        }
        if (binarySubnetMask.indexOf("01") != -1) {
            result = false;
        }
        Log.d(TAG, "+++checkBinarySubnetMask+++,result=" + result);

        return result;
    }

    public void connectPppoe(String pppoeName, String pppoePassword) {
    }

    /**
     * The password becomes the WEP key or PSK of a new configuration. A network already saved
     * under the same SSID and security keeps its stored credentials; only its IpConfiguration is
     * reapplied.
     */
    public void connectWifi(String ssid, String password, String security) {
        Log.d(TAG, "###connect wifi with ssid password security");
        WifiConfiguration configuration = getFromConfiguredNetworks(mContext, ssid, security);
        Log.d(TAG, "configuration is " + (configuration == null));
        if (configuration == null) {
            configuration = new WifiConfiguration();
            setConfigSsid(configuration, ssid);
            setConfigKeyManagementBySecurity(configuration, security);
        }

        if (isNetworkSaved(configuration)) {
            Log.d(TAG, "configuration.networkID=" + configuration.networkId);
            mIpConfiguration = getWifiConfiguration(configuration);
            if (mIpConfiguration == null) {
                Log.i(TAG, "");
            }
            configuration.setIpConfiguration(mIpConfiguration);
        } else {
            setWifiConfigurationPassword(configuration, security, password);
            Log.d(TAG, "configuration is false");
        }

        Log.d(TAG, "configuration is false");
        connectWifi(configuration);
    }

    /**
     * connect is given no action listener, so success or failure is not reported back here.
     */
    public void connectWifi(WifiConfiguration conf) {
        Log.d(TAG, "WifiConfiguration config:SSID:" + conf.SSID);
        mWifiManager.connect(conf, null);
    }

    public void disconnectPppoe() {
    }

    public void enablePPPOE() {
    }

    /**
     * Does nothing if Wi-Fi is already on. Otherwise it also records "1" in
     * persist.sys.wifi.state, which shutDownWifi sets to "0".
     */
    public void enableWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
            SystemProperties.set("persist.sys.wifi.state", "1");
        }
    }

    public String getBinarySubnetMask(String subnetMaskValue) {
        Log.d(TAG, "subnetMaskValue=" + subnetMaskValue);
        String[] subnetMaskValues = subnetMaskValue.split("\\.");
        int currentNum = 0;
        String binarySubnetMask = "";
        for (int i = 0; i < subnetMaskValues.length; i++) {
            currentNum = Integer.parseInt(subnetMaskValues[i]);
            OutlineSupport.logValue(currentNum, "currentNum=", TAG);
            String tempString = "";
            while (currentNum >= 1) {
                int temp = currentNum % 2;
                tempString = temp + tempString;
                currentNum /= 2;
            }
            Log.d(TAG, "tempString.length()=" + tempString.length());
            if (tempString.length() < 8) {
                int tempStringLength = tempString.length();
                for (int j = 0; j < 8 - tempStringLength; j++) {
                    tempString = "0" + tempString;
                }
            }
            binarySubnetMask = binarySubnetMask + tempString;
        }
        Log.d(TAG, "binary subnet mask=" + binarySubnetMask);
        return binarySubnetMask;
    }

    /**
     * Reads the eth0 IpConfiguration through the hidden getConfiguration(String). It returns null
     * on reflection failure or when the manager returns null.
     */
    public IpConfiguration getConfiguration() {
        IpConfiguration result = null;
        try {
            Class claz = Class.forName("android.net.EthernetManager");
            Method method = claz.getMethod("getConfiguration", new Class[]{String.class});
            result = (IpConfiguration) method.invoke(mEthernetManager, "eth0");
        } catch (
                ClassNotFoundException
                        | NoSuchMethodException
                        | IllegalAccessException
                        | InvocationTargetException e
                ) {
            e.printStackTrace();
        }

        if (result == null) {
            Log.i(TAG, "" + "IpConfiguration,Ethernet IpConfiguration is null,null returned");
        }
        Log.d(TAG, "get Configuration:" + result);
        return result;
    }

    public String getEthernetIpAddress() {
        String value = "";
        // Only tried when the active network is Ethernet; otherwise the result is "".
        if (isEthernetNetworkConnected()) {
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) mContext.getSystemService(Context
                        .CONNECTIVITY_SERVICE);
                Class claz = Class.forName("android.net.ConnectivityManager");
                // The no-argument getLinkProperties is hidden, so it is looked up by reflection.
                // The loop keeps the first IPv4 address and skips IPv6 ones.
                Method method = claz.getMethod("getLinkProperties", new Class[0]);
                LinkProperties linkProperties = (LinkProperties) method.invoke(
                        connectivityManager);
                if (linkProperties != null) {
                    List<LinkAddress> list = linkProperties.getLinkAddresses();
                    for (LinkAddress linkAddress : list) {
                        InetAddress currentInetAddress = linkAddress.getAddress();
                        if (currentInetAddress instanceof Inet4Address) {
                            value = currentInetAddress.getHostAddress();
                            break;
                        }
                    }
                }
            } catch (
                    ClassNotFoundException
                            | NoSuchMethodException
                            | IllegalAccessException
                            | InvocationTargetException e
                    ) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public String getEthernetMacAddress() {
        String ethernetMAC = "";
        try {
            // A MAC in colon form, such as "AA:BB:CC:DD:EE:FF", is 17 characters, so the substring
            // drops the trailing newline from sysfs. An IOException leaves the result "".
            ethernetMAC = loadFileAsString("/sys/class/net/eth0/address")
                    .toUpperCase()
                    .substring(0, 17);
            Log.d(TAG, "getEthernetMacAddress;ethernetMAC=" + ethernetMAC);
        } catch (java.io.IOException e) {
        }

        return ethernetMAC;
    }

    /**
     * Maps the Ethernet address assignment to 1 for DHCP and 2 for STATIC. A null configuration or
     * any other assignment also gives 1.
     */
    public int getEthernetType() {
        Log.d(TAG, "getEthernetType");
        IpConfiguration configuration = null;
        try {
            Class claz = Class.forName("android.net.EthernetManager");
            Method method = claz.getMethod("getConfiguration", new Class[0]);
            configuration = (IpConfiguration) method.invoke(mEthernetManager);
        } catch (
                ClassNotFoundException
                        | NoSuchMethodException
                        | IllegalAccessException
                        | InvocationTargetException e
                ) {
            e.printStackTrace();
        }

        IpConfiguration.IpAssignment ipAssignment;
        if (configuration != null) {
            ipAssignment = configuration.getIpAssignment();
        } else {
            ipAssignment = IpConfiguration.IpAssignment.DHCP;
        }

        if (ipAssignment == IpConfiguration.IpAssignment.DHCP) {
            return 1;
        }
        if (ipAssignment == IpConfiguration.IpAssignment.STATIC) {
            return 2;
        }
        return 1;
    }

    public String getIpAddress() {
        String str = "";
        // Wi-Fi is checked first. For Ethernet, DHCP reads the live link address, while a static
        // setup returns the "static_ip" value that manualConnectEthernet saved. When nothing is
        // connected the result is "".
        if (isWiFiConnected()) {
            str = getWifiIpAddress();
        } else if (isEthernetNetworkConnected()) {
            // getEthernetType is called again in the else branch, so a static setup costs two
            // reflective lookups.
            if (getEthernetType() == 1) {
                str = getEthernetIpAddress();
            } else if (getEthernetType() == 2) {
                return Settings.System.getString(mContext.getContentResolver(), "static_ip");
            }
        }

        return str;
    }

    /**
     * Same precedence as getIpAddress: Wi-Fi MAC first, then the eth0 sysfs MAC, otherwise "".
     */
    public String getMacAddress() {
        String str = "";
        if (isWiFiConnected()) {
            str = getWifiMacAddress();
        } else if (isEthernetNetworkConnected()) {
            str = getEthernetMacAddress();
        }

        return str;
    }

    /**
     * Ethernet is tested before Wi-Fi here. Because getEthernetType only returns 1 or 2, a
     * connected Ethernet always returns one of the two Ethernet types, and NETTYPE_CLOSE means
     * neither network is active.
     */
    public int getNetType() {
        Log.d(TAG, "isWiFiConnected()--->" + isWiFiConnected());
        Log.d(TAG, "isEthernetNetworkConnected is " + isEthernetNetworkConnected());
        if (isEthernetNetworkConnected()) {
            if (getEthernetType() == 1) {
                return NETTYPE_AUTO_ETNERNET;
            }
            if (getEthernetType() == 2) {
                return NETTYPE_MANUEL_ETHERNET;
            }
        } else if (isWiFiConnected()) {
            return NETTYPE_WIFI;
        }

        return NETTYPE_CLOSE;
    }

    public String getPppoeDns() {
        return null;
    }

    public String getPppoeIpAddress() {
        return null;
    }

    public String getPppoeMask() {
        return null;
    }

    public String getPppoeName() {
        return null;
    }

    public String getPppoePassword() {
        return null;
    }

    public String getPppoeRoute() {
        return null;
    }

    /**
     * Takes the 32-character string from getBinarySubnetMask. The index of the last "1" is the
     * position of the last one bit, so adding 1 gives the prefix length. For example, 24 ones
     * followed by 8 zeros puts it at index 23, giving 24, and 32 ones give 32.
     */
    public int getSubnetMaskLength(String binarySubnetMask) {
        int len = 0;
        if (binarySubnetMask.length() == 32 && checkBinarySubnetMask(binarySubnetMask)) {
            len = binarySubnetMask.lastIndexOf("1");
        }
        Log.d(TAG, "+++getSubnetMaskLength+++,length=" + len + 1);
        return len + 1;
    }


    /**
     * Returns the IP settings stored with the Wi-Fi configuration. connectWifi sets them back onto
     * the same configuration before connecting.
     */
    public IpConfiguration getWifiConfiguration(WifiConfiguration config) {
        Log.d(TAG, "###get wifi configuration");
        return config.getIpConfiguration();
    }

    public String getWifiGateway() {
        Log.d(TAG, "getWifiGateway");
        // The DHCP gateway is an int in the same byte order as the Wi-Fi address, so
        // changeAddressFormat turns it into dotted form.
        DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
        Log.d(TAG, "dhcpInfo Gateway:" + changeAddressFormat(dhcpInfo.gateway));
        return changeAddressFormat(dhcpInfo.gateway);
    }

    public String getWifiIpAddress() {
        Log.d(TAG, "getWifiIpAddress");
        String str = "";
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            Log.d(TAG, "IpAddress:" + changeAddressFormat(wifiInfo.getIpAddress()));
            int ipAddress = wifiInfo.getIpAddress();
            str = String.format("%d.%d.%d.%d",
                    new Object[]{Integer.valueOf(ipAddress & 255),
                            Integer.valueOf((ipAddress >> 8) & 255),
                            Integer.valueOf((ipAddress >> 16) & 255),
                            Integer.valueOf((ipAddress >> 24) & 255)});
        } else {
            return "";
        }

        return str;
    }

    public String getWifiMacAddress() {
        Log.d(TAG, "getWifiMacAddress");
        String str = "";
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            Log.d(TAG, "MacAddress:" + wifiInfo.getMacAddress());
            str = wifiInfo.getMacAddress();
            return str;
        }

        return "";
    }

    /**
     * Gives 2 for WEP, 3 for PSK, 4 for EAP and 1 otherwise, with the checks in the same order as
     * getWifiSecurity. So "WPA_PSK" gives 3 and "None" gives 1.
     */
    public int getWifiSecurityType(String security) {
        if (security.contains("WEP")) {
            return 2;
        }
        if (security.contains("PSK")) {
            return 3;
        }
        if (security.contains("EAP")) {
            return 4;
        }
        return 1;
    }

    /**
     * The argument order is address, mask, dns, gateway. The mask is dotted decimal, and
     * getBinarySubnetMask turns it into binary. Any null or empty argument gives false before
     * any parsing.
     */
    public boolean isAddressInfoLegal(String ipAddress, String subnetMask, String dns,
                                      String gate) {
        boolean result = false;
        if (ipAddress != null && subnetMask != null && gate != null && dns != null) {
            if (ipAddress.length() != 0 && subnetMask.length() != 0 && gate.length() != 0
                    && dns.length() != 0) {
                boolean ipAddressBoolean = isAddressLegal(ipAddress);
                boolean gateAddressBoolean = isAddressLegal(gate);
                boolean dnsAddressBoolean = isAddressLegal(dns);
                // The mask is not checked by isAddressLegal. It passes only if its binary form is
                // exactly 32 digits of contiguous leading ones.
                boolean subnetMaskBoolean = checkBinarySubnetMask(
                        getBinarySubnetMask(subnetMask));
                if (ipAddressBoolean && subnetMaskBoolean && dnsAddressBoolean
                        && gateAddressBoolean) {
                    result = true;
                }

            }
        }
        return result;
    }

    public boolean isAddressLegal(String ipAddress) {
        boolean legalAddress = false;
        if (ipAddress != null && ipAddress.length() != 0) {
            String[] ipValues = ipAddress.split("\\.");
            for (int i = 0; i < ipValues.length; i++) {
                int number = Integer.parseInt(ipValues[i]);
                OutlineSupport.logValue(number, "number is ", TAG);
                if (i != 0) {
                    if (number < 0 || number > 255) {
                        return false;
                    }
                } else if (number <= 0 || number >= 255) {
                    return false;
                }
            }
            legalAddress = true;
        }
        return legalAddress;
    }

    public boolean isEthernetNetworkConnected() {
        boolean isConnect = false;
        // Uses only the active network, so an Ethernet link that is up but not the default network
        // counts as not connected.
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            isConnect = true;
        }

        Log.d(TAG, "is Ethernet Network Connected:" + isConnect);
        return isConnect;
    }

    public boolean isPPPOEConnected() {
        return false;
    }

    public boolean isPppoeConnected() {
        return false;
    }

    public boolean isWiFiConnected() {
        boolean isConnect = false;

        // Same active-network rule as isEthernetNetworkConnected, checking for the Wi-Fi type
        // instead.
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI) {
            isConnect = true;
        }

        Log.d(TAG, "is wifi connected:" + isConnect);
        return isConnect;
    }

    public boolean isWifiSaved(ScanResult sr) {
        Log.d(TAG, "is wifi saved ");
        boolean result = false;
        List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
        if (configuredNetworks != null && configuredNetworks.size() > 0) {
            Iterator<WifiConfiguration> it = configuredNetworks.iterator();
            while (it.hasNext()) {
                WifiConfiguration w = it.next();
                Log.d("jdoe", "isWifiSaved WifiConfiguration=" + w.SSID);
                Log.d("jdoe", "isWifiSaved w.Security=" + getWifiSecurity(
                        w)
                        + "====== sr.Security=" + getWifiSecurity(sr));
                // A saved network matches when its stored SSID equals the scan SSID in quotes and
                // both give the same security label. The first match ends the search.
                if (w.SSID.equals("\"" + sr.SSID + "\"")
                        && getWifiSecurity(w).equals(getWifiSecurity(sr))) {
                    result = true;
                    break;
                }
            }
        }
        if (result) {
            Log.d(TAG, "***saved");
        } else {
            Log.d(TAG, "***not saved");
        }
        return result;
    }

    public boolean manualConnectEthernet(String ipAddress, String subnetMask, String gate,
                                         String dns) {
        Log.i(TAG, "==========Start Ethernet Static Connect===========");
        boolean result = false;
        // The arguments are passed in the order the validator expects (address, mask, dns,
        // gateway), which differs from this method's own parameter order.
        if (isAddressInfoLegal(ipAddress, subnetMask, dns, gate)) {

            // The four values are saved before the IpConfiguration is built, so a later failure in
            // this method still leaves them stored. getIpAddress reads "static_ip" from here.
            Settings.System.putString(mContext.getContentResolver(), "static_ip", ipAddress);
            Settings.System.putString(mContext.getContentResolver(), "static_subnetmask", subnetMask);
            Settings.System.putString(mContext.getContentResolver(), "static_gateway", gate);
            Settings.System.putString(mContext.getContentResolver(), "static_dns", dns);

            // As in autoConnectEthernet, the existing eth0 configuration is reused when it can be
            // read.
            mIpConfiguration = getConfiguration();
            if (mIpConfiguration == null) {
                mIpConfiguration = new IpConfiguration();
            }
            mIpConfiguration.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
            StaticIpConfiguration staticIpConfiguration = new StaticIpConfiguration();
            if (TextUtils.isEmpty(ipAddress)) {
                Log.d(TAG, "Invalid Ip Address");
                return false;
            }
            Inet4Address ipAddr;
            try {
                ipAddr = (Inet4Address) InetAddresses.parseNumericAddress(ipAddress);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }

            int length = getSubnetMaskLength(getBinarySubnetMask(subnetMask));
            try {
                Class claz = staticIpConfiguration.getClass();
                // The ipAddress, gateway and dnsServers fields of StaticIpConfiguration are set by
                // reflection. Any failure returns false before setConfiguration is reached.
                Field field = claz.getDeclaredField("ipAddress");
                LinkAddress linkip = new LinkAddress(ipAddr, length);
                field.set(staticIpConfiguration, linkip);
            } catch (
                    IllegalArgumentException
                            | NoSuchFieldException
                            | IllegalAccessException e
                    ) {
                e.printStackTrace();
                return false;
            }

            if (!TextUtils.isEmpty(gate)) {
                try {
                    Class claz = staticIpConfiguration.getClass();
                    Field field = claz.getDeclaredField("gateway");
                    Inet4Address gatewayAddr = (Inet4Address) InetAddresses.parseNumericAddress(gate);
                    field.set(staticIpConfiguration, gatewayAddr);
                } catch (
                        IllegalArgumentException
                                | NoSuchFieldException
                                | IllegalAccessException e
                        ) {
                    e.printStackTrace();
                    return false;
                }

            }

            if (!TextUtils.isEmpty(dns)) {
                try {
                    Class claz = staticIpConfiguration.getClass();
                    Field field = claz.getDeclaredField("dnsServers");
                    // The DNS address is appended to the list already held in the field instead of
                    // replacing that list.
                    ArrayList<InetAddress> dnsServers = (ArrayList<InetAddress>) field.get
                            (staticIpConfiguration);
                    Inet4Address dnsAddr = null;
                    dnsAddr = (Inet4Address) InetAddresses.parseNumericAddress(dns);
                    dnsServers.add(dnsAddr);
                } catch (
                        IllegalArgumentException
                                | NoSuchFieldException
                                | IllegalAccessException e
                        ) {
                    e.printStackTrace();
                    return false;
                }
            }

            mIpConfiguration.setStaticIpConfiguration(staticIpConfiguration);

            Log.d(TAG, "mIpConfiguration=" + mIpConfiguration);

            try {
                Class claz = Class.forName("android.net.EthernetManager");
                Method method = claz.getMethod("setConfiguration", new Class[]{String.class,
                        IpConfiguration.class});
                // result becomes true only once the hidden setConfiguration call has been made
                // without a reflection error.
                method.invoke(mEthernetManager, "eth0", mIpConfiguration);
                result = true;
            } catch (
                    ClassNotFoundException
                            | NoSuchMethodException
                            | IllegalAccessException
                            | InvocationTargetException e
                    ) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Either Ethernet type only turns Wi-Fi off and does not change the eth0 configuration, while
     * NETTYPE_WIFI turns Wi-Fi on. NETTYPE_CLOSE and any other value do nothing and return false.
     */
    public boolean setNetType(int type) {
        OutlineSupport.logValue(type, "setNetType is ", TAG);
        boolean result = false;
        switch (type) {
            case NETTYPE_AUTO_ETNERNET:
            case NETTYPE_MANUEL_ETHERNET:
                shutDownWifi();
                result = true;
                break;
            case NETTYPE_WIFI:
                enableWifi();
                result = true;
                break;
        }
        return result;
    }

    public void setPppoeName(String pppoeName) {
    }

    public void setPppoePassword(String pppoePassword) {
    }

    public void setWifiApState(boolean enable) {
        if (enable) {
            // Starts the Wi-Fi hotspot with the provisioning UI flag set and reports the result to
            // mOnStartTetheringCallback. Turning it off stops only Wi-Fi tethering.
            mConnectivityManager.startTethering(ConnectivityManager.TETHERING_WIFI, true,
                    mOnStartTetheringCallback);
        } else {
            mConnectivityManager.stopTethering(ConnectivityManager.TETHERING_WIFI);
        }
    }

    public void setWifiConfigurationPassword(WifiConfiguration config, String security,
                                             String password) {
        Log.d(TAG, "###set Wifi Configuration Password ");
        // Uses contains, so "WEP" and "WPA_PSK" both match their branch. EAP and "None" leave the
        // configuration unchanged.
        if (security.contains("WEP")) {
            int length = password.length();
            String password_copy = password;
            // 10, 26 or 58 hex digits are taken as a raw WEP key
            if ((length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*")) {
                config.wepKeys[0] = password_copy;
            } else {
                // Any other WEP password is taken as ASCII text and so is stored in quotes. For
                // example a 5-character password becomes a quoted string.
                password_copy = "\"" + password_copy + "\"";
                config.wepKeys[0] = password_copy;
            }
        } else {
            if (security.contains("PSK")) {
                // A PSK is always quoted, so even a 64-digit hex password is stored as a
                // passphrase string.
                config.preSharedKey = "\"" + password + "\"";
                Log.d(TAG, "wifiConfiguration.preSharedKey set");
            }
        }
    }

    public void shundowndhcp() {
    }

    public void shutDownPPPOE() {
    }

    public void shutDownWifi() {
        // Mirrors enableWifi: it acts only when Wi-Fi is on and then records "0" in the same
        // persistent property.
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
            SystemProperties.set("persist.sys.wifi.state", "0");
        }
    }
}
