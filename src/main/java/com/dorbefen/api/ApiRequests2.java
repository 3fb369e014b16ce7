/*
 * Builds one request message for each server command the app calls. Each public static factory
 * copies its arguments into a request bean, often nesting user, order, query, address or system
 * sub-beans inside it. It then wraps the bean in a new Message2 together with a numeric command
 * code and an empty response object of the type the reply should fill. Most factories take cmdid,
 * timestamp, version, token and mac already computed by the caller. The five factories that take a
 * Context instead compute the timestamp, read TOKEN and USER_ID from preferences, and sign with an
 * MD5 over the command code (where used), timestamp, token and the SIGN_KEY resource. Requests
 * with the small codes 0 to 7 set no cmdid on their bean and mark the returned message cancelled.
 */
package com.dorbefen.api;

import android.content.Context;
import android.text.TextUtils;

import com.dorbefen.R;
import com.dorbefen.bean.AdvTruckTypeResult;
import com.dorbefen.bean.ApplyInvoiceResult;
import com.dorbefen.bean.AuthUser;
import com.dorbefen.bean.AwardLogResponse;
import com.dorbefen.bean.BaseResponse;
import com.dorbefen.bean.BindCouponResult;
import com.dorbefen.bean.CalculatePriceResult;
import com.dorbefen.bean.CancelOrderResult;
import com.dorbefen.bean.CommentDriverReponse;
import com.dorbefen.bean.CommentResult;
import com.dorbefen.bean.CommonAddressResult;
import com.dorbefen.bean.CouponListResult;
import com.dorbefen.bean.Delete_commonDriverResult;
import com.dorbefen.bean.DeliverGoodsResult;
import com.dorbefen.bean.DiscountResponse;
import com.dorbefen.bean.DriverLngResponse;
import com.dorbefen.bean.Driver_ServiceListResult;
import com.dorbefen.bean.ExchangeIntegraResult;
import com.dorbefen.bean.GetNearDriverCountResult;
import com.dorbefen.bean.LoginResultModel;
import com.dorbefen.bean.ManualOrderResponse;
import com.dorbefen.bean.NearDriverResultModel;
import com.dorbefen.bean.NotificationListResult;
import com.dorbefen.bean.OrderFormResult;
import com.dorbefen.bean.OrderListResult;
import com.dorbefen.bean.OrderResult;
import com.dorbefen.bean.Params8071;
import com.dorbefen.bean.Params8073;
import com.dorbefen.bean.Params8075;
import com.dorbefen.bean.Params9001;
import com.dorbefen.bean.PersonalInfoResult;
import com.dorbefen.bean.RecordmentUrlResult;
import com.dorbefen.bean.Response8071;
import com.dorbefen.bean.Response8075;
import com.dorbefen.bean.Response_8044;
import com.dorbefen.bean.Response_8072;
import com.dorbefen.bean.Response_8074;
import com.dorbefen.bean.Response_9001;
import com.dorbefen.bean.Response_9002;
import com.dorbefen.bean.Response_CitySelect;
import com.dorbefen.bean.Response_Feedback;
import com.dorbefen.bean.Response_Findcode;
import com.dorbefen.bean.Response_GrabShopListBycClass;
import com.dorbefen.bean.Response_HisGoodsList_8039;
import com.dorbefen.bean.Response_MyIntegral;
import com.dorbefen.bean.Response_Verify;
import com.dorbefen.bean.Response_VersionUpdate;
import com.dorbefen.bean.TimePathResult;
import com.dorbefen.bean.TruckTypeResult;
import com.dorbefen.bean.UnifyOrderResponse;
import com.dorbefen.bean.UploadPicResult;
import com.dorbefen.bean.UserAuthResult;
import com.dorbefen.bean.WeChatPayResponse;
import com.dorbefen.bean.WithdrawCashRequest;
import com.dorbefen.bean.WithdrawCashResponse;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.parms_model.AddCommonAddress;
import com.dorbefen.parms_model.AddressRequest;
import com.dorbefen.parms_model.Adv_DeliverRequest;
import com.dorbefen.parms_model.ApplyInvoiceRequest;
import com.dorbefen.parms_model.AwardLogRequest;
import com.dorbefen.parms_model.BindCouponRequest;
import com.dorbefen.parms_model.CalculatePriceModel;
import com.dorbefen.parms_model.CancelOrderRequest;
import com.dorbefen.parms_model.CitySelect_Model;
import com.dorbefen.parms_model.CommentDriverRequest;
import com.dorbefen.parms_model.CommentNew;
import com.dorbefen.parms_model.CommentRequest;
import com.dorbefen.parms_model.CouponListRequest;
import com.dorbefen.parms_model.DeleteAddress;
import com.dorbefen.parms_model.DeleteAddressRequest;
import com.dorbefen.parms_model.Delete_commonDriver;
import com.dorbefen.parms_model.DeliverGoodsRequest;
import com.dorbefen.parms_model.DiscountBean;
import com.dorbefen.parms_model.DiscountRequest;
import com.dorbefen.parms_model.DriverLngRequest;
import com.dorbefen.parms_model.Driver_ServiceList;
import com.dorbefen.parms_model.Feedback;
import com.dorbefen.parms_model.Feedback_User;
import com.dorbefen.parms_model.Feedback_feedback;
import com.dorbefen.parms_model.ForgetCode;
import com.dorbefen.parms_model.GetNearDriverCountRequest;
import com.dorbefen.parms_model.GrabPersonalIntegral;
import com.dorbefen.parms_model.GrabPersonalIntegral_query;
import com.dorbefen.parms_model.GrabPersonalIntegral_user;
import com.dorbefen.parms_model.GrabShopListBycClass;
import com.dorbefen.parms_model.GrabShopListBycClass_Goods;
import com.dorbefen.parms_model.GrabShopListBycClass_query;
import com.dorbefen.parms_model.GrabShopListBycClass_user;
import com.dorbefen.parms_model.HisGoodsList_8039;
import com.dorbefen.parms_model.HisGoodsList_8039_Query;
import com.dorbefen.parms_model.HisGoodsList_8039_User;
import com.dorbefen.parms_model.InvoiceRequest;
import com.dorbefen.parms_model.LoginParmsModel;
import com.dorbefen.parms_model.ManualOrderRequest;
import com.dorbefen.parms_model.NearDriverParmsModel;
import com.dorbefen.parms_model.NearDriverUserModel;
import com.dorbefen.parms_model.OrderCalculatePrice;
import com.dorbefen.parms_model.OrderCancel;
import com.dorbefen.parms_model.OrderDeliverRequest;
import com.dorbefen.parms_model.OrderDetailRequest;
import com.dorbefen.parms_model.OrderListRequest;
import com.dorbefen.parms_model.OrderRequest;
import com.dorbefen.parms_model.PageParams;
import com.dorbefen.parms_model.Params8044;
import com.dorbefen.parms_model.Parmr_8072;
import com.dorbefen.parms_model.Parmr_8074;
import com.dorbefen.parms_model.PersonalInfoRequest;
import com.dorbefen.parms_model.PicRequest;
import com.dorbefen.parms_model.PicUploadRequest;
import com.dorbefen.parms_model.QueryOrder;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.parms_model.RecordmentUrlRequest;
import com.dorbefen.parms_model.RegisterParmsModel;
import com.dorbefen.parms_model.ScoreExchange_Score_Order;
import com.dorbefen.parms_model.ScoreExchange_mode;
import com.dorbefen.parms_model.SystemRegisterModle;
import com.dorbefen.parms_model.TruckTypeRequest;
import com.dorbefen.parms_model.User;
import com.dorbefen.parms_model.User8044;
import com.dorbefen.parms_model.UserAuthRequest;
import com.dorbefen.parms_model.UserCouponRequest;
import com.dorbefen.parms_model.UserFindCode;
import com.dorbefen.parms_model.UserInvoiceRequest;
import com.dorbefen.parms_model.UserLoginBean;
import com.dorbefen.parms_model.UserNearDriver;
import com.dorbefen.parms_model.UserOrderDetail;
import com.dorbefen.parms_model.UserRegisterModel;
import com.dorbefen.parms_model.VerifyParmsModel;
import com.dorbefen.parms_model.VersionsUpdate;
import com.dorbefen.parms_model.VersionsUpdate_Update;
import com.dorbefen.parms_model.WeChatPayBean;
import com.dorbefen.parms_model.WeChatPayRequest;
import com.dorbefen.parms_model.WechatUnifiedorderRequest;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has no fields, so each factory depends only on its arguments, the Context it is given and stored
 * preferences; calls can be made in any order. Where the caller passes cmdid, the Message2 code is
 * still a hard-coded literal, and nothing here checks that the two agree.
 */
