/*
 * Builds a commodity filter panel: a header with two checkboxes for the delivery-fee-only and
 * in-stock-only filters, above an expandable list of property groups whose children can be chosen.
 * Checkbox changes and child clicks go to the base class through the mallRequest methods. The base
 * class sends groups and the current selection back through onMallGetCommodityPropertyEntityList.
 * mMapSelected holds at most one chosen child per group and is read by the adapter when rows are
 * drawn, so every change to it is followed by notifyDataSetChanged.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityListFilterFragment;
import com.melmera.teldabex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FilterFragment extends BaseCommodityListFilterFragment implements ExpandableListView.OnChildClickListener {

	private ExpandableListView mExpandableListView;
	private FilterPropertyAdapter mExpListViewAdapter;
	/**
	 * Selection state, keyed by group. It is replaced outright when the base class delivers its
	 * own selection map, so the click handler and the adapter then both work on that map.
	 */
	private Map<EntityGroup, Entity> mMapSelected = new HashMap<EntityGroup, Entity>();

	public static FilterFragment newInstance() {
		FilterFragment fragment = new FilterFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_phasetwo_emall_filter, container, false);
	}

	@Override
	protected void initLayout(View view) {
		mExpandableListView = (ExpandableListView) view.findViewById(R.id.exp_lv);
		mExpListViewAdapter = new FilterPropertyAdapter(getActivity());
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_phasetwo_emall_filter_header, null, false);
		CheckBox cbDeliveryFee = (CheckBox) header.findViewById(R.id.cb_delivery_fee);
		CheckBox cbInventoryStocked = (CheckBox) header.findViewById(R.id.cb_inventory_stocked);
		// The checkboxes are set from the base class before their listeners are attached, so
		// setting the initial state sends no filter request.
		cbDeliveryFee.setChecked(mallGetIsOnlyDeliveryFee());
		cbInventoryStocked.setChecked(mallGetIsOnlyInventoryStocked());

		cbDeliveryFee.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mallRequestOnlyDeliveryFee(isChecked);
			}
		});
		cbInventoryStocked.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mallRequestOnlyInventoryStocked(isChecked);
			}
		});


		// The header is added before setAdapter, since some platform versions reject list headers
		// that are added after the adapter is set.
		mExpandableListView.addHeaderView(header);
		mExpandableListView.setAdapter(mExpListViewAdapter);
		mExpandableListView.setOnChildClickListener(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Trace: if group "Color" has "Red" selected and "Red" is clicked again, the entry is
		// removed and null is sent; if "Blue" is clicked instead, it overwrites "Red", because the
		// map holds one child per group.
		EntityGroup group = (EntityGroup) mExpListViewAdapter.getGroup(groupPosition);
		Entity child = (Entity) mExpListViewAdapter.getChild(groupPosition, childPosition);
		// Clicking an already selected item clears the selection of its group
		if (child != null && child.equals(mMapSelected.get(group))) {
			mMapSelected.remove(group);
			mallRequestPropertyItemSelected(group, null);

		} else {
			mMapSelected.put(group, child);
			mallRequestPropertyItemSelected(group, child);
		}
		// Redraws the rows so the check marks follow the updated map. Returning false reports the
		// click as not consumed.
		mExpListViewAdapter.notifyDataSetChanged();
		return false;
	}

	@Override
	protected void onMallGetCommodityPropertyEntityList(ArrayList<EntityGroup> groups, Map<EntityGroup, Entity> selected) {
		mExpListViewAdapter.setGroups(groups);
		// Keeps a reference to the caller's map, so later clicks put and remove entries in that
		// same map object.
		mMapSelected = selected;
		mExpListViewAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onMallGetDefaultParams(boolean onlyDeliveryFee, boolean onlyInventoryStocked) {
	}


	class FilterPropertyAdapter extends BaseExpandableListAdapter {
		/**
		 * Null until setGroups is called. The accessors treat null as having no groups, which
		 * gives zero counts and null items.
		 */
		private ArrayList<EntityGroup> groups;
		private final LayoutInflater inflater;

		public FilterPropertyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setGroups(ArrayList<EntityGroup> groups) {
			this.groups = groups;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if (groups != null && groups.get(groupPosition).items != null) {
				return groups.get(groupPosition).items.get(childPosition);
			} else {
				return null;
			}
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which matches hasStableIds returning false.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder h;
			// Reuses a recycled row with its cached holder and inflates a new row only when there
			// is none to recycle.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_phasetwo_emall_filter_child_item,parent,false);
				h = new ChildViewHolder(convertView);
				convertView.setTag(h);
			} else {
				h = (ChildViewHolder) convertView.getTag();
			}

			Object group = getGroup(groupPosition);
			Entity child = (Entity) getChild(groupPosition, childPosition);

			// A child is marked when its group has a selection whose title equals the child's
			// title. This matching is by title, while onChildClick compares with equals. Rows that
			// are not selected get a hidden check mark and dark grey text.
			if (mMapSelected.get(group) != null && mMapSelected.containsKey(group) &&
					child.title.equals(mMapSelected.get(group).title)) {
				h.checkMark.setVisibility(View.VISIBLE);
				h.title.setTextColor(getResources().getColor(R.color.them_color));
			} else {
				h.checkMark.setVisibility(View.INVISIBLE);
				h.title.setTextColor(Color.parseColor("#333333"));
			}
			Entity tempChild = (Entity) getChild(groupPosition, childPosition);
			if (tempChild != null) {
				h.title.setText(tempChild.title);
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Returns 0 when the group list is missing, the group is null or the group has no
			// items.
			return groups != null && groups.get(groupPosition) != null &&
					groups.get(groupPosition).items != null ? groups.get(groupPosition).items.size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups != null ? groups.get(groupPosition) : null;
		}

		@Override
		public int getGroupCount() {
			return groups == null ? 0 : groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupViewHolder h;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_phasetwo_emall_filter_group_item, parent, false);
				h = new GroupViewHolder(convertView);
				convertView.setTag(h);
			} else {
				h = (GroupViewHolder) convertView.getTag();
			}


			// The arrow icon follows the expanded state each time the group row is redrawn.
			if (isExpanded) {
				h.arrow.setImageResource(R.drawable.icon_up);
			} else {
				h.arrow.setImageResource(R.drawable.icon_down);
			}

			EntityGroup group = (EntityGroup) getGroup(groupPosition);
			if (group != null) {
				h.title.setText(group.title);
			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Caches the title and check-mark views so that recycled rows skip findViewById.
		 */
		class ChildViewHolder {
			TextView title;
			ImageView checkMark;

			ChildViewHolder(View itemView) {
				title = (TextView) itemView.findViewById(R.id.tv_title);
				checkMark = (ImageView) itemView.findViewById(R.id.iv_icon);
			}
		}

		class GroupViewHolder {
			TextView title;
			ImageView arrow;

			public GroupViewHolder(View itemView) {
				title = (TextView) itemView.findViewById(R.id.tv_title);
				arrow = (ImageView) itemView.findViewById(R.id.iv);
			}
		}
	}
}
