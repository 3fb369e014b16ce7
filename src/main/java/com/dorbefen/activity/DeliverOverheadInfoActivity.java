/*
 * Lets the user toggle three extra delivery services (carry, push and follow), type a remark, and
 * return the choice to the caller. initView restores an earlier choice from the intent extras
 * "muscles", "flips", "follows" and "et_des". onClick switches each option between a selected and
 * an unselected look. Save packs the joined text, plus each part, into a result intent under the
 * same keys. Each option's boolean and its info string change together: selected means the fixed
 * label, and unselected means null.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;

/**
 * 
 * @Title: 其他说明页面
 */
public class DeliverOverheadInfoActivity  extends NetworkBaseActivity implements OnClickListener{
	
	@ViewInject(R.id.deliver_overhead_label_carry_container) RelativeLayout carryLayout;
	@ViewInject(R.id.deliver_overhead_label_push_container) RelativeLayout pushLayout;
	@ViewInject(R.id.deliver_overhead_label_follow_container) RelativeLayout followLayout;
	@ViewInject(R.id.deliver_overhead_follow_label_icon) ImageView followIcon;
	@ViewInject(R.id.deliver_overhead_push_label_icon) ImageView pushIcon;
	@ViewInject(R.id.deliver_overhead_carry_label_icon) ImageView carryIcon;
	@ViewInject(R.id.title_back) ImageButton backButton;
	@ViewInject(R.id.title_text) TextView titleText;
	@ViewInject(R.id.deliver_overhead_carry_label_text) TextView carryText;
	@ViewInject(R.id.deliver_overhead_push_label_text) TextView pushText;
	@ViewInject(R.id.deliver_overhead_follow_label_text) TextView followText;
	@ViewInject(R.id.remark_edit) EditText descEdit;
	@ViewInject(R.id.save_overhead) TextView saveButton;
	@ViewInject(R.id.hint_text) TextView hintText;
	
	/**
	 * Selection flags, each paired with the info string below it; onClick reads the flag to decide
	 * which way to toggle.
	 */
	private boolean carrying = false;
	private boolean following = false;
	private boolean pushing = false;
	/**
	 * Hold the fixed label of a selected option, or null. Before initView runs they briefly hold
	 * the raw extra, and an empty extra stays empty rather than null, which save also treats as
	 * adding nothing.
	 */
	private String followInfo;
	private String pushInfo;
	private String carryInfo;
	private String descInfo;
	private String resultInfo;
	Context context;
	String label;
	boolean flag;

	@Override
	public int getLayoutId() {
		return R.layout.deliver_overhead_info_layout;
	}

	@Override
	public void initView() {
		// Injection must run first, since every @ViewInject field is null until it does.
		ViewUtils.inject(this);
		context = this;
		carryLayout.setOnClickListener(this);
		pushLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		titleText.setText("其他说明");
		// These keys match the ones save writes, so passing a previous result back in restores the
		// screen.
		carryInfo = getIntent().getStringExtra("muscles");
		pushInfo = getIntent().getStringExtra("flips");
		followInfo = getIntent().getStringExtra("follows");
		descInfo = getIntent().getStringExtra("et_des");
		// The watcher is added before the remark is restored, so the setText below also passes
		// through it.
		descEdit.addTextChangedListener(new RemarkTextWatcher(this));
		if (!TextUtils.isEmpty(descInfo)) {
			descEdit.setText(descInfo);
		}
		// Only presence matters: any non-empty extra selects the option, and its text is then
		// replaced by the fixed label, so "x" and "需要搬运;" restore the same state.
		if (!TextUtils.isEmpty(carryInfo)){
			carrying = true;
			carryLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg));
			carryIcon.setImageResource(R.drawable.deliver_overhead_carry_label_icon);
			carryText.setTextColor(getResources().getColor(R.color.white));
			carryInfo = "需要搬运;";
		}
		if (!TextUtils.isEmpty(pushInfo)) {
			pushing = true;
			pushLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg));
			pushIcon.setImageResource(R.drawable.deliver_overhead_push_label_icon);
			pushText.setTextColor(getResources().getColor(R.color.white));
			pushInfo = "需要推车;";
		}
		if (!TextUtils.isEmpty(followInfo)) {
			following = true;
			followLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg));
			followIcon.setImageResource(R.drawable.deliver_overhead_follow_label_icon);
			followText.setTextColor(getResources().getColor(R.color.white));
			followInfo = "需要跟车;";
		}
	}

	@Override
	public void endNetWork(Message2 message2) {
	}

	@Override
	public void onClick(View v) {
		// Each option case is a toggle: a selected option gets the unselected background, icon and
		// gray text and a null info string, otherwise it gets the same selected style and label
		// that initView uses.
		switch(v.getId()) {
			case R.id.deliver_overhead_label_carry_container:
				if (carrying) {
					carrying = false;
					carryLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg_unselected));
					carryIcon.setImageResource(R.drawable.transport_icon_carry_unselected);
					carryText.setTextColor(getResources().getColor(R.color.gray));
					// Null makes save leave this option out of the joined text and send a null
					// extra for it.
					carryInfo = null;
				} else {
					carrying = true;
					carryLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg));
					carryIcon.setImageResource(R.drawable.deliver_overhead_carry_label_icon);
					carryText.setTextColor(getResources().getColor(R.color.white));
					carryInfo = "需要搬运;";
				}
				break;
			case R.id.deliver_overhead_label_push_container:
				if (pushing) {
					pushing = false;
					pushLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg_unselected));
					pushIcon.setImageResource(R.drawable.transport_icon_push_unselected);
					pushText.setTextColor(getResources().getColor(R.color.gray));
					pushInfo = null;
				} else {
					pushing = true;
					pushLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg));
					pushIcon.setImageResource(R.drawable.deliver_overhead_push_label_icon);
					pushText.setTextColor(getResources().getColor(R.color.white));
					pushInfo = "需要推车;";
				}
				break;
			case R.id.deliver_overhead_label_follow_container:
				if (following) {
					following = false;
					followLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg_unselected));
					followIcon.setImageResource(R.drawable.transport_icon_follow_unseleted);
					followText.setTextColor(getResources().getColor(R.color.gray));
					followInfo = null;
				} else {
					following = true;
					followLayout.setBackground(getResources().getDrawable(R.drawable.transport_btn_bg));
					followIcon.setImageResource(R.drawable.deliver_overhead_follow_label_icon);
					followText.setTextColor(getResources().getColor(R.color.white));
					followInfo = "需要跟车;";
				}
				break;
			// Hides the soft keyboard only if some view has focus, then finishes without
			// setResult, so the caller gets RESULT_CANCELED with no data.
			case R.id.title_back:
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				finish();
				break;
			case R.id.save_overhead:
				// The remark is trimmed, so a remark of only spaces adds nothing to the result.
				descInfo = descEdit.getText().toString().trim();
				// Null fields are joined as empty text. For example, with only carry
				// selected and remark "abc", this gives "需要搬运;".
				resultInfo = (carryInfo == null ? "" : carryInfo) + (pushInfo == null ? "" : pushInfo) + (followInfo == null ? "" : followInfo);
				// Appends the remark, so the example becomes "需要搬运;abc".
				resultInfo = resultInfo + descInfo;
				// Besides the joined "info" text, each part goes back under the key initView reads
				// it from, so the caller can reopen this screen with the same selection.
				Intent intent = new Intent();
				intent.putExtra("info", resultInfo);
				intent.putExtra("follows", followInfo);
				intent.putExtra("flips", pushInfo);
				intent.putExtra("muscles", carryInfo);
				intent.putExtra("et_des", descInfo);
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}
	
}