public class ApiRequests2 {
	// 添加常用地址
	public static Message2 getAddCommonAddressApi(String cmdid, String timestamp, String user_id, String linkman,
			String telephone, String address_info, String longitude, String latitude, String version, String token,
			String mac) {
		// The user part reuses UserCouponRequest, which here carries only user_id. The contact and
		// coordinate fields go into a separate AddressRequest nested under the model.
		AddCommonAddress addCommonAddressModel = new AddCommonAddress();

		UserCouponRequest request = new UserCouponRequest();
		AddressRequest addressRequest = new AddressRequest();
		request.setUser_id(user_id);

		addressRequest.setAddress_info(address_info);
		addressRequest.setLatitude(latitude);
		addressRequest.setLinkman(linkman);
		addressRequest.setLongitude(longitude);
		addressRequest.setTelephone(telephone);
		addCommonAddressModel.setAddress(addressRequest);

		addCommonAddressModel.setCmdid(cmdid);
		addCommonAddressModel.setMac(mac);
		addCommonAddressModel.setTimestamp(timestamp);
		addCommonAddressModel.setToken(token);
		addCommonAddressModel.setUser(request);
		addCommonAddressModel.setVersion(version);
		// Sent as 8034 with a CommonAddressResult, the same reply type used by the list (8033) and
		// delete (8036) address commands.
		Message2 asyncMessage = new Message2(8034, addCommonAddressModel, new CommonAddressResult());

		return asyncMessage;
	}

	// 物流大厅的广告车型
	public static Message2 getAdvTruckTypeApi(String cmdid, String timestamp, String user_type, String adv_type,
			String city_code, String version, String token, String mac, String resolution) {
		// A flat request: advert type, screen resolution, city and user type all sit beside the
		// signing fields, with no nested user object.
		Adv_DeliverRequest adv_DeliverRequest = new Adv_DeliverRequest();
		adv_DeliverRequest.setAdv_type(adv_type);
		adv_DeliverRequest.setResolution(resolution);
		adv_DeliverRequest.setCity_code(city_code);
		adv_DeliverRequest.setCmdid(cmdid);
		adv_DeliverRequest.setMac(mac);
		adv_DeliverRequest.setTimestamp(timestamp);
		adv_DeliverRequest.setToken(token);
		adv_DeliverRequest.setUser_type(user_type);
		adv_DeliverRequest.setVersion(version);
		// The fourth Message2 argument is false here, as it is for 8019, 8013, 8018, 8040, 8051,
		// 8004 and code 7.
		Message2 asyncMessage = new Message2(8041, adv_DeliverRequest, new AdvTruckTypeResult(), false);
		return asyncMessage;
	}

	// 获取奖励记录
	public static Message2 getAwardLogApi(String cmdid, String timestamp, String version, String token, String mac,
			String user_id) {
		// user_id goes directly on the request rather than in a nested user object as most other
		// commands do.
		AwardLogRequest request = new AwardLogRequest();
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setVersion(version);
		request.setUser_id(user_id);
		Message2 asyncMessage = new Message2(8064, request, new AwardLogResponse());
		return asyncMessage;
	}

	// 绑定优惠券
	public static Message2 getBindCouponApi(String cmdid, String timestamp, String user_id, String pwdcode,
			String version, String token, String mac) {
		// pwdcode and user_id are copied as given; this method does no trimming, format or empty
		// checks.
		BindCouponRequest request = new BindCouponRequest();
		request.setPwdcode(pwdcode);
		request.setUser_id(user_id);
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setVersion(version);
		Message2 asyncMessage = new Message2(8025, request, new BindCouponResult());
		return asyncMessage;
	}

	// 计算价格
	public static Message2 getCalculatePriceApi(Context context, String cmdid, String timestamp, String user_id,
			String city_code, String vehicle_id, String distance, String dispatch, String with_car, String is_support,
			String support_value, String token, String mac, String coupon_id,String discountId,String channel) throws UnsupportedEncodingException {
		// All pricing inputs (distance, vehicle, dispatch, with_car, support value, coupon,
		// discount, channel) go into the nested OrderCalculatePrice. The outer model holds only
		// the signing fields.
		CalculatePriceModel calculatePriceModel = new CalculatePriceModel();
		OrderCalculatePrice orderCalculatePrice = new OrderCalculatePrice();
		orderCalculatePrice.setCity_code(city_code);
		orderCalculatePrice.setDispatch(dispatch);
		orderCalculatePrice.setDistance(distance);
		orderCalculatePrice.setIs_support(is_support);
		orderCalculatePrice.setSupport_value(support_value);
		orderCalculatePrice.setUser_id(user_id);
		orderCalculatePrice.setVehicle_id(vehicle_id);
		orderCalculatePrice.setWith_car(with_car);
		// discount_id and coupon_id are both forwarded as received; this method does not enforce
		// that only one of them is set.
		orderCalculatePrice.setDiscount_id(discountId);
		orderCalculatePrice.setCoupon_id(coupon_id);
		orderCalculatePrice.setChannel(channel);
		calculatePriceModel.setCmdid(cmdid);
		calculatePriceModel.setMac(mac);
		calculatePriceModel.setToken(token);
		// The version comes from the installed app through AppUtils rather than from a parameter,
		// which is why this method needs a Context and has no version argument.
		calculatePriceModel.setVersion(AppUtils.getVersion(context));
		calculatePriceModel.setTimestamp(timestamp);
		calculatePriceModel.setOrder(orderCalculatePrice);
		Message2 asyncMessage = new Message2(8019, calculatePriceModel, new CalculatePriceResult(), false);
		return asyncMessage;
	}

	// 请求取消订单
	public static Message2 getCancelOrderApi(String cmdid, String timestamp, String user_id, String role,
			String order_id, String version, String token, String mac) throws UnsupportedEncodingException {
		// Three beans are built: the order id goes into OrderCancel, the requester's id and role
		// into UserOrderDetail, and both are nested in the envelope.
		CancelOrderRequest request = new CancelOrderRequest();
		UserOrderDetail userOrderDetail = new UserOrderDetail();
		OrderCancel orderCancel = new OrderCancel();
		orderCancel.setOrder_id(order_id);
		userOrderDetail.setRole(role);
		userOrderDetail.setUser_id(user_id);
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setOrder(orderCancel);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setUser(userOrderDetail);
		request.setVersion(version);
		Message2 asyncMessage = new Message2(8016, request, new CancelOrderResult());
		return asyncMessage;
	}

	// 订单评价
	public static Message2 getCommentApi(String cmdid, String timestamp, String user_id, String driver_id,
			String order_id, String comment, String comment_grade, String version, String token, String mac) throws UnsupportedEncodingException {
		// Every field sits flat on CommentRequest. comment_grade is a String and is not
		// range-checked here.
		CommentRequest request = new CommentRequest();
		request.setCmdid(cmdid);
		request.setComment(comment);
		request.setComment_grade(comment_grade);
		request.setDriver_id(driver_id);
		request.setMac(mac);
		request.setOrder_id(order_id);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setUser_id(user_id);
		request.setVersion(version);
		Message2 asyncMessage = new Message2(8042, request, new CommentResult());
		return asyncMessage;
	}

	// 评论司机
	public static Message2 getCommentDriverNewApi(String token, String mac, String timestamp, String userId,
			String driverId, String orderId, String star_count, String transport, String ontime) {

		// The rating fields star_count, transport and ontime are strings copied into CommentNew
		// unchanged, in whatever format the caller produced.
		CommentNew cn = new CommentNew();
		cn.setDriver_id(driverId);
		cn.setOntime(ontime);
		cn.setOrder_id(orderId);
		cn.setStar_count(star_count);
		cn.setTransport(transport);
		cn.setUser_id(userId);

		// Only timestamp, token and mac are set on this envelope; no cmdid and no version, unlike
		// the four-digit commands.
		CommentDriverRequest request = new CommentDriverRequest();
		request.setComment(cn);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setMac(mac);

		// Code 7 with the fourth argument false, and the message is flagged cancelled like every
		// other small-code request in this class.
		Message2 asyncMessage = new Message2(7, request, new CommentDriverReponse(), false);
		asyncMessage.cancelled = true;
		return asyncMessage;
	}

