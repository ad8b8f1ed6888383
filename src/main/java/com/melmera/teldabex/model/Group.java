/*
 * Expandable, selectable group of cart entries with a title. Each Entry wraps a CartItem with a
 * checked flag, a quantity and a position. Entry is an inner class, so entries are created through
 * a Group instance. Selection and expansion start false, and nothing here keeps the group's
 * selected flag in step with its entries' checked flags.
 */
package com.melmera.teldabex.model;

import com.teldabex.app.libbusiness.common.model.CartItem;

import java.util.List;

public class Group {

    private String title;
    private boolean selected = false;
    private boolean expanded = false;

    /**
     * Null until setEntries is called; getEntries returns that same list.
     */
    private List<Entry> entries;
    public class Entry {
        private CartItem product;
        private boolean checked = false;
        /**
         * Quantity and position default to 0 and are stored without checks; position is not
         * derived from the list index.
         */
        private int quantity;
        private int position;
        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setProduct(CartItem product) {
            this.product = product;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public CartItem getProduct() {
            return product;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public boolean isChecked() {
            return checked;
        }
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
