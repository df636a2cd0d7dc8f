/*
 * Wraps the past search words under list.search_list. The word list starts empty, but list itself
 * is null until set, so callers check it before reading the words.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Past search words of one search type.
 */
public class SearchHistoryEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<String> search_list = new ArrayList<>();

        public List<String> getSearch_list() {
            return search_list;
        }

        public void setSearch_list(List<String> search_list) {
            this.search_list = search_list;
        }
    }
}
