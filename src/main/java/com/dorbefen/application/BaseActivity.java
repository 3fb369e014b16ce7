package com.dorbefen.application;

import android.app.Activity;
import android.os.Bundle;

import com.dorbefen.view.LoadingDialog;

/**
 * Base activity for screens that set their own content view. It only holds the loading dialog,
 * under both names its subclasses use.
 */
public class BaseActivity extends Activity {
    public LoadingDialog loadingDialog;
    protected LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        dialog = loadingDialog;
    }

    @Override
    protected void onDestroy() {
        // Closes a showing loading dialog before the window goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
