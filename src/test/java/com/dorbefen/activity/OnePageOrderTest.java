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
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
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
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        // where Home's location fix and city choice leave the user: People's Square, Shanghai
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        PreferenceUtils.setValue(context, "LATITUDE", "31.2317");
        PreferenceUtils.setValue(context, "LONGITUDE", "121.4756");
        PreferenceUtils.setValue(context, "SEND_ADDRESS", "上海市黄浦区人民大道200号");
    }

    @Test
    public void addListAndDeleteACommonAddress() {
        CommonAddressActivity book = Robolectric.buildActivity(CommonAddressActivity.class).setup().get();
        ListView list = book.findViewById(R.id.address_list);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);

        book.findViewById(R.id.address_add_button).performClick();
        ShadowActivity.IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.address_input_name)).setText("王五");
        ((EditText) form.findViewById(R.id.address_input_phone)).setText("13900003333");
        form.findViewById(R.id.address_favourite_tv_address).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("address", "上海市徐汇区肇嘉浜路1111号").putExtra("latitude", "31.1950")
                .putExtra("longitude", "121.4365"));
        form.findViewById(R.id.address_save_button).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(book).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        AppTestSupport.waitFor(() -> row(list, "王五") != null);
        int position = row(list, "王五");
        assertEquals("上海市徐汇区肇嘉浜路1111号", ((AddressRequest) list.getAdapter().getItem(position)).getAddress_info());

        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> row(list, "王五") == null);
        assertNotNull(list.getAdapter());
    }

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
