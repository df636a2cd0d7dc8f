/*
 * Plain data holders for the champions page. The outer object wraps a ListBean that carries banner
 * strings, an ActivityItemBean with the list title, a GradeBean with the leader flag, and the
 * goods rows. Both lists start empty and both single beans start null. Callers therefore check
 * getActivity_item() and getGrade(), but can iterate the lists unless a setter put null there.
 */
package org.dalvonia.appcoremodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Champions goods list with its banner, title and the user's leader grade.
 */
public class ChampionsListEntity {
    /**
     * Null until setList runs.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Each banner is a plain string, and this class does not interpret it.
         */
        private List<String> banners = new ArrayList<>();
        private ActivityItemBean activity_item;
        private GradeBean grade;
        private List<CommunityLeaderGoodsListBean> community_leader_goods_list = new ArrayList<>();

        public List<String> getBanners() {
            return banners;
        }

        public void setBanners(List<String> banners) {
            this.banners = banners;
        }

        public ActivityItemBean getActivity_item() {
            return activity_item;
        }

        public void setActivity_item(ActivityItemBean activity_item) {
            this.activity_item = activity_item;
        }

        public GradeBean getGrade() {
            return grade;
        }

        public void setGrade(GradeBean grade) {
            this.grade = grade;
        }

        public List<CommunityLeaderGoodsListBean> getCommunity_leader_goods_list() {
            return community_leader_goods_list;
        }

        public void setCommunity_leader_goods_list(List<CommunityLeaderGoodsListBean> community_leader_goods_list) {
            this.community_leader_goods_list = community_leader_goods_list;
        }

        public static class ActivityItemBean {
            private String title_list;

            public String getTitle_list() {
                return title_list;
            }

            public void setTitle_list(String title_list) {
                this.title_list = title_list;
            }
        }

        public static class GradeBean {
            /**
             * Kept as a String, not a boolean, so callers compare its text; the accepted values
             * are not defined here.
             */
            private String is_community_leader;

            public String getIs_community_leader() {
                return is_community_leader;
            }

            public void setIs_community_leader(String is_community_leader) {
                this.is_community_leader = is_community_leader;
            }
        }

        /**
         * One goods row, keyed by goods_id rather than the id used by GoodsListBean in
         * BatchShareEntity, so code shared between the two must switch accessors.
         */
        public static class CommunityLeaderGoodsListBean {
            private String goods_id;
            private String img;
            private String title;
            /**
             * Also a String flag, read as text like is_community_leader.
             */
            private String is_presell;
            /**
             * oprice and price are both strings with no arithmetic here, so any comparison of the
             * two is left to the caller.
             */
            private String oprice;
            private String price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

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

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
