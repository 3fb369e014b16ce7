// Stands in for Umeng analytics' configuration class (kept under the decompiler's name `a_2`, as
// the code names it): there is nothing to encrypt, since nothing is sent.
package com.umeng.analytics;

public class a_2 {

    public static void enableEncrypt(boolean enable) {
    }
}
