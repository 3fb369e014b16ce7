// Stands in for ShareSDK's Platform: no sharing client is installed here, so isClientValid() is
// false and a share answers the listener's onError with "client not installed" (main thread).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    static final int ACTION_SHARE = 9;

    final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public static class ShareParams {
        int shareType;
        String title;
        String text;
        String url;
        String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed false in this stub; ShareSDK's Platform reports whether that platform's client app is
     * installed on the device.
     */
    public boolean isClientValid() {
        return false;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.onError(Platform.this, ACTION_SHARE, new IllegalStateException(name + " client not installed"));
            }
        });
    }
}
