/*
 * Describes a feedback form as data. section is a list of groups, and each group is a list of
 * SectionBean fields. Each field has a type, title, placeholder, required flag, num and values. No
 * field is initialised, so every list is null until set.
 */
package org.dalvonia.appextramodule.entity;

import java.util.List;

/**
 * Feedback form of mine/opinion: sections of fields, sent back with the values filled in.
 */
public class FeedBackEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * A nested list: section.get(0).get(1) is the second field of the first group.
         */
        private List<List<SectionBean>> section;

        public List<List<SectionBean>> getSection() {
            return section;
        }

        public void setSection(List<List<SectionBean>> section) {
            this.section = section;
        }

        public static class SectionBean {
            private String type;
            private String title;
            private String placeholder;
            /**
             * required and num are Strings; this class neither checks them nor limits how many
             * values are stored.
             */
            private String required;
            private String num;
            /**
             * Holds several strings per field and is null until set, so a caller filling in the
             * form must set a list before adding to it.
             */
            private List<String> value;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public String getRequired() {
                return required;
            }

            public void setRequired(String required) {
                this.required = required;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }
        }
    }
}
