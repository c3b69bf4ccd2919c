// Stand-in for Linkage-RecyclerView (com.kunminx.linkage), not served by Maven Central here: a group header or an item.
package com.kunminx.linkage.bean;

public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {

    public boolean isHeader;
    public T info;
    public String header;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.info = info;
    }

    public static class ItemInfo {
        private final String group;

        public ItemInfo(String title, String group) {
            this.group = group;
        }

        public String getGroup() {
            return group;
        }
    }
}
