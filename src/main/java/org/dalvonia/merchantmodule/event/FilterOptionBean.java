/*
 * Immutable value for a filter option, holding a name, sort order, group index, count and page
 * size; there are no setters.
 */
package org.dalvonia.merchantmodule.event;

public class FilterOptionBean {
    private int sortOrder;
    private int groupIndex;
    private String name;
    private int count;
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * The arguments come in the order sortOrder, name, groupIndex, count, which differs from the
     * field order; this constructor leaves pageSize at 0.
     */
    public FilterOptionBean(int sortOrder, String name, int groupIndex, int count) {
        this.sortOrder = sortOrder;
        this.groupIndex = groupIndex;
        this.name = name;
        this.count = count;
    }

    public FilterOptionBean(int sortOrder, String name, int groupIndex, int count,int pageSize) {
        this.sortOrder = sortOrder;
        this.groupIndex = groupIndex;
        this.name = name;
        this.count = count;
        this.pageSize = pageSize;
    }

}
