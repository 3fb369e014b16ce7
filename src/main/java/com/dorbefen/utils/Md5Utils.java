/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters, either from a string
 * through byteArrayToHexString or from raw bytes through the nibble loop in getMessageDigest.
 */
package com.dorbefen.utils;

import java.security.MessageDigest;

public class Md5Utils {

	private static final String hexDigits[] = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static String MD5Encode(String origin) {
		String resultString = null;
		try {
			// getBytes uses the platform default charset. A null origin makes the copy throw,
			// which is caught, so null is returned.
			resultString = new String(origin);
			MessageDigest md = MessageDigest.getInstance("MD5");
			resultString = byteArrayToHexString(md.digest(resultString
					.getBytes()));
		} catch (Exception ex) {

		}
		return resultString;
	}

	private static String byteToHex(byte b) {
		int n = b;
		// Maps the signed byte to 0..255: -1 becomes 255, written as "ff".
		if (n < 0) {
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	public static String byteArrayToHexString(byte b[]) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHex(b[i]));
		}
		return resultSb.toString();
	}

	/**
	 * @return MD5加密
	 */

	public static final String getMessageDigest(byte[] bt) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");

			mdTemp.update(bt);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte widens to an int with sign extension, and the 0xf mask keeps only the
				// wanted nibble: 0xAB gives 0xA, then 0xB.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
}
