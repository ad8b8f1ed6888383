/*
 * Runs a hearing-range test. The user plays a tone at the current test frequency and moves that
 * frequency by dragging the frequency bar or by 1000 Hz steps with the arrow images. Each tap on a
 * click target widens the recorded heard range shown on the range bar. The current, lowest and
 * highest frequencies are shared fields that click, onProgressChanged and setTestFreq all update,
 * while SineWaveHelper and a looping frame animation give visual feedback during playback. A
 * separate bar sets the system music volume, and submit passes the recorded low and high ends to
 * the result screen with type 3.
 */
package com.melmera.teldabex.phasetwo.physical.examine.ear;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jni.physical.OnPlayToneListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.thinkvc.physical.libphysical.PhysicalLib;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;
import com.melmera.teldabex.widget.RangeBar;
import com.melmera.teldabex.widget.SineWaveView;

/**
 * 耳朵检查
 */
public class EarExamineFragment extends Fragment implements SeekBar.OnSeekBarChangeListener{

    /**
     * Test range in Hz. Every bar position is a share of the 19980 Hz span FREQ_MAX-FREQ_MIN, not
     * of FREQ_MAX.
     */
    private static final int FREQ_MAX = 20000;
    private static final int FREQ_MIN = 20;

    /**
     * Zero in mFreqHeardLow means no frequency recorded yet. mFreqHeardLow only ever falls and
     * mFreqHeardHigh only ever rises.
     */
    private int mFreqHeardLow = 0, mFreqHeardHigh = 0, mCurrentHzHeard = FREQ_MIN;

    @ViewInject(R.id.iv_left_step)
    private ImageView mIvLeftStep;
    @ViewInject(R.id.iv_right_step)
    private ImageView mIvRightStep;
    @ViewInject(R.id.sine_wave)
    private SineWaveView mSineWaveView;
    @ViewInject(R.id.btn_play)
    private ImageView mBtnPlay;
    @ViewInject(R.id.sb_freq)
    private SeekBar mSeekBarFreq;
    @ViewInject(R.id.btn_submit)
    private Button mBtnSubmit;
    @ViewInject(R.id.range_bar)
    private RangeBar mRangeBarHzHeard;
    @ViewInject(R.id.sb_volume)
    private SeekBar mSeekBarVolume;
    @ViewInject(R.id.nv_notice)
    private NoticeView mNoticeView;

    /**
     * Created in onCreateView, cleared in onDestroy, and recreated on demand by setTestFreq.
     */
    private SineWaveHelper mSineWaveHelper;
    /**
     * Assigned by setAnimPic; playTone and onStop use it directly, so setAnimPic must have run
     * first.
     */
    private AnimationDrawable  animationDrawable;// 有动画的图片的实例对象

