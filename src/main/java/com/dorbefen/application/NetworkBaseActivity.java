/*
 * Abstract base for network screens. onCreate builds the helpers, sets the content from
 * getLayoutId, creates the NetRequestManager and then calls initView. startNetWork forwards
 * messages to that manager, and a touch outside the views hides the soft keyboard.
 */
package com.dorbefen.application;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.dorbefen.callback.NetworkCallback;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.NetRequestManager;
import com.dorbefen.view.LoadingDialog;

/**
 * Base activity for screens that make network requests. It delivers results through
 * NetworkCallback.
 */
public abstract class NetworkBaseActivity extends Activity implements NetworkCallback {
    public AQuery query;
    protected Gson gson;
    protected NetRequestManager netWorker;
    public LoadingDialog loadingDialog;

    /**
     * Read once, in onCreate, as the content layout.
     */
    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers and netWorker are created before initView, so subclasses can use them there.
        loadingDialog = new LoadingDialog(this);
        gson = new Gson();
        query = new AQuery((Activity) this);
        // The content view is set before initView, so subclasses can find their views there.
        setContentView(getLayoutId());
        // The activity is passed twice: as the context and as the NetworkCallback it implements.
        netWorker = new NetRequestManager(this, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Closes a showing loading dialog before the window goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        // With no focused view or window token, the touch is not consumed.
        if (imm == null || getCurrentFocus() == null || getCurrentFocus().getWindowToken() == null) {
            return false;
        }
        // Reports the touch as consumed when the keyboard was actually hidden.
        return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Valid only after onCreate, since netWorker is null before it.
     */
    public void startNetWork(Message2 msg) {
        this.netWorker.startNetWork(msg);
    }
}
