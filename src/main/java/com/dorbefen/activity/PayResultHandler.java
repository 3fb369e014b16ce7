/*
 * Reacts to a payment result posted to DeliverGoodsSecondActivity as a message with what 1 and a
 * raw result string. PayResult parses the string: status "9000" shows a success toast and opens
 * WaitForOrderActivity, "8000" shows a pending toast, and any other status shows a failure toast.
 * Messages with other what values are ignored.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorbefen.config.ApiConfig;
import com.dorbefen.crypto.PayResult;
import com.dorbefen.utils.ToastUtils;

import java.util.Date;

class PayResultHandler extends Handler {
    final DeliverGoodsSecondActivity activity;
    
    PayResultHandler(DeliverGoodsSecondActivity deliverGoodsSecondActivity) {
        activity = deliverGoodsSecondActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            PayResult payResult = new PayResult((String) msg.obj);

            String resultStatus = payResult.resultStatus;

            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showShortToast(activity, "支付成功");
                
                // On success the next screen receives the activity's coordinates, the order id
                // from deliverResult (which must already be set) and the current time formatted
                // with ApiConfig.dateTimeFormat, and it is started with request code 5.
                Intent intent = new Intent(activity,
                        WaitForOrderActivity.class);
                intent.putExtra("longitude", activity.longitude);
                intent.putExtra("latitude", activity.latitude);
                intent.putExtra("order_id", activity.deliverResult.getOrder().getOrder_id());
                Date dateTime = new Date();
                String formateTime = ApiConfig.dateTimeFormat
                .format(dateTime).toString();
                intent.putExtra("submit_time", formateTime);
                activity.startActivityForResult(intent, 5);
                
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中",
                            Toast.LENGTH_SHORT).show();
                    
                } else {
                    Toast.makeText(activity, "支付失败",
                            Toast.LENGTH_SHORT).show();
                    
                }
            }
            break;
        }
        default:
            break;
        }
    }
}
