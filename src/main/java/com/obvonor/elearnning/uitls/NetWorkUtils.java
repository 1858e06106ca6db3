/*
 * Finds the device's IPv4 address on the current network by scanning interfaces, falling back to
 * the loopback address when there is no connected network or no address is found.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络工具
 */
public class NetWorkUtils {

    /**
     * 本机在当前网络中的 IPv4 地址；没有联网时返回回环地址
     */
    public static String getLocalIpAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Interfaces are scanned only while the active network reports itself as connected.
        if (info != null && info.isConnected()) {
            try {
                // Returns the first non-loopback IPv4 address of the first interface that is up,
                // in the order the system lists them; IPv6 addresses are skipped.
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!ni.isUp() || ni.isLoopback()) {
                        continue;
                    }
                    for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                        if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                            return address.getHostAddress();
                        }
                    }
                }
            } catch (SocketException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Loopback is returned both when offline and when the scan finds nothing or fails.
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
