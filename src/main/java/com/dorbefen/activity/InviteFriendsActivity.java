/*
 * Runs the invite-friends screen: initView signs two requests with one shared timestamp and sends
 * them through netWorker, and endNetWork later dispatches each response by msg.type. The 8064
 * response fills the total amount and the rebate list or the empty layout. The 8062 response fills
 * the share URL, title, content and image, the reusable shareParams and the QR code. Clicks share
 * through WeChat Moments, WeChat, Weibo or SMS, or open the QR page, so the share fields stay null
 * until the 8062 response has arrived. Weibo authorization results come back through
 * onActivityResult and Weibo share responses through onNewIntent.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dorbefen.R;
import com.dorbefen.adapter.AwardLogAdapter;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.AwardLogResponse;
import com.dorbefen.bean.RecordmentUrlResult;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AccessTokenStore;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends NetworkBaseActivity implements OnClickListener, PlatformActionListener,IWeiboHandler.Response{

	/**
	 * Shown only when the 8064 response carries an empty rebate list.
	 */
	private RelativeLayout emptyLayout;
	private ImageView qrCodeImageView;
	private LinearLayout wechatMomentsLayout;
	private LinearLayout wechatLayout;
	private LinearLayout weiboLayout;
	private LinearLayout smsLayout;
	private ListView rebateListView;
	private TextView inviteInstructionsView;
	
	private TextView totalMoneyView;
	
	private ImageButton backButton;
	private TextView titleView;
	
	Context context;
	
	/**
	 * Filled only in the 8062 branch of endNetWork and used by the plain WeChat share; the Moments
	 * share builds its own params instead.
	 */
	private Platform.ShareParams shareParams;
	
	/**
	 * Stays null until the user starts Weibo authorization, which is why onActivityResult checks
	 * it before forwarding.
	 */
	private SsoHandler ssoHandler;
	private IWeiboShareAPI weiboShareApi;
	
	private RecordmentUrlResult recordmentUrlResult;
	private AwardLogResponse awardLogResponse;

	private String timestamp;
	private String awardLogApiCode;
	private String recordmentApiCode;
	private String appVersion;
	private String token;
	private String awardLogSign;
	private String recordmentSign;
    /**
     * Used only as the last part of both MD5 signatures and never sent as its own field.
     */
    private String appSecret; 
    private String cityCode;
	private String userId;
	
	/**
	 * Package-private share data set from the recommendation bean; null until the 8062 response
	 * arrives, or for good if that bean is null.
	 */
	String shareUrl;
	private String shareTitle;
	String shareContent;
	String shareImageUrl;
	final private String tag = "InviteFriendsActivity";

	@Override
	public int getLayoutId() {
		return R.layout.activity_invite_friends_1;
	}

	@Override
	public void initView() {

		AppManager.getAppManager().addActivity(this);
		// The base context, not the activity, is used for preferences, the version lookup, the
		// token store and the rebate adapter.
		context = getBaseContext();
		ShareSDK.initSDK(this);
		shareParams = new ShareParams();
		// Registering here, before any new intent arrives, lets onNewIntent pass Weibo share
		// responses to this API.
		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboShareApi.registerApp();
		
		// One timestamp serves both requests, so both signatures and both requests carry the same
		// value.
		timestamp = TimeUtils.getTimeStamp();
		awardLogApiCode = "8064";
		recordmentApiCode = "8062";
		appVersion = AppUtils.getVersion(context);
		token = PreferenceUtils.getValue(context, "TOKEN");
		appSecret = getResources().getString(R.string.app_secret); 
		// Each signature is the MD5 of the request code, timestamp, token and appSecret joined in
		// that order, so the two differ only by the leading code.
		awardLogSign = Md5Utils.MD5Encode(awardLogApiCode+timestamp+token+appSecret);
		recordmentSign = Md5Utils.MD5Encode(recordmentApiCode+timestamp+token+appSecret);
		cityCode = PreferenceUtils.getValue(context, "CITY_CODE");
		userId = PreferenceUtils.getValue(context, "USER_ID");
		 
		// Reuses the header's right-hand text view as the invite-instructions button, with an icon
		// drawn to the left of its text.
		inviteInstructionsView = (TextView) findViewById(R.id.order_btn_sortFlow);
		inviteInstructionsView.setText("邀请说明");
		inviteInstructionsView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_h), null, null, null);
		inviteInstructionsView.setVisibility(View.VISIBLE);
		inviteInstructionsView.setOnClickListener(this);

		emptyLayout = (RelativeLayout) findViewById(R.id.rlyt_invite_friends_characteristics);
		
		qrCodeImageView = (ImageView) findViewById(R.id.qr_code_img);	
		wechatMomentsLayout = (LinearLayout) findViewById(R.id.layout_wechat_moments);
		wechatLayout = (LinearLayout) findViewById(R.id.layout_wechat);
		weiboLayout = (LinearLayout) findViewById(R.id.layout_weibo);
		smsLayout = (LinearLayout) findViewById(R.id.layout_sms);
		rebateListView = (ListView) findViewById(R.id.list_rebate);
		totalMoneyView = (TextView) findViewById(R.id.tv_total_magic_bean);
		backButton = (ImageButton) findViewById(R.id.btn_home_back);
		titleView = (TextView) findViewById(R.id.order_title);
		titleView.setText("邀请好友");
		

		backButton.setOnClickListener(this);
		wechatMomentsLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		// The two requests sent after this point are independent: each response updates its own
		// views in endNetWork, so their arrival order does not matter.
		qrCodeImageView.setOnClickListener(this);

		//request rebate information
		requestAwardLog(awardLogApiCode, timestamp, appVersion, token, awardLogSign, userId);
		//request recordment information
		requestRecordmentUrl(recordmentApiCode, timestamp, appVersion, token, recordmentSign, userId, cityCode);
	
	}

	/**
	 * Every share branch reads the share fields filled by the 8062 response, so a click before
	 * that response shares null values.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		
		switch (v.getId()) {
		case R.id.btn_home_back:
			finish();
			break;
		case R.id.order_btn_sortFlow:
			intent = new Intent(this,BaseWebViewActivity.class);
			intent.putExtra("title", "邀请说明");
			intent.putExtra("url", "http://app.api.company.example/instructions.html");
			startActivity(intent);
			break;
		case R.id.layout_wechat_moments:
			// isWechatInstalled shows a toast on its own when the client is missing, so this
			// branch just does nothing in that case.
			if (isWechatInstalled()) {
				ShareParams sp = new ShareParams();
				// A fresh ShareParams is built here, and its text does not have the URL appended
				// as shareParams does.
				sp.setTitle(shareContent);
				sp.setText(shareTitle);
				sp.setImageUrl(shareImageUrl);
				sp.setUrl(shareUrl);
				sp.setShareType(Platform.SHARE_WEBPAGE);
				Platform weixin = ShareSDK.getPlatform(this, WechatMoments.NAME);
				weixin.setPlatformActionListener(this);
				weixin.share(sp);
			}
			break;
		case R.id.layout_wechat:
			if (isWechatInstalled()) {
				Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
				wechat.setPlatformActionListener(this);
				wechat.share(shareParams);
			}
			break;
		case R.id.layout_weibo:
			// A valid stored session posts directly; otherwise SSO authorization starts, and its
			// result comes back through onActivityResult.
			Oauth2AccessToken accessToken = AccessTokenStore.readAccessToken(context);
			if (accessToken.isSessionValid()) {
				StatusesAPI statusesAPI = new StatusesAPI(this, "YOUR_WEIBO_APP_KEY", accessToken);
				// The posted text is shareContent with shareUrl joined directly after it, with no
				// separator.
				statusesAPI.uploadUrlText(shareContent+shareUrl, shareImageUrl, null, null, null, new InviteShareListener(this));
			} else {
				AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
						"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
				ssoHandler = new SsoHandler(this, authInfo);
				ssoHandler.authorize(new InviteWeiboAuthListener(this));
			}
			break;
		case R.id.layout_sms:
			intent = new Intent(Intent.ACTION_VIEW);
			// Title, content and URL go on separate lines; before the 8062 response, each null
			// field appears as the text "null".
			intent.putExtra("sms_body", shareTitle + "\n" + shareContent + "\n" + shareUrl);
			intent.setType("vnd.android-dir/mms-sms");
			startActivity(intent);
			break;
		case R.id.qr_code_img:
			// Passes the share URL under the key "recormend_url", spelled as the target activity
			// expects it.
			Intent qrIntent = new Intent(this, My2DCodeActivity.class);
			qrIntent.putExtra("recormend_url", shareUrl);
			startActivity(qrIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the intent to the Weibo share API, which reports its result back through onResponse
	 * on this activity.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboShareApi.handleWeiboResponse(intent, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Each case casts msg.payload to the bean type that the network layer pairs with that request
	 * code.
	 */
	@Override
	public void endNetWork(Message2 msg) {
		switch(msg.type){
		//rebate list
		case 8064:
			awardLogResponse = (AwardLogResponse)msg.payload;
		
			totalMoneyView.setText("￥" + awardLogResponse.getTotalMoney());
			// For an empty list the empty layout is shown and the list view gets no adapter.
			if(awardLogResponse.getRebatesList().size() == 0){
				emptyLayout.setVisibility(View.VISIBLE);
			}else{
				AwardLogAdapter adapter = new AwardLogAdapter(awardLogResponse.getRebatesList(), context);
				rebateListView.setAdapter(adapter);
			}
			
			break;
		//recorment url
		case 8062:
			recordmentUrlResult = (RecordmentUrlResult)msg.payload;
			// Without a recommendation bean the QR image is hidden and the method returns early,
			// so the share fields and shareParams stay unset.
			if(null == recordmentUrlResult.getUserRecommendBean()){
				qrCodeImageView.setVisibility(View.GONE);
				return;
			}
			shareUrl = recordmentUrlResult.getUserRecommendBean().getRecommendAddress();
			
			shareTitle = recordmentUrlResult.getUserRecommendBean().getTitle();
			shareContent = recordmentUrlResult.getUserRecommendBean().getContent();
			shareImageUrl = recordmentUrlResult.getUserRecommendBean().getPhotoPath();
			
			shareParams.setTitle(shareTitle);
			// WeChat text is the content with the URL joined directly after it.
			shareParams.setText(shareContent + shareUrl);
			shareParams.setImageUrl(shareImageUrl);
			shareParams.setUrl(shareUrl);
			// The QR code is then drawn from shareUrl, which createQRImage skips if it is null or
			// empty.
			shareParams.setShareType(Platform.SHARE_WEBPAGE);
		
			//show QR code
			createQRImage(shareUrl);
			
			break;
		}
	}
	
	private void requestAwardLog(String requestCode,String timestamp,String appVersion,String token,String signature,String userId){
		netWorker.startNetWork(ApiRequests2.getAwardLogApi(requestCode, timestamp, appVersion, token, signature, userId));
	}
	
	private void requestRecordmentUrl(String requestCode,String timestamp,String appVersion,String token,String signature,String userId,String cityCode){
		netWorker.startNetWork(ApiRequests2.getRecordmentUrlApi(requestCode, timestamp, appVersion, token, signature, userId, cityCode));
	}
	
	/**
	 * Checks the WeChat Moments platform's client, and both WeChat share branches call it before
	 * sharing.
	 */
	private boolean isWechatInstalled() {
		Platform weixin = ShareSDK.getPlatform(this, WechatMoments.NAME);
		if (weixin.isClientValid()) {
			return true;
		} else {
			ToastUtils.showShortToast(this, "安装微信客户端后才可以分享");
			return false;
		}
	}

	/**
	 * Every error code falls through to default, so Weibo share responses cause no action.
	 */
	@Override
	public void onResponse(BaseResponse baseResponse) {
		switch (baseResponse.errCode) {
		default:
			break;
		}
	}

	/**
	 * Renders url as a 200×200 black-and-white QR bitmap and sets it on qrCodeImageView.
	 */
	public void createQRImage(String url)
    {
        try
        {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1)
            {
                // A null or empty URL returns here and leaves the image view as it was.
                return ;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // UTF-8 is given so that non-ASCII characters in the URL are encoded as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 200, 200,hst);
            // The pixels are stored row by row, one int per pixel, so pixel (x=5, y=2) sits at
            // index 2*200+5 = 405.
            int[] pixels = new int[200 * 200];
            
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < 200; y++)
            {
                for (int x = 0; x < 200; x++)
                {
                    // A set matrix cell is a dark module and becomes opaque black; all other cells
                    // become opaque white.
                    if (bitMatrix.get(x, y))
                    {
                        pixels[y * 200 + x] = 0xff000000;
                    }
                    else
                    {
                        pixels[y * 200 + x] = 0xffffffff;
                    }

                }
            }
            
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            // The stride of 200 equals the width, matching the row-major layout of the pixels
            // array.
            bitmap.setPixels(pixels, 0, 200, 0, 0, 200, 200);
            
            qrCodeImageView.setImageBitmap(bitmap);
        }
        catch (WriterException e)
        {
            // An encoding failure is only logged, so the image view keeps its previous content.
            e.printStackTrace();
        }
    }

	/**
	 * onPageEnd with this screen's tag pairs with onPageStart in onResume for Umeng page-duration
	 * tracking.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}

	/**
	 * Share results from ShareSDK are received here but cause no action.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

}