	// 请求常用地址列表
	public static Message2 getCommonAddressApi(String cmdid, String timestamp, String user_id, String version,
			String token, String mac) {
		// Uses the same envelope shape as getCouponListApi, a CouponListRequest holding a
		// UserCouponRequest with only user_id. The two differ only in the code (8033 here, 8023
		// there) and in the reply type.
		CouponListRequest couponListRequest = new CouponListRequest();
		UserCouponRequest request = new UserCouponRequest();
		request.setUser_id(user_id);

		couponListRequest.setCmdid(cmdid);
		couponListRequest.setMac(mac);
		couponListRequest.setTimestamp(timestamp);
		couponListRequest.setToken(token);
		couponListRequest.setVersion(version);
		couponListRequest.setUser(request);
		Message2 asyncMessage = new Message2(8033, couponListRequest, new CommonAddressResult());

		return asyncMessage;
	}

	// 优惠券列表
	public static Message2 getCouponListApi(String cmdid, String timestamp, String user_id, String version,
			String token, String mac) throws UnsupportedEncodingException {
		// Identical to the common-address list build except for code 8023 and the CouponListResult
		// reply.
		CouponListRequest couponListRequest = new CouponListRequest();
		UserCouponRequest request = new UserCouponRequest();
		request.setUser_id(user_id);

		couponListRequest.setCmdid(cmdid);
		couponListRequest.setMac(mac);
		couponListRequest.setTimestamp(timestamp);
		couponListRequest.setToken(token);
		couponListRequest.setVersion(version);
		couponListRequest.setUser(request);
		Message2 asyncMessage = new Message2(8023, couponListRequest, new CouponListResult());

		return asyncMessage;
	}

	// 删除常用地址
	public static Message2 getDeleteAddressApi(String cmdid, String timestamp, String user_id, String address_id,
			String version, String token, String mac) {
		// address_id goes in a DeleteAddress sub-bean and user_id in a UserCouponRequest. The
		// reply is typed CommonAddressResult, as for adding and listing addresses.
		DeleteAddressRequest request = new DeleteAddressRequest();
		UserCouponRequest user = new UserCouponRequest();
		DeleteAddress address = new DeleteAddress();
		address.setAddress_id(address_id);
		user.setUser_id(user_id);

		request.setAddress(address);
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setUser(user);
		request.setVersion(version);

		Message2 asyncMessage = new Message2(8036, request, new CommonAddressResult());

		return asyncMessage;
	}

	// 添加常用司机
	public static Message2 addCommonDriver(Context context, String mobile_no) {
		// Builds its own signing fields, so the caller supplies only the driver's mobile number.
		// The timestamp is the current time formatted by ApiConfig.millisecondFormat, and the
		// token and user id are read from preferences.
		Date date = new Date();
		String timestamp = ApiConfig.millisecondFormat.format(date).toString();
		String version = AppUtils.getVersion(context);
		String token = PreferenceUtils.getValue(context, "TOKEN");
		// The MAC is the MD5 of "8073", the timestamp, the token and the SIGN_KEY string resource
		// joined in that order. The same literal is used below for cmdid and for the Message2
		// code. For timestamp T and token K the input is "8073" + T + K + key.
		String mac = Md5Utils.MD5Encode("8073" + timestamp + token + context.getResources().getString(R.string.SIGN_KEY));
		String user_id = PreferenceUtils.getValue(context, "USER_ID");
		Params8073 params8073 = new Params8073();
		params8073.setCmdid("8073");
		params8073.setMac(mac);
		params8073.setTimestamp(timestamp);
		params8073.setToken(token);
		params8073.setVersion(version);
		// user_type is fixed to "1" for this command, as it is for 8071 and 8075 below.
		params8073.setUser_type("1");
		params8073.setMobile_no(mobile_no);
		params8073.setUser_id(user_id);
		Message2 asyncMessage = new Message2(8073, params8073, new BaseResponse());
		return asyncMessage;
	}

	// 删除司机
	public static Message2 getDeleteCommonDriver(Context context, List<String> ids) {
		// Signs without a command prefix: the MD5 covers only timestamp + token + SIGN_KEY.
		// getDrivers_service uses the same scheme, and neither request carries a cmdid.
		Date date = new Date();
		String timestamp = ApiConfig.millisecondFormat.format(date).toString();
		String version = AppUtils.getVersion(context);
		String token = PreferenceUtils.getValue(context, "TOKEN");
		String mac = Md5Utils.MD5Encode(timestamp + token + context.getResources().getString(R.string.SIGN_KEY));
		String userId = PreferenceUtils.getValue(context, "USER_ID");

		Delete_commonDriver dcD = new Delete_commonDriver();
		// The whole id list is handed to the bean as received. An empty or null list is not
		// checked here.
		dcD.setDriver_ids(ids);
		dcD.setMac(mac);
		dcD.setTimestamp(timestamp);
		dcD.setToken(token);
		dcD.setUser_id(userId);
		dcD.setVersion(version);

		// Code 1; the message is flagged cancelled, as for the other small-code requests.
		Message2 asyncMessage = new Message2(1, dcD,
				new Delete_commonDriverResult());
		asyncMessage.cancelled = true;
		return asyncMessage;
	}

	// 获取优惠列表
	public static Message2 getDiscount(Context context, String timestamp,
	                                   String channel, String start_time, String end_time, String city_code, String version, String token,
	                                   String mac) {

		// The discount filters (channel, city, start and end time) nest in DiscountBean. The time
		// bounds pass through as strings with no parsing or ordering check.
		DiscountRequest discountRequest = new DiscountRequest();
		DiscountBean discountBean = new DiscountBean();
		discountBean.setChannel(channel);
		discountBean.setCity_code(city_code);
		discountBean.setEnd_time(end_time);
		discountBean.setStart_time(start_time);

		discountRequest.setDiscount(discountBean);
		discountRequest.setMac(mac);
		discountRequest.setTimestamp(timestamp);
		discountRequest.setToken(token);
		discountRequest.setVersion(version);

		// Code 4 with the fourth argument false, flagged cancelled.
		Message2 asyncMessage = new Message2(4, discountRequest, new DiscountResponse(), false);
		asyncMessage.cancelled = true;
		return asyncMessage;
	}

	// 获取司机详情
	public static Message2 getDriverDetail(Context context, String mobile_no) {
		// Self-signed like addCommonDriver, but the MD5 is prefixed with "8075" so that it matches
		// the cmdid and Message2 code set below.
		Date date = new Date();
		String timestamp = ApiConfig.millisecondFormat.format(date).toString();
		String version = AppUtils.getVersion(context);
		String token = PreferenceUtils.getValue(context, "TOKEN");
		String mac = Md5Utils.MD5Encode("8075" + timestamp + token + context.getResources().getString(R.string.SIGN_KEY));
		// Unlike addCommonDriver, no USER_ID is read or sent; the driver is identified only by
		// mobile_no, with user_type "1".
		Params8075 params8075 = new Params8075();
		params8075.setCmdid("8075");
		params8075.setMac(mac);
		params8075.setTimestamp(timestamp);
		params8075.setToken(token);
		params8075.setVersion(version);
		params8075.setUser_type("1");
		params8075.setMobile_no(mobile_no);
		Message2 asyncMessage = new Message2(8075, params8075, new Response8075());
		return asyncMessage;
	}

	// 获取司机位置
	public static Message2 getDriverLng(String version, String token, String mac, String timestamp, String driver_id) {
		// The caller supplies every signing field. driver_id is the only payload value.
		DriverLngRequest dlRequest = new DriverLngRequest();
		dlRequest.setMac(mac);
		dlRequest.setTimestamp(timestamp);
		dlRequest.setToken(token);
		dlRequest.setDriver_id(driver_id);
		dlRequest.setVersion(version);

		// Code 0 with a DriverLngResponse, flagged cancelled.
		Message2 asyncMessage = new Message2(0, dlRequest, new DriverLngResponse());
		asyncMessage.cancelled = true;
		return asyncMessage;
	}

