// Stands in for the Baidu location SDK's LocationClient: there is no positioning device; start()
// and requestLocation() (while started) each hand the fix in the static setting `fix` (a test may
// set it; by default People's Square, Shanghai) to the registered listeners on the main thread.
// As the SDK does, a request less than 1000 ms after the last one is refused (6) and gives no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static BDLocation fix = new BDLocation(31.2317, 121.4756, 40f, "上海市", "上海市黄浦区人民大道200号");

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;
    private long lastRequest = -1000;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (SystemClock.elapsedRealtime() - lastRequest < 1000) {
            return 6;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        lastRequest = SystemClock.elapsedRealtime();
        final BDLocation location = fix;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }
}
