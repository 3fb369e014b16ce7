/*
 * After Weibo authorization, turns the returned bundle into an access token, saves it, and posts
 * the activity's share text, link and image URL through StatusesAPI. The upload result goes to an
 * InviteShareRequestListener that is given this object, which is how it finds the activity.
 */
package com.dorbefen.activity;

import android.os.Bundle;

import com.dorbefen.utils.AccessTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.StatusesAPI;

class InviteWeiboAuthListener implements WeiboAuthListener
{
	final InviteFriendsActivity activity;

	InviteWeiboAuthListener(InviteFriendsActivity context)
	{
		activity = context;
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onComplete(Bundle bundle)
	{
		Oauth2AccessToken oauth2accesstoken = Oauth2AccessToken.parseAccessToken(bundle);
		// With an invalid session nothing is stored or posted, and the user is not told.
		if (oauth2accesstoken.isSessionValid())
		{
			AccessTokenStore.writeAccessToken(activity.context, oauth2accesstoken);
			StatusesAPI statusesapi = new StatusesAPI(activity, "YOUR_WEIBO_APP_KEY", oauth2accesstoken);
			// The status text is shareContent immediately followed by shareUrl, with no separator
			// between them.
			statusesapi.uploadUrlText(new StringBuilder().append(activity.shareContent).append(activity.shareUrl).toString(), activity.shareImageUrl, null, null, null, new InviteShareRequestListener(this));
		}
	}

	@Override
	public void onWeiboException(WeiboException arg0)
	{
	}
}
