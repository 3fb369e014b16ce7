/*
 * Shows a points shop screen: creation fires two network requests through netWorker, and
 * endNetWork routes each reply by its type code, with 8041 going to the ad carousel and 8010 to
 * the goods grid. Both requests are signed with an MD5 over the same type code, a timestamp, the
 * stored token and the app key. Goods are laid out three to an inflated row, and each cell and
 * button carries its good as a tag for the click listeners. The score label is read from
 * preferences on create and again on every resume. Tapping an ad opens its link in a web view, and
 * openScoreExchange hands one good's fields to ScoreExchange.
 */
package com.dorbefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.api.ApiRequests2;
import com.dorbefen.api.Message2;
import com.dorbefen.application.NetworkBaseActivity;
import com.dorbefen.bean.AdvTruckBean;
import com.dorbefen.bean.AdvTruckTypeResult;
import com.dorbefen.bean.Response_GrabShopListBycClass;
import com.dorbefen.bean.Response_GrabShopListBycClass_Good;
import com.dorbefen.config.ApiConfig;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.AppUtils;
import com.dorbefen.utils.DisplayUtils;
import com.dorbefen.utils.Md5Utils;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.utils.TimeUtils;
import com.dorbefen.view.GalleryItemClickListener;
import com.dorbefen.view.MyAdGallery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements GalleryItemClickListener so the carousel reports taps back through onItemClick with a
 * position into advList.
 */
public class ShoppingNew extends NetworkBaseActivity implements GalleryItemClickListener {
    @ViewInject(R.id.ad_gallery)
    MyAdGallery adGallery;// 轮播广告
    @ViewInject(R.id.adv_container_ll)
    LinearLayout advContainer;// 广告容器
    @ViewInject(R.id.exchange_entry)
    TextView exchangeEntry; // 兑换入口
    @ViewInject(R.id.rules_button)
    TextView rulesButton; // 兑换规则入口
    /**
     * Looked up with findViewById in initViews rather than injected, and emptied at the start of
     * each showGoodsGrid call.
     */
    private LinearLayout goodsContainer; // 商品容器
    private TextView titleView; // 标题栏
    /**
     * Filled from the C_SCORE preference both in initViews and in onResume, so it shows whatever
     * value is stored when the screen comes back to the front.
     */
    private TextView scoreView; // 积分显示TextView
    private AQuery aq;
    /**
     * Keeps the last 8010 reply; only its goods list is used, and only for drawing the grid.
     */
    private Response_GrabShopListBycClass shopListResponse;
    /**
     * The same name goes to onPageStart in onResume and onPageEnd in onPause, so the two analytics
     * calls pair up.
     */
    private final String pageName = "Shopping";
    /**
     * This exact list object is handed to the gallery and indexed by onItemClick, so carousel
     * positions and list indexes refer to the same ads.
     */
    private List<AdvTruckBean> advList = new ArrayList<AdvTruckBean>();

    /**
     * 请求商品列表
     */
    private void requestShopList() {
        Date date = new Date();
        // This one timestamp string goes both into the request and into the signature, so the two
        // always match.
        String m_date = ApiConfig.millisecondFormat.format(date)
                .toString();
        String user_id = PreferenceUtils.getValue(getBaseContext(),
                "USER_ID");
        String city_code = PreferenceUtils.getValue(getBaseContext(),
                "CITY_CODE");
        String version = AppUtils.getVersion(ShoppingNew.this);
        String token = PreferenceUtils.getValue(getBaseContext(),
                "TOKEN");
        String appkey = getResources().getString(R.string.api_appkey_sdky);

        // The type code 8010 is both the first argument and the start of the signed string, and
        // endNetWork matches the reply on the same code. The fixed arguments ask for num "20" with
        // an empty good_name and orderBy "0".
        requestGrabShopList(
                "8010", m_date,
                user_id, "1", city_code, "", "0", "20", version, token,
                Md5Utils.MD5Encode("8010"
                        + m_date + token + appkey));
    }

    /**
     * 打开积分兑换页面
     */
    void openScoreExchange(Response_GrabShopListBycClass_Good good) {
        // Every field is read as a string from the good and passed on unchanged, with no check for
        // null or empty values.
        String pro_id = good.getPro_id();
        String pro_name = good.getPro_name();
        String score = good.getScore();
        String stock = good.getStock();
        String des = good.getDes();
        String rule = good.getRule();
        String pro_pic = good.getPro_pic();

        Intent intent = new Intent(this.getBaseContext(),
                ScoreExchange.class);
        // Each extra uses an s_-prefixed key, so renaming a key here changes what the receiving
        // activity is given.
        intent.putExtra("s_pro_id", pro_id);
        intent.putExtra("s_pro_name", pro_name);
        intent.putExtra("s_score", score);
        intent.putExtra("s_stock", stock);
        intent.putExtra("s_pro_des", des);
        intent.putExtra("s_rule", rule);
        intent.putExtra("s_pro_pic", pro_pic);
        startActivity(intent);
    }

