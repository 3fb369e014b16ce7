package com.dorbefen.activity;

import static com.dorbefen.AppTestSupport.DEMO_PASSWORD;
import static com.dorbefen.AppTestSupport.DEMO_PHONE;
import static com.dorbefen.AppTestSupport.signIn;
import static com.dorbefen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dorbefen.R;
import com.dorbefen.application.App;
import com.dorbefen.utils.AdvTruckDao;
import com.dorbefen.utils.PreferenceUtils;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home (job 9): nearby-driver count after a location fix (8051), adverts (8041), truck types (8013). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final BDLocation shanghai = LocationClient.fix;

    @After
    public void restoreFix() {
        LocationClient.fix = shanghai;
    }

    /** Signs in the demo user in Shanghai as the city screen leaves it, and opens home. */
    static HomeActivity openHome() {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setValue(context, "CITY_NAME", "上海");
        PreferenceUtils.setValue(context, "CITY_CODE", "021");
        // Truck types (App's statics) and the stored adverts (AdvTruckDao's instance) outlive a test
        // here as they never outlive the process on a phone: start without them, as a fresh start does.
        App.truckTypeResult = null;
        App.vehicles = null;
        // As in EntryTest: an earlier test's nineoldandroids animation would leave the count without frames.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        try {
            Field adverts = AdvTruckDao.class.getDeclaredField("instance");
            adverts.setAccessible(true);
            adverts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null).resume();
        // The ad button stops the endless spinner before the window shows: once shown, each of its
        // frames moves the test's clock on, and the looper could not run past it.
        controller.get().findViewById(R.id.home_adv).performClick();
        return controller.visible().topActivityResumed(true).get();
    }

    @Test
    public void homeCountsNearbyDriversShowsAdvertsAndLoadsTruckTypes() {
        HomeActivity home = openHome();
        TextView count = home.findViewById(R.id.location_ghost_count);
        LinearLayout dots = home.findViewById(R.id.adv_gallery_container);
        waitFor(() -> "4".equals(count.getText().toString()) && App.vehicles != null
                && ShadowDialog.getLatestDialog() != null && dots.getChildCount() == 2);
        assertEquals(4, HomeActivity.driverCount);
        assertEquals(3, App.vehicles.size());
        assertEquals("31.2317", PreferenceUtils.getValue(home, "LATITUDE"));
        assertEquals("121.4756", PreferenceUtils.getValue(home, "LONGITUDE"));

        // The dialog advert (adv_type 4) shows by itself; the two gallery adverts (adv_type 1) get a dot each.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Gallery gallery = home.findViewById(R.id.adv_gallery);
        gallery.performItemClick(null, 1, 0);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("搬家特惠", web.getStringExtra("title"));
    }

    @Test
    public void aFixOutsideTheChosenCityCountsAroundTheStoredPlace() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setValue(context, "LATITUDE", "39.9087");
        PreferenceUtils.setValue(context, "LONGITUDE", "116.3975");
        LocationClient.fix = new BDLocation(31.2317, 121.4756, 40f, "广州市", "广州市越秀区");
        HomeActivity home = openHome();
        TextView count = home.findViewById(R.id.location_ghost_count);
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("", PreferenceUtils.getValue(home, "SEND_ADDRESS"));
        assertEquals("39.9087", PreferenceUtils.getValue(home, "LATITUDE"));
    }
}
