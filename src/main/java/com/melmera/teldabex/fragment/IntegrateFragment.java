/*
 * Shows the user's points-exchange page: a header with nickname, gender icon, avatar and point
 * total, a hot-exchange list, a points-range filter row of seven radio buttons, and a column of
 * regional ad blocks. bindData starts every load once the layout is injected; results come back
 * through the list callbacks and through onHandleMessage for the ad request. Tapping a range
 * button restyles the row, stores a min/max points range in the base fragment and calls initData.
 * The header points row opens IntegralOverview and closes the host activity.
 */
package com.melmera.teldabex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseIntegrateFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.personalcenter.IntegralOverview;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.model.AdContent;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.LinearLayoutForListView;
import com.melmera.teldabex.widget.RegionalAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 我的积分兑换
 *
 */
public class IntegrateFragment extends BaseIntegrateFragment {



    @ViewInject(R.id.tv_nickname)
    private TextView mTvNickName;

    @ViewInject(R.id.acl_advert_container_layout_commodity)
    private AdvertContainerLayout mAdvertContainerLayout;
    @ViewInject(R.id.iv_head)
    private RoundImageView mRivHeadIcon;

    @ViewInject(R.id.tv_hhtj)
    private TextView tv_hhtj;

    @ViewInject(R.id.tv_integral)
    TextView mTvIntegral;
    @ViewInject(R.id.tv_jfdh)
    private TextView tv_jfdh;
    @ViewInject(R.id.rbOne)
    RadioButton rbOne;
    @ViewInject(R.id.rbTwo)
    RadioButton rbTwo;
    @ViewInject(R.id.rbThree)
    RadioButton rbThree;
    @ViewInject(R.id.rbFour)
    RadioButton rbFour;
    @ViewInject(R.id.rbSex)
    RadioButton rbSex;
    @ViewInject(R.id.rbSeven)
    RadioButton rbSeven;
    @ViewInject(R.id.rbEight)
    RadioButton rbEight;
    @ViewInject(R.id.listview)
    private LinearLayoutForListView listView;

    @ViewInject(R.id.llAd)
    private LinearLayout llAd;

    /**
     * Rebuilt on every setGroupTo call, because setGroupPlatformStyle removes the selected button
     * from the list it is given.
     */
    LinkedList<RadioButton> buttons;
    private List<CartItem> commodityList = new ArrayList<CartItem>();
    private BaseListAdapter adapter;



