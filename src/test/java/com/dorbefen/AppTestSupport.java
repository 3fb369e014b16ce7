package com.dorbefen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.bean.DeliverGoodsResult;
import com.dorbefen.bean.LoginResultModel;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.parms_model.Receiver;
import com.dorbefen.utils.PreferenceUtils;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/** Shared by the screen tests: the backend stand-in on the app's own port, and waiting for its replies. */
public final class AppTestSupport {

    /** The seeded account of the backend stand-in. */
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";

    private static BackendServer backend;
    private static FileChannel portLock;

    private AppTestSupport() {
    }

    /** Starts the stand-in once per test JVM on the port that R.string.tollcarppath names. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            Context context = RuntimeEnvironment.getApplication();
            int port = Uri.parse(context.getString(R.string.tollcarppath)).getPort();
            try {
                // One test JVM at a time on the app's port (parallel checkouts share the machine).
                portLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "dorbefen-" + port + ".lock"),
                        StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                portLock.lock();
            } catch (OverlappingFileLockException e) {
                // already held by this JVM
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            backend = new BackendServer(port);
            try {
                backend.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Runs the main looper until done holds; replies arrive from background threads. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A zone in which the clock reads hour:minute now, for the pickers that offer times from now on. */
    public static TimeZone zoneWhereItIs(int hour, int minute) {
        long now = System.currentTimeMillis() / 60000 % (24 * 60);
        long offset = ((hour * 60 + minute - now) % (24 * 60) + 24 * 60) % (24 * 60);
        return TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60));
    }

    /** Logs in through the app's own request (8001) and stores the user as LoginActivity does. */
    public static LoginResultModel signIn(String phone, String password) {
        backend();
        Context context = RuntimeEnvironment.getApplication();
        LoginResultModel[] reply = new LoginResultModel[1];
        String timestamp = String.valueOf(System.currentTimeMillis());
        new NetRequestManager(context, (Message2 msg) -> reply[0] = (LoginResultModel) msg.payload)
                .startNetWork(ApiRequests2.getLoginApi(context, timestamp, phone, Md5Utils.MD5Encode(password),
                        PreferenceUtils.getValue(context, "TOKEN"), ""));
        waitFor(() -> reply[0] != null);
        PreferenceUtils.saveUserInfo(context, reply[0]);
        return reply[0];
    }

    /** Registers a new account through the app's own requests (8003 code, 8002), then signs it in. */
    public static LoginResultModel signUp(String phone, String password) {
        Context context = RuntimeEnvironment.getApplication();
        Object[] reply = new Object[1];
        NetRequestManager net = new NetRequestManager(context, (Message2 msg) -> reply[0] = msg.payload);
        backend();
        try {
            net.startNetWork(ApiRequests2.getVerifyApi("8003", "1", "1", phone, "1", "1.0", "", ""));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        waitFor(() -> reply[0] != null);
        reply[0] = null;
        net.startNetWork(ApiRequests2.getRegisterApi("8002", "2", phone, Md5Utils.MD5Encode(password),
                backend().lastCode(phone), "1.0", "", "", "1"));
        waitFor(() -> reply[0] != null);
        return signIn(phone, password);
    }

    /**
     * Places a delivery order for the signed-in user as DeliverGoodsSecondActivity sends it (8005): one
     * receiver goes in the receiver fields with an empty list, several in the list. Returns its id.
     */
    public static String placeOrder(String price, String payMode, List<Receiver> receivers) {
        return placeOrder(price, payMode, receivers, "1", "021");
    }

    /** The same, with the vehicle type and the city it is placed in. */
    public static String placeOrder(String price, String payMode, List<Receiver> receivers, String vehicleId, String cityCode) {
        Context context = RuntimeEnvironment.getApplication();
        Receiver one = receivers.size() == 1 ? receivers.get(0) : new Receiver();
        List<Receiver> list = receivers.size() == 1 ? new java.util.ArrayList<Receiver>() : receivers;
        DeliverGoodsResult[] reply = new DeliverGoodsResult[1];
        try {
            new NetRequestManager(context, (Message2 msg) -> reply[0] = (DeliverGoodsResult) msg.payload)
                    .startNetWork(ApiRequests2.deliverGoodsApi("8005", "1", "1.0", PreferenceUtils.getValue(context, "TOKEN"),
                            "", PreferenceUtils.getValue(context, "USER_ID"), "张三", "13800000000", "上海市人民广场",
                            one.getReceiver(), one.getReceiver_no(), one.getReceiver_add(), "", "", vehicleId, "0", "", price, "",
                            "", payMode, cityCode, "121.4756", "31.2317", one.getR_longitude(), one.getR_latitude(), "5",
                            "1", "", "1", "14", "Android", list, null, null, ""));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        waitFor(() -> reply[0] != null);
        return reply[0].getOrder().getOrder_id();
    }

    /** A receiver as the order form fills it in. */
    public static Receiver receiver(String name, String address, String latitude, String longitude) {
        Receiver r = new Receiver();
        r.setReceiver(name);
        r.setReceiver_no("13700000000");
        r.setReceiver_add(address);
        r.setR_latitude(latitude);
        r.setR_longitude(longitude);
        return r;
    }
}
