/*
 * Shows one of six physical examinations chosen by the integer "type" extra. initParameter maps
 * that number to a string code in examineType, then calls the matching show method. Each show
 * method sets the navigation bar title and points the description link at TestDescriptionActivity
 * with examineType and a title resource. It may also fill the introduction with a highlighted
 * lead-in, then swaps the matching fragment into R.id.content through showFragment. examineType
 * has to be assigned before the show method runs, because the click listener captures its value
 * when it is created.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.phasetwo.physical.examine.bloodoxygen.BloodOxygenExamineFragment;
import com.melmera.teldabex.phasetwo.physical.examine.bloodpressure.BloodPressureExamineFragment;
import com.melmera.teldabex.phasetwo.physical.examine.ear.EarExamineFragment;
import com.melmera.teldabex.phasetwo.physical.examine.eyes.EyesExamineFragment;
import com.melmera.teldabex.phasetwo.physical.examine.heartrate.HeartRateExamineNewFragment;
import com.melmera.teldabex.phasetwo.physical.examine.vitalcapacity.VitalCapacityFragment;

public class PhysicalExamineActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.introduce)
    private TextView introduceText;
    @ViewInject(R.id.gotoDescription)
    private TextView descriptionLink;

    /**
     * Set by initParameter before any show method reads it; it stays empty for unrecognised launch
     * types, and then no show method runs and no description listener is attached.
     */
    private String examineType = "";

    /**
     * Builds a listener that launches TestDescriptionActivity with the given type string under
     * "type" and the title string resource id under "value". Both are captured as final
     * parameters, so a later change to examineType does not affect a listener already built.
     */
    private View.OnClickListener createDescriptionClickListener(final String type, final int value) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhysicalExamineActivity.this, TestDescriptionActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                PhysicalExamineActivity.this.startActivity(intent);
            }
        };
    }

    /**
     * Blood pressure screen: the first two characters of the introduction are drawn red at 1.5
     * times normal size, then the title, the description link and the fragment are set.
     */
    private void showBloodPressureExamine() {
        String msg = "血压是指血管内的血液对于单位面积血管壁的侧压力，也即压强。高血压是一种以动脉压升高为特征，可伴有心脏、血管、脑和肾脏等器官功能性或器质性改变的全身性疾病，它有原发性高血压和继发性高血压之分。";
        SpannableString spannableString = new SpannableString(msg);
        // The range 0 to 2 with SPAN_EXCLUSIVE_EXCLUSIVE covers characters 0 and 1 only, and text
        // inserted at either edge would not take the style.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduceText.setText(spannableString);
        navigationBar.setCenterText(R.string.xueyaceliang);
        descriptionLink.setOnClickListener(createDescriptionClickListener(examineType, R.string.physical_description));
        BloodPressureExamineFragment bloodPressureExamineFragment = new BloodPressureExamineFragment();
        showFragment(bloodPressureExamineFragment);
    }

    /**
     * Uses replace rather than add, so R.id.content holds one examination fragment after each
     * call; commit schedules the transaction, so the fragment attaches on a later pass of the main
     * thread rather than inside this call.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Heart rate screen, built the same way as blood pressure with a two-character highlight.
     */
    private void showHeartRateExamine() {
        navigationBar.setCenterText(R.string.xinlvceliang);
        descriptionLink.setOnClickListener(createDescriptionClickListener(examineType, R.string.physical_description));
        String msg = "心率是指正常人安静状态下每分钟心跳的次数，也叫安静心率，一般为60～100次/分，可因年龄、性别或其他生理因素产生个体差异。一般来说，年龄越小，心率越快，老年人心跳比年轻人慢，女性的心率比同龄男性快，这些都是正常的生理现象.";
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduceText.setText(spannableString);
        showFragment(new HeartRateExamineNewFragment());
    }

    /**
     * Eye and ear screens have no introduction text; they hide the description and divider views
     * instead of filling introduceText.
     */
    private void showEyesExamine() {
        navigationBar.setCenterText(R.string.shiliceliang);
        descriptionLink.setOnClickListener(createDescriptionClickListener(examineType, R.string.physical_description));
        findViewById(R.id.descriptionView).setVisibility(View.GONE);
        findViewById(R.id.dividerView).setVisibility(View.GONE);
        EyesExamineFragment fragment = new EyesExamineFragment();
        showFragment(fragment);
    }

    private void showEarExamine() {
        navigationBar.setCenterText(R.string.tingliceliang);
        descriptionLink.setOnClickListener(createDescriptionClickListener(examineType, R.string.physical_description));
        findViewById(R.id.descriptionView).setVisibility(View.GONE);
        findViewById(R.id.dividerView).setVisibility(View.GONE);
        EarExamineFragment fragment = new EarExamineFragment();
        showFragment(fragment);
    }

    /**
     * Blood oxygen screen, with the same two-character red, enlarged lead-in as blood pressure.
     */
    private void showBloodOxygenExamine() {
        navigationBar.setCenterText(R.string.xueyangceliang);
        descriptionLink.setOnClickListener(createDescriptionClickListener(examineType, R.string.physical_description));
        String msg = "血氧饱和度(SpO2)是血液中被氧结合的氧合血红蛋白(HbO2)的容量占全部可结合的血红蛋白(Hb，hemoglobin)容量的百分比，即血液中血氧的浓度，它是呼吸循环的重要生理参数，正常人体动脉血的血氧饱和度为94%-100%。";
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduceText.setText(spannableString);
        BloodOxygenExamineFragment fragment = new BloodOxygenExamineFragment();
        showFragment(fragment);
    }

    /**
     * Vital capacity screen; here the highlight spans three characters (0 to 3) instead of two.
     */
    private void showVitalCapacityExamine() {
        navigationBar.setCenterText(R.string.feihuoliangceliang);
        descriptionLink.setOnClickListener(createDescriptionClickListener(examineType, R.string.physical_description));
        String msg = "肺活量是指在不限时间的情况下，一次最大吸气后再尽最大能力所呼出的气体量，这代表肺一次最大的机能活动量，是反映人体生长发育水平的重要机能指标之一。肺活量能够显示一个人的心肺功能，肺活量大的人，身体供氧能力更强。";
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduceText.setText(spannableString);
        VitalCapacityFragment fragment = new VitalCapacityFragment();
        showFragment(fragment);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_physical_examine);
    }

    @Override
    protected void initParameter() {
        // A missing extra yields -1, which falls to the default branch.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0: // 血压测量
                examineType = "6";
                showBloodPressureExamine();
                break;
            case 1: // 心率测量
                examineType = "7";
                showHeartRateExamine();
                break;
            // The three launch values 20, 21 and 22 all open the same eye examination with code
            // "2"; PhysicalExamineWebActivity sends 20.
            case 20:    // 视力测量
            case 21:    // 视力测量
            case 22:    // 视力测量
                examineType = "2";
                showEyesExamine();
                break;
            case 3: // 耳朵听力测量
                examineType = "1";
                showEarExamine();
                break;
            case 4: // 肺活量测量
                examineType = "8";
                showVitalCapacityExamine();
                break;
            case 5: // 血氧测量
                examineType = "9";
                showBloodOxygenExamine();
                break;
            // Unrecognised types only show a toast, and no fragment is placed in the content area.
            default:
                Toast.makeText(PhysicalExamineActivity.this, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
