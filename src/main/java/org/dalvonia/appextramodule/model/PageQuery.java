/*
 * Carries paging query values (index, keyword, page size, page and total) that are set only
 * through the two constructors and read through getters. The four-argument constructor leaves
 * total at 0.
 */
package org.dalvonia.appextramodule.model;

public class PageQuery {

    private int index;
    private int pageSize;
    private String keyword;
    private int page;
    private int total;

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The parameter order differs from the field order: keyword comes second and pageSize third.
     */
    public PageQuery(int index, String keyword, int pageSize, int page) {
        this.index = index;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.page = page;
    }

    public PageQuery(int index, String keyword, int pageSize, int page, int total) {
        this.index = index;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.page = page;
        this.total = total;
    }
}
