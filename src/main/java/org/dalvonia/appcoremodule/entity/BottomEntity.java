/*
 * Holds bottom bar tabs as FooterDataBean values nested two levels deep; the enclosing classes
 * carry no fields of their own.
 */
package org.dalvonia.appcoremodule.entity;

/**
 * The bottom bar of the main screen.
 */
public class BottomEntity {

    public static class ListBean {

        /**
         * One tab of the bottom bar.
         */
        public static class FooterDataBean {
            private String title;
            /**
             * 0 for the selected tab, 1 for the others.
             */
            private int icon_true;
            private String href;

            /**
             * Leaves title and href null and icon_true at 0, so a tab made this way starts marked
             * as selected.
             */
            public FooterDataBean() {
            }

            public FooterDataBean(String title, String href) {
                this.title = title;
                this.href = href;
                // Tabs built from a title and a link start unselected, with icon_true set to 1.
                this.icon_true = 1;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIcon_true() {
                return icon_true;
            }

            public void setIcon_true(int icon_true) {
                this.icon_true = icon_true;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }
        }
    }
}
