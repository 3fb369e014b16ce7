/*
 * Turns the star rating into activity.grade and a text label.
 */
package com.dorbefen.activity;

import android.widget.RatingBar;

//评分 监听
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final CommentNewActivity activity;
	
	RatingChangeListener(CommentNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float ratingVal,
			boolean fromUser) {		
		// The value is truncated: 2.5 stars gives grade "2".
		activity.grade = String.valueOf((int)ratingVal);
		// Only 0, exactly 3, and 5 or more get their own labels besides the 0–2 band. Any other
		// value, such as 2.5 or 4, falls through to 满意.
		if (0<ratingVal&&ratingVal<=2) {
			activity.ratingLabelView.setText("差评");
		} else if (3==ratingVal) {
			activity.ratingLabelView.setText("一般");
		} else if (ratingVal>=5) {
			activity.ratingLabelView.setText("好评");
		} else if(0==ratingVal){
			activity.ratingLabelView.setText("");
		} else {
			activity.ratingLabelView.setText("满意");
		}
	}
}
