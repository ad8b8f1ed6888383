/*
 * Drives an expandable shopping-cart list in which each Group header holds cart entries as
 * children. The checkbox, quantity and delete handlers in child and group rows change the shared
 * groups list in place. Each then calls updateSelection to total the checked entries and report
 * them through CartActionListener, and then notifyDataSetChanged so every row rebinds from the
 * changed data. Checking anything in one group unchecks every other group, so a selection never
 * spans groups. A group's expanded flag acts as edit mode, swapping each child's content layout
 * for its edit layout.
 */
package com.melmera.teldabex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.model.Group;
import com.melmera.teldabex.phasetwo.common.widget.MyCheckBox;
import com.melmera.teldabex.phasetwo.common.widget.NoAddView;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The list is the caller's own instance, held by reference, and the delete handler removes
     * entries and whole groups from it.
     */
    private List<Group> groups;
    private CartActionListener listener;

    public CartAdapter(List<Group> groups, Context context, CartActionListener listener) {
        this.groups = groups;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Bounds must be set before setCompoundDrawables or the drawable has no size to draw; here it
     * takes its minimum width and height.
     */
    private void setLeftDrawable(int icId, TextView payWithCash){
        Drawable drawable = context.getResources().getDrawable(icId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        payWithCash.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Walks every entry of every group; for each checked entry it adds price once per unit of
     * getPosition, which serves as the quantity, and collects the product entityId. Example: a
     * checked entry with price 9.5 and getPosition 3 adds 28.5; two such checked entries give
     * totalPrice 57 and total 2, since total counts entries, not units.
     */
    void updateSelection() {
        List<Long> selected = new ArrayList<>();
        float totalPrice = 0;
        int total = 0;
        for (Group group : groups) {
            for (int i = 0; i < group.getEntries().size(); i++) {
                if (group.getEntries().get(i).isChecked()) {
                    for (int j = 0; j < group.getEntries().get(i).getPosition(); j++) {
                        totalPrice += group.getEntries().get(i).getProduct().price;
                    }
                    selected.add(group.getEntries().get(i).getProduct().entityId);
                    total++;
                }
            }
        }
        // With something checked, the collected ids are copied into an array and passed as
        // varargs; with nothing checked, selectShop gets a total of 0 and an empty id list.
        if (total > 0) {
            Long[] longs = new Long[total];
            for (int i = 0; i < total; i++) {
                longs[i] = selected.get(i);
            }
            listener.selectShop(totalPrice, longs);
        } else {
            listener.selectShop(totalPrice);
        }
        // Reports the number of checked entries, not the summed quantity.
        listener.onUpdateNum(total);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getEntries().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, matching hasStableIds returning false, so ids change
        // whenever entries are deleted.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_cart_child_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }

        // An expanded group is in edit mode: the normal content row hides and the edit row with
        // the quantity stepper and delete button shows.
        holder.contentLayout.setVisibility(groups.get(groupPosition).isExpanded() ? View.GONE : View.VISIBLE);
        holder.editLayout.setVisibility(groups.get(groupPosition).isExpanded() ? View.VISIBLE : View.GONE);
        final CartItem product = groups.get(groupPosition).getEntries().get(childPosition).getProduct();
        // Payment labels only show when getQuantity is 1; any other value hides all three.
        if (groups.get(groupPosition).getEntries().get(childPosition).getQuantity() == 1) {
            //积分支付
            holder.cashView.setText(""+(int)product.width);
            holder.cashTextView.setText(" + " + product.height);
            holder.chongxiaobiView.setText("重消 " + product.depth);
            holder.cashView.setVisibility(View.VISIBLE);
            holder.chongxiaobiView.setVisibility(View.VISIBLE);
            holder.cashTextView.setVisibility(View.VISIBLE);
            // When Utils.isCn is true, stockLevel picks the label layout; otherwise the 重消 label
            // is always hidden and the cash labels show only when width is above zero.
            if (Utils.isCn(context)){
                switch (product.stockLevel){
                    //重消支付
                    case 1:
                        holder.chongxiaobiView.setVisibility(View.VISIBLE);
                        holder.cashView.setVisibility(View.VISIBLE);
                        holder.cashTextView.setVisibility(View.GONE);
                        holder.chongxiaobiView.setTextColor(context.getResources().getColor(R.color._v_blue_sc_name));
                        holder.chongxiaobiView.setBackground(context.getResources().getDrawable(R.drawable.cxb_stroke_color));
                        holder.cashView.setTextColor(context.getResources().getColor(R.color.text));
                        // cashView is reused as a notice, and its left icon is cleared so no icon
                        // from an earlier bind remains.
                        holder.cashView.setText("只支持重消支付");
                        holder.cashView.setCompoundDrawables(null,null,null,null);
                        break;
                    //积分支付
                    case 2:
                        holder.cashView.setVisibility(View.VISIBLE);
                        holder.cashTextView.setVisibility(View.VISIBLE);
                        holder.chongxiaobiView.setVisibility(View.VISIBLE);
                        holder.chongxiaobiView.setTextColor(context.getResources().getColor(R.color.text));
                        holder.chongxiaobiView.setText("只支持购物积分支付");
                        holder.chongxiaobiView.setBackground(null);
                        holder.cashView.setTextColor(context.getResources().getColor(R.color._v_blue_topbar_bg_temp));
                        setLeftDrawable(R.drawable._v_blue_jifen,holder.cashView);
                        break;
                    default:
                        //都显示
                        holder.cashTextView.setVisibility(View.VISIBLE);
                        holder.cashView.setVisibility(View.VISIBLE);
                        holder.chongxiaobiView.setVisibility(View.VISIBLE);
                        holder.cashView.setTextColor(context.getResources().getColor(R.color._v_blue_topbar_bg_temp));
                        holder.chongxiaobiView.setTextColor(context.getResources().getColor(R.color._v_blue_sc_name));
                        holder.chongxiaobiView.setBackground(context.getResources().getDrawable(R.drawable.cxb_stroke_color));
                        setLeftDrawable(R.drawable._v_blue_jifen,holder.cashView);
                        break;
                }
            }else {
                if(product.width > 0.0F) {
                    holder.cashView.setVisibility(View.VISIBLE);
                    holder.cashTextView.setVisibility(View.VISIBLE);
                }else {
                    holder.cashView.setVisibility(View.GONE);
                    holder.cashTextView.setVisibility(View.GONE);
                }
                holder.chongxiaobiView.setVisibility(View.GONE);

                holder.cashView.setTextColor(context.getResources().getColor(R.color._v_blue_topbar_bg_temp));
                holder.chongxiaobiView.setTextColor(context.getResources().getColor(R.color._v_blue_sc_name));
                holder.chongxiaobiView.setBackground(context.getResources().getDrawable(R.drawable.cxb_stroke_color));
                setLeftDrawable(R.drawable._v_blue_jifen,holder.cashView);
            }
        } else {
            holder.chongxiaobiView.setVisibility(View.GONE);
            holder.cashView.setVisibility(View.GONE);
            holder.cashTextView.setVisibility(View.GONE);
        }

        holder.shopName.setText(product.title);
        // Null or whitespace-only descriptions fall back to a placeholder, while specText below
        // receives the raw description unchanged.
        if (product.description != null && product.description.trim().length() > 0) {
            holder.description.setText(product.description);
        } else {
            holder.description.setText("规格:暂无");
        }
        holder.specText.setText(product.description);
        // getPosition holds the quantity here too; a value of 3 shows "X3".
        holder.numView.setText("X" + groups.get(groupPosition).getEntries().get(childPosition).getPosition());

        holder.checkBox.setChecked(groups.get(groupPosition).getEntries().get(childPosition).isChecked());
        // Listeners are reattached on every bind and capture this bind's group and child
        // positions, so they act on whatever entry sits at those positions when tapped.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCheckBox mCheck = (MyCheckBox) v;
                boolean isChecked = mCheck.isChecked();
                groups.get(groupPosition).getEntries().get(childPosition).setChecked(isChecked);
                // Unchecking one child clears its group's selected flag; checking one clears every
                // other group and all their entries, keeping the selection inside this group.
                if (!isChecked) {
                    groups.get(groupPosition).setSelected(false);
                } else {
                    for (int i = 0; i < groups.size(); i++) {
                        if (i != groupPosition) {
                            groups.get(i).setSelected(false);
                            for (int j = 0; j < groups.get(i).getEntries().size(); j++) {
                                groups.get(i).getEntries().get(j).setChecked(false);
                            }
                        }
                    }
                }
                // Totals are recomputed before notifyDataSetChanged so the listener sees the new
                // selection before rows rebind.
                updateSelection();
                notifyDataSetChanged();
            }
        });

        ImageUtils.displayPngWidth(context, product.iconUrl, holder.picture, R.drawable.bg_placeholder_cart);
        // The stepper starts at the entry's quantity; its minimum of 1 is set in ChildViewHolder.
        holder.noAddView.setNo(groups.get(groupPosition).getEntries().get(childPosition).getPosition());
        holder.noAddView.setOnNoChangedListener(new NoAddView.OnNoChangedListener() {
            @Override
            public void onNoChanged(int no) {
                // The new quantity is stored locally and sent through addShop with the product id,
                // then totals are recalculated because a checked entry's price is multiplied by
                // this count.
                groups.get(groupPosition).getEntries().get(childPosition).setPosition(no);
                listener.addShop(groups.get(groupPosition).getEntries().get(childPosition).getProduct().entityId, no);
                updateSelection();
                notifyDataSetChanged();
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(groups.get(groupPosition).getEntries().get(childPosition).getProduct());
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the entry is removed locally; a group left with
                // no entries is removed too so no empty header remains.
                long shopId = groups.get(groupPosition).getEntries().get(childPosition).getProduct().entityId;
                listener.deleteShop(shopId);
                groups.get(groupPosition).getEntries().remove(childPosition);
                if (groups.get(groupPosition).getEntries().size() == 0) {
                    groups.remove(groupPosition);
                }
                updateSelection();
                notifyDataSetChanged();
            }
        });

        // Price comes from the price_format string resource with the product's price as its
        // argument.
        holder.priceView.setText(String.format(context.getString(R.string.price_format), groups.get(groupPosition).getEntries().get(childPosition).getProduct().price));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getEntries().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;


        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_cart_group_item, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Only the first group shows the top divider.
        if (groupPosition == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking a header checks all its entries and unchecks every other group and
                // their entries; unchecking clears only this group.
                CheckBox mCheckBox = (CheckBox) v;
                if (mCheckBox.isChecked()) {
                    for (int i = 0; i < groups.get(groupPosition).getEntries().size(); i++) {
                        groups.get(groupPosition).getEntries().get(i).setChecked(true);
                    }
                    for (int i = 0; i < groups.size(); i++) {
                        if (i == groupPosition) {
                            groups.get(i).setSelected(true);
                        } else {
                            groups.get(i).setSelected(false);
                            for (int j = 0; j < groups.get(i).getEntries().size(); j++) {
                                groups.get(i).getEntries().get(j).setChecked(false);
                            }
                        }
                    }
                } else {
                    groups.get(groupPosition).setSelected(false);
                    for (int i = 0; i < groups.get(groupPosition).getEntries().size(); i++)
                        groups.get(groupPosition).getEntries().get(i).setChecked(false);
                }
                updateSelection();
                notifyDataSetChanged();
            }
        });
        holder.classNameView.setText(groups.get(groupPosition).getTitle());
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling expanded switches the group in or out of edit mode; the notify rebinds
                // the children so they swap layouts and the header label flips.
                groups.get(groupPosition).setExpanded(!groups.get(groupPosition).isExpanded());
                notifyDataSetChanged();
            }
        });
        holder.editText.setText(groups.get(groupPosition).isExpanded() ? "完成" : "编辑");
        holder.editText.setTextColor(groups.get(groupPosition).isExpanded() ? context.getResources().getColor(R.color.color_blue_2b) : context.getResources().getColor(R.color.text_94));

        // If the group isn't flagged selected, the flag is derived as true only when every entry
        // is checked; once an unchecked entry is met it stays false. Example: checked, unchecked,
        // checked gives false; an empty group gives true.
        if (!groups.get(groupPosition).isSelected()) {
            boolean isGroupSelected = true;
            for (int i = 0; i < groups.get(groupPosition).getEntries().size(); i++) {
                if (isGroupSelected && groups.get(groupPosition).getEntries().get(i).isChecked()) {
                    isGroupSelected = true;
                } else {
                    isGroupSelected = false;
                }
            }
            groups.get(groupPosition).setSelected(isGroupSelected);
        }
        holder.checkBox.setChecked(groups.get(groupPosition).isSelected());
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach only the explicit listeners set in
        // getChildView.
        return false;
    }

    /**
     * Callbacks the adapter drives: deleteShop on a delete tap, addShop on a quantity change,
     * selectShop and onUpdateNum after every recalculation, onItemClick on a tap of the content
     * row.
     */
    public interface CartActionListener {
        void deleteShop(Long... ids);

        void selectShop(float totalPrice, Long... ids);

        void addShop(Long product, int quantity);

        void onItemClick(CartItem product);

        void onUpdateNum(int total);
    }

    private class ChildViewHolder {
        View editLayout;
        NoAddView noAddView;
        private Button deleteButton;
        private TextView numView;

        View contentLayout;
        private TextView specText;
        private ImageView picture;
        private TextView shopName;
        private MyCheckBox checkBox;
        private TextView chongxiaobiView;
        private TextView cashView;
        private TextView priceView;
        private TextView cashTextView;
        private TextView description;

        ChildViewHolder(View convertView) {
            contentLayout = convertView.findViewById(R.id.contentLayout);
            editLayout = convertView.findViewById(R.id.editLayout);

            picture = (ImageView) convertView.findViewById(R.id.picture);
            checkBox = (MyCheckBox) convertView.findViewById(R.id.checkBox);
            noAddView = (NoAddView) convertView.findViewById(R.id.noAdd);
            specText = (TextView) convertView.findViewById(R.id.xinghaoGuige);
            deleteButton = (Button) convertView.findViewById(R.id.delBnt);
            shopName = (TextView) convertView.findViewById(R.id.shopName);
            description = (TextView) convertView.findViewById(R.id.description);
            cashView = (TextView) convertView.findViewById(R.id.yungoubiCash);
            chongxiaobiView = (TextView) convertView.findViewById(R.id.tv_chongxiaobi);
            priceView = (TextView) convertView.findViewById(R.id.price);
            numView = (TextView) convertView.findViewById(R.id.shopNum);
            cashTextView = (TextView) convertView.findViewById(R.id.tv_cash);
            // Runs only when a row is first inflated, so the stepper minimum of 1 is set once per
            // view and kept across rebinds.
            noAddView.setMinNo(1);
        }
    }

    private class GroupViewHolder {
        public View topDivider;
        private TextView classNameView;
        private TextView editText;
        MyCheckBox checkBox;

        GroupViewHolder(View convertView) {
            topDivider = convertView.findViewById(R.id.top_divider);
            editText = (TextView) convertView.findViewById(R.id.editTxt);
            classNameView = (TextView) convertView.findViewById(R.id.className);
            checkBox = (MyCheckBox) convertView.findViewById(R.id.checkBox);
        }
    }
}
