// Stands in for Alipay's PayTask: no payment is made; pay() answers that the user cancelled
// (resultStatus 6001), unless a test has called answerPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: make pay() answer paid (resultStatus 9000). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
