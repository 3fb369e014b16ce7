/*
 * Signs in, opens invite friends from the recommend menu and waits until the QR image and the
 * rebate total have loaded. decode reads the image's pixels and runs ZXing on them. The decoded
 * text must equal the expected invite link, made from the tollcarppath string and the user id. The
 * test then tries each way to share: WeChat shows a toast for the missing client, a cancelled
 * Weibo sign-in keeps no token, and the SMS text ends with the link. Tapping the QR code opens
 * My2DCodeActivity, whose image must decode to the same link.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.bean.LoginResultModel;
import com.dorbefen.utils.AccessTokenStore;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 37: invite friends. The QR code drawn from the server's link, the rebates, and sharing without a client. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void showsTheInviteLinkAsQrCodeAndRebatesWhileSharingFindsNoClient() throws Exception {
        LoginResultModel login = AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        // The link is the tollcarppath string followed by "invite?uid=" and the user id; for user
        // 10001 it ends in "invite?uid=10001".
        String link = RuntimeEnvironment.getApplication().getString(R.string.tollcarppath) + "invite?uid=" + login.getUser().getUser_id();
        RecommendActivity menu = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        menu.findViewById(R.id.invite_friends_layout).performClick();
        InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ImageView qr = activity.findViewById(R.id.qr_code_img);
        TextView total = activity.findViewById(R.id.tv_total_magic_bean);
        // The QR image and the rebate total both load asynchronously; length() > 0 means the
        // total's text has been set.
        AppTestSupport.waitFor(() -> qr.getDrawable() != null && total.length() > 0);

        assertEquals(link, decode(qr));
        assertEquals("￥30.00", total.getText().toString());
        assertEquals(2, activity.<android.widget.ListView>findViewById(R.id.list_rebate).getAdapter().getCount());

        activity.findViewById(R.id.layout_wechat).performClick();
        // No WeChat client is installed under Robolectric, so sharing there stops at this toast.
        assertEquals("安装微信客户端后才可以分享", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.layout_weibo).performClick();
        // Runs the main looper's queued work, so the Weibo sign-in callback has finished before
        // the token is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The Weibo sign-in answers cancelled: no token is kept and nothing is posted.
        assertFalse(AccessTokenStore.readAccessToken(activity).isSessionValid());
        // Only the WeChat toast has been shown, so the cancelled Weibo sign-in added none.
        assertEquals(1, ShadowToast.shownToastCount());

        activity.findViewById(R.id.layout_sms).performClick();
        // getNextStartedActivity removes each intent it returns, so this reads the SMS intent and
        // the next call reads the QR screen's intent.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body").endsWith(link));
        qr.performClick();
        Intent codeIntent = shadowOf(activity).getNextStartedActivity();
        My2DCodeActivity code = Robolectric.buildActivity(My2DCodeActivity.class, codeIntent).setup().get();
        assertEquals(link, decode(code.findViewById(R.id.my_image_2d)));
    }

    /**
     * Throws ClassCastException if the image isn't a BitmapDrawable.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row with a stride of one row width, so pixel (x, y) is at y *
        // width + x.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white for QRCodeReader; if no QR code
        // is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
