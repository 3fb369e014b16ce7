/*
 * Builds JSON request bodies for the register, verify, login and password-reset calls and posts
 * them all to one API address. Each method fills a top-level model with cmdid, timestamp, version,
 * token and mac, and nests a user object; register and login also nest a system object. The model
 * is serialized with fastjson and wrapped as a UTF-8 StringEntity body. That body goes with the
 * caller's callback to HttpHelper.post. The methods share no state, and the Context is used to
 * read resources and, for login, the app version.
 */
package com.dorbefen.api;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorbefen.R;
import com.dorbefen.parms_model.ForgetCode;
import com.dorbefen.parms_model.LoginParmsModel;
import com.dorbefen.parms_model.RegisterParmsModel;
import com.dorbefen.parms_model.SystemRegisterModle;
import com.dorbefen.parms_model.User;
import com.dorbefen.parms_model.UserFindCode;
import com.dorbefen.parms_model.UserLoginBean;
import com.dorbefen.parms_model.UserRegisterModel;
import com.dorbefen.parms_model.VerifyParmsModel;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.HttpHelper;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class ApiRequests {
	
	/**
	 * Register request: the caller supplies cmdid and version, role and source are fixed to "1",
	 * and the system block reports Android with the device's OS release string.
	 */
	public static void getRegisterApi(Context context,String cmdid,
			String timestamp,String mobile,String userpass, String code,
			String version,String token,String mac,RequestCallBack<?> callback){
		RequestParams params = new RequestParams();
		RegisterParmsModel model=new RegisterParmsModel();
		SystemRegisterModle system=new SystemRegisterModle();
		UserRegisterModel user=new UserRegisterModel();
		model.setCmdid(cmdid);
		model.setTimestamp(timestamp);
		model.setMac(mac);
		model.setToken(token);
		model.setVersion(version);
		user.setCode(code);
		user.setRole("1");
		user.setSource("1");
		user.setUserpass(userpass);
		user.setMobile_no(mobile);
		system.setName("Android");
		system.setVersion(Build.VERSION.RELEASE);
		model.setSystem(system);
		model.setUser(user);
		// Serialization runs after every setter above, so the nested system and user values are
		// part of the body.
		String json=JSON.toJSONString(model);
		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not reached in
			// practice.
			StringEntity stringEntity=new StringEntity(json, "UTF-8");	
			params.setBodyEntity(stringEntity);		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The URL is the two resource strings joined with nothing in between, so any separator
		// must already be inside them; every method here posts to this same address.
		HttpHelper.post(context.getResources().getString(R.string.url_http)+context.getResources().getString(R.string.url_api), params, callback);	
	}
	
	/**
	 * Verify request: code type, phone and role go in the user object, and no system block is
	 * sent. The body step catches every exception itself, yet callers must still handle the
	 * declared UnsupportedEncodingException to compile.
	 */
	public static void getVerifyApi(Context context,String cmdid,
			String timestamp,String codeType,String phone,String role,String version,
			String token,String mac,RequestCallBack<?> callback) throws UnsupportedEncodingException {
		RequestParams params=new RequestParams();
		VerifyParmsModel model=new VerifyParmsModel();
		User user=new User();
		user.setCode_type(codeType);
		user.setMobile_no(phone);
		user.setRole(role);
		model.setCmdid(cmdid);
		model.setTimestamp(timestamp);
		model.setVersion(version);
		model.setToken(token);
		model.setMac(mac);
		model.setUser(user);	
		String json=JSON.toJSONString(model);
		try {
			StringEntity stringEntity=new StringEntity(json, "UTF-8");
			params.setBodyEntity(stringEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpHelper.post(context.getResources().getString(R.string.url_http)+context.getResources().getString(R.string.url_api), params, callback);	
	}
	
	/**
	 * Login request: cmdid is fixed to "8001" and version comes from AppUtils.getVersion(context)
	 * rather than a parameter. The user is identified by username rather than mobile number, and
	 * role is fixed to "1".
	 */
	public static void getLoginApi(Context context,String timestamp,
			String username,String userpass,String token,String mac,RequestCallBack<?> callback){
		RequestParams params=new RequestParams();
		LoginParmsModel login=new LoginParmsModel();
		SystemRegisterModle system=new SystemRegisterModle();
		UserLoginBean user=new UserLoginBean();
		user.setUsername(username);
		user.setRole("1");
		user.setUserpass(userpass);
		system.setName("Android");
		system.setVersion(Build.VERSION.RELEASE);
		login.setCmdid("8001");
		login.setTimestamp(timestamp);
		login.setMac(mac);
		login.setToken(token);
		login.setVersion(AppUtils.getVersion(context));
		login.setUser(user);
		login.setSystem(system);
		String json=JSON.toJSONString(login);
		try {
			StringEntity stringEntity=new StringEntity(json, "UTF-8");
			params.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpHelper.post(context.getResources().getString(R.string.url_http)+context.getResources().getString(R.string.url_api), params, callback);	
	}
	
	/**
	 * Password-reset request: phone, new password, role and code go in the user object, with
	 * caller-supplied cmdid and version and no system block.
	 */
	public static void GetfinshAPI(Context context,String cmdid, String timestamp,String version,
			String token,String mac,	String phone, String newpasswd,
			String role, String code,RequestCallBack<?> callback){
		RequestParams params = new RequestParams();
		ForgetCode forgetcode=new ForgetCode();
		UserFindCode user=new UserFindCode();
		forgetcode.setCmdid(cmdid);
		forgetcode.setMac(mac);
		forgetcode.setTimestamp(timestamp);
		forgetcode.setToken(token);
		forgetcode.setVersion(version);
		forgetcode.setUser(user);
		user.setCode(code);
		user.setMobile_no(phone);
		user.setRole(role);
		user.setUserpass(newpasswd);
		String json=JSON.toJSONString(forgetcode);
		try {
			StringEntity stringEntity=new StringEntity(json, "UTF-8");
			params.setBodyEntity(stringEntity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpHelper.post(context.getResources().getString(R.string.url_http)+context.getResources().getString(R.string.url_api), params, callback);	
	}

}
