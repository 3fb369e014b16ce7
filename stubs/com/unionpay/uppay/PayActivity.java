// Stands in for UnionPay's PayActivity: takes no payment and at once returns its pay_result
// ("cancel", or "success" if a test made UPPayAssistEx answer paid) to the caller.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.payResult()));
        finish();
    }
}
