/*
 * Lists the user's point exchange records in a pull-to-refresh XListView. loadScores sends a
 * signed request with API code 8008 for the range offset to offset+pageSize. endNetWork appends
 * the returned page to scores, the list the ScoreListAdapter reads. offset is the paging cursor:
 * reset to 0 on resume and on refresh, and advanced by one page after each non-empty reply. The
 * header totals come from preferences, not from this request.
 */
package com.dorbefen.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.Response_MyIntegral;
import com.dorbefen.bean.Response_MyIntegral_Scores;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.CommonUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyIntegral extends NetworkBaseActivity implements View.OnClickListener,
        com.dorbefen.view.XListViewListener {

    @ViewInject(R.id.header_setting_left_imageBtn)
    ImageView backButton;
    @ViewInject(R.id.header_setting_tv)
    TextView titleView;
    @ViewInject(R.id.my_total_score)
    TextView aScoreView;
    @ViewInject(R.id.my_using_score)
    TextView cScoreView;
    @ViewInject(R.id.header_tv_right1)
    TextView ruleView;

    @ViewInject(R.id.shoping_button)
    Button exchangeButton;


    private String userId;
    private String apiCode;
    private String dateString;
    private String appVersion;
    private String requestType;

    private Context context;
    private XListView listView;
    private com.dorbefen.adapter.ScoreListAdapter adapter;

    private final String TAG = "MyIntegral";

    /**
     * Backing list shared with the adapter. endNetWork changes it and then calls
     * notifyDataSetChanged.
     */
    List<Response_MyIntegral_Scores> scores = new ArrayList<Response_MyIntegral_Scores>();

    /**
     * Start index of the next page. Bounds go out as strings, so the second page sends "20" and
     * "40".
     */
    private int offset = 0;
    private int pageSize = 20;

    private String token;
    private String appSecret;
    private String sign;
    private RelativeLayout emptyLayout;
    /**
     * True until the first reply is handled. Only then does an empty result switch to the empty
     * layout; a later empty page leaves the list showing.
     */
    private boolean firstLoad = true;

    /**
     * All request fields are recomputed on each call, so every request carries a fresh timestamp
     * and the latest stored token. The reply arrives later in endNetWork as type 8008.
     */
    private <T> void loadScores() {
        this.apiCode = "8008";
        Date currentDate = new Date();
        // 当前版本号
        this.appVersion = AppUtils.getVersion(getBaseContext());
        // 当前日期
        this.dateString = ApiConfig.millisecondFormat.format(currentDate)
                .toString();
        this.userId = PreferenceUtils.getValue(getBaseContext(),
                "USER_ID");
        this.requestType = "1";
        this.appSecret = getResources().getString(R.string.app_secret);
        this.token = PreferenceUtils.getValue(getBaseContext(), "TOKEN");

        // The sign is the MD5 of API code, timestamp, token and app secret, joined in that order.
        // The user id and paging bounds are not part of it.
        this.sign = Md5Utils.MD5Encode(apiCode + dateString + token + appSecret);
        netWorker.startNetWork(ApiRequests2.GetPersonnalIntegral(apiCode,
                dateString, userId, requestType, offset + "", (offset + pageSize)
                        + "", appVersion, token, sign));
    }

    @Override
    public void endNetWork(Message2 msg) {
        switch (msg.type) {
            case 8008:
                // Refresh and load-more indicators stop on every 8008 reply, even when the payload
                // is null.
                stopLoad();
                Response_MyIntegral myIntegral = (Response_MyIntegral) msg.payload;
                if (myIntegral != null) {
                    // 说明是第一页
                    if (offset == 0) {
                        scores.clear();
                    }
                    List<Response_MyIntegral_Scores> tempScores = myIntegral.getScores();
                    if (firstLoad && (tempScores == null || tempScores.size() == 0)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else if (tempScores != null && tempScores.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                    // A page of exactly 20 implies more may follow, so load-more stays on; a short
                    // page turns it off. For example, 7 items disables load-more, while 20 items
                    // keeps it enabled.
                    if (tempScores != null && tempScores.size() == pageSize) {
                        // 说明还有下一页
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                    if (tempScores != null && tempScores.size() > 0) {
                        // 说明有有效数据
                        offset += pageSize;
                        scores.addAll(tempScores);
                    }
                    adapter.notifyDataSetChanged();
                    // A null payload skips this block, so firstLoad stays true until a real reply
                    // arrives.
                    firstLoad = false;
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void initView() {
        ViewUtils.inject(this);
        AppManager.getAppManager().addActivity(this);
        context = getBaseContext();
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty_layout);
        backButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        ruleView.setVisibility(View.VISIBLE);
        ruleView.setText("规则");
        ruleView.setOnClickListener(new MyIntegralRuleClickListener(this));

        titleView.setText("积分兑换记录");
        listView = (XListView) findViewById(R.id.my_integral_listview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new com.dorbefen.adapter.ScoreListAdapter(scores, this);
        listView.setAdapter(adapter);
        // Initial header values; onResume sets them again from preferences.
        aScoreView.setText(PreferenceUtils.getValue(getBaseContext(), "A_SCORE"));
        cScoreView.setText(PreferenceUtils.getValue(getBaseContext(), "C_SCORE"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_setting_left_imageBtn:
                finish();
                break;
            case R.id.shoping_button:
                Intent intent = new Intent(getBaseContext(), ShoppingNew.class);
                startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        aScoreView.setText(PreferenceUtils.getValue(getBaseContext(), "A_SCORE"));
        cScoreView.setText(PreferenceUtils.getValue(getBaseContext(), "C_SCORE"));
        // Each return to the screen reloads from the first page and replaces the list.
        offset = 0;
        loadScores();
        super.onResume();
        MobclickAgent.onPageStart("MyIntegral");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyIntegral");
        MobclickAgent.onPause(this);
    }

    /*
     * 描述：停止刷新和加载更多
     */
    public void stopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        listView.setRefreshTime(CommonUtils.getFriendlyTime(context,
                "MyIntegral"));
        offset = 0;
        // Re-enabled because an earlier short page may have turned load-more off.
        listView.setPullLoadEnable(true);
        loadScores();
    }

    @Override
    public void onLoadMore() {
        // Continues from the current cursor, which the last non-empty reply advanced.
        loadScores();
    }

}