    /**
     * Uses what code 6, so the reply reaches the case 6 branch of onHandleMessage; the area comes
     * from getChooseCity.
     */
    private void getRegionalAd(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaId", String.valueOf(getChooseCity()));
        params.put("code", code);
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 6, ApiUrls.adContentUrl, params);
    }




    private void initView(){
        mAdvertContainerLayout.setAdvertGridViewHVPadding();
        // Click handler is deliberately a no-op here; item taps do nothing on this page.
        mAdvertContainerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Must run after ViewUtils.inject in getCustomizedLayout, since bindData touches the
        // injected views.
        bindData();
    }



    /**
     * Rebuilds the ad column from scratch on each reply; each AdContent becomes an optional title
     * bar plus one RegionalAdLayout sized by its width/height proportion.
     */
    private void loadAdData(List<AdContent> list) {
        llAd.removeAllViews();
        for (AdContent adContent : list) {
            RegionalAdLayout amd_banner_view = new RegionalAdLayout(getActivity());
            amd_banner_view.setProportion(adContent.getProportionWidth(), adContent.getProportionHeight());
            amd_banner_view.setDate(adContent.getLayoutType(), adContent.getAdItems());
            // Puts a separator before every block except the first: with three ads the column
            // reads ad, separator, ad, separator, ad.
            if (llAd.getChildCount()>0){
                llAd.addView(selfSlipView());
            }
            // A title bar appears only when showTitle is 1; titleAlign 1 left-aligns it, any other
            // value centres it.
            if (adContent.getShowTitle() == 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(getActivity());
                // Left padding of 12dp keeps left-aligned titles off the edge; the bar itself is a
                // fixed 42dp tall.
                textView.setPadding(DensityUtil.dip2px(getActivity(), 12), 0, 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setText(adContent.getTitle());
                if(adContent.getTitleAlign() ==1){
                    textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }else{
                    textView.setGravity(Gravity.CENTER);
                }
                textView.setTextColor(getResources().getColor(R.color.text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setHeight(DensityUtil.dip2px(getActivity(),42));
                textView.setBackgroundResource(R.drawable.bg_ad_title);
                llAd.addView(textView);
            }

            llAd.addView(amd_banner_view);
        }
    }


    public void bindData() {

        // Spaces between the characters are part of the displayed header text.
        tv_hhtj.setText("热 门 兑 换");

        tv_jfdh.setText("积 分 兑 换");
        mRivHeadIcon.setType(0);
        mTvNickName.setText(UserInfoCenter.getInstance(getActivity()).getNickname());
        updateHeadIcon();
        setDrawableRightIcon();

        // Requests the hot-exchange list; the base fragment answers through onIHotIntegralList.
        getHotIntegralList(0, 5);

        refreshForDisplay();
        getRegionalAd(PosCode.APP_INTEGRATE_AD);
    }


    /**
     * A sex value of "1", after trimming, shows the boy icon; null or any other value shows the
     * girl icon.
     */
    private void setDrawableRightIcon() {

        Drawable rightDrawable = null;
        if (UserInfoCenter.getInstance(getActivity()).getSex() != null
                && UserInfoCenter.getInstance(getActivity()).getSex().toString().trim().equals("1")) {
            rightDrawable = getResources().getDrawable(R.mipmap.v1_boy);
        } else {
            rightDrawable = getResources().getDrawable(R.mipmap.v1_girl);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
        // 12dp square first.
        rightDrawable.setBounds(0, 0, CommentUtil.dip2px(getContext(), 12), CommentUtil.dip2px(getContext(), 12));

        mTvNickName.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Marks button i as selected with the highlighted background and theme colour, then resets
     * every other button. It removes button i from the passed list, so the caller must hand in a
     * fresh list.
     */
    private void setGroupPlatformStyle(List<RadioButton> list, int i)
    {

        list.get(i).setBackground(getResources().getDrawable(R.mipmap.v1_integrate_bg));
        list.get(i).setSelected(true);
        list.get(i).setTextColor(getResources().getColor(R.color.them_color));
        list.remove(i);
        for (RadioButton rb : list) {
            rb.setSelected(false);
            rb.setBackground(getResources().getDrawable(R.mipmap.v1_integrate_undebg));
            rb.setTextColor(getResources().getColor(R.color.text));
        }

    }

    /**
     * Maps group 1..7 to button index group-1 and a points range passed as strings, where an empty
     * string leaves that side open. For group 3, the third button is highlighted and the range is
     * 101 to 1000. Any other value changes neither style nor range but still calls initData.
     */
    private void setGroupTo(int group)
    {
        buttons = new LinkedList<RadioButton>();
        RadioButton[] bt = new RadioButton[] { rbOne, rbTwo, rbThree, rbFour, rbSex, rbSeven, rbEight };

        for (int i = 0; i < bt.length; i++) {
            buttons.add(i, bt[i]);
        }

        if (group == 1) {

            setGroupPlatformStyle(buttons, 0);

            setMinintegral("");
            setMaxintegral("");
        } else if (group == 2) {
            setGroupPlatformStyle(buttons, 1);

            setMinintegral("0");
            setMaxintegral("100");
        } else if (group == 3) {

            setGroupPlatformStyle(buttons, 2);

            setMinintegral("101");
            setMaxintegral("1000");
        } else if (group == 4) {
            setMinintegral("1001");
            setMaxintegral("5000");

            setGroupPlatformStyle(buttons, 3);
        } else if (group == 5) {
            setMinintegral("5001");
            setMaxintegral("12000");
            setGroupPlatformStyle(buttons, 4);
        } else if (group == 6) {
            setMinintegral("12001");
            setMaxintegral("50000");

            setGroupPlatformStyle(buttons, 5);
        } else if (group == 7) {
            setMinintegral("50000");
            setMaxintegral("");
            setGroupPlatformStyle(buttons, 6);

        }
        // Reloads with whatever range was set above.
        initData();
    }

    /**
     * Skipped when the fragment has no activity; otherwise the avatar load is posted to the UI
     * thread with a 112x112 size suffix.
     */
    private void updateHeadIcon() {
        // 请求图片
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BitmapHelper.getInstance(activity).display(mRivHeadIcon, UserInfoCenter.getInstance(activity).getHeadUrl(), "_112x112",
                            BitmapHelper.DefaultSize.SMALL);
                }
            });
        }
    }

    @Override
    protected void onHandleMessage(Message msg){
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 6:
                try {
                    // The reply body arrives as a JSON string in msg.obj.
                    JSONObject json = new JSONObject((String) msg.obj);
                    // A non-zero m_status leaves the ad column's visibility unchanged.
                    if (json.getInt("m_status") == 0) {
                        List<AdContent> list = new Gson().fromJson(json.getJSONArray("adContentBO").toString(), new TypeToken<List<AdContent>>() {
                        }.getType());
                        // An empty or null list hides the ad column instead of leaving stale
                        // blocks visible.
                        if (list != null && !list.isEmpty()) {
                            loadAdData(list);
                            llAd.setVisibility(View.VISIBLE);
                        }else{
                            llAd.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON also hides the column.
                    llAd.setVisibility(View.GONE);
                }
                break;


            default:
                break;
        }
    }

    @Override
    public View getCustomizedLayout(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.integrate_fragment,null);
        // Injection must come before initView; it also binds the @OnClick handler below.
        ViewUtils.inject(this,root);
        initView();
        return  root;
    }

    /**
     * Single handler for the header points row and all seven range buttons, dispatched by view id.
     */
    @OnClick({R.id.ll_to_integral, R.id.rbOne, R.id.rbTwo, R.id.rbThree, R.id.rbFour, R.id.rbSex, R.id.rbSeven, R.id.rbEight})
    public void onTabClick(View v) {



        if (v.getId() == R.id.ll_to_integral) {

            startActivity(new Intent(getActivity(), IntegralOverview.class));
            // Finishes the host activity, so going back from the overview does not return here.
            getActivity().finish();
        } else if (v.getId() == R.id.rbOne) {
            setGroupTo(1);
            return;
        } else if (v.getId() == R.id.rbTwo) {
            setGroupTo(2);
            return;
        } else if (v.getId() == R.id.rbThree) {
            setGroupTo(3);
            return;
        } else if (v.getId() == R.id.rbFour) {
            setGroupTo(4);
            return;
        } else if (v.getId() == R.id.rbSex) {
            setGroupTo(5);
            return;
        } else if (v.getId() == R.id.rbSeven) {
            setGroupTo(6);
            return;
        } else if (v.getId() == R.id.rbEight) {
            setGroupTo(7);
            return;
        }
    }

    @Override
    public void onIHotIntegralList(List<ImageDisplayEntity> list ,int ptype) {
        if (adapter == null) {
            adapter = new BaseListAdapter<ImageDisplayEntity>(this.getActivity(), list, R.layout.item_integrate_list) {

                @Override
                public void convert(ViewHolder holder, int position, ImageDisplayEntity item) {
                    bindItem(holder, position, item);
                }

                public void bindItem(ViewHolder holder, int position, final ImageDisplayEntity item) {
                    TextView integral_title = (TextView) holder.getConvertView().findViewById(R.id.integral_title);
                    TextView tv_integral_values = (TextView) holder.getConvertView().findViewById(R.id.tv_integral_values);
                    ImageView iv_photo = (ImageView) holder.getConvertView().findViewById(R.id.iv_photo);
                    // Shows the item's layer field as the points value.
                    tv_integral_values.setText(item.layer + "");

                    ImageUtils.displayPngWidth(getActivity(), item.iconUrl, iv_photo);
                    iv_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping an item's picture opens its detail page by entityId.
                            Navigators.getPageNavigator().openDetail(getActivity(), item.entityId);
                        }
                    });
                    integral_title.setText(item.title);
                }
            };
            listView.setAdapter(adapter);
        } else {
            listView.bindView();
        }
    }

    @Override
    public void onIShopGetCommodities(List<ImageDisplayEntity> list, int ptype)  {
        // ptype 0 replaces the advert grid's contents. Any other ptype appends, and an empty or
        // null page shows the "no more data" toast.
        if(ptype==0){
            mAdvertContainerLayout.setAdvertIntegralNote(list);
        }else{
            if(list != null && list.size() >0){
                mAdvertContainerLayout.addAdvertIntegralNote(list);
            }else{
                showToast("没有更多数据了");
            }
        }

    }

    /**
     * Any failure reading the stored points is swallowed, leaving the previous text on screen.
     */
    public void refreshForDisplay() {
        try {
            int totalIntegrate = UserDataMgr.getUserIntegral();
            mTvIntegral.setText(String.valueOf(totalIntegrate));
        } catch (Exception e) {
        }
    }

}
