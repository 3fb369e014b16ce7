/*
 * Runs a camera barcode scanner and hands each decoded text to the order detail screen. Once a
 * preview surface exists, CameraManager opens the camera driver and a CaptureActivityHandler
 * drives decoding. That handler reaches back through getHandler, getViewfinderView and
 * drawViewfinder, and delivers results to handleDecode. The hasSurface flag ties the SurfaceHolder
 * callbacks to onResume, so the camera opens either at once or from surfaceCreated. onPause stops
 * the handler and closes the driver, so each resume rebuilds both; onDestroy shuts down the
 * inactivity timer and releases the beep player.
 */
package com.dorbefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.dorbefen.R;
import com.dorbefen.cameradecoding.CameraManager;
import com.dorbefen.cameradecoding.CaptureActivityHandler;
import com.dorbefen.cameradecoding.InactivityTimer;
import com.dorbefen.utils.AppManager;
import com.dorbefen.view.ViewfinderView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Vector;

/**
 * 描述： 这个activity打开相机，对条码进行扫描，最终把扫描结果带到订单详情界面。
 *
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {

    /**
     * Message handler for decoding. It is created in initCamera only after the driver opens, and
     * nulled in onPause so the next initCamera builds a fresh one.
     */
    private CaptureActivityHandler handler;

    /**
     * Created in onCreate, told of activity on every decode, and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;

    /**
     * mediaPlayer 扫描成功的声音提示
     */
    private MediaPlayer mediaPlayer;

    /**
     * playBeep 是否播放声音控制
     */
    private boolean playBeep;

    /**
     * vibrate 是否震动控制
     */
    private boolean vibrate;
    /**
     * 描述： 扫描框视图
     *
     */
    private ViewfinderView viewfinderView;

    /**
     * hasSurface 表面
     */
    private boolean hasSurface;

    /**
     * decodeFormats 格式
     */
    private Vector<BarcodeFormat> decodeFormats;

    /**
     * characterSet 字符
     */
    private String characterSet;
    private final String TAG = "MipcaActivityCapture";

    /**
     * @see Activity#onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // 添加到堆栈
        AppManager.getAppManager().addActivity(this);
        // CameraManager类主要是用来打开和关闭相机驱动
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // 返回按钮的处理
        ImageButton back_bt = (ImageButton) findViewById(R.id.header_setting_left_imageBtn);
        TextView tv = (TextView) findViewById(R.id.header_setting_tv);
        tv.setText("条形码扫描");
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts false; surfaceCreated sets it and surfaceDestroyed clears it. onResume reads it
        // to decide between opening the camera now and waiting for the callback.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface survived the pause, surfaceCreated will not fire again, so the camera
        // must be opened directly here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer type is what camera preview needed on older Android versions; newer
            // versions set it automatically and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // These two fields are assigned only here, so CaptureActivityHandler is always constructed
        // with null formats and a null character set.
        decodeFormats = null;
        characterSet = null;

        // Beeping defaults on and is turned off for silent or vibrate ringer modes, re-checked on
        // every resume. initBeepSound then builds the player only if beeping is allowed and no
        // player exists yet.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 判断是否是静音模式
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        MobclickAgent.onPageStart("MipcaActivityCapture");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // quitSynchronously stops decode work before the driver is closed below. Clearing the
        // field lets initCamera create a new handler on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        MobclickAgent.onPageEnd("MipcaActivityCapture");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 描述：处理扫描结果
     *
     * @param result
     * @param barcode
     */
    public void handleDecode(Result result,
                             Bitmap barcode) {
        // Each successful decode resets the inactivity timer before feedback is given.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        // An empty decoded string shows a toast instead of opening the order screen. Either way
        // the activity finishes below, so each visit handles exactly one scan.
        if (resultString.equals("")) {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!",
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            // The detail screen receives the decoded text as "result" and the marker "1" as
            // "from".
            intent.putExtra("result", resultString);
            intent.putExtra("from", "1");
            startActivity(intent);
        }
        MipcaActivityCapture.this.finish();
    }

    /**
     * 描述：初始化相机
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver fails to open (IOException or any RuntimeException, e.g. the camera is
        // held elsewhere), the method returns without creating a handler, so no decoding starts.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Guards against a second handler if initCamera runs twice before the next onPause clears
        // the field.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repeated created callbacks are ignored while the flag is already set, so the camera is
        // opened at most once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * 描述：初始化扫描提示音
     */
    private void initBeepSound() {
        // The player is built once and kept until onDestroy. If beeping was off at one resume, a
        // later resume with a normal ringer builds it then.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // Raw resources live inside the APK rather than as separate files, so the player is
            // given the descriptor plus offset and length. The descriptor is closed once
            // setDataSource has taken it.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Left and right channels are both set to one tenth of full volume.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load drops the player, so playBeepSoundAndVibrate skips the sound but
                // still vibrates.
                mediaPlayer = null;
            }
        }

    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * 描述：播放扫描的声音和震动
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds the player after each play, so the next start() plays the beep again from the
     * beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

}
