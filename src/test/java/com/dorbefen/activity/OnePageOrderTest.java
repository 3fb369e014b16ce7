/*
 * Drives two flows of the older order screens as the demo account: choosing a truck, filling the
 * delivery form and submitting it, then adding an entry to the common address book and deleting it
 * with a long press. The @Before step signs in and stores the city code, coordinates and sender
 * address in preferences before any screen is built. Each test moves between screens by taking the
 * intent an activity started and handing a made-up result back with receiveResult. It waits on
 * asynchronous work with AppTestSupport.waitFor, and uses the row helper to find a new entry by
 * linkman rather than by position.
 */
package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.parms_model.AddressRequest;
import com.dorbefen.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older one-page order: truck list → order form → common address book, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnePageOrderTest {

    @Before
    public void signIn() {
        // Signing in first means every activity built in these tests runs under the demo account.
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        // where Home's location fix and city choice leave the user: People's Square, Shanghai
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        // Coordinates are stored as strings, the form in which these keys are written here.
        PreferenceUtils.setValue(context, "LATITUDE", "31.2317");
        PreferenceUtils.setValue(context, "LONGITUDE", "121.4756");
        PreferenceUtils.setValue(context, "SEND_ADDRESS", "上海市黄浦区人民大道200号");
    }

    @Test
    public void pickATruckPriceTheRouteAndSendTheOrder() {
        // Resets the static vehicle list so that a value left by an earlier test cannot decide
        // what the truck list shows.
        App.vehicles = null;
        TruckTypeActivity trucks = Robolectric.buildActivity(TruckTypeActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        ListView truckList = trucks.findViewById(R.id.truck_list_view);
        // The adapter is set only after the truck list has loaded, so the click below must wait
        // for it.
        AppTestSupport.waitFor(() -> truckList.getAdapter() != null);
        // Clicks position 0 with no row view, which picks the first truck; the started intent is
        // then checked to be the delivery form.
        truckList.performItemClick(null, 0, 0);
        Intent form = shadowOf(trucks).getNextStartedActivity();
        assertEquals(DeliverGoodActivity.class.getName(), form.getComponent().getClassName());

        // Builds the form from the very intent the truck screen started, so it gets the same
        // extras.
        DeliverGoodActivity deliver = Robolectric.buildActivity(DeliverGoodActivity.class, form).setup().get();
        ((EditText) deliver.findViewById(R.id.et_deliver_sender)).setText("张三");
        ((EditText) deliver.findViewById(R.id.et_deliver_sender_number)).setText("13800138000");
        // Despite its id, this click starts an activity for result; the test reads that request
        // and answers it instead of running the other screen.
        deliver.findViewById(R.id.ib_delivergood_back).performClick();
        ShadowActivity.IntentForResult book = shadowOf(deliver).getNextStartedActivityForResult();
        // Supplies the receiver as the address book would return it, with latitude and longitude
        // as strings; the test then waits for a price.
        shadowOf(deliver).receiveResult(book.intent, Activity.RESULT_OK, new Intent().putExtra("name", "李四")
                .putExtra("phone", "13900002222").putExtra("address", "上海市浦东新区陆家嘴环路1000号")
                .putExtra("latitude", "31.2397").putExtra("longitude", "121.4998"));
        TextView price = deliver.findViewById(R.id.tv_bottom_price);
        // The price view starts with "￥" only once a priced route has come back.
        AppTestSupport.waitFor(() -> price.getText().toString().startsWith("￥"));

        deliver.findViewById(R.id.rl_deliver_paid).performClick();
        // Picks the first option of the dialog that the paid row opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) deliver.findViewById(R.id.et_deliver_goods_desc)).setText("两箱书");
        deliver.findViewById(R.id.tv_deliver_submit).performClick();
        // String.valueOf turns a null message into the text "null", so the check stays false
        // rather than throwing until the success dialog replaces the earlier one.
        AppTestSupport.waitFor(() -> "发单成功".equals(String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void addListAndDeleteACommonAddress() {
        // Built with no intent, as the address book is opened on its own.
        CommonAddressActivity book = Robolectric.buildActivity(CommonAddressActivity.class).setup().get();
        ListView list = book.findViewById(R.id.address_list);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);

        // The add button starts AddressActivity for result, and its request intent is used to
        // build the form.
        book.findViewById(R.id.address_add_button).performClick();
        ShadowActivity.IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.address_input_name)).setText("王五");
        ((EditText) form.findViewById(R.id.address_input_phone)).setText("13900003333");
        // Tapping the address text starts a picker for result, which the test answers with an
        // address and coordinates.
        form.findViewById(R.id.address_favourite_tv_address).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("address", "上海市徐汇区肇嘉浜路1111号").putExtra("latitude", "31.1950")
                .putExtra("longitude", "121.4365"));
        form.findViewById(R.id.address_save_button).performClick();
        // Saving is asynchronous, so the test waits for the form to finish before it reads the
        // result code.
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Passes the form's result back under the original request intent, as the system would
        // after the form closes.
        shadowOf(book).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // row returns null until the reloaded list holds the new linkman.
        AppTestSupport.waitFor(() -> row(list, "王五") != null);
        // Unboxing cannot throw here, because the wait above ensured a match.
        int position = row(list, "王五");
        assertEquals("上海市徐汇区肇嘉浜路1111号", ((AddressRequest) list.getAdapter().getItem(position)).getAddress_info());

        // Calls the long-click listener directly, with no view and the position doubling as the
        // id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        // The positive button confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> row(list, "王五") == null);
        // The adapter remains in place after the last matching row is removed.
        assertNotNull(list.getAdapter());
    }

    /**
     * Scans the rows in order and returns the first position whose AddressRequest linkman matches,
     * so duplicates give the earliest. It returns null when there is no adapter or no match, and
     * every item is cast to AddressRequest.
     */
    private static Integer row(ListView list, String linkman) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (linkman.equals(((AddressRequest) adapter.getItem(i)).getLinkman())) {
                return i;
            }
        }
        return null;
    }
}
