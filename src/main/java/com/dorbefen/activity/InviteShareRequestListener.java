/*
 * Result listener for the status upload started by InviteWeiboAuthListener. It reaches the
 * activity through that parent's activity field to show a short success toast, and it drops errors
 * silently.
 */
package com.dorbefen.activity;

import com.dorbefen.utils.ToastUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class InviteShareRequestListener implements RequestListener
{
	final InviteWeiboAuthListener parent;

	InviteShareRequestListener(InviteWeiboAuthListener context)
	{
		parent = context;
	}

	@Override
	public void onComplete(String arg0)
	{
		ToastUtils.showShortToast(parent.activity, "分享成功");
	}

	@Override
	public void onWeiboException(WeiboException arg0)
	{
	}
}