    /**
     * 请求商品列表
     */
    private <T> void requestGrabShopList(String t, String m_date, String user_id,
                                         String flag, String city_code, String good_name, String orderBy,
                                         String num, String version, String token, String sign) {
        // Only queues the request; the result comes back later through endNetWork under type 8010.
        netWorker.startNetWork(ApiRequests2.GetGrabShopListBycClass(t, m_date,
                user_id, flag, city_code, good_name, orderBy, num, version,
                token, sign));

    }

    /**
     * 展示商品Grid
     */
    private void showGoodsGrid(List<Response_GrabShopListBycClass_Good> goods) {
        // Clears earlier rows so that a second 8010 reply replaces the grid rather than adding to
        // it.
        goodsContainer.removeAllViews();
        // Rounds the row count up: 7 goods give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows, and an empty
        // list gives 0 rows, so nothing is added.
        int lineNum = goods.size() % 3 == 0 ? goods.size() / 3
                : goods.size() / 3 + 1;
        // This one params object is shared by every row, giving each row the same 8dp top gap.
        LinearLayout.LayoutParams divider = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        divider.topMargin = DisplayUtils.dip2px(this, 8);

        for (int i = 0; i < lineNum; i++) {

            View lineView = LayoutInflater.from(this).inflate(
                    R.layout.shopping_line_view, null);

            LinearLayout leftCel = (LinearLayout) lineView
                    .findViewById(R.id.left_cell);
            LinearLayout rightCel = (LinearLayout) lineView
                    .findViewById(R.id.right_cell);
            RelativeLayout middleCel = (RelativeLayout) lineView
                    .findViewById(R.id.middle_cell);

            ImageView leftImg = (ImageView) lineView
                    .findViewById(R.id.left_cell_iv);
            ImageView rightImg = (ImageView) lineView
                    .findViewById(R.id.right_cell_iv);
            ImageView middleImg = (ImageView) lineView
                    .findViewById(R.id.middle_cell_iv);

            TextView leftName = (TextView) lineView
                    .findViewById(R.id.left_cell_name_tv);
            TextView rightName = (TextView) lineView
                    .findViewById(R.id.right_cell_name_tv);
            TextView middleName = (TextView) lineView
                    .findViewById(R.id.middle_cell_name_tv);

            TextView leftScore = (TextView) lineView
                    .findViewById(R.id.left_cell_score_tv);
            TextView rightScore = (TextView) lineView
                    .findViewById(R.id.right_cell_score_tv);
            TextView middleScore = (TextView) lineView
                    .findViewById(R.id.middle_cell_score_tv);

            TextView leftButton = (TextView) lineView
                    .findViewById(R.id.left_cell_btn);
            TextView rightButton = (TextView) lineView
                    .findViewById(R.id.right_cell_btn);
            TextView medialButton = (TextView) lineView
                    .findViewById(R.id.middle_cell_btn);

            // Good i*3 fills the left cell, i*3+1 the middle and i*3+2 the right. Each cell is
            // filled only if its index exists, so in a short last row the missing cells keep the
            // layout's defaults.
            if ((i * 3) < goods.size()) {
                Response_GrabShopListBycClass_Good good = goods.get(i * 3);
                // The good is stored as the view's tag, so a listener that receives only the view
                // can get it back.
                leftCel.setTag(good);
                String pro_pic = good.getPro_pic();
                String pro_name = good.getPro_name();
                String score = good.getScore();
                // An empty image URL skips the load, so the cell keeps whatever the layout shows.
                // The same rule applies to empty names and scores.
                if (!TextUtils.isEmpty(pro_pic)) {
                    // The image loads through AQuery with memory and file caching turned on and
                    // loading_goods as the placeholder.
                    aq.id(leftImg).image(pro_pic, true, true, 0,
                            R.drawable.loading_goods);
                }
                if (!TextUtils.isEmpty(pro_name)) {
                    leftName.setText(pro_name);
                }
                if (!TextUtils.isEmpty(score)) {
                    leftScore.setText(score);
                }
                leftButton.setTag(goods.get(i * 3));
                leftButton.setOnClickListener(new ShoppingNewGoodClickListener(
                        this));
            }

            if ((i * 3 + 1) < goods.size()) {
                Response_GrabShopListBycClass_Good good = goods.get(i * 3 + 1);
                middleCel.setTag(good);
                String pro_pic = good.getPro_pic();
                String pro_name = good.getPro_name();
                String score = good.getScore();
                if (!TextUtils.isEmpty(pro_pic)) {
                    aq.id(middleImg).image(pro_pic, true, true, 0,
                            R.drawable.loading_goods);
                }
                if (!TextUtils.isEmpty(pro_name)) {
                    middleName.setText(pro_name);
                }
                if (!TextUtils.isEmpty(score)) {
                    middleScore.setText(score);
                }
                medialButton.setTag(goods.get(i * 3 + 1));
                // Each button is given its own listener class and the good as its tag, so buttons
                // in different columns can react in different ways.
                medialButton.setOnClickListener(new ShoppingNewGoodTapListener(
                        this));
            }

            if ((i * 3 + 2) < goods.size()) {
                Response_GrabShopListBycClass_Good good = goods.get(i * 3 + 2);
                rightCel.setTag(good);
                String pro_pic = good.getPro_pic();
                String pro_name = good.getPro_name();
                String score = good.getScore();
                if (!TextUtils.isEmpty(pro_pic)) {
                    aq.id(rightImg).image(pro_pic, true, true, 0,
                            R.drawable.loading_goods);
                }
                if (!TextUtils.isEmpty(pro_name)) {
                    rightName.setText(pro_name);
                }
                if (!TextUtils.isEmpty(score)) {
                    rightScore.setText(score);
                }
                rightButton.setTag(goods.get(i * 3 + 2));
                rightButton.setOnClickListener(new ShoppingNewGoodSelectListener(
                        this));
            }

            // Cell listeners are attached even when a cell received no good; in the last row such
            // cells are hidden by the switch below.
            leftCel.setOnClickListener(new ShoppingGoodCartClickListener(this));
            middleCel
                    .setOnClickListener(new ShoppingGoodDetailClickListener(this));
            rightCel.setOnClickListener(new ShoppingGoodAddClickListener(this));

            leftImg.setScaleType(ScaleType.CENTER_INSIDE);
            middleImg.setScaleType(ScaleType.CENTER_INSIDE);
            rightImg.setScaleType(ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) leftImg
                    .getLayoutParams();
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) middleImg
                    .getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightImg
                    .getLayoutParams();
            // Every image is a square of side screenWidth/2 − dip2px(72); for example, a width of
            // 1080 with dip2px(72) at 216 gives 540 − 216 = 324 px.
            linearLayout.height = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 72);
            linearLayout.width = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 72);
            relativeLayout.height = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 72);
            relativeLayout.width = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 72);
            layoutParams.height = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 72);
            layoutParams.width = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 72);
            LinearLayout.LayoutParams l_cell = (LinearLayout.LayoutParams) leftCel
                    .getLayoutParams();
            LinearLayout.LayoutParams m_cell = (LinearLayout.LayoutParams) middleCel
                    .getLayoutParams();
            LinearLayout.LayoutParams r_cell = (LinearLayout.LayoutParams) rightCel
                    .getLayoutParams();
            // Side cells are screenWidth/2 − dip2px(8) tall. The middle cell is twice that plus
            // one more dip2px(8), so with width 1080 and an 8dp gap of 24 px the sides are 516 and
            // the middle is 1056.
            l_cell.height = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 8);
            m_cell.height = (DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils
                    .dip2px(this, 8))
                    * 2 + DisplayUtils.dip2px(this, 8);
            r_cell.height = DisplayUtils.getScreenWidth(this) / 2
                    - DisplayUtils.dip2px(this, 8);
            // The changed params are set back on each view so the new sizes take effect.
            leftCel.setLayoutParams(l_cell);
            rightCel.setLayoutParams(r_cell);
            middleCel.setLayoutParams(m_cell);

            lineView.setLayoutParams(divider);
            goodsContainer.addView(lineView);
            // 最后一行按剩余商品数显示格子
            if (i == (lineNum - 1)) {
                // Runs only for the last row: a remainder of 1 hides the middle and right cells, a
                // remainder of 2 hides only the right, and 0 shows all three because the row is
                // full.
                switch ((goods.size()) % 3) {
                    case 0:
                        leftCel.setVisibility(View.VISIBLE);
                        middleCel.setVisibility(View.VISIBLE);
                        rightCel.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        leftCel.setVisibility(View.VISIBLE);
                        middleCel.setVisibility(View.GONE);
                        rightCel.setVisibility(View.GONE);
                        break;
                    case 2:
                        leftCel.setVisibility(View.VISIBLE);
                        middleCel.setVisibility(View.VISIBLE);
                        rightCel.setVisibility(View.GONE);
                        break;
                }
            }
        }

    }

    /**
     * 初始化界面
     */
    private void initViews() {

        // AQuery must exist before showGoodsGrid runs, since every image load goes through aq.
        aq = new AQuery(this);
        // Fills the @ViewInject fields; adGallery, exchangeEntry and rulesButton are used further
        // down, so this must come before them.
        ViewUtils.inject(this);
        requestShopList();
        adGallery.setMyOnItemClickListener(this);
        // The height keeps a 472:1080 ratio to the screen width. Multiplying before dividing keeps
        // integer precision: 1080 gives 472, while 720 gives 339840 / 1080 = 314.
        int adHeight = DisplayUtils.getScreenWidth(ShoppingNew.this) * 472 / 1080;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
        adGallery.setLayoutParams(params);

        goodsContainer = (LinearLayout) findViewById(R.id.goods_container_ll);

        titleView = (TextView) findViewById(R.id.title_tv);
        scoreView = (TextView) findViewById(R.id.score_tv);

        // Shows the stored score right away; the value is not fetched from the network here.
        scoreView.setText(PreferenceUtils.getValue(getBaseContext(),
                "C_SCORE"));
        titleView.setText("积分商城");

        exchangeEntry.setOnClickListener(new ShoppingOpenHisGoodsListener(this));

        findViewById(R.id.ImgRight).setOnClickListener(
                new ShoppingCloseClickListener(this));

        // 请求广告信息
        requestAdTruckType();

        rulesButton
                .setOnClickListener(new ShoppingExchangeRulesClickListener(this));
    }

    /**
     * 展示广告
     */
    private void showAdGallery(List<AdvTruckBean> advs) {
        // The ads rotate every 5000 ms, and the focused and normal dot drawables mark the current
        // page inside advContainer.
        adGallery.start(this, advs, null, 5000, advContainer,
                R.drawable.adv_point_focused, R.drawable.adv_point_normal);
    }

    private void requestAdTruckType() {
        String timeStamp = TimeUtils.getTimeStamp();
        String version = AppUtils.getVersion(this);
        String token = PreferenceUtils.getValue(this, "TOKEN");
        String cityCode = PreferenceUtils.getValue(this, "CITY_CODE");
        String appKey = getResources()
                .getString(R.string.api_appkey_sdky);
        // Signed like the shop list request, but with type code 8041 and a timestamp from
        // TimeUtils.
        String sign = Md5Utils.MD5Encode("8041" + timeStamp + token + appKey);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        String screenSize;
        // Picks a size bucket from the pixel width: up to 600 gives "480*800", 601 to 900 gives
        // "720*1280", and anything wider gives "1080*1920"; a 720 px screen sends "720*1280".
        if (width <= 600) {
            screenSize = "480*800";
        } else if (600 < width
                && width <= 900) {
            screenSize = "720*1280";
        } else {
            screenSize = "1080*1920";
        }

        // The reply comes back through endNetWork under type 8041.
        netWorker.startNetWork(ApiRequests2.getAdvTruckTypeApi("8041",
                timeStamp, "1", "3", cityCode, version, token, sign, screenSize));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_new;
    }

    @Override
    public void initView() {
        // Registers this activity with AppManager's activity tracking.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity has finished its own setup before the
        // views are wired and the requests are sent.
        initViews();
    }

    @Override
    public void endNetWork(Message2 m) {
        // The message type is the same code that each request sent as its first argument.
        switch (m.type) {
            case 8041:
                // A failed reply, a null result or a null ad list leaves the current carousel and
                // advList unchanged.
                if (!m.failed) {
                    AdvTruckTypeResult result = (AdvTruckTypeResult) m.payload;
                    if (result != null) {
                        List<AdvTruckBean> advs = result.getAdvs();
                        if (advs != null) {
                            // Clears and refills the existing list instead of replacing it, so the
                            // object onItemClick indexes stays the same.
                            advList.clear();
                            advList.addAll(advs);
                            showAdGallery(advList);
                        }
                    }
                }
                break;
            case 8010:
                // This branch does not look at m.failed and reads the payload directly; the grid
                // is redrawn only when the goods list is non-null.
                shopListResponse = (Response_GrabShopListBycClass) m.payload;
                List<Response_GrabShopListBycClass_Good> goods = shopListResponse
                        .getGoods();
                if (goods != null) {
                    showGoodsGrid(goods);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads C_SCORE again whenever the screen resumes, so a value stored while another screen
        // was open shows up on return.
        scoreView.setText(PreferenceUtils.getValue(getBaseContext(),
                "C_SCORE"));
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes advList, the same list that was passed to the gallery, so it picks
        // the ad that was tapped.
        AdvTruckBean adv = advList.get(position);
        if (adv != null) {
            String advUrl = adv.getAdv_link();
            // Ads with an empty link do nothing when tapped; the rest open BaseWebViewActivity
            // with a fixed title and the link as the url extra.
            if (!TextUtils.isEmpty(advUrl)) {
                Intent it = new Intent();
                it.setClass(this, BaseWebViewActivity.class);
                it.putExtra("title", "活动");
                it.putExtra("url", advUrl);
                startActivity(it);
            }
        }
    }
}
