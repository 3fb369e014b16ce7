package com.dorbefen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;

import com.tencent.mm.sdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {

	private static long lastClickTime;

	// 当前是否有可用的网络连接
	public static boolean updateConnectedFlags(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected();
	}

	public static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	/**
	 * The wifi address as a dotted string; the int from WifiInfo holds the first byte lowest.
	 */
	public static String getLocalIPWifi(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		int ip = wifiManager.getConnectionInfo().getIpAddress();
		return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	/**
	 * The first IPv4 address that is not loopback, or null.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				for (Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses(); addresses.hasMoreElements();) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 拨打电话
	public static void call(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Rounds half up to scale decimals and keeps trailing zeros: 12.5 with 2 gives "12.50".
	 */
	public static String formatNumber(double number, int scale) {
		return new BigDecimal(String.valueOf(number)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static boolean isMobileNO(String mobile) {
		return CommonUtils.isMobile(mobile);
	}

	/**
	 * True when the last call came less than interval ms ago; every call counts as a click.
	 */
	public static boolean isFastDouble(int interval) {
		long time = System.currentTimeMillis();
		long delta = time - lastClickTime;
		lastClickTime = time;
		return delta < interval;
	}

	public static boolean isFastDoubleClick() {
		return isFastDouble(800);
	}

	/**
	 * Whether the WeChat app (package com.tencent.mm) is installed; without it a toast says so.
	 */
	public static boolean isWXAppInstalledAndSupported(Context context, IWXAPI api) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			ToastUtils.showShortToast(context, "未安装微信或微信版本过低");
			return false;
		}
	}
}
