/*
 * Tests recommending a driver by phone number under Robolectric: the first recommend succeeds, a
 * second within 30 seconds is refused, and once the guard has passed the number is in the list and
 * a third recommend reports it as already recommended. The guard's time is the static
 * NetworkUtils.lastClickTime, shared by every test in the JVM, so thirtySecondsPass moves it back
 * 30000 ms by reflection instead of waiting. All three screens are built from the one intent that
 * the menu started.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.bean.DriverList;
import com.dorbefen.utils.NetworkUtils;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 38: recommend a driver (8074 list, 8072 recommend). */
@RunWith(RobolectricTestRunner.class)
public class RecommendDriverActivityTest {

    /**
     * The same number is used in all three recommends, so the last one meets the record made by
     * the first.
     */
    private static final String PHONE = "13612120038";

    @Test
    public void aNewPhoneIsRecommendedAndTheSameOneLaterIsAlreadyRecommended() throws Exception {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        thirtySecondsPass(); // since an earlier test's guarded click (the guard is static)
        RecommendActivity menu = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        menu.findViewById(R.id.recommend_driver_layout).performClick();

        // peekNextStartedActivity leaves the intent queued, so the single intent from the menu tap
        // can build every later screen.
        RecommendDriverActivity first = open(menu);
        Button button = recommend(first, PHONE);
        // On success the button's label turns to 推荐成功 and the button is disabled.
        AppTestSupport.waitFor(() -> "推荐成功".equals(button.getText().toString()));
        assertFalse(button.isEnabled());

        // A second recommend within 30 s is refused by the screen.
        RecommendDriverActivity second = open(menu);
        recommend(second, PHONE);
        assertEquals("操作频繁", ShadowToast.getTextOfLatestToast());

        thirtySecondsPass();
        RecommendDriverActivity third = open(menu);
        ListView list = third.findViewById(R.id.lv_driver_list);
        // The number must appear in the refreshed driver list before the last recommend.
        AppTestSupport.waitFor(() -> listed(list.getAdapter(), PHONE));
        Button again = recommend(third, PHONE);
        AppTestSupport.waitFor(() -> "司机已被推荐".equals(again.getText().toString()));
    }

    private static RecommendDriverActivity open(RecommendActivity menu) {
        return Robolectric.buildActivity(RecommendDriverActivity.class, shadowOf(menu).peekNextStartedActivity()).setup().get();
    }

    /** Types the number digit by digit, agrees to the terms and taps the button it enables. */
    private static Button recommend(RecommendDriverActivity screen, String phone) {
        EditText input = screen.findViewById(R.id.ed_recommend_phone);
        for (char digit : phone.toCharArray()) {
            // Appending through the Editable fires the field's text watchers once per character,
            // as real typing does.
            input.getText().append(digit);
        }
        screen.<CheckBox>findViewById(R.id.cb_agree).setChecked(true);
        Button button = screen.findViewById(R.id.btn_recommend);
        // The button is expected to be enabled once a number is typed and the terms are agreed;
        // failing here shows which step broke.
        assertTrue(button.isEnabled());
        button.performClick();
        return button;
    }

    /**
     * Scans every adapter item and skips any that is not a DriverList, returning true on the first
     * row whose mobile number equals the phone.
     */
    private static boolean listed(ListAdapter adapter, String phone) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof DriverList && phone.equals(((DriverList) row).getMobile_no())) {
                return true;
            }
        }
        return false;
    }

    private static void thirtySecondsPass() throws Exception {
        Field last = NetworkUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A static field takes null as its target; moving the stored time from t to t − 30000
        // makes the last guarded click look 30 seconds older.
        last.setLong(null, last.getLong(null) - 30000);
    }
}
