/*
 * Shows an alphabetical city list with a letter side bar and a search box. setCityDates flattens
 * groups of Entity into CityItem rows, sorts them with CityComparator and gives them to the
 * adapter. Each edit in the search box filters that stored list by name or pinyin, sorts the
 * result and replaces the adapter data. Touching a side-bar letter scrolls to the first row of
 * that letter's section, and tapping a row reports its position and Entity to the listener. All
 * views are wired in onFinishInflate, so setCityDates needs that to have run first.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.melmera.teldabex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityChooseLayout extends FrameLayout {

    private PinyinConverter pinyinConverter;
    private SideBar sideBar;
    private TextView dialogText;
    private ListView cityListView;
    private CityComparator cityComparator;
    /**
     * Full sorted source list. Filtering builds new lists and never removes rows from it; only
     * setCityDates replaces it.
     */
    private List<CityItem> cityList = new ArrayList<CityItem>();
    private CityListAdapter cityAdapter;
    private EditText searchEditText;

    private OnCityItemClickListener actionListener;

    public CityChooseLayout(Context context) {
        this(context, null);
    }

    public CityChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.activity_city_choose,this);
    }

    /**
     * Flattens the groups in order, group by group and element by element. The catalog is set only
     * when description is exactly one capital letter A–Z: "B" sets it, while "b" or "Bj" leaves it
     * unset. A null description throws a NullPointerException.
     */
    private List<CityItem> buildCityEntries(List<Entity[]> cities) {
        List<CityItem> items = new ArrayList<>();

        for (int i = 0; i < cities.size(); i++) {
            for (int j = 0; j < cities.get(i).length; j++) {
                CityItem cityItem = new CityItem();
                cityItem.setName(cities.get(i)[j].title);
                cityItem.setInfo(cities.get(i)[j]);
                if (cities.get(i)[j].description.matches("[A-Z]")) {
                    cityItem.setCatalog(cities.get(i)[j].description);
                }
                items.add(cityItem);
            }
        }
        return items;
    }

    private void initViews() {
        pinyinConverter = PinyinConverter.getInstance();

        cityComparator = new CityComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        // The side bar gets the dialog view to show the letter being touched.
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                // A position of -1 means no row has that letter, so the list is left where it is.
                if (position != -1) {
                    cityListView.setSelection(position);
                }
            }
        });

        cityListView = (ListView) findViewById(R.id.lv_city);

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (actionListener != null) {
                    // position indexes the list the adapter currently holds, which may be
                    // filtered, so getItem returns the row that was actually tapped.
                    actionListener.onCityItemClicked(position, ((CityItem) cityAdapter.getItem(position)).getInfo());
                }
            }
        });
        // The adapter starts with the empty initial cityList until setCityDates supplies data.
        cityAdapter = new CityListAdapter(getContext(), cityList);

        cityListView.setAdapter(cityAdapter);

        searchEditText = (EditText) findViewById(R.id.et_search);
        // 根据输入框输入值的改变来过滤搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every change to the text, so the list is filtered again on each
                // keystroke or deletion.
                filterCities(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    private void filterCities(String input) {
        List<CityItem> cityEntries = new ArrayList<>();
        // 输入为空，显示全部城市
        if (TextUtils.isEmpty(input)) {
            // Empty input reuses cityList itself rather than a copy, so the sort below works on
            // the source list in place.
            cityEntries = cityList;
        } else {
            cityEntries.clear();
            for (CityItem cityItem : cityList) {
                // 按名称或拼音匹配
                String name = cityItem.getName();

                // The name test is a case-sensitive substring match; the pinyin test passes only
                // when the converter's output for the name begins with the input.
                if (name.contains(input)|| pinyinConverter.toPinyin(name).startsWith(input)) {
                    cityEntries.add(cityItem);
                }
            }
        }

        // 排序
        Collections.sort(cityEntries, cityComparator);
        // 列表根据过滤内容重新显示
        cityAdapter.setCities(cityEntries);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * 设置列表数据
     */
    public void setCityDates(final List<Entity[]> dates) {

        // The list is rebuilt and shown in full even when the search box already holds text; the
        // filter only runs again on the next edit.
        cityList = buildCityEntries(dates);
        Collections.sort(cityList, cityComparator); // 排序源数据
        cityAdapter.setCities(cityList);// 刷新列表数据
    }

    /**
     * 设置定位的城市信息
     */
    public void setLocationCity(String cityName) {

    }

    /**
     * 设置列表中的项点击监听器
     */
    public void setOnActionEventListener(OnCityItemClickListener listener) {
        // Replaces any earlier listener; null turns off the click callback.
        actionListener = listener;
    }

    public interface OnCityItemClickListener {
        /**
         * 城市点击后的回调方法
         *
         * @param itemPosition 城市在列表中的位置
         * @param city 选择的城市item对象
         */
        public void onCityItemClicked(int itemPosition, Entity city);
    }
}
