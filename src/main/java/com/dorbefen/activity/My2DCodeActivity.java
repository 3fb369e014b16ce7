/*
 * Shows the user's own QR code. The string from the "recormend_url" intent extra is encoded by
 * ZXing's QRCodeWriter into a 300 by 300 bit matrix, converted into black and white ARGB pixels,
 * and displayed in an ImageView. The header back button finishes the activity, and resume and
 * pause report the page to MobclickAgent.
 */
package com.dorbefen.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dorbefen.R;
import com.dorbefen.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;

/**
 * 描述：我的二维码Activity
 *
 */
public class My2DCodeActivity extends Activity implements View.OnClickListener {
    private TextView titleView;
    private ImageView qrImageView;
    private ImageButton backButton;
    private String recommendUrl;
    private final String TAG = "My2DCodeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are wired before super.onCreate runs. findViewById works
        // here because setContentView comes first.
        setContentView(R.layout.activity_my_image_2d);
        initViews();
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        AppManager.getAppManager().addActivity(this);
        titleView = (TextView) findViewById(R.id.header_setting_tv);
        titleView.setText("我的二维码");
        backButton = (ImageButton) findViewById(R.id.header_setting_left_imageBtn);
        backButton.setOnClickListener(this);
        qrImageView = (ImageView) findViewById(R.id.my_image_2d);
        // A missing extra yields null, which createQRImage treats as nothing to draw, leaving the
        // image view as laid out.
        recommendUrl = getIntent().getStringExtra("recormend_url");
        createQRImage(recommendUrl);
    }


    // 根据string生成二维码
    public void createQRImage(String url) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // A UTF-8 hint lets text beyond ASCII be encoded.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成300*300的二维矩阵
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300, hst);
            // These sizes must match the size requested from encode, so that each matrix cell maps
            // to exactly one pixel.
            int width = 300;
            int height = 300;
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row; cell (x=5, y=2) lands at index 2*300+5 = 605.
                    // Set cells become opaque black and unset cells opaque white.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array holds rows back to back with no
            // padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            qrImageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, only the stack trace is printed and the image view keeps its
            // previous content.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_setting_left_imageBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("My2DCodeActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("My2DCodeActivity");
        MobclickAgent.onPause(this);
    }

}
