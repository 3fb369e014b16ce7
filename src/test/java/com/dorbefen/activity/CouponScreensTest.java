/*
 * Checks the coupon list and the screen that binds a code to it. The list is opened with
 * coupon_from "1" and is expected to show its empty view for a new account. Its right button
 * starts BindCouponActivity for result: an unknown code toasts a refusal and leaves the screen
 * open, while a known code finishes it with RESULT_OK. That result is then fed back into the list,
 * which is expected to reload and show one coupon.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Job 28: the coupon list (8023) and binding a code (8025). */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {

    @Test
    public void aBoundCodeJoinsTheListAndAnUnknownCodeIsRefused() throws Exception {
        AppTestSupport.signUp("13911280001", "secret1");
        // The coupon_from extra is "1" here.
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class,
                new Intent().putExtra("coupon_from", "1")).setup().get();
        View empty = list.findViewById(R.id.emptyLayout);
        AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        list.findViewById(R.id.rightButton).performClick();
        // Kept so the same request intent can be handed back to the list through receiveResult
        // below.
        IntentForResult bindIntent = shadowOf(list).getNextStartedActivityForResult();
        BindCouponActivity bind = Robolectric.buildActivity(BindCouponActivity.class, bindIntent.intent).setup().get();
        EditText code = bind.findViewById(R.id.edit_code);
        code.setText("NOSUCHCODE");
        bind.findViewById(R.id.btn_apply).performClick();
        // Waits for any toast and then checks its text, so a different message fails with a clear
        // diff.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("优惠码无效", ShadowToast.getTextOfLatestToast());
        // A refused code keeps the bind screen open for another try.
        assertFalse(bind.isFinishing());

        code.setText("WELCOME10");
        bind.findViewById(R.id.btn_apply).performClick();
        AppTestSupport.waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // Delivers the bind screen's OK result to the list as Android would when the screen
        // closes.
        shadowOf(list).receiveResult(bindIntent.intent, Activity.RESULT_OK, new Intent());
        ListView rows = list.findViewById(R.id.listView);
        // The adapter may still be null until the reload finishes, so the wait checks for null
        // first.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