	// 获取司机列表
	public static Message2 getDrivers(Context context, String type, String vehicle_id) {
		// Self-signed with an "8071" prefix. Besides TOKEN and USER_ID it also reads CITY_CODE
		// from preferences, so the city always comes from stored state rather than from the
		// caller.
		Date date = new Date();
		String timestamp = ApiConfig.millisecondFormat.format(date).toString();
		String version = AppUtils.getVersion(context);
		String token = PreferenceUtils.getValue(context, "TOKEN");
		String mac = Md5Utils.MD5Encode("8071" + timestamp + token + context.getResources().getString(R.string.SIGN_KEY));
		String user_id = PreferenceUtils.getValue(context, "USER_ID");
		String city_code = PreferenceUtils.getValue(context, "CITY_CODE");
		Params8071 params8071 = new Params8071();
		params8071.setCmdid("8071");
		params8071.setMac(mac);
		params8071.setTimestamp(timestamp);
		params8071.setToken(token);
		params8071.setVersion(version);
		params8071.setUser_type("1");
		params8071.setUser_id(user_id);
		params8071.setCity_code(city_code);
		params8071.setType(type);
		// vehicle_id is optional. When it is null the setter is skipped and Params8071 keeps its
		// own default for the field. An empty string is still set, because only null is tested.
		if (vehicle_id!=null){
			params8071.setVehicle_id(vehicle_id);
		}
		Message2 asyncMessage = new Message2(8071, params8071, new Response8071());
		return asyncMessage;
	}

	// 获取司机和客服信息
	public static Message2 getDrivers_service(Context context) {
		// The user id is read before the timestamp is taken. The signature below has no command
		// prefix, like getDeleteCommonDriver's.
		String user_id = PreferenceUtils.getValue(context, "USER_ID");
		Date date = new Date();
		String timestamp = ApiConfig.millisecondFormat.format(date).toString();
		String version = AppUtils.getVersion(context);
		String token = PreferenceUtils.getValue(context, "TOKEN");
		String mac = Md5Utils.MD5Encode(timestamp + token + context.getResources().getString(R.string.SIGN_KEY));

		Driver_ServiceList driver = new Driver_ServiceList();
		driver.setMac(mac);
		driver.setTimestamp(timestamp);
		driver.setToken(token);
		driver.setVersion(version);
		driver.setUser_id(user_id);

		// Code 3 with a Driver_ServiceListResult, flagged cancelled.
		Message2 asyncMessage = new Message2(3, driver, new Driver_ServiceListResult());
		asyncMessage.cancelled = true;
		return asyncMessage;
	}

	// 登录请求
	public static Message2 getLoginApi(Context context, String timestamp, String username, String userpass, String token,
	                                   String mac) {
		// Takes no cmdid argument: "8001" is set on the model and also used as the Message2 code.
		// The timestamp, token and mac come from the caller, and the app version from AppUtils.
		LoginParmsModel loginParmsModel = new LoginParmsModel();
		SystemRegisterModle system = new SystemRegisterModle();
		UserLoginBean user = new UserLoginBean();
		user.setUsername(username);
		// role is fixed to "1". userpass is copied exactly as received, with no hashing applied in
		// this method.
		user.setRole("1");
		user.setUserpass(userpass);
		// The system name is the literal "Android" and its version is the OS release string from
		// Build.VERSION.RELEASE. This is not the app version, which is set on the envelope below.
		system.setName("Android");
		system.setVersion(android.os.Build.VERSION.RELEASE);
		loginParmsModel.setCmdid("8001");
		loginParmsModel.setTimestamp(timestamp);
		loginParmsModel.setMac(mac);
		loginParmsModel.setToken(token);
		loginParmsModel.setVersion(AppUtils.getVersion(context));
		loginParmsModel.setUser(user);
		loginParmsModel.setSystem(system);
		// The fourth Message2 argument is true here, while getTransaction passes its caller's
		// islogin flag in that position.
		Message2 asyncMessage = new Message2(8001, loginParmsModel, new LoginResultModel(), true);

		return asyncMessage;
	}

	// 手动指派订单
	public static Message2 getManualOrder(String version, String token, String mac, String timestamp, String order_id,
	                                      String user_id) {
		// order_id and user_id sit flat beside the signing fields; there is no cmdid.
		ManualOrderRequest manualOrderRequest = new ManualOrderRequest();
		manualOrderRequest.setMac(mac);
		manualOrderRequest.setTimestamp(timestamp);
		manualOrderRequest.setToken(token);
		manualOrderRequest.setOrder_id(order_id);
		manualOrderRequest.setUser_id(user_id);
		manualOrderRequest.setVersion(version);

		// Code 2 with a ManualOrderResponse, flagged cancelled.
		Message2 asyncMessage = new Message2(2, manualOrderRequest,
				new ManualOrderResponse());
		asyncMessage.cancelled = true;
		return asyncMessage;
	}

	// 获取附近司机数量
	public static Message2 getNearDriverCount(Context context, String cmdid, String timestamp, String user_id,
	                                          String longitude, String latitude, String city_code, String version, String token, String mac) {
		// Coordinates, city and user id nest in UserNearDriver. The parameter order here is
		// longitude, latitude, city_code, whereas getNearbyDriversApi takes city_code, longitude,
		// latitude. Both are plain Strings, so swapped arguments compile without error.
		GetNearDriverCountRequest request = new GetNearDriverCountRequest();
		UserNearDriver user = new UserNearDriver();
		user.setCity_code(city_code);
		user.setLatitude(latitude);
		user.setLongitude(longitude);
		user.setUser_id(user_id);
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setUser(user);
		request.setVersion(version);

		// Code 8051 with the fourth argument false; the caller's version argument is used as
		// given.
		Message2 asyncMessage = new Message2(8051, request, new GetNearDriverCountResult(), false);

		return asyncMessage;
	}

	// 获取附近司机
	public static Message2 getNearbyDriversApi(Context context, String cmdid, String timestamp, String user_id,
	                                           String city_code, String longitude, String latitude, String token, String mac) {
		// The same kind of location payload as getNearDriverCount, in a NearDriverUserModel. Here
		// the version comes from AppUtils instead of a parameter.
		NearDriverParmsModel nearbyDriversModel = new NearDriverParmsModel();
		NearDriverUserModel userModel = new NearDriverUserModel();
		userModel.setUser_id(user_id);
		userModel.setCity_code(city_code);
		userModel.setLongitude(longitude);
		userModel.setLatitude(latitude);
		nearbyDriversModel.setCmdid(cmdid);
		nearbyDriversModel.setTimestamp(timestamp);
		nearbyDriversModel.setVersion(AppUtils.getVersion(context));
		nearbyDriversModel.setToken(token);
		nearbyDriversModel.setMac(mac);
		nearbyDriversModel.setUser(userModel);
		Message2 asyncMessage = new Message2(8018, nearbyDriversModel, new NearDriverResultModel(), false);

		return asyncMessage;
	}

	// 系统消息列表
	public static Message2 getNotificationListApi(String cmdid, String timestamp, String user_id, String role,
	                                              String start, String limit, String version, String token, String mac, String msg_type) throws UnsupportedEncodingException {
		// Reuses the order-list envelope (OrderListRequest with UserInvoiceRequest and QueryOrder)
		// and adds msg_type. invoice is left unset, unlike getOrderListApi.
		OrderListRequest orderListRequest = new OrderListRequest();
		UserInvoiceRequest user = new UserInvoiceRequest();
		QueryOrder query = new QueryOrder();
		// start and limit are paging values passed as strings; nothing here checks that they are
		// numeric or non-negative.
		query.setLimit(limit);
		query.setStart(start);
		user.setRole(role);
		user.setUser_id(user_id);
		orderListRequest.setCmdid(cmdid);
		orderListRequest.setMac(mac);
		orderListRequest.setQuery(query);
		orderListRequest.setTimestamp(timestamp);
		orderListRequest.setToken(token);
		orderListRequest.setUser(user);
		orderListRequest.setVersion(version);
		orderListRequest.setMsg_type(msg_type);

		Message2 asyncMessage = new Message2(8014, orderListRequest, new NotificationListResult());

		return asyncMessage;
	}

	// 订单详情
	public static Message2 getOrderDetailApi(String cmdid, String timestamp, String user_id, String role, String order_id,
	                                         String bill_no, String version, String token, String mac) throws UnsupportedEncodingException {
		// Both order_id and bill_no go into OrderRequest. Either may be null, and this method
		// forwards them as given.
		OrderDetailRequest request = new OrderDetailRequest();
		UserOrderDetail detail = new UserOrderDetail();
		OrderRequest orderRequest = new OrderRequest();
		detail.setRole(role);
		detail.setUser_id(user_id);
		orderRequest.setBill_no(bill_no);
		orderRequest.setOrder_id(order_id);

		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setOrder(orderRequest);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setUser(detail);
		request.setVersion(version);
		Message2 asyncMessage = new Message2(8022, request, new OrderFormResult());

		return asyncMessage;
	}

