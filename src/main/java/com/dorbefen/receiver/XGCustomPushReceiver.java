/*
 * Reacts to push notifications for a signed-in user by parsing each one's custom JSON content into
 * a CustomXG, whose type code picks an action for its order id. When a notification is shown,
 * types 2, 9 and 10 send app-defined broadcasts, and type 4 also opens the order-state screen at
 * once. When it is tapped, types 9 and 10 open order detail and types 2 and 4 open the order-state
 * screen. Both paths stop when no USER_ID preference is stored or the content fails to parse, and
 * text messages are only logged.
 */
package com.dorbefen.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.dorbefen.activity.OrderDetailActivity;
import com.dorbefen.activity.OrderInstantaneityActivity;
import com.dorbefen.bean.CustomXG;
import com.dorbefen.bean.XGNotification;
import com.dorbefen.utils.JsonUtils;
import com.dorbefen.utils.PreferenceUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息接收器
 * 
 */
public class XGCustomPushReceiver extends XGPushBaseReceiver {

	private Intent updateIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

	@Override
	public void onDeleteTagResult(Context arg0, int arg1, String arg2) {

	}

	/**
	 * Each shown or clicked callback reassigns this before reading it, so it carries nothing from
	 * one call to the next.
	 */
	private CustomXG customData;
	
	@Override
	public void onNotifactionClickedResult(Context ctx, XGPushClickedResult result) {
		if (ctx == null || result == null) {
			return;
		}
		// With no stored user id, taps are ignored and nothing opens.
		if (TextUtils.isEmpty(PreferenceUtils.getValue(ctx, "USER_ID"))) {
			return;
		}
		if (result.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
			customData = JsonUtils.JsonToBean(CustomXG.class, result.getCustomContent());
			if (customData == null) {
				return;
			}
			int type;
			// A missing or non-numeric type, such as "abc", ends the call with no screen opened.
			try {
				type = Integer.parseInt(customData.getType());
			} catch (NumberFormatException e) {
				return;
			}
			//点击通知跳转到指定界面
			switch (type) {
			// Types 9 and 10 open the same order detail screen with from set to "4".
			case 9:
				Intent intent2 = new Intent(ctx, OrderDetailActivity.class);
				intent2.putExtra("order_id", customData.getOrder_id());
				LogUtils.e("信鸽测试test--------------" + customData.getOrder_id());
				// startActivity from a non-activity context needs the new-task flag, so every
				// branch adds it.
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.putExtra("from", "4");
				ctx.startActivity(intent2);
				break;
			case 10:
					Intent intent3 = new Intent(ctx, OrderDetailActivity.class);
					intent3.putExtra("order_id", customData.getOrder_id());
					intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent3.putExtra("from", "4");
					ctx.startActivity(intent3);
				break;
			// Types 2 and 4 open the same order-state screen and differ only in order_state: "4"
			// versus "3".
			case 2:
					//待发货跳转
					Intent intent4 = new Intent(ctx, OrderInstantaneityActivity.class);
					intent4.putExtra("order_id", customData.getOrder_id());
					intent4.putExtra("order_state", "4");
					intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ctx.startActivity(intent4);
				break;
			case 4:
				// 立即打包
					Intent intent1 = new Intent(ctx,OrderInstantaneityActivity.class);
					intent1.putExtra("order_id", customData.getOrder_id());
					intent1.putExtra("order_state", "3");
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ctx.startActivity(intent1);
				break;
			default:
				break;
			}
		} else if (result.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {

		}
	}

	@Override
	public void onNotifactionShowedResult(Context ctx, XGPushShowedResult notifiShowedRlt) {
		if (ctx == null || notifiShowedRlt == null) {
			return;
		}
		if(TextUtils.isEmpty(PreferenceUtils.getValue(ctx, "USER_ID"))){
			return;
		}
		XGNotification notific = new XGNotification();
		notific.setMsg_id(notifiShowedRlt.getMsgId());
		notific.setTitle(notifiShowedRlt.getTitle());
		notific.setContent(notifiShowedRlt.getContent());
		notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
		notific.setActivity(notifiShowedRlt.getActivity());
		notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
		LogUtils.e("自定义信鸽内容-----------------" + notifiShowedRlt.getCustomContent());
		customData = JsonUtils.JsonToBean(CustomXG.class, notifiShowedRlt.getCustomContent());
		if (customData == null) {
			return;
		}
		Intent intent = null;
		// Types are compared as strings here, so "04" is ignored on display even though parseInt
		// reads it as 4 when the notification is tapped.
		if ("4".equals(customData.getType())) {
			//待发货变立即打包
			Intent DeliveryReceiver = new Intent("android.intent.action.FINISHWAITORDER");
			// Type 4 broadcasts with no extras, then opens the order-state screen with order_state
			// "3" without waiting for a tap.
			ctx.sendBroadcast(DeliveryReceiver);
			//跳转立即打包界面
			intent = new Intent(ctx, OrderInstantaneityActivity.class);
			intent.putExtra("order_id", customData.getOrder_id());
			intent.putExtra("order_state", "3");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		}
		// Type 2 only broadcasts the order id with order_state "4"; nothing is opened.
		if ("2".equals(customData.getType())) {
			//立即打包变待发货
			Intent DeliveryReceiver = new Intent("android.intent.action.DELIVERY");
			DeliveryReceiver.putExtra("order_id", customData.getOrder_id());
			DeliveryReceiver.putExtra("order_state", "4");
			ctx.sendBroadcast(DeliveryReceiver);
		}
		if("9".equals(customData.getType()) ||"10".equals(customData.getType())){//待发货变待取货和待评论
			Intent Intent = new Intent("android.intent.action.GETGOODS");
			Intent.putExtra("order_id", customData.getOrder_id());
			ctx.sendBroadcast(Intent);	
		}
		
	}

	@Override
	public void onRegisterResult(Context arg0, int arg1, XGPushRegisterResult arg2) {

	}

	@Override
	public void onSetTagResult(Context arg0, int arg1, String arg2) {

	}

	/**
	 * 透传消息
	 * 
	 * @param context
	 * @param msg
	 */
	@Override
	public void onTextMessage(Context context, XGPushTextMessage msg) {
		if (context == null || msg == null) {
			return;
		}
		String cusMsg = "接收消息：" + msg.toString();

		LogUtils.e("信鸽------------" + msg.toString());
		String customContent = msg.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// isNull is true both for a missing key and for a JSON null, so getString runs
				// only when type has a value; malformed JSON is printed and otherwise ignored.
				if (!obj.isNull("type")) {
					String value = obj.getString("type");
					LogUtils.e("type----------" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onUnregisterResult(Context arg0, int arg1) {

	}

}
