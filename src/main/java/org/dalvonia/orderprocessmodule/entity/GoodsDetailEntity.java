/*
 * Holds the data for a goods detail page in plain holders with no logic. ListBean groups the goods
 * detail, carousel images, the spec entries and three spec value lists, the group-buy block,
 * recommended goods and share data. DetailBean nests services, coupon titles, sample comments and
 * the bargain state, and GroupBean nests the open groups. Every getter returns the stored
 * reference and every setter replaces it without checks or copies. Lists start as empty ArrayLists
 * while nested objects and Strings start null; the only scalar that is not text is
 * RecordBean.time, a long.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail page: the goods, its specs, group buys, recommendations and share data.
 */
public class GoodsDetailEntity {
    /**
     * Starts null, so every read goes through getList() first and has to check it.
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
         * The goods itself; null until set, so callers check it before reading prices or buttons.
         */
        private DetailBean detail;
        /**
         * Image addresses for the carousel; it starts empty, so a goods without pictures shows
         * zero slides rather than failing.
         */
        private List<String> carousel = new ArrayList<>();
        /**
         * Holds one SpecBean per entry with its own price, stock and limits; it is stored
         * separately from spec1, spec2 and spec3 below, and nothing here keeps them consistent.
         */
        private List<SpecBean> spec = new ArrayList<>();
        /**
         * These three are lists of Strings that share names with SpecBean's single-value fields
         * spec1..spec3; the list and the field are different things despite the shared name.
         */
        private List<String> spec1 = new ArrayList<>();
        private List<String> spec2 = new ArrayList<>();
        private List<String> spec3 = new ArrayList<>();
        /**
         * Null when no group-buy data was set; when set, its record list still starts empty.
         */
        private GroupBean group;
        /**
         * Recommended goods; starts empty, so a page with no recommendations iterates zero times.
         */
        private List<LikeListBean> like_list = new ArrayList<>();
        /**
         * Share data for the page; null until set, so share actions check it first.
         */
        private ShareInfoBean shareInfo;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<String> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<String> carousel) {
            this.carousel = carousel;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public void setSpec(List<SpecBean> spec) {
            this.spec = spec;
        }

        public List<String> getSpec1() {
            return spec1;
        }

        public void setSpec1(List<String> spec1) {
            this.spec1 = spec1;
        }

        public List<String> getSpec2() {
            return spec2;
        }

        public void setSpec2(List<String> spec2) {
            this.spec2 = spec2;
        }

        public List<String> getSpec3() {
            return spec3;
        }

        public void setSpec3(List<String> spec3) {
            this.spec3 = spec3;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        public List<LikeListBean> getLike_list() {
            return like_list;
        }

        public void setLike_list(List<LikeListBean> like_list) {
            this.like_list = like_list;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public static class DetailBean {
            /**
             * The goods id is text, so comparisons with other ids are String comparisons.
             */
            private String id;
            private String title;
            /**
             * price, oprice, distribution_price, picture_price and present_price are five separate
             * price texts; no rule here derives one from another, so each must be set on its own.
             */
            private String price;
            private String oprice;
            private String distribution_price;
            /**
             * Stock is text, so a check such as stock > 0 needs parsing; as text "10" sorts before
             * "9".
             */
            private String stock;
            private String picture_price;
            private String present_price;
            /**
             * The five activity fields are independent Strings; this class gives no meaning to
             * activity_code or activity_type values.
             */
            private String activity_code;
            private String activity_type;
            private String activity_info;
            private String activity_explain;
            private String activity_picture;
            /**
             * button_status and button_word are stored separately, so nothing here ties the text
             * shown to the status value.
             */
            private String button_status;
            private String button_word;
            /**
             * goods_state and goods_buy_state are two independent state texts; neither is derived
             * from the other.
             */
            private String goods_state;
            private String goods_buy_state;
            private String inviting_awards;
            /**
             * is_presell and presell_detail are set separately, so a presell flag can arrive
             * without detail text and the reverse.
             */
            private String is_presell;
            private String presell_detail;
            /**
             * video_url and video_preview are independent; a preview can be present without a
             * video address.
             */
            private String video_url;
            private String video_preview;
            /**
             * webUrl is camelCase while ranking_web_url uses underscores; renaming either renames
             * its getter and setter too.
             */
            private String webUrl;
            private String ranking_web_url;
            private String give_score;
            /**
             * goods_praise and product_comment are text values stored as given.
             */
            private String goods_praise;
            private String product_comment;
            /**
             * company_id, company_name, company_logo and company_business describe the shop in
             * four separate Strings with no nested shop object.
             */
            private String company_id;
            private String company_name;
            private String company_logo;
            private String company_business;
            private String customer;
            /**
             * Stored and returned unchanged; its values are not defined in this class.
             */
            private String collect_code;
            /**
             * Separate from goods_state and goods_buy_state; nothing here reconciles the three.
             */
            private String shelf_state;
            /**
             * Service badges shown on the page; starts empty.
             */
            private List<GoodsServiceBean> goods_service = new ArrayList<>();
            /**
             * Each entry holds only a title, so the full coupon data comes from the coupon entity
             * rather than from here.
             */
            private List<CouponTitleMessageBean> coupon_title_message = new ArrayList<>();
            /**
             * Sample comments for the page. CommentBean looks like EvaluateListEntity's
             * CommentListBean but has no user_id, goods_id or order_id, and its review has no
             * images, so the two cannot be swapped without mapping.
             */
            private List<CommentBean> comment = new ArrayList<>();
            /**
             * Null when no bargain data was set; when set, its record list starts empty.
             */
            private BargainStatusBean bargain_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public String getDistribution_price() {
                return distribution_price;
            }

            public void setDistribution_price(String distribution_price) {
                this.distribution_price = distribution_price;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getPicture_price() {
                return picture_price;
            }

            public void setPicture_price(String picture_price) {
                this.picture_price = picture_price;
            }

            public String getPresent_price() {
                return present_price;
            }

            public void setPresent_price(String present_price) {
                this.present_price = present_price;
            }

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public String getActivity_info() {
                return activity_info;
            }

            public void setActivity_info(String activity_info) {
                this.activity_info = activity_info;
            }

            public String getActivity_explain() {
                return activity_explain;
            }

            public void setActivity_explain(String activity_explain) {
                this.activity_explain = activity_explain;
            }

            public String getActivity_picture() {
                return activity_picture;
            }

            public void setActivity_picture(String activity_picture) {
                this.activity_picture = activity_picture;
            }

            public String getButton_status() {
                return button_status;
            }

            public void setButton_status(String button_status) {
                this.button_status = button_status;
            }

            public String getButton_word() {
                return button_word;
            }

            public void setButton_word(String button_word) {
                this.button_word = button_word;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public void setGoods_state(String goods_state) {
                this.goods_state = goods_state;
            }

            public String getGoods_buy_state() {
                return goods_buy_state;
            }

            public void setGoods_buy_state(String goods_buy_state) {
                this.goods_buy_state = goods_buy_state;
            }

            public String getInviting_awards() {
                return inviting_awards;
            }

            public void setInviting_awards(String inviting_awards) {
                this.inviting_awards = inviting_awards;
            }

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }

            public String getPresell_detail() {
                return presell_detail;
            }

            public void setPresell_detail(String presell_detail) {
                this.presell_detail = presell_detail;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_preview() {
                return video_preview;
            }

            public void setVideo_preview(String video_preview) {
                this.video_preview = video_preview;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }

            public String getRanking_web_url() {
                return ranking_web_url;
            }

            public void setRanking_web_url(String ranking_web_url) {
                this.ranking_web_url = ranking_web_url;
            }

            public String getGive_score() {
                return give_score;
            }

            public void setGive_score(String give_score) {
                this.give_score = give_score;
            }

            public String getGoods_praise() {
                return goods_praise;
            }

            public void setGoods_praise(String goods_praise) {
                this.goods_praise = goods_praise;
            }

            public String getProduct_comment() {
                return product_comment;
            }

            public void setProduct_comment(String product_comment) {
                this.product_comment = product_comment;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public String getCompany_business() {
                return company_business;
            }

            public void setCompany_business(String company_business) {
                this.company_business = company_business;
            }

            public String getCustomer() {
                return customer;
            }

            public void setCustomer(String customer) {
                this.customer = customer;
            }

            public String getCollect_code() {
                return collect_code;
            }

            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }

            public String getShelf_state() {
                return shelf_state;
            }

            public void setShelf_state(String shelf_state) {
                this.shelf_state = shelf_state;
            }

            public List<GoodsServiceBean> getGoods_service() {
                return goods_service;
            }

            public void setGoods_service(List<GoodsServiceBean> goods_service) {
                this.goods_service = goods_service;
            }

            public List<CouponTitleMessageBean> getCoupon_title_message() {
                return coupon_title_message;
            }

            public void setCoupon_title_message(List<CouponTitleMessageBean> coupon_title_message) {
                this.coupon_title_message = coupon_title_message;
            }

            public List<CommentBean> getComment() {
                return comment;
            }

            public void setComment(List<CommentBean> comment) {
                this.comment = comment;
            }

            public BargainStatusBean getBargain_status() {
                return bargain_status;
            }

            public void setBargain_status(BargainStatusBean bargain_status) {
                this.bargain_status = bargain_status;
            }

            /**
             * One service badge with a picture, a title and a subtitle, all text.
             */
            public static class GoodsServiceBean {
                private String img;
                /**
                 * The field is spelled titile and its accessors are getTitile and setTitile, so a
                 * caller writing getTitle will not compile against this class.
                 */
                private String titile;
                private String sub_title;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getTitile() {
                    return titile;
                }

                public void setTitile(String titile) {
                    this.titile = titile;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }
            }

            public static class CouponTitleMessageBean {
                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * A comment shown on the detail page; every scalar here is text and the nested reply
             * and review start null.
             */
            public static class CommentBean {
                private String nickname;
                private String created_at;
                private String content;
                private String sku;
                private String grade;
                private String headimgurl;
                /**
                 * Starts empty, so a comment without pictures needs no null check.
                 */
                private List<String> images = new ArrayList<>();
                private String type;
                /**
                 * Null when no reply was set; the reply carries only text.
                 */
                private ReplyBean reply;
                /**
                 * Null unless a follow-up review was set; the review carries a time and its own
                 * reply but no pictures.
                 */
                private ReviewBean review;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public ReplyBean getReply() {
                    return reply;
                }

                public void setReply(ReplyBean reply) {
                    this.reply = reply;
                }

                public ReviewBean getReview() {
                    return review;
                }

                public void setReview(ReviewBean review) {
                    this.review = review;
                }

                /**
                 * Text only, with no author or time.
                 */
                public static class ReplyBean {
                    private String content;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }

                /**
                 * Unlike the review in EvaluateListEntity it has no image list, so review pictures
                 * cannot be kept here.
                 */
                public static class ReviewBean {
                    private String content;
                    private String created_at;
                    private ReplyReviewBean reply_review;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }

                    public ReplyReviewBean getReply_review() {
                        return reply_review;
                    }

                    public void setReply_review(ReplyReviewBean reply_review) {
                        this.reply_review = reply_review;
                    }

                    /**
                     * Same shape as ReplyBean but a separate type, so values move between them
                     * only by copying content.
                     */
                    public static class ReplyReviewBean {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }
            }

            /**
             * initial_code 24001 not started, 24002 going, 24003 reached the lowest price.
             */
            public static class BargainStatusBean {
                /**
                 * Compared as text: "24002".equals(getInitial_code()) tests for the going state
                 * and is false on null, so an unset code never counts as going.
                 */
                private String initial_code;
                /**
                 * Two message texts shown as given; neither is built from record_list here.
                 */
                private String initial_msg_people;
                private String initial_msg_price;
                /**
                 * Starts empty, so a bargain with no helpers lists zero records.
                 */
                private List<RecordListBean> record_list = new ArrayList<>();

                public String getInitial_code() {
                    return initial_code;
                }

                public void setInitial_code(String initial_code) {
                    this.initial_code = initial_code;
                }

                public String getInitial_msg_people() {
                    return initial_msg_people;
                }

                public void setInitial_msg_people(String initial_msg_people) {
                    this.initial_msg_people = initial_msg_people;
                }

                public String getInitial_msg_price() {
                    return initial_msg_price;
                }

                public void setInitial_msg_price(String initial_msg_price) {
                    this.initial_msg_price = initial_msg_price;
                }

                public List<RecordListBean> getRecord_list() {
                    return record_list;
                }

                public void setRecord_list(List<RecordListBean> record_list) {
                    this.record_list = record_list;
                }

                public static class RecordListBean {
                    /**
                     * The amount is text, so summing the records, for example "1.50" plus "2.25"
                     * giving 3.75, needs each one parsed first.
                     */
                    private String bargain_money;
                    /**
                     * Picture address of the helper, stored as given.
                     */
                    private String headimgurl;

                    public String getBargain_money() {
                        return bargain_money;
                    }

                    public void setBargain_money(String bargain_money) {
                        this.bargain_money = bargain_money;
                    }

                    public String getHeadimgurl() {
                        return headimgurl;
                    }

                    public void setHeadimgurl(String headimgurl) {
                        this.headimgurl = headimgurl;
                    }
                }
            }
        }

        /**
         * Fields named title*, spec* and the stock fields are read by name (SkuSelector, SkuAdapter).
         */
        public static class SpecBean {
            /**
             * Each SpecBean is a single entry; its price and stock fields are separate from the
             * DetailBean's.
             */
            private String id;
            private String img;
            private String price;
            /**
             * Renaming any stock field or its getter changes the name a by-name lookup sees, so
             * such a lookup then finds nothing.
             */
            private String stock;
            /**
             * stock and stock_num are two separate texts; nothing here keeps them equal.
             */
            private String stock_num;
            /**
             * buymin, buymax and buymax_total are text; compared as text "10" sorts before "9", so
             * a quantity check needs these parsed first, and null handled.
             */
            private String buymin;
            private String buymax;
            private String buymax_total;
            /**
             * The group* fields are a second set of price, stock and limits for group buying, kept
             * apart from price, stock, buymax and buymax_total.
             */
            private String groupPrice;
            private String groupStock;
            /**
             * groupStockShow is stored separately from groupStock, so a displayed value may differ
             * from the stock value.
             */
            private String groupStockShow;
            private String groupBuymaxDay;
            private String groupBuymaxTotal;
            /**
             * title1..title3 pair with spec1..spec3 by number, so an entry can hold at most three
             * spec levels; a title and its value are set separately.
             */
            private String title1;
            private String title2;
            private String title3;
            /**
             * Single spec values of this entry; renaming them also renames the getters a by-name
             * lookup uses.
             */
            private String spec1;
            private String spec2;
            private String spec3;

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

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getStock_num() {
                return stock_num;
            }

            public void setStock_num(String stock_num) {
                this.stock_num = stock_num;
            }

            public String getBuymin() {
                return buymin;
            }

            public void setBuymin(String buymin) {
                this.buymin = buymin;
            }

            public String getBuymax() {
                return buymax;
            }

            public void setBuymax(String buymax) {
                this.buymax = buymax;
            }

            public String getBuymax_total() {
                return buymax_total;
            }

            public void setBuymax_total(String buymax_total) {
                this.buymax_total = buymax_total;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public String getGroupStock() {
                return groupStock;
            }

            public void setGroupStock(String groupStock) {
                this.groupStock = groupStock;
            }

            public String getGroupStockShow() {
                return groupStockShow;
            }

            public void setGroupStockShow(String groupStockShow) {
                this.groupStockShow = groupStockShow;
            }

            public String getGroupBuymaxDay() {
                return groupBuymaxDay;
            }

            public void setGroupBuymaxDay(String groupBuymaxDay) {
                this.groupBuymaxDay = groupBuymaxDay;
            }

            public String getGroupBuymaxTotal() {
                return groupBuymaxTotal;
            }

            public void setGroupBuymaxTotal(String groupBuymaxTotal) {
                this.groupBuymaxTotal = groupBuymaxTotal;
            }

            public String getTitle1() {
                return title1;
            }

            public void setTitle1(String title1) {
                this.title1 = title1;
            }

            public String getTitle2() {
                return title2;
            }

            public void setTitle2(String title2) {
                this.title2 = title2;
            }

            public String getTitle3() {
                return title3;
            }

            public void setTitle3(String title3) {
                this.title3 = title3;
            }

            public String getSpec1() {
                return spec1;
            }

            public void setSpec1(String spec1) {
                this.spec1 = spec1;
            }

            public String getSpec2() {
                return spec2;
            }

            public void setSpec2(String spec2) {
                this.spec2 = spec2;
            }

            public String getSpec3() {
                return spec3;
            }

            public void setSpec3(String spec3) {
                this.spec3 = spec3;
            }
        }

        /**
         * Group-buy block: the open groups plus three summary texts.
         */
        public static class GroupBean {
            /**
             * Starts empty, so a goods with no open groups iterates zero times.
             */
            private List<RecordBean> record = new ArrayList<>();
            /**
             * recordCount is text stored apart from record, so it can differ from record.size();
             * record may hold 2 entries while recordCount says "5".
             */
            private String recordCount;
            /**
             * groupNum and buyPrice are text and are not derived from the records.
             */
            private String groupNum;
            private String buyPrice;

            public List<RecordBean> getRecord() {
                return record;
            }

            public void setRecord(List<RecordBean> record) {
                this.record = record;
            }

            public String getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(String recordCount) {
                this.recordCount = recordCount;
            }

            public String getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(String groupNum) {
                this.groupNum = groupNum;
            }

            public String getBuyPrice() {
                return buyPrice;
            }

            public void setBuyPrice(String buyPrice) {
                this.buyPrice = buyPrice;
            }

            /**
             * An open group; time is the seconds left. Fields are also set by name (route GoodsDetailEntity_RecordBean).
             */
            public static class RecordBean {
                private String nickname;
                private String headimgurl;
                /**
                 * A long that defaults to 0, so an unset group reads as no time left; taking it as
                 * seconds, 3725 splits into 1 h 2 min 5 s (3725 / 3600 = 1, remainder 125 / 60 =
                 * 2, remainder 5).
                 */
                private long time;
                /**
                 * num and numDetail are two separate texts; neither is computed from avatar.
                 */
                private String num;
                private String numDetail;
                /**
                 * Text id stored as given; it is not checked against any order here.
                 */
                private String order_id;
                /**
                 * Starts empty, so a group with no avatars shows none; its size is not tied to
                 * num.
                 */
                private List<String> avatar = new ArrayList<>();
                /**
                 * A flag kept as text; a check must compare the exact String it arrives as, and
                 * null matches no value.
                 */
                private String is_mine;
                /**
                 * Text id stored as given, separate from order_id.
                 */
                private String group_record_id;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getNumDetail() {
                    return numDetail;
                }

                public void setNumDetail(String numDetail) {
                    this.numDetail = numDetail;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public List<String> getAvatar() {
                    return avatar;
                }

                public void setAvatar(List<String> avatar) {
                    this.avatar = avatar;
                }

                public String getIs_mine() {
                    return is_mine;
                }

                public void setIs_mine(String is_mine) {
                    this.is_mine = is_mine;
                }

                public String getGroup_record_id() {
                    return group_record_id;
                }

                public void setGroup_record_id(String group_record_id) {
                    this.group_record_id = group_record_id;
                }
            }
        }

        /**
         * A recommended goods with a subset of the DetailBean fields; prices are text.
         */
        public static class LikeListBean {
            private String id;
            private String img;
            private String title;
            private String price;
            /**
             * Stored next to price with no rule linking the two.
             */
            private String distribution_price;
            private String is_presell;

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

            public String getDistribution_price() {
                return distribution_price;
            }

            public void setDistribution_price(String distribution_price) {
                this.distribution_price = distribution_price;
            }

            public String getIs_presell() {
                return is_presell;
            }

            public void setIs_presell(String is_presell) {
                this.is_presell = is_presell;
            }
        }

        /**
         * Share data for the page; all four fields are text that start null.
         */
        public static class ShareInfoBean {
            /**
             * Image, address, title and description are set separately, so any one of them can be
             * missing.
             */
            private String shareImg;
            private String shareUrl;
            private String shareTitle;
            private String shareDesc;

            public String getShareImg() {
                return shareImg;
            }

            public void setShareImg(String shareImg) {
                this.shareImg = shareImg;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }
        }
    }
}