	// 订单时间轨迹
	public static Message2 orderTimePathApi(String cmdid, String timestamp, String user_id, String role, String order_id,
	                                        String version, String token, String mac) {
		// Same envelope as getOrderDetailApi but without bill_no. The code is 8026 and the reply a
		// TimePathResult.
		OrderDetailRequest request = new OrderDetailRequest();
		UserOrderDetail detail = new UserOrderDetail();
		OrderRequest orderRequest = new OrderRequest();
		orderRequest.setOrder_id(order_id);
		detail.setRole(role);
		detail.setUser_id(user_id);

		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setOrder(orderRequest);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setUser(detail);
		request.setVersion(version);
		Message2 asyncMessage = new Message2(8026, request, new TimePathResult());

		return asyncMessage;
	}

	// 订单列表
	public static Message2 getOrderListApi(String cmdid, String timestamp, String user_id, String role, String invoice,
	                                       String start, String limit, String version, String token, String mac) throws UnsupportedEncodingException {
		// The same envelope as the notification list, plus the invoice value on the user and no
		// msg_type. It is sent as 8021.
		OrderListRequest orderListRequest = new OrderListRequest();
		UserInvoiceRequest user = new UserInvoiceRequest();
		QueryOrder query = new QueryOrder();
		query.setLimit(limit);
		query.setStart(start);
		user.setRole(role);
		user.setUser_id(user_id);
		user.setInvoice(invoice);
		orderListRequest.setCmdid(cmdid);
		orderListRequest.setMac(mac);
		orderListRequest.setQuery(query);
		orderListRequest.setTimestamp(timestamp);
		orderListRequest.setToken(token);
		orderListRequest.setUser(user);
		orderListRequest.setVersion(version);
		Message2 asyncMessage = new Message2(8021, orderListRequest, new OrderListResult());

		return asyncMessage;
	}

	// 银联预下单
	public static Message2 getOrderNumberYL(String cmdid, String timestamp, String version, String token, String mac,
	                                        String user_id, String orderAmount, String payType, String order_id) {
		Params9001 params = new Params9001();
		params.setCmdid(cmdid);
		params.setMac(mac);
		params.setOrderAmount(orderAmount);
		params.setPayType(payType);
		params.setTimestamp(timestamp);
		params.setToken(token);
		params.setUser_id(user_id);
		params.setVersion(version);
		// order_id is attached only when it is neither null nor empty, as TextUtils.isEmpty tests
		// both. For example, "" or null leaves Params9001's order_id unset, while "A1" is copied.
		if (!TextUtils.isEmpty(order_id)) {
			params.setOrder_id(order_id);
		}
		// The Message2 code is fixed to 9001 whatever cmdid the caller passed.
		Message2 asyncMessage = new Message2(9001, params, new Response_9001());
		return asyncMessage;
	}

	/**
	 * 支付宝
	 */
	public static Message2 getOrderNumberZFB(String cmdid, String timestamp, String version, String token, String mac,
	                                         String user_id, String orderAmount, String payType) {
		// Builds the same Params9001 as the method above but never sets order_id, and sends it as
		// 9002 with a Response_9002.
		Params9001 params = new Params9001();
		params.setCmdid(cmdid);
		params.setMac(mac);
		params.setOrderAmount(orderAmount);
		params.setPayType(payType);
		params.setTimestamp(timestamp);
		params.setToken(token);
		params.setUser_id(user_id);
		params.setVersion(version);
		Message2 asyncMessage = new Message2(9002, params, new Response_9002());
		return asyncMessage;
	}

	// 个人信息
	public static Message2 getPersonalInfo(String cmdid, String timestamp, String user_id, String role, String version,
	                                       String token, String mac) {
		// The role and user id nest in UserOrderDetail, the same sub-bean used by order detail and
		// cancel.
		PersonalInfoRequest request = new PersonalInfoRequest();
		UserOrderDetail detail = new UserOrderDetail();
		detail.setRole(role);
		detail.setUser_id(user_id);

		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setUser(detail);
		request.setVersion(version);
		// Code 8040 with the fourth argument false.
		Message2 asyncMessage = new Message2(8040, request, new PersonalInfoResult(), false);

		return asyncMessage;
	}

	// 图片上传
	public static Message2 getPicUpload(String cmdid, String timestamp, String user_id, String role, String pic_type,
	                                     String pic_file, String version, String token, String mac) {
		// pic_file is a String stored unchanged; this method does no encoding or size check, so
		// the caller must provide it already in the form the bean expects.
		PicUploadRequest request = new PicUploadRequest();
		PicRequest pic = new PicRequest();
		pic.setPic_file(pic_file);
		pic.setPic_type(pic_type);
		pic.setRole(role);
		pic.setUser_id(user_id);
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setPic(pic);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setVersion(version);
		Message2 asyncMessage = new Message2(8007, request, new UploadPicResult());
		return asyncMessage;
	}

	// 获取用户推荐链接
	public static Message2 getRecordmentUrlApi(String cmdid, String timestamp, String version, String token, String mac,
	                                           String user_id, String city_code) {
		// The caller's user_id is stored as recommendUserId, not as user_id, together with the
		// city code.
		RecordmentUrlRequest request = new RecordmentUrlRequest();
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setVersion(version);
		request.setRecommendUserId(user_id);
		request.setCity_code(city_code);

		Message2 asyncMessage = new Message2(8062, request, new RecordmentUrlResult());

		return asyncMessage;
	}

	// 获取注册请求
	public static Message2 getRegisterApi(String cmdid, String timestamp, String mobile_no, String userpass, String code,
	                                      String version, String token, String mac, String channel_no) {
		// Registration sends role "1", source "1", channel_no and the verification code, plus the
		// same Android system block as login.
		RegisterParmsModel registerParmsModel = new RegisterParmsModel();
		SystemRegisterModle system = new SystemRegisterModle();
		UserRegisterModel user = new UserRegisterModel();
		registerParmsModel.setCmdid(cmdid);
		registerParmsModel.setTimestamp(timestamp);
		registerParmsModel.setMac(mac);
		registerParmsModel.setToken(token);
		registerParmsModel.setVersion(version);
		user.setCode(code);
		user.setChannel_no(channel_no);
		user.setRole("1");
		user.setSource("1");
		user.setUserpass(userpass);
		user.setMobile_no(mobile_no);
		system.setName("Android");
		system.setVersion(android.os.Build.VERSION.RELEASE);
		registerParmsModel.setSystem(system);
		registerParmsModel.setUser(user);
		// The reply is parsed into LoginResultModel, the same type the login command uses.
		Message2 asyncMessage = new Message2(8002, registerParmsModel, new LoginResultModel());
		return asyncMessage;
	}

	// 交易记录
	public static Message2 getTransaction(String cmdid, String timestamp, String version, String token, String mac,
	                                      String user_id, String role, String start, String limit , boolean islogin) {
		// The paging values go in a PageParams query and the role and user id in User8044, both
		// nested under Params8044.
		Params8044 params = new Params8044();
		params.setCmdid(cmdid);
		params.setTimestamp(timestamp);
		params.setVersion(version);
		params.setToken(token);
		params.setMac(mac);

		User8044 user = new User8044();
		user.setRole(role);
		user.setUser_id(user_id);
		params.setUser(user);

		PageParams pageParams = new PageParams();
		pageParams.setLimit(limit);
		pageParams.setStart(start);
		params.setQuery(pageParams);

		// The caller's islogin becomes the fourth Message2 argument, so this one factory can send
		// either value.
		Message2 asyncMessage = new Message2(8044, params, new Response_8044(),islogin);
		return asyncMessage;

	}

	// 获取车型列表
	public static Message2 getTruckTypeApi(String activity, String cmdid, String timestamp, String city_code,
	                                       String version, String token, String mac) throws UnsupportedEncodingException {
		// activity is the first parameter and is copied to the request with the city and signing
		// fields; there is no nested object.
		TruckTypeRequest truckTypeRequest = new TruckTypeRequest();
		truckTypeRequest.setCity_code(city_code);
		truckTypeRequest.setCmdid(cmdid);
		truckTypeRequest.setMac(mac);
		truckTypeRequest.setTimestamp(timestamp);
		truckTypeRequest.setToken(token);
		truckTypeRequest.setActivity(activity);
		truckTypeRequest.setVersion(version);
		// Code 8013 with the fourth argument false.
		Message2 asyncMessage = new Message2(8013, truckTypeRequest, new TruckTypeResult(), false);

		return asyncMessage;
	}

