/*
 * Signs text with SHA1withRSA using a Base64-encoded PKCS#8 RSA private key, and returns the
 * signature as Base64. The text is signed as UTF-8 bytes. Any failure, such as a key that does not
 * decode, is printed and gives null.
 */
package com.dorbefen.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	public static String sign(String data, String priKey) {
		String sign = null;
		try {
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(priKey));
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PrivateKey privateKey = kf.generatePrivate(pkcs8KeySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(privateKey);

			signature.update(data.getBytes("UTF-8"));
			byte[] signed = signature.sign();
			sign = Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}
}
