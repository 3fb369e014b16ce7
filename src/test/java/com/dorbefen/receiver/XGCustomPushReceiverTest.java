/*
 * Drives the push receiver through real broadcasts. Each push sends a FEEDBACK intent with an
 * action (clicked or showed) and a JSON custom_content holding type and order_id, drains the main
 * looper so the receiver runs, and returns the next activity it started, or null. Orders are
 * placed on the test backend and forced into a state first, so the screens that open read that
 * state back. The tests cover routing by push type, pushes ignored for lack of a user or of
 * content, and shown pushes updating or closing an open live-order screen.
 */
package com.dorbefen.receiver;

import static com.dorbefen.AppTestSupport.DEMO_PASSWORD;
import static com.dorbefen.AppTestSupport.DEMO_PHONE;
import static com.dorbefen.AppTestSupport.backend;
import static com.dorbefen.AppTestSupport.placeOrder;
import static com.dorbefen.AppTestSupport.receiver;
import static com.dorbefen.AppTestSupport.signIn;
import static com.dorbefen.AppTestSupport.signUp;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.dorbefen.R;
import com.dorbefen.activity.OrderDetailActivity;
import com.dorbefen.activity.OrderInstantaneityActivity;
import com.dorbefen.utils.PreferenceUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening an order from a push (job 40), delivered as the push service broadcasts it. */
@RunWith(RobolectricTestRunner.class)
public class XGCustomPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The content is built by concatenation, so an empty type gives "type":"" and not a missing
     * key; one test relies on that.
     */
    private Intent push(String action, String type, String orderId) {
        app.sendBroadcast(new Intent(XGPushBaseReceiver.FEEDBACK).putExtra("action", action)
                .putExtra("custom_content", "{\"type\":\"" + type + "\",\"order_id\":\"" + orderId + "\"}"));
        // Idling the main looper delivers the broadcast and runs anything it posted there before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent it returns, so each push sees only the
        // activity its own broadcast started.
        return shadowOf(app).getNextStartedActivity();
    }

    private String placeAndMove(String state) {
        String id = placeOrder("55.00", "1", new ArrayList<>(Arrays.asList(
                receiver("李四", "上海市徐家汇", "31.1950", "121.4370"))));
        // Forcing the state after placing lets a test put an order straight into any stage of
        // delivery.
        backend().setOrderState(id, state);
        return id;
    }

    @Test
    public void aTappedPushOpensTheDetailFor9And10AndTheLiveOrderFor2And4() {
        signUp("13710000041", "123456");
        String done = placeAndMove("5");

        Intent open = push("clicked", "9", done);
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // Type 9 opens the detail with from set to 4. Building the activity from that same intent
        // then shows the stored state 5 as its title once the backend answers.
        assertEquals("4", open.getStringExtra("from"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        TextView state = detail.findViewById(R.id.title_description);
        waitFor(() -> state.getText().length() > 0);
        assertEquals("配送完成", state.getText().toString());

        assertEquals(OrderDetailActivity.class.getName(), push("clicked", "10", done).getComponent().getClassName());
        Intent live = push("clicked", "2", done);
        assertEquals(OrderInstantaneityActivity.class.getName(), live.getComponent().getClassName());
        // The live screen's order_state comes from the push type, not the stored state 5: type 2
        // hands over 4 and type 4 hands over 3.
        assertEquals("4", live.getStringExtra("order_state"));
        live = push("clicked", "4", done);
        assertEquals(OrderInstantaneityActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("3", live.getStringExtra("order_state"));
        assertEquals(done, live.getStringExtra("order_id"));
    }

    @Test
    public void withoutAStoredUserThePushIsIgnored() {
        PreferenceUtils.clearUserInfo(app);
        assertNull(push("clicked", "9", "1"));
        assertNull(push("showed", "4", "1"));
    }

    @Test
    public void aTappedPushWithoutATypeOrWithoutCustomContentIsIgnored() {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        assertNull(push("clicked", "", "1"));
        // An empty custom_content is sent directly, because push() always builds JSON and so
        // cannot produce this case.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.FEEDBACK).putExtra("action", "clicked").putExtra("custom_content", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shownPushesMoveTheOpenLiveOrderOn() {
        PreferenceUtils.setValue(app, "LATITUDE", "31.2317"); // the home screen's last fix
        PreferenceUtils.setValue(app, "LONGITUDE", "121.4756");
        signUp("13710000043", "123456");
        String id = placeAndMove("3");
        OrderInstantaneityActivity live = Robolectric.buildActivity(OrderInstantaneityActivity.class,
                new Intent().putExtra("order_id", id).putExtra("order_state", "3")).setup().get();
        TextView status = live.findViewById(R.id.order_detail_status);
        TextView driver = live.findViewById(R.id.driver_name);
        waitFor(() -> driver.getText().length() > 0); // the order and its driver are in
        assertEquals("取货中", status.getText().toString());

        backend().setOrderState(id, "4");
        assertNull(push("showed", "2", id)); // the goods are loaded: only the open screen changes
        assertEquals("配送中", status.getText().toString());
        // Once the order is in delivery, the cancel button is hidden.
        assertEquals(View.GONE, live.findViewById(R.id.cancel_order_button).getVisibility());

        backend().setOrderState(id, "5");
        Intent detail = push("showed", "9", id); // delivered: the live screen hands over to the detail
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("order_id"));
        // Besides starting the detail, the delivery push finishes the live screen opened earlier
        // in this test.
        assertTrue(live.isFinishing());
    }
}