	// 用户认证
	public static Message2 getUserAuth(String cmdid, String timestamp, String user_id, String auth, String name,
	                                   String card_no, String auth_pic, String c_name, String phone_no, String version, String token, String mac) {
		// All identity data (name, card number, picture reference, c_name, phone, auth) goes into
		// AuthUser, which is attached through setAuthUser.
		UserAuthRequest request = new UserAuthRequest();
		AuthUser authUser = new AuthUser();
		request.setCmdid(cmdid);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setVersion(version);
		authUser.setAuth(auth);
		authUser.setAuth_pic(auth_pic);
		authUser.setC_name(c_name);
		authUser.setCard_no(card_no);
		authUser.setName(name);
		authUser.setPhone_no(phone_no);
		authUser.setUser_id(user_id);
		request.setAuthUser(authUser);
		Message2 asyncMessage = new Message2(8006, request, new UserAuthResult());
		return asyncMessage;
	}

	// 获取验证码请求
	public static Message2 getVerifyApi(String cmdid, String timestamp, String code_type, String mobile_no, String role,
	                                    String version, String token, String mac) throws UnsupportedEncodingException {
		// The code type, mobile number and role go into User, the request's only nested bean. The
		// code is 8003.
		VerifyParmsModel ver = new VerifyParmsModel();
		User user = new User();
		user.setCode_type(code_type);
		user.setMobile_no(mobile_no);
		user.setRole(role);
		ver.setCmdid(cmdid);
		ver.setTimestamp(timestamp);
		ver.setVersion(version);
		ver.setToken(token);
		ver.setMac(mac);
		ver.setUser(user);

		Message2 asyncMessage = new Message2(8003, ver, new Response_Verify());
		return asyncMessage;
	}

	// 微信支付
	public static Message2 getWechatPayApi(String token, String mac, String timestamp, String type, String userId,
	                                       String userType, String totalFee, String objId,String appid) {
		// The payment fields, including appid, go into WeChatPayBean. The envelope carries only
		// timestamp, mac and token, with no cmdid or version.
		WeChatPayRequest request = new WeChatPayRequest();
		WeChatPayBean wcBean = new WeChatPayBean();
		wcBean.setObjId(objId);
		wcBean.setTotalFee(totalFee);
		wcBean.setType(type);
		wcBean.setUserId(userId);
		wcBean.setUserType(userType);
		wcBean.setAppId(appid);

		request.setTimestamp(timestamp);
		request.setMac(mac);
		request.setToken(token);
		request.setWeChatPay(wcBean);
		// Code 5 with a WeChatPayResponse, flagged cancelled.
		Message2 asyncMessage = new Message2(5, request, new WeChatPayResponse());
		asyncMessage.cancelled = true;
		return asyncMessage;
	}

	// 微信统一下单
	public static Message2 getWechatUnifiedorderApi(String token, String mac, String timestamp, String body,
	                                                String out_trade_no, String spbill_create_ip, String trade_type) {
		// All order fields (body, out_trade_no, spbill_create_ip, trade_type) are set flat on the
		// request under camel-case setters, with no version or cmdid.
		WechatUnifiedorderRequest request = new WechatUnifiedorderRequest();
		request.setBody(body);
		request.setMac(mac);
		request.setOutTradeNo(out_trade_no);
		request.setSpbillCreateIp(spbill_create_ip);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setTradeType(trade_type);

		// Code 6 with a UnifyOrderResponse, flagged cancelled.
		Message2 asyncMessage = new Message2(6, request, new UnifyOrderResponse());
		asyncMessage.cancelled = true;

		return asyncMessage;
	}

	// 搬家下单
	public static Message2 moveHouse(String cmdid, String timestamp, String version, String token, String mac,
	                                 String user_id, String sender,
	                                 String sender_no, String sender_add, String receiver, String receiver_no,
	                                 String receiver_add, String goods_volume, String goods_weight, String vehicle_id,
	                                 String is_support, String support_value, String price, String coupon_id,
	                                 String goods_des, String pay_mode, String city_code, String longitude,
	                                 String latitude, String r_longitude, String r_latitude, String distance, String type,
	                                 String reserve_time, String cargo_type, String v, String n, int transport) throws UnsupportedEncodingException {
		// The house-moving order uses code 8066. Unlike the two 8005 builders it sets no receivers
		// list, discount_id or channel, only the single sender and receiver fields.
		OrderDeliverRequest orderRequest = new OrderDeliverRequest();
		DeliverGoodsRequest deliverGoodsRequest = new DeliverGoodsRequest();
		SystemRegisterModle system = new SystemRegisterModle();
		// n and v become the system name and version. Here they come from the caller, unlike
		// login, which hard-codes "Android" and the OS release.
		system.setName(n);
		system.setVersion(v);
		// transport is the only int in the order and is set as given.
		orderRequest.setTransport(transport);
		orderRequest.setCity_code(city_code);
		orderRequest.setCoupon_id(coupon_id);
		orderRequest.setDistance(distance);
		orderRequest.setGoods_des(goods_des);
		orderRequest.setGoods_volume(goods_volume);
		orderRequest.setGoods_weight(goods_weight);
		// source is fixed to "1" on every order built in this class.
		orderRequest.setSource("1");
		orderRequest.setIs_support(is_support);
		orderRequest.setLatitude(latitude);
		orderRequest.setLongitude(longitude);
		orderRequest.setPay_mode(pay_mode);
		orderRequest.setPrice(price);
		orderRequest.setR_latitude(r_latitude);
		orderRequest.setR_longitude(r_longitude);
		orderRequest.setReceiver(receiver);
		orderRequest.setReceiver_add(receiver_add);
		orderRequest.setReceiver_no(receiver_no);
		orderRequest.setReserve_time(reserve_time);
		orderRequest.setSender(sender);
		orderRequest.setSender_add(sender_add);
		orderRequest.setSender_no(sender_no);
		orderRequest.setSupport_value(support_value);
		orderRequest.setType(type);
		orderRequest.setUser_id(user_id);
		orderRequest.setVehicle_id(vehicle_id);
		orderRequest.setCargo_type(cargo_type);

		deliverGoodsRequest.setCmdid(cmdid);
		deliverGoodsRequest.setMac(mac);
		deliverGoodsRequest.setOrder(orderRequest);
		deliverGoodsRequest.setTimestamp(timestamp);
		deliverGoodsRequest.setToken(token);
		deliverGoodsRequest.setVersion(version);
		deliverGoodsRequest.setSystem(system);

		Message2 asyncMessage = new Message2(8066, deliverGoodsRequest,
				new DeliverGoodsResult());
		return asyncMessage;
	}

	// 各种订单进行派单
	public static Message2 deliverGoodsApi(String cmdid, String timestamp, String version, String token, String mac,
	                                       String user_id, String sender, String sender_no, String sender_add, String receiver, String receiver_no,
	                                       String receiver_add, String goods_volume, String goods_weight, String vehicle_id, String is_support,
	                                       String support_value, String price, String coupon_id, String goods_des, String pay_mode, String city_code,
	                                       String longitude, String latitude, String r_longitude, String r_latitude, String distance, String type,
	                                       String reserve_time, String cargo_type, String v, String n,List<Receiver> re,
	                                       String driver_type,String driver_id, String discount_id) throws UnsupportedEncodingException {

		// The general dispatch order for code 8005. It carries both the single receiver fields and
		// an optional list of extra Receiver entries.
		OrderDeliverRequest orderRequest = new OrderDeliverRequest();
		DeliverGoodsRequest deliverGoodsRequest = new DeliverGoodsRequest();
		SystemRegisterModle system = new SystemRegisterModle();
		// The receivers list is forwarded as given; a null or empty list is not checked here.
		orderRequest.setReceivers(re);
		system.setName(n);
		system.setVersion(v);

		orderRequest.setCity_code(city_code);
		orderRequest.setCoupon_id(coupon_id);
		orderRequest.setDistance(distance);
		orderRequest.setGoods_des(goods_des);
		orderRequest.setGoods_volume(goods_volume);
		orderRequest.setGoods_weight(goods_weight);
		orderRequest.setSource("1");
		orderRequest.setIs_support(is_support);
		orderRequest.setLatitude(latitude);
		orderRequest.setLongitude(longitude);
		orderRequest.setPay_mode(pay_mode);
		orderRequest.setPrice(price);
		orderRequest.setR_latitude(r_latitude);
		orderRequest.setR_longitude(r_longitude);
		orderRequest.setReceiver(receiver);
		// channel is always "0" in this builder, while deliverGoodsApiMove takes it from the
		// caller.
		orderRequest.setChannel("0");
		orderRequest.setReceiver_add(receiver_add);
		orderRequest.setReceiver_no(receiver_no);
		orderRequest.setReserve_time(reserve_time);
		orderRequest.setSender(sender);
		orderRequest.setSender_add(sender_add);
		orderRequest.setSender_no(sender_no);
		orderRequest.setSupport_value(support_value);
		orderRequest.setType(type);
		orderRequest.setUser_id(user_id);
		orderRequest.setVehicle_id(vehicle_id);
		orderRequest.setCargo_type(cargo_type);
		orderRequest.setDiscount_id(discount_id);
		deliverGoodsRequest.setCmdid(cmdid);
		deliverGoodsRequest.setMac(mac);
		deliverGoodsRequest.setOrder(orderRequest);
		deliverGoodsRequest.setTimestamp(timestamp);
		deliverGoodsRequest.setToken(token);
		deliverGoodsRequest.setVersion(version);
		deliverGoodsRequest.setSystem(system);
		// The driver section is optional. A null driver_type attaches nothing. Type "1" attaches
		// the type and driver_id. Any other type, for example "2", attaches a Driver with the type
		// only and drops driver_id.
		if (driver_type!=null){
			// Driver is an inner class of DeliverGoodsRequest, so it is created through the
			// request instance it is attached to.
			DeliverGoodsRequest.Driver driverbean=deliverGoodsRequest.new Driver();
			driverbean.setType(driver_type);
			if (driver_type.equals("1")){
				driverbean.setDriver_id(driver_id);
			}
			deliverGoodsRequest.setDriver(driverbean);
		}
		Message2 asyncMessage = new Message2(8005, deliverGoodsRequest,new DeliverGoodsResult());
		return asyncMessage;
	}

