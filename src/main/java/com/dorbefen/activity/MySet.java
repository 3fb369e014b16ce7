/*
 * Settings screen. It shows the app version and the saved city, and routes clicks to city
 * selection, ChangeCode, the about screen, a version check and logout. The version check sends a
 * signed 8004 request. endNetWork compares the returned version code with the installed one and,
 * when it is newer, shows a ConfirmDialog whose buttons lead back into onClick. Replies of type
 * 8029 fill a ChoiceListDialog of cities, and the user's pick arrives in getChoice. Logout uses a
 * separate ConfirmDialog with its own listeners. All dialogs are created once on first use and
 * dismissed in onDestroy if still showing.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_CitySelect;
import com.dorbefen.bean.Response_CitySelect_Citys;
import com.dorbefen.bean.Response_VersionUpdate;
import com.dorbefen.callback.ChoiceCallback;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.DownloadTask;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.ToastUtils;
import com.dorbefen.view.ChoiceListDialog;
import com.dorbefen.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述： 设置：版本号，检查更新，城市选择，关于，退出登录
 *
 */
public class MySet extends NetworkBaseActivity implements View.OnClickListener, ChoiceCallback {

    private TextView titleView;
    private TextView versionView;
    private TextView cityView;

    /**
     * Content, state and URL are taken from the latest 8004 reply and read by the update dialog
     * buttons in onClick.
     */
    private String updateContent;
    /**
     * The value "1" marks a forced upgrade: cancelling it closes every registered activity.
     */
    private String updateState;
    private String updateUrl;

    // 退出登录
    private RelativeLayout logoutLayout;
    private RelativeLayout cityLayout;//城市选择的
    private ImageButton backButton;
    //检查更新的dialog
    ConfirmDialog updateDialog;
    //退出登录的dialog
    ConfirmDialog logoutDialog;


    protected Response_VersionUpdate mResVersionUpdate;
    Response_CitySelect citySelect;
    private TextView versionNameView;
    //城市选择Dialog
    private ChoiceListDialog citySelectDialog;
    private String cityName;
    private List<Response_CitySelect_Citys> citys;
    /**
     * Object-typed copy of the city list handed to ChoiceListDialog. It is refilled in place on
     * each 8029 reply, so the dialog keeps the same list instance.
     */
    private List<Object> citysData = new ArrayList<Object>();

    Context context;
    private final String TAG = "MySet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        this.context = this;
        cityName = PreferenceUtils.getValue(context, "CITY_NAME");
        cityLayout = (RelativeLayout) findViewById(R.id.city_select_layout);
        titleView = (TextView) findViewById(R.id.header_setting_tv);
        backButton = (ImageButton) findViewById(R.id.header_setting_left_imageBtn);
        titleView.setText("设置");

        versionNameView = (TextView) findViewById(R.id.version_name);
        versionNameView.setText("version" + AppUtils.getVersion(this));
        cityView = (TextView) findViewById(R.id.city_select_tv);
        versionView = (TextView) findViewById(R.id.my_set_version_tv);
        String version = AppUtils.getVersion(this);
        versionView.setText("V" + version);
        logoutLayout = (RelativeLayout) findViewById(R.id.my_set_logout);


