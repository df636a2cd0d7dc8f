/*
 * Carries the "my" page. The root wraps a ListBean with a list of SectionBean, a CommentBean
 * holding a single status string, and a MemberInfoBean with member flags and share texts.
 * SectionBean implements MultiItemEntity, so a multi-type adapter can show the sections as rows
 * and choose the header or normal layout per section through getItemType. Each section holds
 * SectionItemsBean entries, and each entry may hold a child list of SectionBean again, so the
 * structure nests as deep as the data gives. Unlike most sibling entities, none of the lists here
 * start empty; each is null until set.
 */
package org.dalvonia.appcoremodule.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The "my" page: the member header, the sections of entries and the rating prompt.
 */
public class MyNewEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * getSection returns null when nothing set it, so callers should iterate it only after a
         * null check.
         */
        private List<SectionBean> section;
        /**
         * Read through getComment().getStatus(), which throws NullPointerException if comment was
         * never set.
         */
        private CommentBean comment;
        private MemberInfoBean member_info;

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public void setMember_info(MemberInfoBean member_info) {
            this.member_info = member_info;
        }

        public static class CommentBean {
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        public static class MemberInfoBean {
            private String invite_code;
            /**
             * The flags here are mixed: is_community_leader and is_spread_invite_code are strings
             * that stay null when absent, while is_share is an int that reads 0.
             */
            private String is_community_leader;
            private String is_spread_invite_code;
            private int is_share;
            private String public_share_title;
            private String public_account;
            private String community_leader_prompt;

            public String getInvite_code() {
                return invite_code;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public String getIs_community_leader() {
                return is_community_leader;
            }

            public void setIs_community_leader(String is_community_leader) {
                this.is_community_leader = is_community_leader;
            }

            public String getIs_spread_invite_code() {
                return is_spread_invite_code;
            }

            public void setIs_spread_invite_code(String is_spread_invite_code) {
                this.is_spread_invite_code = is_spread_invite_code;
            }

            public int getIs_share() {
                return is_share;
            }

            public void setIs_share(int is_share) {
                this.is_share = is_share;
            }

            public String getPublic_share_title() {
                return public_share_title;
            }

            public void setPublic_share_title(String public_share_title) {
                this.public_share_title = public_share_title;
            }

            public String getPublic_account() {
                return public_account;
            }

            public void setPublic_account(String public_account) {
                this.public_account = public_account;
            }

            public String getCommunity_leader_prompt() {
                return community_leader_prompt;
            }

            public void setCommunity_leader_prompt(String community_leader_prompt) {
                this.community_leader_prompt = community_leader_prompt;
            }
        }

        /**
         * One section of the page. The section of type "member_info" is the member header (item
         * type 0); every other section is a normal one.
         */
        public static class SectionBean implements MultiItemEntity {
            /**
             * View type for every section that is not the member header. The header uses the
             * literal 0, so the two types stay distinct only while this value is not 0.
             */
            public static final int normal = 1;

            /**
             * Compared against "member_info" by getItemType; it is the only field that affects the
             * row type.
             */
            private String section_type;
            private String section_href;
            private String section_title;
            private String section_sub;
            private String section_bottom;
            private String section_icon;
            private String section_bgimg;
            /**
             * Null until set; each item may itself hold further sections through its child list.
             */
            private List<SectionItemsBean> section_items;

            public String getSection_type() {
                return section_type;
            }

            public void setSection_type(String section_type) {
                this.section_type = section_type;
            }

            public String getSection_href() {
                return section_href;
            }

            public void setSection_href(String section_href) {
                this.section_href = section_href;
            }

            public String getSection_title() {
                return section_title;
            }

            public void setSection_title(String section_title) {
                this.section_title = section_title;
            }

            public String getSection_sub() {
                return section_sub;
            }

            public void setSection_sub(String section_sub) {
                this.section_sub = section_sub;
            }

            public String getSection_bottom() {
                return section_bottom;
            }

            public void setSection_bottom(String section_bottom) {
                this.section_bottom = section_bottom;
            }

            public String getSection_icon() {
                return section_icon;
            }

            public void setSection_icon(String section_icon) {
                this.section_icon = section_icon;
            }

            public String getSection_bgimg() {
                return section_bgimg;
            }

            public void setSection_bgimg(String section_bgimg) {
                this.section_bgimg = section_bgimg;
            }

            public List<SectionItemsBean> getSection_items() {
                return section_items;
            }

            public void setSection_items(List<SectionItemsBean> section_items) {
                this.section_items = section_items;
            }

            /**
             * Picks the view type from section_type alone: "member_info" gives 0, and anything
             * else, including null, gives normal (1). Calling equals on the literal keeps a null
             * section_type from throwing. "Member_info" with a capital M also counts as normal,
             * since the match is exact.
             */
            @Override
            public int getItemType() {
                return "member_info".equals(section_type) ? 0 : normal;
            }

            public static class SectionItemsBean {
                /**
                 * num is a string like the other item fields, so a caller that shows or compares
                 * it as a count has to parse it first.
                 */
                private String num;
                private String href;
                private String title;
                private String icon;
                private String bgimg;
                private String name;
                private String weburl;
                private String map;
                /**
                 * Nested sections of this item, of the same SectionBean type as the top level, so
                 * code walking the page must recurse or stop at a chosen depth. Null when not set.
                 */
                private List<SectionBean> child;

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getBgimg() {
                    return bgimg;
                }

                public void setBgimg(String bgimg) {
                    this.bgimg = bgimg;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getWeburl() {
                    return weburl;
                }

                public void setWeburl(String weburl) {
                    this.weburl = weburl;
                }

                public String getMap() {
                    return map;
                }

                public void setMap(String map) {
                    this.map = map;
                }

                public List<SectionBean> getChild() {
                    return child;
                }

                public void setChild(List<SectionBean> child) {
                    this.child = child;
                }
            }
        }
    }
}
