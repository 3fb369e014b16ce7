/*
 * Checks login from both ends. The request model built by ApiRequests2.getLoginApi must serialise
 * under both Gson and fastjson into a body with the command id, credentials, role and system name.
 * A sample reply must parse into LoginResultModel and reach the preferences through
 * PreferenceUtils.saveUserInfo.
 */
package com.dorbefen.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login (8001): the request body the backend reads and the reply as LoginActivity stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginModelsTest {

    /** The Gson that NetRequestManager sends with and ResultCallback parses with. */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    @Test
    public void loginRequestSerialisesToTheFieldsTheBackendReads() {
        Message2 msg = ApiRequests2.getLoginApi(RuntimeEnvironment.getApplication(), "20260101120000",
                "13800000000", "secret", "token", "mac");
        // The model is held as Object, so each serialiser sees only its runtime class, as it would
        // when the request layer hands it over.
        Object loginParmsModel = msg.extra;

        // Gson (ApiRequests2/NetRequestManager) and fastjson (ApiRequests) must write the same body.
        for (String body : new String[] {gson.toJson(loginParmsModel), JSON.toJSONString(loginParmsModel)}) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // Each assertion takes the body as its message, so a failure shows which serialiser
            // wrote what.
            assertEquals(body, "8001", json.get("cmdid").getAsString());
            assertEquals(body, "13800000000", json.getAsJsonObject("user").get("username").getAsString());
            assertEquals(body, "secret", json.getAsJsonObject("user").get("userpass").getAsString());
            // Role 1 is supplied by getLoginApi itself, since none of the five arguments passed to
            // it is 1.
            assertEquals(body, "1", json.getAsJsonObject("user").get("role").getAsString());
            assertEquals(body, "Android", json.getAsJsonObject("system").get("name").getAsString());
        }
    }

    @Test
    public void loginReplyParsesIntoTheResultBeanAndIsSavedAsLoginActivitySavesIt() {
        String reply = "{\"result\":\"0000\",\"message\":\"登录成功\",\"token\":\"tk1\",\"sessionId\":\"s1\","
                + "\"user\":{\"user_id\":\"42\",\"auth\":\"-1\",\"mobile_no\":\"13800000000\",\"a_score\":\"5\","
                + "\"c_score\":\"7\",\"c_amount\":\"12.50\",\"coupon\":\"2\",\"grade\":\"普通\",\"paymode\":\"1\"}}";
        // The reply class is taken from the payload that the same request builder attaches, so the
        // test parses into whatever type the login request expects; these arguments only build
        // that object and are not checked.
        LoginResultModel loginResult = (LoginResultModel) gson.fromJson(reply, ApiRequests2.getLoginApi(RuntimeEnvironment.getApplication(), "t", "u", "p", "k", "m").payload.getClass());
        assertEquals("0000", loginResult.getResult());
        assertEquals("登录成功", loginResult.getMessage());
        assertEquals("-1", loginResult.getUser().getAuth());

        Context context = RuntimeEnvironment.getApplication();
        // saveUserInfo maps user_id to USER_ID, token to TOKEN, sessionId to SESSION_ID, c_amount
        // to CURRENT_ACCOUNT and c_score to C_SCORE, as the sample values 42, tk1, s1, 12.50 and 7
        // show below.
        PreferenceUtils.saveUserInfo(context, loginResult);
        assertEquals("42", PreferenceUtils.getValue(context, "USER_ID"));
        assertEquals("tk1", PreferenceUtils.getValue(context, "TOKEN"));
        assertEquals("s1", PreferenceUtils.getValue(context, "SESSION_ID"));
        assertEquals("12.50", PreferenceUtils.getValue(context, "CURRENT_ACCOUNT"));
        assertEquals("7", PreferenceUtils.getValue(context, "C_SCORE"));
    }
}
