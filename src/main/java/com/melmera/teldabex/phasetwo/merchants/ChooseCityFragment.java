/*
 * Shows a searchable, letter-indexed city list and stores the user's pick. City groups arrive
 * through onSrvGetCities, are flattened into CityItems, sorted with CityComparator and given to
 * CityListAdapter. Typing in the search box refilters that same source list, and the side bar
 * jumps the list to a letter section. Every selection ends in srvRequestSelectCity, which updates
 * the stored city and finishes the host activity. initLayout must run before city data arrives,
 * because it creates the comparator and adapter that setCityDates uses.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCitySelectFragment;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.merchants.widget.CityChooseLayout;
import com.melmera.teldabex.phasetwo.merchants.widget.CityComparator;
import com.melmera.teldabex.phasetwo.merchants.widget.CityItem;
import com.melmera.teldabex.phasetwo.merchants.widget.CityListAdapter;
import com.melmera.teldabex.phasetwo.merchants.widget.PinyinConverter;
import com.melmera.teldabex.phasetwo.merchants.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCityFragment extends BaseSrvCitySelectFragment implements
		CityChooseLayout.OnCityItemClickListener {

	/**
	 * Full city list from the last setCityDates call; every search filters from this list.
	 */
	private List<CityItem> mSourceDateList = new ArrayList<CityItem>();
	/** 根据拼音来排列ListView里面的数据类 */
	private CityComparator mPinyinComparator;
	private PinyinConverter mCharacterParser;
	private CityListAdapter mSortAdapter;
	private SideBar mSideBar;
	private TextView mDialog;
	private ListView mSortListView;
	private TextView tvHint;
	private EditText mClearEditText;
	private View hintNoOpenCityService;
	private View rootView;
	private boolean showFragment = false;

	public ChooseCityFragment() {
		super();
	}

	/**
	 * Flattens the rows of entity arrays into one list, in row order, keeping each Entity as the
	 * item's info and its title as the name. The catalog is set only when description is exactly
	 * one letter from A to Z, so "B" sets catalog B while "b" or "BJ" leave it unset.
	 */
	private List<CityItem> filledData(List<Entity[]> originalCityList) {
		List<CityItem> mSortList = new ArrayList<CityItem>();
		for (int row = 0; row < originalCityList.size(); row++) {
			for (int column = 0; column < originalCityList.get(row).length; column++) {
				CityItem sortModel = new CityItem();
				sortModel.setName(originalCityList.get(row)[column].title);
				sortModel.setInfo(originalCityList.get(row)[column]);
				if (originalCityList.get(row)[column].description.matches("[A-Z]")) {
					sortModel.setCatalog(originalCityList.get(row)[column].description);
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}

	/**
	 * Replaces the source list, sorts it and hands it to the adapter. mSortAdapter is created in
	 * initViews, so this must not run before initLayout.
	 */
	public void setCityDates(List<Entity[]> list) {
		mSourceDateList = filledData(list);
		Collections.sort(mSourceDateList, mPinyinComparator);
		mSortAdapter.setCities(mSourceDateList);
	}

	/**
	 * An empty query shows the whole source list with the hint. Otherwise an item is kept when its
	 * name contains the query or the converter's pinyin of the name starts with it. The matches
	 * are then sorted and shown.
	 */
	private void filterData(String filterStr) {
		List<CityItem> filterDateList = new ArrayList<CityItem>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = mSourceDateList;
			tvHint.setVisibility(View.VISIBLE);
		} else {
			tvHint.setVisibility(View.GONE);
			filterDateList.clear();
			for (CityItem sortModel : mSourceDateList) {
				String name = sortModel.getName();
				if (name.contains(filterStr)
						|| mCharacterParser.toPinyin(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		Collections.sort(filterDateList, mPinyinComparator);
		mSortAdapter.setCities(filterDateList);
	}

	private void initViews(View rootView2) {
		mCharacterParser = PinyinConverter.getInstance();
		mPinyinComparator = new CityComparator();

		mSideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
		mDialog = (TextView) rootView.findViewById(R.id.dialog);
		hintNoOpenCityService = rootView.findViewById(R.id.hintNoOpenCityService);
		hintNoOpenCityService.setVisibility(View.GONE);
		mSideBar.setTextView(mDialog);
		
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String s) {
				// Only the first character of the touched letter selects the section. A result of
				// -1 means no city falls under that letter, so the list keeps its scroll position.
				int position = mSortAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					mSortListView.setSelection(position);
				}
			}
		});

		mSortListView = (ListView) rootView.findViewById(R.id.lv_city);
		// After a search, positions index the filtered list held by the adapter, not
		// mSourceDateList.
		mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 这里要利用adapter.getItem(position)来获取当前position所对应的对象
				Entity resultEntity = ((CityItem) mSortAdapter
						.getItem(position)).getInfo();
				srvRequestSelectCity(resultEntity);
			}
		});
		mSortAdapter = new CityListAdapter(getContext(), mSourceDateList);
		mSortListView.setAdapter(mSortAdapter);

		mClearEditText = (EditText) rootView.findViewById(R.id.et_search);
		tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
		// Filtering runs after each edit, on the full current text of the box.
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filterData(s.toString());
			}
		});
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.activity_choose_city, container, false);
		return rootView;
	}

	@Override
	protected void initLayout(View rootView) {
		initViews(rootView);
	}

	public void onHotCityClicked(int position, Entity entity) {
		srvRequestSelectCity(entity);
	}

	@Override
	public void onCityItemClicked(int position, Entity entity) {
		srvRequestSelectCity(entity);
	}

	@Override
	protected void onSrvGetCities(List<Entity[]> groups) {
		setCityDates(groups);
	}

	@Override
	protected void onSrvGetCities(Entity hotCities, List<Entity> hotCityList,
			List<Entity[]> groups) {

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showFragment = true;

	}

	/**
	 * If the pick matches the stored current city, the user ids become 0 and that city, and the
	 * stored choice is cleared to 0 and an empty title. Otherwise the pick becomes the chosen
	 * city, paired with the current city's id, or 0 when none is stored. Either way the attached
	 * activity is finished afterwards.
	 */
	@Override
	protected void srvRequestSelectCity(Entity city) {
		Entity localCityItem = SharePreference.getCurrentCity(getActivity());
		if (localCityItem != null
				&& localCityItem.entityId.equals(city.entityId)) {
			mNetClient.setUserIds(0L, localCityItem.entityId);
			SharePreference.updateChooseCity(getActivity(), 0L, "");
		} else {
			mNetClient.setUserIds(city.entityId, (localCityItem != null ? localCityItem.entityId : 0L));
			SharePreference.updateChooseCity(getActivity(), city.entityId,
					city.title);
		}
		finishActivityAttached();
	}
}