        findViewById(R.id.my_set_change_code).setOnClickListener(this);
        findViewById(R.id.my_set_about).setOnClickListener(this);
        findViewById(R.id.my_set_version).setOnClickListener(this);
        backButton.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        //退出登录按钮
        logoutLayout.setOnClickListener(this);

    }

    /**
     * Creates the dialog only once, so the title given on later calls is ignored. Content is set
     * separately by the caller each time.
     */
    private void showUpdateDialog(String title) {
        if (updateDialog == null) {
            updateDialog = new ConfirmDialog(this, title);
            updateDialog.setNegativeButton(this);
            updateDialog.setPositiveButton(this);
        }
    }

    /**
     * 描述：检查新版本
     */
    private <T> void requestVersionUpdate(String apiCode, String timeStamp, String appVer,
                                          String platform, String userType, String token, String sign) {
        netWorker.startNetWork(ApiRequests2.GetVersionsUpdate(apiCode, timeStamp, appVer, platform,
                userType, token, sign));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_setting_left_imageBtn:
                finish();
                break;
            case R.id.city_select_layout://城市选择
                Intent intent = new Intent(this, CitySelectActivity.class);
                startActivity(intent);
                break;
            case R.id.my_set_version:    //检查新版本
            {
                Date currentDate = new Date();
                // 当前日期
                String dateString = ApiConfig.millisecondFormat
                        .format(currentDate).toString();
                String appVer = AppUtils.getVersion(this);
                String token = PreferenceUtils.getValue(
                        getBaseContext(), "TOKEN");
                String dtoken = getResources().getString(R.string.app_secret);
                // Uses the same sign scheme as the 8008 request in MyIntegral: MD5 of API code,
                // timestamp, token and app secret joined in that order.
                String sign = Md5Utils.MD5Encode("8004" + dateString
                        + token + dtoken);
                // Sends platform "2" and user type "1" as fixed values.
                requestVersionUpdate("8004", dateString, appVer, "2",
                        "1", token, sign);
            }
            break;
            case R.id.my_set_about://关于
            {
                // Reuses the intent variable declared in the city case. It is in scope across the
                // whole switch and is assigned here before use.
                intent = new Intent(this, AboatShendDun.class);
                startActivity(intent);
            }
            break;
            case R.id.my_set_change_code:
            {
                intent = new Intent(this, ChangeCode.class);
                startActivity(intent);
            }
            break;
            case R.id.my_set_logout://退出登录按钮

                // The dialog is built on first use with a null title, which hideTitle then hides.
                showLogoutDialog(null);
                logoutDialog.show();

                break;

            /*
             * 版本更新 对话框中的按钮
             */
            case R.id.dialog_positve_button:// 升级
                // An empty or null URL only shows a toast; otherwise a DownloadTask starts the
                // download. The dialog is dismissed in both cases.
                if (TextUtils.isEmpty(updateUrl)) {
                    Toast.makeText(this, "下载地址获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext(), "开始下载", Toast.LENGTH_SHORT)
                            .show();
                    new DownloadTask(getBaseContext(), updateUrl, "示例物流", "版本升级")
                            .execute();
                }
                // 点了升级之后关闭对话框
                if (updateDialog.isShowing()) {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                }
                break;
            case R.id.dialog_negative_button: {
                /*
                 * updateState 为 "1" 时是强制升级，取消则退出应用
				 */
                if (updateState != null && updateState.equals("1")) {
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    updateDialog.dismiss();
                }
            }
            break;

        }
    }

    private void showLogoutDialog(String title) {
        if (logoutDialog == null) {
            logoutDialog = new ConfirmDialog(this, title);
            logoutDialog.hideTitle();
            logoutDialog.setContent("是否退出账号");
            logoutDialog.setNegativeButton(new MySetCancelClickListener(this));
            logoutDialog.setPositiveButton(new MySetLogoutClickListener(this));// 确定
        }
    }

    @Override
    public void endNetWork(Message2 msg) {
        switch (msg.type) {
            case 8029:
                citySelect = (Response_CitySelect) msg.payload;
                // Only a "0000" result with a non-null city list continues; any other result is
                // dropped without a message.
                if (citySelect.getResult().equals("0000") && citySelect.getCitys() != null) {
                    citys = citySelect.getCitys();
                    citysData.clear();
                    citysData.addAll(citys);
                    if (citysData.size() > 0) {
                        if (citySelectDialog == null) {
                            citySelectDialog = new ChoiceListDialog(this, "请选择城市", citysData, this);
                        }
                        citySelectDialog.show();
                    } else {
                        ToastUtils.showShortToast(getBaseContext(), "获取城市列表失败");
                    }
                }
                break;

            case 8004:
                mResVersionUpdate = (Response_VersionUpdate) msg.payload;
                // A null payload or a missing update section is ignored without feedback.
                if (mResVersionUpdate != null
                        && mResVersionUpdate.getUpdate() != null) {
                    updateState = mResVersionUpdate.getUpdate().getState();

                    int version_code = AppUtils.getVersionCode(this);
                    // A newer code from the server opens the dialog; an equal or older one shows
                    // the up-to-date toast. For example, server 12 against installed 11 opens it.
                    if (mResVersionUpdate.getUpdate().getVersion_code() > version_code) {
                        // 弹出的内容
                        updateContent = mResVersionUpdate.getUpdate()
                                .getContent();
                        // 版本更新的地址
                        updateUrl = mResVersionUpdate.getUpdate().getUpdate_url();

                        // 创建更新窗口
                        showUpdateDialog("有新版本");
                        // An empty update text falls back to a plain "update?" prompt.
                        if (TextUtils.isEmpty(updateContent)) {
                            updateContent = "是否更新";
                        }
                        updateDialog.setContent(updateContent);
                        updateDialog.show();
                    } else {
                        ToastUtils.showShortToast(this, "已是最新版本");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed so they do not outlive the activity window.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
        if (citySelectDialog != null && citySelectDialog.isShowing()) {
            citySelectDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MySet");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MySet");
        MobclickAgent.onResume(this);
        // The city is re-read on every resume, so a choice saved by CitySelectActivity appears on
        // return. An empty value leaves the current text and visibility unchanged.
        cityName = PreferenceUtils.getValue(context, "CITY_NAME");
        if (!TextUtils.isEmpty(cityName)) {
            cityView.setText(cityName);
            cityView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_set;
    }

    @Override
    public void initView() {
        // Registering with AppManager lets finishAllActivity, used for a forced upgrade, close
        // this screen too.
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    public void getChoice(Object obj) {
        // The dialog closes on any pick, but only a city object updates the label. The choice is
        // not written to preferences here.
        citySelectDialog.dismiss();
        if (obj instanceof Response_CitySelect_Citys) {
            Response_CitySelect_Citys city = (Response_CitySelect_Citys) obj;
            cityView.setText(city.getCity_name());
            cityView.setTextColor(getResources().getColor(R.color.black));
        }
    }

}
