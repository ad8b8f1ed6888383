/*
 * Builds a reusable top bar: the constructors inflate topbar_layout directly into this FrameLayout
 * and cache the left image, left text, right text, count badge, right icon and root background
 * views, and the public setters then change their content, visibility and click listeners. The
 * title and weather views are looked up by id on each call rather than cached. setRightTextVisible
 * and setRightCornerMarkVisible treat right text and badge as alternatives: showing either one
 * hides the other. The weather area can be filled from values saved in the weather_info shared
 * preferences.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.widget.CountView;
import com.melmera.teldabex.R;

public class TopBarLayout extends FrameLayout {

    private View rlRootBack;
    private ImageView point;
    private TextView tv_left_txt;
    private CountView mCountView;
    private TextView mTvRightText;
    private ImageView serach;
    /**
     * Kept so setWeatherTxtVisible can open shared preferences; it is the context passed to the
     * constructor.
     */
    private Context context;

    public TopBarLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children to this view and returns this, so
     * lookups on view and on this search the same tree; every cached-field setter relies on these
     * lookups having run here.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.topbar_layout, this);
        point = (ImageView) view.findViewById(R.id.point);
        mCountView = (CountView) view.findViewById(R.id.corner_mark_view);
        mTvRightText = (TextView) view.findViewById(R.id.tv_right_txt);
        tv_left_txt = (TextView) view.findViewById(R.id.tv_left_txt);
        rlRootBack = view.findViewById(R.id.rlRootBack);
        serach = (ImageView) findViewById(R.id.serach);
    }

    /**
     * 初始化topBar的左图片
     * 
     * @param res
     *            图片的资源id
     */
    public void setLeftImg(int res) {
        point.setImageResource(res);
    }

    public void setLeftImgOnClickListener(OnClickListener onClickListener) {
        point.setOnClickListener(onClickListener);
    }

    public void setLeftText(String text) {
        tv_left_txt.setText(text);
    }

    public void setLeftTextOnClickListener(OnClickListener onClickListener) {
        tv_left_txt.setOnClickListener(onClickListener);
    }

    public void setLeftTextRightDrawable(int res) {
        Drawable arrow = getContext().getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // the size is 16 by 8 units of one_dp truncated to whole pixels, e.g. one_dp of 2.75px
        // becomes 2 and gives bounds of 32 by 16.
        int width = (int) getContext().getResources().getDimension(R.dimen.one_dp);
        arrow.setBounds(0, 0, 16 * width, 8 * width);
        tv_left_txt.setCompoundDrawables(null, null, arrow, null);
    }

    public void setLeftTextVisible(boolean visible) {
        if (visible) {
            tv_left_txt.setVisibility(View.VISIBLE);
        } else {
            tv_left_txt.setVisibility(View.GONE);
        }
    }

    public void setOnCornerMarkClickListener(OnClickListener onCornerMarkClickListener) {
        // Does nothing when the layout has no corner_mark_view.
        if (mCountView != null) {
            mCountView.setClickable(true);
            mCountView.setOnClickListener(onCornerMarkClickListener);
        }
    }

    public void setOnHeadOnClickListener(OnClickListener onHeadOnClickListener) {
    }

    /**
     * The mark is stored even when hidden: a count below 1 hides the badge, e.g. 0 hides it and 3
     * shows it.
     */
    public void setRightCornerMark(int cornerMark) {
        if (mCountView != null) {
            mCountView.setMark(cornerMark);
            if (cornerMark < 1) {
                mCountView.setVisibility(View.GONE);
            } else {
                mCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forces the badge visible, even if an earlier count below 1 hid it.
     */
    public void setRightCornerMarkIcon(int resId) {
        if (mCountView != null) {
            mCountView.setIcon(resId);
            mCountView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightCornerMarkIconSize(int width, int Height) {
        if (mCountView != null) {
            mCountView.setIconSize(width, Height);
            mCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing the badge also hides the right text; hiding the badge leaves the right text as it
     * was.
     */
    public void setRightCornerMarkVisible(boolean visible) {
        if (visible) {
            mCountView.setVisibility(View.VISIBLE);
            mTvRightText.setVisibility(View.GONE);
        } else {
            mCountView.setVisibility(View.GONE);
        }
    }

    public void setRightIconClickListener(OnClickListener onRightIconClickListener) {
        if (serach != null) {
            serach.setOnClickListener(onRightIconClickListener);
        }
    }

    public void setRightIconResId(int resId) {
        // Setting an icon also reveals the right icon view.
        if (serach != null) {
            serach.setImageResource(resId);
            serach.setVisibility(View.VISIBLE);
        }
    }

    public void setRightIconResIdSize(int resId) {
        if (serach != null) {
            serach.setImageResource(resId);
            serach.setVisibility(View.VISIBLE);
        }
    }

    public void setRightIconVisible(boolean visible) {
        if (visible) {
            serach.setVisibility(View.VISIBLE);
        } else {
            serach.setVisibility(View.GONE);
        }
    }

    public void setRightText(String text) {
        mTvRightText.setText(text);
    }

    public void setRightTextOnClickListener(OnClickListener onClickListener) {
        mTvRightText.setOnClickListener(onClickListener);
    }

    public void setRightTextRightDrawable(int res) {
        Drawable arrow = getContext().getResources().getDrawable(res);
        int width = (int) getContext().getResources().getDimension(R.dimen.one_dp);
        arrow.setBounds(0, 0, 16 * width, 8 * width);
        mTvRightText.setCompoundDrawables(null, null, arrow, null);
    }

    /**
     * Mirror of setRightCornerMarkVisible: showing the right text hides the badge, hiding it
     * leaves the badge alone.
     */
    public void setRightTextVisible(boolean visible) {
        if (visible) {
            mTvRightText.setVisibility(View.VISIBLE);
            mCountView.setVisibility(View.GONE);
        } else {
            mTvRightText.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索放大镜图标
     */
    public void setSerachLogoOnClick(OnClickListener onSerachListener) {
        serach.setOnClickListener(onSerachListener);
    }

    /**
     * 标题点击事件
     */
    public void setTitleOnclick(OnClickListener onSerachListener) {
        // The title view is found by id on each call, as in the other title setters.
        findViewById(R.id.topbar_txt).setOnClickListener(onSerachListener);
    }

    public void setTopbarTxt(String text) {
        TextView txt = (TextView) findViewById(R.id.topbar_txt);
        // Makes the title visible again, undoing setTopbarTxtGone.
        txt.setVisibility(View.VISIBLE);
        txt.setText(text);
    }

    public void setTopbarTxtColor(int color) {
        TextView txt = (TextView) findViewById(R.id.topbar_txt);
        txt.setTextColor(color);
    }

    public void setTopbarTxtGone() {
        TextView txt = (TextView) findViewById(R.id.topbar_txt);
        txt.setVisibility(View.GONE);
    }

    public void setVisiblePoint(boolean visibilty) {
        if (visibilty) {
            point.setVisibility(VISIBLE);
        } else {
            point.setVisibility(GONE);
        }
    }

    /**
     * 天气状况显示和点击事件
     * 
     * @param city
     *            所在城市
     * @param resourceId
     *            天气图标资源ID
     * @param weatherTemp
     *            温度
     * @param onClickListener
     *            天气区域的点击事件
     */
    public void setWeather(String city, int resourceId, String weatherTemp,
            OnClickListener onClickListener) {
        // The whole weather container becomes visible and takes the click listener, not its child
        // views.
        RelativeLayout weather = (RelativeLayout) findViewById(R.id.weather);
        weather.setVisibility(View.VISIBLE);
        weather.setOnClickListener(onClickListener);

        TextView cityName;
        ImageView wearherImg;
        TextView wearherTemp;
        // 天气相关与城市
        cityName = (TextView) findViewById(R.id.city);
        wearherImg = (ImageView) findViewById(R.id.img);
        wearherTemp = (TextView) findViewById(R.id.temp);
        cityName.setText(city);
        wearherImg.setImageResource(resourceId);
        // TextUtils.isEmpty treats null and an empty string alike, so a missing temperature hides
        // its view while city and icon still show.
        wearherTemp.setVisibility(TextUtils.isEmpty(weatherTemp) ? View.GONE : View.VISIBLE);
        wearherTemp.setText(weatherTemp);
    }

    public void setWeatherTxtGone() {
        RelativeLayout weather = (RelativeLayout) findViewById(R.id.weather);
        weather.setVisibility(View.GONE);
    }

    public void setWeatherTxtVisible(final OnClickWeatherListener onClickWeatherListener) {
        // Reads the last saved weather; missing keys fall back to an empty city, an empty
        // temperature (which hides the temperature view) and icon resource 0.
        SharedPreferences sp = context.getSharedPreferences("weather_info", Context.MODE_PRIVATE);
        String weatherTemp = sp.getString("temp", "");
        setWeather(sp.getString("cityname", ""), sp.getInt("weatherImgResource", 0), weatherTemp,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickWeatherListener.onWeather(view);
                    }
                });
    }

    public void setrlRootBack(int id) {
        // The argument is applied as a color integer, not looked up as a resource.
        rlRootBack.setBackgroundColor(id);
    }

    /**
     * Callback for clicks on the weather area set up by setWeatherTxtVisible; view is the clicked
     * weather container.
     */
    public interface OnClickWeatherListener {
        public void onWeather(View view);
    }

}