    /**
     * Stops the wave timer and the animation only when both exist, then opens the result screen
     * unless the fragment is detached and getActivity() returns null.
     */
    private void gotoResultActivity(int freqLow, int freqHigh) {
        FragmentActivity activity = getActivity();
        // 停止波形
        if(mSineWaveHelper!=null && animationDrawable!=null){
            mSineWaveHelper.stop();
            animationDrawable.stop();
        }

        if (activity != null) {
            Intent intent = new Intent(activity, ExamineResultActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("freq_high",freqHigh);
            intent.putExtra("freq_low",freqLow);
            startActivity(intent);
        }
    }

    /**
     * 播放测试音
     */
    private void playTone() {
        // Enables every control, then disables play alone, so the tone cannot be restarted until
        // onPlayEnd re-enables it.
        setViewsEnable(true);
        mBtnPlay.setEnabled(false);
        animationDrawable.start();
        mSineWaveHelper.startWave(mCurrentHzHeard);
        mNoticeView.setText("点击播放 进行测试(推荐安静环境下耳机测试)");
        mNoticeView.setVisibility(View.VISIBLE);
        setTestFreq(FREQ_MIN);
        // Plays mCurrentHzHeard, which setTestFreq above leaves unchanged. The listener's
        // onPlayEnd restores the play button and stops the wave and animation.
        PhysicalLib.getInstance().playTone(mCurrentHzHeard, new OnPlayToneListener() {
            @Override
            public void onPlayEnd() {
                mBtnPlay.setEnabled(true);
                mNoticeView.setText("点击播放 进行测试(推荐安静环境下耳机测试)");
                if(mSineWaveHelper!=null){
                    mSineWaveHelper.stop();
                }
                animationDrawable.stop();
            }
        });
    }

    /**
     * 设置耳机播放图片
     * @param view
     */
    private void setAnimPic(View view) {
        // Loads the animation-list into the image background and makes it loop. playTone,
        // gotoResultActivity, onStop and onDestroy later start or stop this drawable.
        ImageView img_voide = (ImageView) view.findViewById(R.id.iv_voide);
        img_voide.setBackgroundResource(R.anim.voide_anim);
        animationDrawable = (AnimationDrawable) img_voide.getBackground(); // 获得这个动画对象
        animationDrawable.setOneShot(false); //设置成循环播放
    }

    /**
     * 设置系统媒体音量
     * @param progress
     */
    private void setMediaVolume(int progress){
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Service.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps the 0-100 bar onto the stream's own scale, truncating: with a maximum of 15,
        // progress 40 gives 0.4 * 15 = 6.
        float percent = progress/100f;
        int volume = (int) (max*percent);
        // Flag 0 changes the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * 设置测试频率
     * @param freq
     */
    private void setTestFreq(int freq){
        // Converts Hz to a 0-100 position over the 19980 Hz span, truncating: 20 Hz gives 0, 10020
        // Hz gives 50, and 20000 Hz gives 100.
        mSeekBarFreq.setProgress((int)((freq*1.0/(FREQ_MAX-FREQ_MIN))*100));
        // onDestroy may have nulled the helper, so it is rebuilt here before drawing.
        if(mSineWaveHelper==null){
            mSineWaveHelper = SineWaveHelper.create(mSineWaveView);
        }
        mSineWaveHelper.showBurst(freq);
    }

    /**
     * 设置View是否可用
     */
    private void setViewsEnable(boolean enable){
        mSeekBarFreq.setEnabled(enable);
        mBtnPlay.setEnabled(enable);
        mBtnSubmit.setEnabled(enable);
        mIvLeftStep.setEnabled(enable);
        mIvRightStep.setEnabled(enable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()){
            case R.id.sb_volume:
                // Only user drags act here. setProgress calls from setTestFreq and
                // updateSeekBarVolume report fromUser false, which also keeps setTestFreq from
                // feeding back into this method.
                if(fromUser){
                    setMediaVolume(progress);
                }
                break;
            case R.id.sb_freq:
                if(fromUser){
                    // Inverse of setTestFreq's mapping: progress 50 gives 20 + 19980 * 0.5 = 10010
                    // Hz. A drag changes the current frequency but records nothing until the next
                    // click.
                    mCurrentHzHeard = (int)(FREQ_MIN+(FREQ_MAX-FREQ_MIN)*(progress/100f));
                    setTestFreq(mCurrentHzHeard);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick({R.id.iv_left_step,R.id.btn_play,R.id.iv_right_step,R.id.btn_submit})
    public void click(View view) {
        // Only the arrow images change the frequency; play and submit keep a step of 0.
        int freqStep = 0;
        switch (view.getId()) {
            case R.id.iv_left_step:
                freqStep = -1000;
                break;
            case R.id.btn_play:
                playTone();
                break;
            case R.id.iv_right_step:
                freqStep = 1000;
                break;
            case R.id.btn_submit:
                // The range is read before this click's recording below, so submitting with no
                // earlier tap sends 0 for both ends.
                gotoResultActivity(mFreqHeardLow, mFreqHeardHigh);
                break;
            default:
                break;
        }

        // Recording happens on every click, including play and submit, and uses the frequency from
        // before this click's step is applied. The low end only falls, the high end only grows.
        if(mFreqHeardLow==0 || mCurrentHzHeard<mFreqHeardLow){
            mFreqHeardLow = mCurrentHzHeard;
            // Range bar ends use the same 0-100 scale as the frequency bar, so 20 Hz maps to 0.
            mRangeBarHzHeard.setStart((int) ((mFreqHeardLow * 1.0f / (FREQ_MAX - FREQ_MIN)) * 100));
        }
        if(mCurrentHzHeard>mFreqHeardHigh){
            mFreqHeardHigh = mCurrentHzHeard;
            mRangeBarHzHeard.setEnd((int)((mFreqHeardHigh*1.0f/(FREQ_MAX - FREQ_MIN))*100));
        }

        // Example: at 20 Hz a right tap records 20 as both ends and moves to 1020. A left tap at
        // 20 gives -980, which is clamped back to 20, and a right tap at 20000 is clamped to
        // 20000.
        mCurrentHzHeard += freqStep;
        if(mCurrentHzHeard<FREQ_MIN){
            mCurrentHzHeard = FREQ_MIN;
        }else if(mCurrentHzHeard>FREQ_MAX){
            mCurrentHzHeard = FREQ_MAX;
        }
        setTestFreq(mCurrentHzHeard);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.layout_physical_examine_ear, container, false);
        // Must run before any injected view is used. It also binds the @OnClick handler to the
        // four click targets.
        ViewUtils.inject(this, view);
        mNoticeView.setText("点击播放 进行测试(推荐安静环境下耳机测试)");
        mNoticeView.setVisibility(View.VISIBLE);
        mSineWaveHelper = SineWaveHelper.create(mSineWaveView);
        // Listeners are set before updateSeekBarVolume. Its setProgress reports fromUser false, so
        // it does not write the volume back.
        mSeekBarVolume.setOnSeekBarChangeListener(this);
        mSeekBarFreq.setOnSeekBarChangeListener(this);
        updateSeekBarVolume();
        setTestFreq(FREQ_MIN);
        // Sets animationDrawable, which playTone, onStop and gotoResultActivity use afterwards.
        setAnimPic(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the helper lets setTestFreq rebuild it if the frequency is set again.
        if(mSineWaveHelper!=null){
            mSineWaveHelper.stop();
            mSineWaveHelper = null;
        }

        if (animationDrawable != null && animationDrawable.isRunning()){
            animationDrawable.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 更新SeekBar音量
     */
    private void updateSeekBarVolume(){
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Service.AUDIO_SERVICE);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Inverse of setMediaVolume: a current volume of 6 out of a maximum of 15 gives 40.
        int percent = (int)((current/(float)max)*100);
        mSeekBarVolume.setProgress(percent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the repeating wave timer and the looping animation when the fragment stops;
        // onCreateView created both.
        mSineWaveHelper.stop();
        animationDrawable.stop();
    }
}
