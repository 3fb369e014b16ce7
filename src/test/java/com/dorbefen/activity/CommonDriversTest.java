/*
 * Walks the common-driver screens through one account from an empty list, through the add screen,
 * and back to a list that is then emptied again. The list starts AddCommonDriverActivity for
 * result, and that screen is built from the popped intent; a phone lookup either toasts a refusal
 * or shows a driver card whose add button finishes the screen. The list is paused and resumed so
 * it loads again and shows the new row, and a long press on the row opens a confirm dialog whose
 * positive button deletes it. Every network step is awaited through AppTestSupport.waitFor instead
 * of being assumed to have finished.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 29: common drivers listed (8071), looked up by phone (8075), added (8073) and deleted (type 1). */
@RunWith(RobolectricTestRunner.class)
public class CommonDriversTest {

    @Test
    public void aLookedUpDriverIsAddedListedAndDeletedWhileAnUnknownPhoneIsRefused() throws Exception {
        // A new account has no common drivers, so the list is expected to show its empty view
        // first.
        AppTestSupport.signUp("13911290001", "secret1");
        ActivityController<CommonlyUsedDriversListActivity> controller =
                Robolectric.buildActivity(CommonlyUsedDriversListActivity.class).setup();
        CommonlyUsedDriversListActivity list = controller.get();
        View empty = list.findViewById(R.id.empty_driver_view);
        // The list loads asynchronously, so the empty view is awaited instead of asserted.
        AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        list.findViewById(R.id.common_driver_add_view).performClick();
        // The add button starts its screen for result, and the popped intent builds it.
        AddCommonDriverActivity add = Robolectric.buildActivity(AddCommonDriverActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        EditText phone = add.findViewById(R.id.et_tel_number_obtain_canon_driver);
        View card = add.findViewById(R.id.rl_common_driver_info_obtain_canon_driver);
        phone.setText("13900009999");
        add.findViewById(R.id.iv_btn_query_driver_obtain_canon_driver).performClick();
        // An unknown phone is refused with a toast, and the driver card stays hidden.
        AppTestSupport.waitFor(() -> "不存在该司机".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, card.getVisibility());

        phone.setText("13900000001");
        add.findViewById(R.id.iv_btn_query_driver_obtain_canon_driver).performClick();
        // A known phone fills and reveals the card, and its name field shows the driver's name.
        AppTestSupport.waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("王师傅", ((TextView) add.findViewById(R.id.tv_driver_name_obtain_canon_driver)).getText().toString());
        add.findViewById(R.id.iv_driver_info_add_btn_obtain_canon_driver).performClick();
        // A successful add finishes the add screen.
        AppTestSupport.waitFor(add::isFinishing);
        // The phone watcher queries too, so a late lookup reply may toast after the add's.
        assertTrue(ShadowToast.showedToast("添加成功"));

        // The list is expected to load again on resume, which is how it comes to show the added
        // driver.
        controller.pause().resume();
        ListView rows = list.findViewById(R.id.driver_menu_list_view);
        AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());

        // Calls the long-click listener directly for position 0, passing the first laid-out row as
        // the view.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        // The positive button of the confirm dialog sends the delete, and the list returns to
        // empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positve_button).performClick();
        AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getCount());
    }
}
