package org.dalvonia.orderprocessmodule.utils.goodsDetail.sku;

/**
 * One option of a spec group: group is the 1-based group number, index the option's place in its
 * group, value the option text and title the group's name.
 */
public class SkuItem {
    private int group;
    private int index;
    private String value;
    private String title;

    public SkuItem(int group, int index, String value, String title) {
        this.group = group;
        this.index = index;
        this.value = value;
        this.title = title;
    }

    public int getGroup() {
        return group;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
