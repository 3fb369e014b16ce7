/*
 * Turns a message with what 291 and a String payload into an add-common-driver request started on
 * the owning AddCommonDriverActivity; messages with any other what value are ignored.
 */
package com.dorbefen.activity;

import android.os.Handler;
import android.os.Message;

import com.dorbefen.api.ApiRequests2;

class AddCommonDriverHandler extends Handler {
    final AddCommonDriverActivity activity;
    
    AddCommonDriverHandler(AddCommonDriverActivity addCommonDriverActivity) {
        activity = addCommonDriverActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 291:
            String data = (String) message.obj;
            activity.startNetWork(ApiRequests2.addCommonDriver(
                    activity, data));
            break;
        
        }
    }
}
