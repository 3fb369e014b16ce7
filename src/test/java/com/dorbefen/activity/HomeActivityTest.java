package com.dorbefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;
import com.dorbefen.AppTestSupport;
import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeShowsNearbyDriverCountAdvertsAndLoadsTruckTypes() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setValue(context, "CITY_NAME", "上海");
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The ad button stops the endless spinner (the test's looper could not run past it).
        home.findViewById(R.id.home_adv).performClick();
        TextView count = home.findViewById(R.id.location_ghost_count);
        try { AppTestSupport.waitFor(() -> HomeActivity.driverCount > 0 && App.vehicles != null && !App.vehicles.isEmpty() && "4".equals(count.getText().toString())); }
        catch (AssertionError e) { System.out.println("DBG count=" + HomeActivity.driverCount + " text=" + count.getText() + " vehicles=" + App.vehicles + " toasts=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " user=" + PreferenceUtils.getValue(context, "USER_ID")); throw e; }
        assertEquals(3, App.vehicles.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
