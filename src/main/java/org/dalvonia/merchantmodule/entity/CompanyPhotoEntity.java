/*
 * Holds the album page's single value, an edit_code string nested under getList(). Both levels
 * start null, so a reader must check the ListBean before reading the code.
 */
package org.dalvonia.merchantmodule.entity;

/** Company album page. */
public class CompanyPhotoEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String edit_code;

        public String getEdit_code() {
            return edit_code;
        }

        public void setEdit_code(String edit_code) {
            this.edit_code = edit_code;
        }
    }
}
