/*
 * Shows the user's points and grade. The cumulative score and the currently usable score are read
 * from PreferenceUtils under "A_SCORE" and "C_SCORE" and shown as text. The usable score then
 * picks one of four grade icons and names, and also sets the custom progress bar. xUtils
 * ViewUtils.inject fills the @ViewInject fields at the start of initViews, before they are used.
 */
package com.dorbefen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorbefen.R;
import com.dorbefen.application.BaseActivity;
import com.dorbefen.utils.AppManager;
import com.dorbefen.utils.PreferenceUtils;
import com.dorbefen.view.CustomProgressBarNew;
import com.umeng.analytics.MobclickAgent;

public class MyGrade extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    /**
     * Filled by ViewUtils.inject in initViews, so it is null before that call.
     */
    @ViewInject(R.id.header_setting_left_imageBtn)
    ImageButton backButton;
    private TextView totalScoreView; // 累计积分
    private TextView currentScoreView; // 当前积分
    private TextView nextLevelView; // 距离下一等级分数的
    private String tNumber;
    private String aScore;//总积分
    private String cScore;//可用积分
    private ImageView leftDecorView;
    private ImageView rightDecorView;
    private ImageView progressIconView;
    @ViewInject(R.id.my_garde_icon)
    ImageView gradeImageView; // 等级图标
    @ViewInject(R.id.my_garde_grade)
    TextView gradeNameView; // 等级名字
    private CustomProgressBarNew progressBar;

    private final String TAG = "MyGrade";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        initViews();
        // Runs after initViews has found progressBar. The stored string is parsed again here into
        // an int.
        progressBar.setProgress(Integer.valueOf(cScore));
    }

    private void initViews() {
        // Must come first: backButton, gradeImageView and gradeNameView stay null until injection.
        ViewUtils.inject(this);
        titleView = (TextView) findViewById(R.id.header_setting_tv);
        titleView.setText("我的等级");
        backButton.setOnClickListener(this);
        aScore = PreferenceUtils.getValue(getBaseContext(), "A_SCORE");
        cScore = PreferenceUtils.getValue(getBaseContext(), "C_SCORE");
        tNumber = getIntent().getStringExtra("t_number");
        totalScoreView = (TextView) findViewById(R.id.total_score);
        totalScoreView.setText("累计积分:  "+aScore);
        currentScoreView = (TextView) findViewById(R.id.current_score);
        currentScoreView.setText("当前积分:  "+cScore);
        nextLevelView = (TextView) findViewById(R.id.next_level);
        leftDecorView = (ImageView) findViewById(R.id.iv_left);
        rightDecorView = (ImageView) findViewById(R.id.iv_right);
        progressIconView = (ImageView) findViewById(R.id.my_grade_progressbar_icon);
        progressBar = (CustomProgressBarNew) findViewById(R.id.my_grade_progressbar);
        // The grade depends on usable points, not cumulative. For example, 50000 is above 9999 and
        // at most 99999, so it shows the silver grade; 300000 exceeds 299999 and shows the top
        // grade.
        int score = Integer.valueOf(cScore);
        // 按当前积分确定等级：铜盾、银盾、金盾、神盾
        if (score <= 9999) {
            gradeImageView.setImageResource(R.drawable.copper_sign);
            gradeNameView.setText("铜盾");
        } else if (score > 9999 && score <= 99999) {
            gradeImageView.setImageResource(R.drawable.silver_sign);
            gradeNameView.setText("银盾");
        } else if (score > 99999 && score <= 299999) {
            gradeImageView.setImageResource(R.drawable.gold_sign);
            gradeNameView.setText("金盾");
        } else if (score > 299999) {
            gradeImageView.setImageResource(R.drawable.god_sign);
            gradeNameView.setText("神盾");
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
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyGrade");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyGrade");
        MobclickAgent.onPause(this);
    }
}