	// 搬家类订单派单
	public static Message2 deliverGoodsApiMove(String cmdid, String timestamp, String version, String token, String mac,
	                                           String user_id, String sender, String sender_no, String sender_add, String receiver, String receiver_no,
	                                           String receiver_add, String goods_volume, String goods_weight, String vehicle_id, String is_support,
	                                           String support_value, String price, String coupon_id, String goods_des, String pay_mode, String city_code,
	                                           String longitude, String latitude, String r_longitude, String r_latitude, String distance, String type,
	                                           String reserve_time, String cargo_type, String v, String n,List<Receiver> re,
	                                           int transport, String channel, String discount_id) throws UnsupportedEncodingException {

		// Uses the same code 8005 and the same bean types as deliverGoodsApi. It differs by also
		// sending transport and the caller's channel, and by never adding a Driver section.
		OrderDeliverRequest orderRequest = new OrderDeliverRequest();
		DeliverGoodsRequest deliverGoodsRequest = new DeliverGoodsRequest();
		SystemRegisterModle system = new SystemRegisterModle();
		orderRequest.setReceivers(re);
		system.setName(n);
		system.setVersion(v);

		orderRequest.setCity_code(city_code);
		orderRequest.setCoupon_id(coupon_id);
		orderRequest.setDistance(distance);
		orderRequest.setGoods_des(goods_des);
		orderRequest.setGoods_volume(goods_volume);
		orderRequest.setGoods_weight(goods_weight);
		orderRequest.setSource("1");
		orderRequest.setIs_support(is_support);
		orderRequest.setLatitude(latitude);
		orderRequest.setLongitude(longitude);
		orderRequest.setPay_mode(pay_mode);
		orderRequest.setPrice(price);
		orderRequest.setR_latitude(r_latitude);
		orderRequest.setR_longitude(r_longitude);
		orderRequest.setReceiver(receiver);
		orderRequest.setReceiver_add(receiver_add);
		orderRequest.setReceiver_no(receiver_no);
		orderRequest.setReserve_time(reserve_time);
		orderRequest.setSender(sender);
		orderRequest.setSender_add(sender_add);
		orderRequest.setSender_no(sender_no);
		orderRequest.setSupport_value(support_value);
		orderRequest.setType(type);
		orderRequest.setUser_id(user_id);
		orderRequest.setVehicle_id(vehicle_id);
		orderRequest.setCargo_type(cargo_type);
		orderRequest.setTransport(transport);
		orderRequest.setDiscount_id(discount_id);
		orderRequest.setChannel(channel);
		deliverGoodsRequest.setCmdid(cmdid);
		deliverGoodsRequest.setMac(mac);
		deliverGoodsRequest.setOrder(orderRequest);
		deliverGoodsRequest.setTimestamp(timestamp);
		deliverGoodsRequest.setToken(token);
		deliverGoodsRequest.setVersion(version);
		deliverGoodsRequest.setSystem(system);
		Message2 asyncMessage = new Message2(8005, deliverGoodsRequest,new DeliverGoodsResult());
		return asyncMessage;
	}

	// 申请发票
	public static Message2 applyInvoiceApi(String cmdid, String timestamp, String user_id,
										   List<OrderResult> orderList, String mobile, String receiver, String address, String title, String version, String token,
										   String mac) {
		// One InvoiceRequest is built per order in orderList. Each copies the shared address,
		// mobile, receiver, title and user_id, and takes its money and order_id from the order.
		ApplyInvoiceRequest request = new ApplyInvoiceRequest();
		List<InvoiceRequest> invoices = new ArrayList<InvoiceRequest>();
		InvoiceRequest invoiceRequest;
		// A null orderList makes this enhanced for loop throw NullPointerException. An empty list
		// yields an empty invoices list that is still sent.
		for (OrderResult order : orderList) {
			invoiceRequest = new InvoiceRequest();
			invoiceRequest.setAddress(address);
			invoiceRequest.setMobile(mobile);
			invoiceRequest.setMoney(order.getPrice());
			invoiceRequest.setOrder_id(order.getOrder_id());
			invoiceRequest.setReceiver(receiver);
			invoiceRequest.setTitle(title);
			invoiceRequest.setUser_id(user_id);
			invoices.add(invoiceRequest);
		}

		request.setCmdid(cmdid);
		request.setInvoices(invoices);
		request.setMac(mac);
		request.setTimestamp(timestamp);
		request.setToken(token);
		request.setVersion(version);

		// Code 8043 with an ApplyInvoiceResult.
		Message2 asyncMessage = new Message2(8043, request, new ApplyInvoiceResult());
		return asyncMessage;
	}

	// 推荐司机
	public static Message2 RecommendDriver(String cmdid, String version, String token, String mac, String timestamp,
	                                       String user_id, String is_add, String mobile_no, String user_type) {
		// All fields, including is_add and user_type, sit flat on Parmr_8072 and are forwarded as
		// strings.
		Parmr_8072 parmr_8072 = new Parmr_8072();
		parmr_8072.setCmdid(cmdid);
		parmr_8072.setIs_add(is_add);
		parmr_8072.setMac(mac);
		parmr_8072.setMobile_no(mobile_no);
		parmr_8072.setTimestamp(timestamp);
		parmr_8072.setToken(token);
		parmr_8072.setUser_id(user_id);
		parmr_8072.setUser_type(user_type);
		parmr_8072.setVersion(version);
		Message2 asyncMessage = new Message2(8072, parmr_8072, new Response_8072());
		return asyncMessage;
	}

	// 推荐司机列表
	public static Message2 RecommendDriverList(String cmdid, String version, String token, String mac, String timestamp,
	                                           String user_id, String user_type, String city_code) {
		// The city, user and user type sit flat on Parmr_8074; the code is 8074.
		Parmr_8074 parmr_8074 = new Parmr_8074();
		parmr_8074.setCity_code(city_code);
		parmr_8074.setCmdid(cmdid);
		parmr_8074.setMac(mac);
		parmr_8074.setTimestamp(timestamp);
		parmr_8074.setToken(token);

		parmr_8074.setUser_id(user_id);
		parmr_8074.setUser_type(user_type);
		parmr_8074.setVersion(version);
		Message2 asyncMessage = new Message2(8074, parmr_8074, new Response_8074());
		return asyncMessage;

	}

