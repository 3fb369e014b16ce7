/*
 * Weibo request listener for InviteFriendsActivity. A completed request shows a short success
 * toast. A Weibo exception is ignored and the user sees no message.
 */
package com.dorbefen.activity;

import com.dorbefen.utils.ToastUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class InviteShareListener implements RequestListener
{
	final InviteFriendsActivity activity;

	InviteShareListener(InviteFriendsActivity context)
	{
		activity = context;
	}

	@Override
	public void onComplete(String arg0)
	{
		ToastUtils.showShortToast(activity, "分享成功");
	}

	@Override
	public void onWeiboException(WeiboException arg0)
	{
	}
}
