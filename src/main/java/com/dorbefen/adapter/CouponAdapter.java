/*
 * Shows the coupons of a CouponListResult as item_coupon rows. getView caches the row's views in a
 * CouponViewHolder kept as the view's tag. It then fills the title, validity range, code and
 * optional rule from the CouponsResult at that position, and picks the background and text colours
 * from the coupon's type string. getItem and getItemId carry no data, so callers look up coupons
 * in the result themselves.
 */
package com.dorbefen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbefen.R;
import com.dorbefen.bean.CouponListResult;
import com.dorbefen.bean.CouponsResult;
import com.dorbefen.config.ApiConfig;

import java.text.ParseException;
import java.util.Date;

@SuppressLint("ResourceAsColor")
public class CouponAdapter extends BaseAdapter {

	private CouponListResult result;
	private Context context;
	private LayoutInflater inflater;

	public CouponAdapter(Context context, CouponListResult result) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.result = result;
	}

	@Override
	public int getCount() {
		// Any exception here, such as from a null result or a null coupon list, keeps the count at
		// 0, so a missing response gives an empty list.
		int count = 0;
		try {
			count = result.getCoupons().size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is built on every call; when a recycled view arrives, it is replaced by the
		// holder stored in that view's tag.
		CouponViewHolder holder = new CouponViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_coupon_title);
			holder.validTimeText = (TextView) convertView.findViewById(R.id.tv_valid_time);
			holder.codeText = (TextView) convertView.findViewById(R.id.tv_code);
			holder.background = (LinearLayout) convertView.findViewById(R.id.coupon_bacl_layout);
			holder.ruleText = (TextView) convertView.findViewById(R.id.tv_condition_name);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		holder.titleText.setText(((CouponsResult) result.getCoupons().get(position)).getPro_name());
		String invalidTimeDate = ((CouponsResult) result.getCoupons().get(position)).getInvalid_time().toString(); // 优惠券到期时间
		String effectiveTimeDate = ((CouponsResult) result.getCoupons().get(position)).getEffective_time().toString(); // 优惠券生效时间
		String rule = ((CouponsResult) result.getCoupons().get(position)).getRule();
		// Visibility is set in both branches because a recycled row may still carry the rule
		// visibility of an earlier coupon.
		if (!TextUtils.isEmpty(rule)) {
			holder.ruleText.setVisibility(View.VISIBLE);
			holder.ruleText.setText("使用规则：" + rule);
		} else {
			holder.ruleText.setVisibility(View.GONE);
		}
		// Dates are parsed with ApiConfig.dateFormatter and reformatted with isoDateFormat. On a
		// ParseException the view's text is cleared.
		try {
			// The first parse reads the effective time and the second the expiry, so the range is
			// shown starting time first.
			Date invaliddate = ApiConfig.dateFormatter.parse(effectiveTimeDate);
			String effectIveTime = ApiConfig.isoDateFormat.format(invaliddate);
			Date effectivedate = ApiConfig.dateFormatter.parse(invalidTimeDate);
			String invalidTime = ApiConfig.isoDateFormat.format(effectivedate);
			holder.validTimeText.setText("有效时间：" +  effectIveTime + "至" + invalidTime);
		} catch (ParseException e) {
			holder.validTimeText.setText("");
			e.printStackTrace();
		}
		
		holder.codeText.setText("优惠券编号：" + ((CouponsResult) result.getCoupons().get(position)).getPwdcode());
		// Type "1" gets coupon_rbg with text_gray, type "2" gets coupon_bg with coupon_text_color,
		// and any other value gets coupon_gbg with discount_pale_yellow. The rule text is
		// text_gray in every branch.
		if (((CouponsResult) result.getCoupons().get(position)).getType().equals("1")) {
			holder.background.setBackgroundResource(R.drawable.coupon_rbg);
			holder.validTimeText.setTextColor(context.getResources().getColor(R.color.text_gray));
			holder.codeText.setTextColor(context.getResources().getColor(R.color.text_gray));
			holder.ruleText.setTextColor(context.getResources().getColor(R.color.text_gray));
		} else if (((CouponsResult) result.getCoupons().get(position)).getType().equals("2")){
			holder.background.setBackgroundResource(R.drawable.coupon_bg);
			holder.validTimeText.setTextColor(context.getResources().getColor(R.color.coupon_text_color));
			holder.codeText.setTextColor(context.getResources().getColor(R.color.coupon_text_color));
			holder.ruleText.setTextColor(context.getResources().getColor(R.color.text_gray));
		} else {
			holder.background.setBackgroundResource(R.drawable.coupon_gbg);
			holder.validTimeText.setTextColor(context.getResources().getColor(R.color.discount_pale_yellow));
			holder.codeText.setTextColor(context.getResources().getColor(R.color.discount_pale_yellow));
			holder.ruleText.setTextColor(context.getResources().getColor(R.color.text_gray));
		}
		return convertView;
	}
}
