/*
 * Holds shop search results as a ListBean with two lists: the matching shops and a separate
 * recommended list. Both lists use the same CompanyListBean type and both start empty.
 * CompanyListBean implements the adapter library's MultiItemEntity, so one list can mix shop rows
 * with a blank title row. The kind of each row follows from whether its name is null. Each shop
 * also carries its own list of recommended goods.
 */
package org.dalvonia.appcoremodule.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop search results and the recommended shops shown after them.
 */
public class ShopSearchEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<CompanyListBean> company_list = new ArrayList<>();
        /**
         * Uses the same row type as company_list, so both lists can be joined into one adapter
         * list with a title bean placed between them.
         */
        private List<CompanyListBean> recommend_list = new ArrayList<>();

        public List<CompanyListBean> getCompany_list() {
            return company_list;
        }

        public void setCompany_list(List<CompanyListBean> company_list) {
            this.company_list = company_list;
        }

        public List<CompanyListBean> getRecommend_list() {
            return recommend_list;
        }

        public void setRecommend_list(List<CompanyListBean> recommend_list) {
            this.recommend_list = recommend_list;
        }

        /**
         * A bean made with the no-arg constructor and never filled (no name) is the title row
         * of the recommendations: item type -1. Shop rows are type 0.
         */
        public static class CompanyListBean implements MultiItemEntity {
            private String id;
            private String logo;
            private String name;
            /**
             * Starts empty, so a shop with no goods gives an empty list rather than null.
             */
            private List<GoodsRecommendBean> goods_recommend = new ArrayList<>();

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<GoodsRecommendBean> getGoods_recommend() {
                return goods_recommend;
            }

            public void setGoods_recommend(List<GoodsRecommendBean> goods_recommend) {
                this.goods_recommend = goods_recommend;
            }

            @Override
            public int getItemType() {
                // Worked cases: a filled shop named "A" gives 0, and a new CompanyListBean() gives
                // -1. A shop whose name is null, or is later set to null, also gives -1. A shop
                // with an empty-string name still gives 0.
                return name == null ? -1 : 0;
            }

            public static class GoodsRecommendBean {
                private String id;
                private String img;
                /**
                 * The price is kept as received text; no number format is checked.
                 */
                private String price;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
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
}