	// 提现
	public static Message2 withdrawCash(String cmdid, String timestamp, String version, String token, String mac,
	                                    String user_id, String role, String type, String amount, String bank_name, String s_bank_name,
	                                    String bank_card_no, String user_name) {
		// amount is a String copied as given. s_bank_name is stored as the subbranch, and
		// bank_name and bank_card_no go to their own fields.
		WithdrawCashRequest withdrawCashRequest = new WithdrawCashRequest();
		withdrawCashRequest.setCmdid(cmdid);
		withdrawCashRequest.setTimestamp(timestamp);
		withdrawCashRequest.setVersion(version);
		withdrawCashRequest.setToken(token);
		withdrawCashRequest.setMac(mac);
		withdrawCashRequest.setUser_id(user_id);
		withdrawCashRequest.setRole(role);
		withdrawCashRequest.setType(type);
		withdrawCashRequest.setAmount(amount);
		withdrawCashRequest.setBank_name(bank_name);
		withdrawCashRequest.setBank_card_no(bank_card_no);
		withdrawCashRequest.setSubbranch(s_bank_name);
		withdrawCashRequest.setUser_name(user_name);

		// Code 8045 with a WithdrawCashResponse.
		Message2 asyncMessage = new Message2(8045, withdrawCashRequest, new WithdrawCashResponse());

		return asyncMessage;
	}

	// 获取忘记密码
	public static Message2 GetfinshAPI(String cmdid, String timestamp, String version, String token, String mac,
	                                   String mobile_no, String userpass, String role, String code) {
		// The mobile number, new userpass, role and verification code go into UserFindCode, nested
		// under ForgetCode. The reply type is Response_Findcode and the code 8020.
		ForgetCode forgetCode = new ForgetCode();
		UserFindCode user = new UserFindCode();
		forgetCode.setCmdid(cmdid);
		forgetCode.setMac(mac);
		forgetCode.setTimestamp(timestamp);
		forgetCode.setToken(token);
		forgetCode.setVersion(version);
		forgetCode.setUser(user);
		user.setCode(code);
		user.setMobile_no(mobile_no);
		user.setRole(role);
		user.setUserpass(userpass);
		Message2 asyncMessage = new Message2(8020, forgetCode, new Response_Findcode());
		return asyncMessage;
	}

	// 获取个人积分
	public static Message2 GetPersonnalIntegral(String cmdid, String timestamp, String user_id, String role, String start,
	                                            String limit, String version, String token, String mac) {
		// The query and user sub-beans are attached to the envelope first and filled afterwards.
		// The paging and identity values go into them below.
		GrabPersonalIntegral grabPersonalIntegral = new GrabPersonalIntegral();
		GrabPersonalIntegral_query query = new GrabPersonalIntegral_query();
		GrabPersonalIntegral_user user = new GrabPersonalIntegral_user();
		grabPersonalIntegral.setQuery(query);
		grabPersonalIntegral.setUser(user);
		grabPersonalIntegral.setCmdid(cmdid);
		grabPersonalIntegral.setMac(mac);
		grabPersonalIntegral.setTimestamp(timestamp);
		grabPersonalIntegral.setToken(token);
		grabPersonalIntegral.setVersion(version);
		query.setLimit(limit);
		query.setStart(start);
		user.setRole(role);
		user.setUser_id(user_id);
		// Code 8008 with a Response_MyIntegral.
		Message2 asyncMessage = new Message2(8008, grabPersonalIntegral, new Response_MyIntegral());
		return asyncMessage;
	}

	// 获取历史货物列表
	public static Message2 Get8039API(String cmdid, String timestamp, String user_id, String role, String start,
	                                  String limit, String version, String token, String mac) {
		// Same pattern as the points request: a query (start, limit) and a user (role, user_id)
		// under HisGoodsList_8039, sent as 8039.
		HisGoodsList_8039 list = new HisGoodsList_8039();
		HisGoodsList_8039_Query query = new HisGoodsList_8039_Query();
		HisGoodsList_8039_User user = new HisGoodsList_8039_User();
		list.setQuery(query);
		list.setUser(user);
		list.setCmdid(cmdid);
		list.setMac(mac);
		list.setTimestamp(timestamp);
		list.setToken(token);
		list.setVersion(version);
		query.setLimit(limit);
		query.setStart(start);
		user.setRole(role);
		user.setUser_id(user_id);
		Message2 asyncMessage = new Message2(8039, list, new Response_HisGoodsList_8039());
		return asyncMessage;
	}

	// 获取城市列表
	public static Message2 GetCitySelectAPI(String cmdid, String timestamp, String version, String token, String mac) {
		// Carries only the five signing fields and no payload; the code is 8029.
		CitySelect_Model model = new CitySelect_Model();
		model.setCmdid(cmdid);
		model.setMac(mac);
		model.setTimestamp(timestamp);
		model.setToken(token);
		model.setVersion(version);
		Message2 asyncMessage = new Message2(8029, model, new Response_CitySelect());
		return asyncMessage;
	}

	// 获取版本更新
	public static Message2 GetVersionsUpdate(String cmdid, String timestamp, String version, String platform_type,
	                                         String role, String token, String mac) {
		// The platform type and role nest in VersionsUpdate_Update. The code is 8004 with the
		// fourth argument false.
		VersionsUpdate model = new VersionsUpdate();
		VersionsUpdate_Update update = new VersionsUpdate_Update();
		model.setUpdate(update);
		model.setCmdid(cmdid);
		model.setMac(mac);
		model.setTimestamp(timestamp);
		model.setVersion(version);
		model.setToken(token);
		update.setPlatform_type(platform_type);
		update.setRole(role);
		Message2 asyncMessage = new Message2(8004, model, new Response_VersionUpdate(), false);
		return asyncMessage;
	}

	// 获取兑换请求
	public static Message2 GetScoreExchangeAPI(String cmdid, String timestamp, String user_id, String role,
	                                           String city_code, String pro_id, String receiver, String mobile_no, String address, String version, String token,
	                                           String mac, String pro_num) {
		// The order for the points exchange holds the product id and count, the delivery receiver,
		// mobile, address and city, and the user's id and role.
		ScoreExchange_mode model = new ScoreExchange_mode();
		ScoreExchange_Score_Order order = new ScoreExchange_Score_Order();
		model.setCmdid(cmdid);
		model.setMac(mac);
		model.setTimestamp(timestamp);
		model.setToken(token);
		model.setVersion(version);
		order.setAddress(address);
		order.setCity_code(city_code);
		order.setMobile_no(mobile_no);
		order.setPro_id(pro_id);
		order.setReceiver(receiver);
		order.setRole(role);
		order.setUser_id(user_id);
		order.setPro_num(pro_num);
		model.setScore_order(order);
		// Code 8012 with an ExchangeIntegraResult.
		Message2 asyncMessage = new Message2(8012, model, new ExchangeIntegraResult());
		return asyncMessage;
	}

	// 提交意见反馈
	public static Message2 GetFeedbackAPI(String cmdid, String timestamp, String user_id, String role, String content,
	                                      String version, String token, String mac) {
		// The feedback text and the user's role and id go into separate sub-beans, which are
		// attached before being filled. It is sent as 8028.
		Feedback feedback_model = new Feedback();
		Feedback_feedback fe = new Feedback_feedback();
		Feedback_User user = new Feedback_User();
		feedback_model.setFeedback(fe);
		feedback_model.setUser(user);
		feedback_model.setCmdid(cmdid);
		feedback_model.setMac(mac);
		feedback_model.setTimestamp(timestamp);
		feedback_model.setToken(token);
		feedback_model.setVersion(version);
		fe.setContent(content);
		user.setRole(role);
		user.setUser_id(user_id);
		Message2 asyncMessage = new Message2(8028, feedback_model, new Response_Feedback());
		return asyncMessage;
	}

	// 按分类获取商品列表
	public static Message2 GetGrabShopListBycClass(String cmdid, String timestamp, String user_id, String role,
	                                               String city_code, String type_id, String start, String limit, String version, String token, String mac) {
		// Builds three sub-beans: the goods filter (city, type_id), the paging query and the user.
		GrabShopListBycClass request_8010 = new GrabShopListBycClass();
		GrabShopListBycClass_Goods goods_Model = new GrabShopListBycClass_Goods();
		GrabShopListBycClass_query query = new GrabShopListBycClass_query();
		GrabShopListBycClass_user user = new GrabShopListBycClass_user();
		request_8010.setGoods(goods_Model);
		request_8010.setQuery(query);
		request_8010.setUser(user);
		request_8010.setCmdid(cmdid);
		request_8010.setMac(mac);
		request_8010.setTimestamp(timestamp);
		request_8010.setToken(token);
		request_8010.setVersion(version);
		goods_Model.setCity_code(city_code);
		goods_Model.setType_id(type_id);
		user.setRole(role);
		user.setUser_id(user_id);
		query.setLimit(limit);
		query.setStart(start);
		// Code 8010 with a Response_GrabShopListBycClass.
		Message2 asyncMessage = new Message2(8010, request_8010, new Response_GrabShopListBycClass());
		return asyncMessage;
	}

}
