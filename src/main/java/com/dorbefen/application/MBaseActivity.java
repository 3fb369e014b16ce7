package com.dorbefen.application;

import android.app.Activity;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.dorbefen.view.LoadingDialog;

/**
 * Like NetworkBaseActivity but without networking. Helpers are created before initView, so subclasses
 * can use them there.
 */
public abstract class MBaseActivity extends Activity {
    protected Gson gson;
    protected LoadingDialog loadingDialog;
    protected AQuery query;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        loadingDialog = new LoadingDialog(this);
        query = new AQuery((Activity) this);
        setContentView(getLayoutId());
        initView();
    }
}
