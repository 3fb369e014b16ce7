/*
 * Wraps an AlertDialog that pops up an auto-playing advertisement gallery with a page indicator
 * and an optional title. The constructor builds and shows the dialog at once, starts the gallery
 * and stores the current time in preferences. The gallery reports taps back through onItemClick,
 * which opens http links in a web view. The remaining methods forward to the wrapped dialog or the
 * title view.
 */
package com.dorbefen.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.activity.BaseWebViewActivity;
import com.dorbefen.bean.AdvTruckBean;
import com.dorbefen.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 广告弹窗
 */
public class AdvTruckDialog implements ScreenItemClickListener {

	private Context context;
	/** 广告列表 */
	private List<AdvTruckBean> advTrucks;
	private Dialog dialog = null;
	/** 顶部标题栏 */
	private TextView titleView;
	private ScreenAdGallery adGallery;
	/** 页号指示符 */
	private LinearLayout indicator;

	public AdvTruckDialog(Context context, String title, List<AdvTruckBean> advTrucks) {
		this.context = context;
		this.advTrucks = advTrucks;
		// 初始化
		dialog = new AlertDialog.Builder(context).create();
		// show() comes before setContentView so the AlertDialog has already built its own content
		// and does not replace the custom layout. The values -1 and -2 are MATCH_PARENT width and
		// WRAP_CONTENT height.
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.adv_truck);
		window.setLayout(-1, -2);
		titleView = (TextView) window.findViewById(R.id.adv_truck_title);
		// With a null or empty title, the layout's own title text stays.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		adGallery = (ScreenAdGallery) window.findViewById(R.id.adv_gallery);
		adGallery.setMyOnItemClickListener(this);
		indicator = (LinearLayout) window.findViewById(R.id.linearLayout_adv_truck_indicator);

		// Starts cycling through the ads, switching the indicator dots between the on and off
		// drawables. The next statement saves the showing time as yyyy-MM-dd HH:mm:ss text under
		// TIME_ACTIVITY.
		adGallery.start(context, advTrucks, null, 90000, indicator, R.drawable.cycle_on, R.drawable.cycle_off);
		// 保存记录时间
		PreferenceUtils.setValue(context, "TIME_ACTIVITY", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void hideTitle() {
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	@Override
	public void onItemClick(int position) {
		// Only links beginning with http, which includes https, are opened. FLAG_ACTIVITY_NEW_TASK
		// lets the start work from a non-Activity context. The dialog closes only in this case;
		// any other tap does nothing.
		if (!TextUtils.isEmpty(advTrucks.get(position).getAdv_link())
				&& advTrucks.get(position).getAdv_link().startsWith("http")) {
			// WebView启动点击外链
			Intent intent = new Intent(context, BaseWebViewActivity.class);
			intent.putExtra("title", advTrucks.get(position).getAdv_desc());
			intent.putExtra("url", advTrucks.get(position).getAdv_link());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			dialog.dismiss();
		}
	}

	public void set(DialogInterface.OnKeyListener listener) {
		dialog.setOnKeyListener(listener);
	}

	public void setContent(String string) {
	}

	public void setListener(DialogInterface.OnKeyListener listener) {
		dialog.setOnKeyListener(listener);
	}

	public void setNegativeButton(View.OnClickListener onClickListener) {
	}

	public void setPositiveButton(View.OnClickListener onClickListener) {
	}

	public void setTitle(int i) {
		titleView.setText(i);
	}

	public void setTitle(String string) {
		titleView.setText(string);
	}

	public void show() {
		dialog.show();
	}
}
