/*
 * Immutable value with the same fields as FilterOptionBean, but its only constructor takes all
 * five values, including pageSize.
 */
package org.dalvonia.merchantmodule.event;

public class SortOptionBean {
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
     * name comes second and groupIndex third, as in FilterOptionBean.
     */
    public SortOptionBean(int sortOrder, String name, int groupIndex, int count, int pageSize) {
        this.sortOrder = sortOrder;
        this.groupIndex = groupIndex;
        this.name = name;
        this.count = count;
        this.pageSize = pageSize;
    }
}
