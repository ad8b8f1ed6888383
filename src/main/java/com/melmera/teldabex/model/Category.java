/*
 * Named category holding a list of subcategories, each a title plus a long timestamp. Subcategory
 * is a non-static inner class, so each instance has to be created through an enclosing Category.
 */
package com.melmera.teldabex.model;

import java.util.List;

public class Category {
    public class Subcategory {
        private String title;
        private long timestamp;

        public String getTitle() {
            return title;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    private String name;
    /**
     * Null until setChildren is called; the getter returns that same list, not a copy.
     */
    private List<Subcategory> children;

    public List<Subcategory> getChildren() {
        return children;
    }

    public void setChildren(List<Subcategory> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
