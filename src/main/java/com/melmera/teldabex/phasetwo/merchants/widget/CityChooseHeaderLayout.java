/*
 * Shows a grid of hot cities as the header of a city chooser, with each cell showing one city's
 * title. The grid and its adapter are only created in onFinishInflate, which runs when this view
 * is inflated from a layout resource. Until then setHotCitys returns without doing anything, and
 * setOnItemClickListener needs the grid to exist. Clicks go straight to the grid's own item-click
 * listener; this class adds no handling of its own.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.MyGridView;

import java.util.List;

/**
 * 选择定位城市，热门城市布局
 */
public class CityChooseHeaderLayout extends FrameLayout {

    /**
     * Null until onFinishInflate runs initViews.
     */
    private MyGridView gridView;
    private HotCityAdapter hotCityAdapter;

    private OnLocationCitySelectListener locationSelectListener;

    public CityChooseHeaderLayout(Context context) {
        this(context, null);
    }

    public CityChooseHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityChooseHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the header layout as children of this frame; the grid is looked up later, not
        // here.
        inflate(context, R.layout.layout_city_item_header, this);
    }

    /**
     * Finds the grid inside root and gives it a new adapter that inflates layout_city_item_hot for
     * each cell.
     */
    private void initViews(View root) {
        gridView = (MyGridView) root.findViewById(R.id.grid_view);
        hotCityAdapter = new HotCityAdapter(getContext(), R.layout.layout_city_item_hot);

        gridView.setAdapter(hotCityAdapter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Passing this works because inflate in the constructor already attached the header's
        // children to this view.
        initViews(this);
    }

    /**
     * 设置当前城市
     */
    public void setCurrentCity(Entity city) {

    }

    /**
     * 设置热门城市
     */
    public void setHotCitys(List<Entity> cities) {
        // A call made before onFinishInflate or with a null list is silently ignored, so the grid
        // keeps its previous data.
        if (hotCityAdapter == null|| cities == null) {
            return;
        }

        hotCityAdapter.setDataList(cities);

    }

    /**
     * 设置item的点击事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {

        // gridView is null before onFinishInflate, so calling this earlier throws a
        // NullPointerException.
        gridView.setOnItemClickListener(listener);
    }

    /**
     * 设置选择定位城市的回调接口
     */
    public void setOnLocationCitySelectListener(OnLocationCitySelectListener listener) {
        locationSelectListener = listener;

    }

    class HotCityAdapter extends BaseListAdapter {

        public HotCityAdapter(Context context, int layoutId) {
            super(context, layoutId);

        }

        /**
         * Writes only the city title into the cell's tv_title view.
         */
        public void bindCity(ViewHolder holder, int position, Entity city) {
            TextView titleView = (TextView) holder.getView(R.id.tv_title);
            titleView.setText(city.title);

        }

        @Override
        public void convert(ViewHolder holder, int position, Object o) {
            // Every item in the data list must be an Entity, or this cast throws
            // ClassCastException.
            bindCity(holder, position, (Entity) o);
        }
    }

    public interface OnLocationCitySelectListener {

    }
}
