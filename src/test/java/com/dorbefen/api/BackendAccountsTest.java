package com.dorbefen.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.dorbefen.AppTestSupport;
import com.dorbefen.bean.LoginResultModel;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetRequestManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The app's request path against the backend stand-in: register with the code sent, log in, wrong password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendAccountsTest {

    @Test
    public void registerWithTheSentCodeThenLogInAndBeRefusedWithTheWrongPassword() throws Exception {
        AppTestSupport.backend();
        Context context = RuntimeEnvironment.getApplication();
        List<Message2> replies = new ArrayList<>();
        NetRequestManager net = new NetRequestManager(context, replies::add);
        String phone = "13900001111";
        String password = Md5Utils.MD5Encode("secret1");

        net.startNetWork(ApiRequests2.getVerifyApi("8003", "1", "1", phone, "1", "1.0", "", ""));
        AppTestSupport.waitFor(() -> replies.size() == 1);
        String code = AppTestSupport.backend().lastCode(phone);
        net.startNetWork(ApiRequests2.getRegisterApi("8002", "2", phone, password, code, "1.0", "", "", "1"));
        AppTestSupport.waitFor(() -> replies.size() == 2);
        assertEquals(8002, replies.get(1).type);

        net.startNetWork(ApiRequests2.getLoginApi(context, "3", phone, password, "", ""));
        AppTestSupport.waitFor(() -> replies.size() == 3);
        assertEquals(phone, ((LoginResultModel) replies.get(2).payload).getUser().getMobile_no());

        net.startNetWork(ApiRequests2.getLoginApi(context, "4", phone, Md5Utils.MD5Encode("wrong"), "", ""));
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(3, replies.size());
    }
}
