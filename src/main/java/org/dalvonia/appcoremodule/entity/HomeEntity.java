/*
 * Carries the home feed of one navigation tab. The root wraps a ListBean with a list of
 * SectionBean and three page-wide values, and each section holds its title settings and a list of
 * SectionDatasBean rows. The rows implement MultiItemEntity, so a multi-type adapter can show rows
 * from many sections in one list and choose each layout through getItemType. Each row needs its
 * layoutType set before it is shown, since the row type comes from that field and not from
 * anything parsed.
 */
package org.dalvonia.appcoremodule.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Home feed page of one navigation tab: its sections and page-wide flags.
 */
public class HomeEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Starts empty, so a page with no sections iterates nothing instead of failing.
         */
        private List<SectionBean> section = new ArrayList<>();
        /**
         * An int, so a missing value reads as 0.
         */
        private int is_batch_share;
        /**
         * Both strings have no default and stay null until set.
         */
        private String twelveBackground;
        private String superstorekeeper_hints;

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public int getIs_batch_share() {
            return is_batch_share;
        }

        public void setIs_batch_share(int is_batch_share) {
            this.is_batch_share = is_batch_share;
        }

        public String getTwelveBackground() {
            return twelveBackground;
        }

        public void setTwelveBackground(String twelveBackground) {
            this.twelveBackground = twelveBackground;
        }

        public String getSuperstorekeeper_hints() {
            return superstorekeeper_hints;
        }

        public void setSuperstorekeeper_hints(String superstorekeeper_hints) {
            this.superstorekeeper_hints = superstorekeeper_hints;
        }

        public static class SectionBean {
            /**
             * Kept as the raw string. Nothing in this class copies it into the rows:
             * SectionDatasBean picks its layout from its own layoutType, which has to be set
             * separately.
             */
            private String section_type;
            private String section_title;
            private String section_title_show;
            private String section_top;
            private String section_bottom;
            /**
             * Starts empty, so a section without data rows still yields an empty list.
             */
            private List<SectionDatasBean> section_datas = new ArrayList<>();

            public String getSection_type() {
                return section_type;
            }

            public void setSection_type(String section_type) {
                this.section_type = section_type;
            }

            public String getSection_title() {
                return section_title;
            }

            public void setSection_title(String section_title) {
                this.section_title = section_title;
            }

            public String getSection_title_show() {
                return section_title_show;
            }

            public void setSection_title_show(String section_title_show) {
                this.section_title_show = section_title_show;
            }

            public String getSection_top() {
                return section_top;
            }

            public void setSection_top(String section_top) {
                this.section_top = section_top;
            }

            public String getSection_bottom() {
                return section_bottom;
            }

            public void setSection_bottom(String section_bottom) {
                this.section_bottom = section_bottom;
            }

            public List<SectionDatasBean> getSection_datas() {
                return section_datas;
            }

            public void setSection_datas(List<SectionDatasBean> section_datas) {
                this.section_datas = section_datas;
            }

            /**
             * One home row. Data rows come from the JSON; line and title rows are made in code.
             * parent, layoutType and pos are set in code, never read from or written to JSON.
             */
            public static class SectionDatasBean implements MultiItemEntity {
                /**
                 * View type numbers returned by getItemType. A multi-type adapter keys its layouts
                 * by these ints, so each must stay distinct for the rows to get different layouts.
                 */
                public static final int TYPE_LINE = 0;
                public static final int TYPE_TITLE = 1;
                public static final int TYPE_CAROUSEL = 2;
                public static final int TYPE_SCROLL = 3;
                public static final int TYPE_TILE = 4;

                private String img;
                private String title;
                private String price;
                private String data_id;
                private String href_model;
                private String href;
                /**
                 * Back link to the section a row belongs to, so a row can reach its section's
                 * title or type. It stays null until setParent is called, and because the section
                 * also lists its rows, the two objects then point at each other.
                 */
                private transient SectionBean parent;
                private transient String layoutType;
                /**
                 * Plain int, so it reads 0 until setPos is called.
                 */
                private transient int pos;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getData_id() {
                    return data_id;
                }

                public void setData_id(String data_id) {
                    this.data_id = data_id;
                }

                public String getHref_model() {
                    return href_model;
                }

                public void setHref_model(String href_model) {
                    this.href_model = href_model;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public SectionBean getParent() {
                    return parent;
                }

                public void setParent(SectionBean parent) {
                    this.parent = parent;
                }

                public String getLayoutType() {
                    return layoutType;
                }

                public void setLayoutType(String layoutType) {
                    this.layoutType = layoutType;
                }

                public int getPos() {
                    return pos;
                }

                public void setPos(int pos) {
                    this.pos = pos;
                }

                /**
                 * Maps layoutType to a view type: "line" gives 0, "title" 1 and "carousel" 2. Both
                 * "scroll" and "activityTwelve" give 3, and any other string falls to 4; for
                 * example, "grid" gives TYPE_TILE. A switch on a String calls hashCode on it, so
                 * layoutType must be set before this runs, or the method throws
                 * NullPointerException.
                 */
                @Override
                public int getItemType() {
                    switch (layoutType) {
                        case "line":
                            return TYPE_LINE;
                        case "title":
                            return TYPE_TITLE;
                        case "carousel":
                            return TYPE_CAROUSEL;
                        case "scroll":
                        case "activityTwelve":
                            return TYPE_SCROLL;
                        default:
                            return TYPE_TILE;
                    }
                }
            }
        }
    }
}
