// Stands in for UnionPay's UPPayAssistEx: startPayByJAR opens the pay activity for a result
// (request code 10), and the pay activity answers "cancel" (nothing paid), unless a test has
// called answerPaid(true).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    private static volatile boolean paid;

    /** For tests only: make the pay activity answer "success". */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** The pay_result the pay activity answers. */
    public static String payResult() {
        return paid ? "success" : "cancel";
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode), 10);
        return 0;
    }
}
