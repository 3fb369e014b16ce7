/*
 * Decides where to go when the splash animation ends. Routing reads the stored AUTH value and the
 * activity's userId: AUTH "-1" opens PriveteTestActivity, a non-empty userId opens HomeActivity,
 * and anything else opens LoginActivity, finishing the splash each time. When versionUpdate
 * carries a higher version code than the installed one, routing is skipped. Instead, subtitle,
 * downloadUrl and authState are copied from it and the update dialog is shown.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.nineoldandroids.animation.Animator;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.PreferenceUtils;

//启动页动画结束监听
class SplashAnimationListener implements Animator.AnimatorListener {
	final AnimationActivity activity;
	
	
	
	SplashAnimationListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// When needUpdate is set, the user is routed without looking at versionUpdate; the checks
		// below are skipped.
		if (activity.needUpdate) {
			String userName = PreferenceUtils.getValue(activity.context, "AUTH");
			// AUTH is checked before userId, so AUTH "-1" wins even when a userId is stored.
			if (userName.equals("-1")) {
				activity.startActivity(new Intent(activity.context, PriveteTestActivity.class));
				activity.finish();
			} else if (activity.userId != null && !"".equals(activity.userId)) {
				activity.startActivity(new Intent(activity.context, HomeActivity.class));
				activity.finish();
			} else {
				activity.startActivity(new Intent(activity.context, LoginActivity.class));
				activity.finish();
			}
			return;
		}
		// 跳转到下一个activity
		if (activity.versionUpdate == null || activity.versionUpdate.getUpdate() == null) {
			// No version or update info: route the same way.
			String userName = PreferenceUtils.getValue(activity.context, "AUTH");
			if (userName.equals("-1")) {
				activity.startActivity(new Intent(activity.context, PriveteTestActivity.class));
				activity.finish();
			} else if (activity.userId != null && !"".equals(activity.userId)) {
				activity.startActivity(new Intent(activity.context, HomeActivity.class));
				activity.finish();
			} else {
				activity.startActivity(new Intent(activity.context, LoginActivity.class));
				activity.finish();
			}

		} else {
			// versionUpdate without an update part is routed by the branch above.
			if (activity.versionUpdate.getUpdate() != null) {
				// 版本更新判断逻辑
				if (activity.versionUpdate.getUpdate().getVersion_code() > AppUtils
						.getVersionCode(activity)) {
					activity.subtitle = activity.versionUpdate.getUpdate().getContent();
					activity.downloadUrl = activity.versionUpdate.getUpdate().getUpdate_url();
					// authState "1" is the value BackKeyListener checks before finishing on a key
					// press.
					activity.authState = activity.versionUpdate.getUpdate().getState();
					// 有新版本版本号高
					activity.showUpdateDialog("有新版本");
					activity.updateDialog.show();
					// The default text is stored only in subtitle; setContent runs only for
					// non-empty content, after show().
					if (TextUtils.isEmpty(activity.subtitle)) {
						activity.subtitle = "是否更新";
					} else {
						activity.updateDialog.setContent(activity.subtitle);
					}
				} else {
					// 版本号不高，则跳转到下一个activity
					String userName = PreferenceUtils.getValue(activity.context, "AUTH");
					if (userName.equals("-1")) {						
					activity.startActivity(new Intent(activity.context, PriveteTestActivity.class));
					activity.finish();
				} else if (activity.userId != null && !"".equals(activity.userId)) {
					activity.startActivity(new Intent(activity.context, HomeActivity.class));
					activity.finish();
				} else {						
					activity.startActivity(new Intent(activity.context, LoginActivity.class));
					activity.finish();
				}

				}
			}

		}

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

}
