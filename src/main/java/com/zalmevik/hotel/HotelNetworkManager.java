/*
 * Gives one shared object for network tasks: Ethernet auto and manual connection, Wi-Fi
 * connection, IP and MAC lookups, connection checks and the network type. Nearly all of these
 * delegate to a NetworkService built in the constructor. The constructor also resolves the Wi-Fi,
 * Ethernet and connectivity system services through getters that return null rather than throw.
 * getInstance creates the object lazily with double-checked locking and keeps the first context it
 * receives.
 */
package com.zalmevik.hotel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zalmevik.hotel.service.NetworkService;

/**
 * HotelNetworkManager
 */
public class HotelNetworkManager {
    private static final String TAG = "hotelsdk_" + HotelNetworkManager.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile HotelNetworkManager instance;
    private Context mContext;
    private NetworkService mNetworkService;
    private WifiManager mWifiManager;
    private EthernetManager mEthernetManager;
    private ConnectivityManager mConnectivityManager;

    /**
     * wifi 状态变更监听
     */
    public interface WifiNetworkListener {
        public void onWifiListChanged();
    }

    /**
     * The system service fields are filled through the public getters, so any of them can be null
     * if the context does not provide that service.
     */
    private HotelNetworkManager(Context context) {
        mContext = context;
        mWifiManager = getWifiManager(context);
        mNetworkService = new NetworkService(mContext);
        mEthernetManager = getEthernetManager(mContext);
        mConnectivityManager = getConnectivityManager(mContext);
    }

    public static HotelNetworkManager getInstance(Context context) {
        // The unlocked check avoids synchronizing once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building one. The context
        // from the first call is kept and later ones are ignored.
        if (instance == null) {
            synchronized (HotelNetworkManager.class) {
                if (instance == null) {
                    instance = new HotelNetworkManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 以太网自动连接
     */
    public void autoConnectEthernet() {
        mNetworkService.autoConnectEthernet();
    }

    /**
     * Wi-Fi 连接
     */
    public void connectWifi(String ssid, String preSharekey, String securityType) {
        mNetworkService.connectWifi(ssid, preSharekey,securityType);
    }

    /**
     * 获取 ConnectivityManager
     */
    public ConnectivityManager getConnectivityManager(Context context) {
        // This method uses the argument passed in, not the stored context.
        if (null == context) {
            Log.i(TAG, "getConnectivityManager,context is null ,null return");
            return null;
        }
        // If getSystemService yields nothing, this logs and returns null just as for a null
        // context, so callers must check the result.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != manager) {
            return manager;
        }
        Log.i(TAG, "getConnectivityManager,manager is null ,null return");
        return null;
    }

    /**
     * 获取以太网 Ip 地址
     */
    public String getEthernetIpAddress() {
        return mNetworkService.getEthernetIpAddress();
    }

    /**
     * 获取 EthernetManager
     */
    public EthernetManager getEthernetManager(Context context) {
        if (null == context) {
            Log.i(TAG, "getEthernetManager,context is null ,null return");
            return null;
        }
        // Same null handling as getConnectivityManager: a null context or a missing Ethernet
        // service gives null after a log line.
        EthernetManager manager =
                (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
        if (null != manager) {
            return manager;
        }
        Log.i(TAG, "getEthernetManager,manager is null ,null return");
        return null;
    }

    /**
     * 获取设备 IP 地址
     */
    public String getIpAddress() {
        return mNetworkService.getIpAddress();
    }

    /**
     * 获取设备 MAC 地址
     */
    public String getMacAddress() {
        return mNetworkService.getMacAddress();
    }

    /**
     * 获取网络配置类型
     */
    public int getNetType() {
        return mNetworkService.getNetType();
    }

    /**
     * 获取无线网络 Ip 地址
     */
    public String getWifiIpAddress() {
        return mNetworkService.getWifiIpAddress();
    }

    /**
     * 获取 WifiManager
     */
    public WifiManager getWifiManager(Context context) {
        if (null == context) {
            Log.i(TAG, "getWifiManager,context is null ,null return");
            return null;
        }
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (null != manager) {
            return manager;
        }
        Log.i(TAG, "getWifiManager,manager is null ,null return");
        return null;
    }
    /**
     * 以太网是否连接
     */
    public boolean isEthernetNetworkConnected() {
        return mNetworkService.isEthernetNetworkConnected();
    }

    /**
     * Wi-Fi 是否连接
     */
    public boolean isWiFiConnected() {
        return mNetworkService.isWiFiConnected();
    }

    /**
     * 以太网手动连接
     */
    public boolean manualConnectEthernet(String ip, String gateWay, String mask, String dns) {
        // The arguments are reordered on the way: NetworkService receives mask before gateWay,
        // while this method takes gateWay before mask.
        return mNetworkService.manualConnectEthernet(ip, mask, gateWay, dns);
    }

    /**
     * 设置网络配置类型
     */
    public boolean setNetType(int ntType) {
        return mNetworkService.setNetType(ntType);
    }

    /**
     * 设置 Wi-Fi 热点开关（打开电视设置中的热点页面）
     */
    public boolean setWifiApState(boolean isAPState) {
        Log.d(TAG, "TIL_GLOBALQS_TV_TART_WIFI_HOTSPOTS");
        Intent tvSettingsIntent = new Intent("com.zalmevik.settings.action.TV_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on a plain context,
        // which may not be an Activity.
        tvSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tvSettingsIntent.putExtra("id", 47);
        tvSettingsIntent.putExtra("steplength", 3);
        mContext.startActivity(tvSettingsIntent);
        // The hotspot is not switched here. The settings screen is opened with its id and
        // steplength extras, and true is returned once startActivity returns, whatever the user
        // then does.
        return true;
    }

}
