package com.dorbefen.crypto;

/**
 * The pay SDK's answer, "resultStatus={9000};memo={...};result={...}". 9000 means paid, 8000
 * waiting for confirmation.
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
			}
		}
	}
}
