/*
 * Models the order-confirmation data as a tree rooted at one ListBean. The root holds a delivery
 * AddressBean, invoice fields with a list of OrderInvoiceTypeBean entries, points fields, a list
 * of PaymentListBean choices and a list of OrderListBean shop blocks. Each shop block holds its
 * freight and coupon figures, a buyer message, the amount to pay, four m-prefixed coupon fields, a
 * list of UsableCouponListBean coupons and a list of GoodsListBean items; each item holds its own
 * FreightTemplatesBean rules. The classes only store values through plain getters and setters.
 * Nothing totals prices, applies a coupon or checks a quantity, so every figure reads exactly as
 * it was set.
 */
package org.dalvonia.orderprocessmodule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The order to confirm: address, one block per shop, payment ways, points and invoice.
 */
public class DetermineOrderEntity {
    /**
     * Null until setList is called, so every path into the order, such as
     * getList().getOrder_list(), throws NullPointerException on a fresh entity.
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
         * Starts null while every list in this class starts empty, so the address must be tested
         * before its id or text is read, but the lists can be looped over at once.
         */
        private AddressBean address;
        /**
         * invoice_web and order_invoice are plain Strings stored as given; nothing here ties
         * order_invoice to an entry of order_invoice_type.
         */
        private String invoice_web;
        /**
         * Getters in this file return the stored lists themselves, not copies, so sorting or
         * editing a returned list changes the order held by the entity. A setter can also swap in
         * null, after which loops over the getter fail.
         */
        private List<OrderInvoiceTypeBean> order_invoice_type = new ArrayList<>();
        private String order_invoice;
        /**
         * score_deductible_info and score_amount are separate Strings, so changing one leaves the
         * other as it was. A score amount must be parsed before arithmetic, and parsing null or
         * non-numeric text throws.
         */
        private String score_deductible_info;
        private String score_amount;
        /**
         * Nothing here limits the list to one entry per payment_id.
         */
        private List<PaymentListBean> payment_list = new ArrayList<>();
        private List<OrderListBean> order_list = new ArrayList<>();

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public String getInvoice_web() {
            return invoice_web;
        }

        public void setInvoice_web(String invoice_web) {
            this.invoice_web = invoice_web;
        }

        public List<OrderInvoiceTypeBean> getOrder_invoice_type() {
            return order_invoice_type;
        }

        public void setOrder_invoice_type(List<OrderInvoiceTypeBean> order_invoice_type) {
            this.order_invoice_type = order_invoice_type;
        }

        public String getOrder_invoice() {
            return order_invoice;
        }

        public void setOrder_invoice(String order_invoice) {
            this.order_invoice = order_invoice;
        }

        public String getScore_deductible_info() {
            return score_deductible_info;
        }

        public void setScore_deductible_info(String score_deductible_info) {
            this.score_deductible_info = score_deductible_info;
        }

        public String getScore_amount() {
            return score_amount;
        }

        public void setScore_amount(String score_amount) {
            this.score_amount = score_amount;
        }

        public List<PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public void setPayment_list(List<PaymentListBean> payment_list) {
            this.payment_list = payment_list;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * The field names differ from the address rows elsewhere in this package (truename and
         * mobile here, name and phone there), so the two types are not interchangeable.
         */
        public static class AddressBean {
            private String id;
            private String address;
            private String truename;
            private String mobile;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * show 1 when the shop offers this invoice type.
         */
        public static class OrderInvoiceTypeBean {
            /**
             * show is an int, unlike the Strings in the rest of this file, so an unset value reads
             * as 0 rather than null and cannot be told apart from an explicit 0.
             */
            private int show;

            public int getShow() {
                return show;
            }

            public void setShow(int show) {
                this.show = show;
            }
        }

        /**
         * payment_id is the only identifier of a choice; payment_icon and payment_title are stored
         * as given, with no format check.
         */
        public static class PaymentListBean {
            private String payment_id;
            private String payment_icon;
            private String payment_title;
            /**
             * is_default is a String, so the default marker is compared as text, and nothing in
             * this class limits how many entries carry the same value.
             */
            private String is_default;

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            public String getPayment_icon() {
                return payment_icon;
            }

            public void setPayment_icon(String payment_icon) {
                this.payment_icon = payment_icon;
            }

            public String getPayment_title() {
                return payment_title;
            }

            public void setPayment_title(String payment_title) {
                this.payment_title = payment_title;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }

        /**
         * The m* fields hold the coupon chosen on this screen.
         */
        public static class OrderListBean {
            /**
             * The shop's name, logo and customer URL are stored as given, with no format or URL
             * check.
             */
            private String company_name;
            private String company_logo;
            private String company_customer_url;
            /**
             * freight_free, freight_price_sum, coupon_amount and pay_amount are separate Strings.
             * Nothing here recomputes pay_amount when the freight or coupon values change, so
             * updating one leaves the others as they were.
             */
            private String freight_free;
            private String freight_price_sum;
            private String coupon_id;
            private String coupon_amount;
            /**
             * Null when unset; nothing trims it or limits its length.
             */
            private String buyer_message;
            private String pay_amount;
            /**
             * The four m-prefixed fields start null and stay separate from coupon_id and
             * coupon_amount, so setting them does not alter the coupon values already in the
             * block. Their accessors keep the lower-case m, as in getmCouponpoId.
             */
            private String mCouponpoId;
            private String mCouponpoIdType;
            /**
             * mCouponpoPrice and mCouponpoOPrice are two independent String amounts; nothing ties
             * them to the money of the matching UsableCouponListBean.
             */
            private String mCouponpoPrice;
            private String mCouponpoOPrice;
            /**
             * Both lists start empty, so a shop with no usable coupons or no goods yields zero
             * entries instead of null.
             */
            private List<UsableCouponListBean> usable_coupon_list = new ArrayList<>();
            private List<GoodsListBean> goods_list = new ArrayList<>();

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

            public String getCompany_customer_url() {
                return company_customer_url;
            }

            public void setCompany_customer_url(String company_customer_url) {
                this.company_customer_url = company_customer_url;
            }

            public String getFreight_free() {
                return freight_free;
            }

            public void setFreight_free(String freight_free) {
                this.freight_free = freight_free;
            }

            public String getFreight_price_sum() {
                return freight_price_sum;
            }

            public void setFreight_price_sum(String freight_price_sum) {
                this.freight_price_sum = freight_price_sum;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public void setCoupon_amount(String coupon_amount) {
                this.coupon_amount = coupon_amount;
            }

            public String getBuyer_message() {
                return buyer_message;
            }

            public void setBuyer_message(String buyer_message) {
                this.buyer_message = buyer_message;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getmCouponpoId() {
                return mCouponpoId;
            }

            public void setmCouponpoId(String mCouponpoId) {
                this.mCouponpoId = mCouponpoId;
            }

            public String getmCouponpoIdType() {
                return mCouponpoIdType;
            }

            public void setmCouponpoIdType(String mCouponpoIdType) {
                this.mCouponpoIdType = mCouponpoIdType;
            }

            public String getmCouponpoPrice() {
                return mCouponpoPrice;
            }

            public void setmCouponpoPrice(String mCouponpoPrice) {
                this.mCouponpoPrice = mCouponpoPrice;
            }

            public String getmCouponpoOPrice() {
                return mCouponpoOPrice;
            }

            public void setmCouponpoOPrice(String mCouponpoOPrice) {
                this.mCouponpoOPrice = mCouponpoOPrice;
            }

            public List<UsableCouponListBean> getUsable_coupon_list() {
                return usable_coupon_list;
            }

            public void setUsable_coupon_list(List<UsableCouponListBean> usable_coupon_list) {
                this.usable_coupon_list = usable_coupon_list;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Each coupon's id, money, threshold fields and usage window are Strings. No method
             * here checks a threshold against an amount or a time against the window, so nothing
             * in this class decides whether a coupon applies.
             */
            public static class UsableCouponListBean {
                private String id;
                private String money;
                private String title;
                private String type;
                /**
                 * usable_threshold and usable_threshold_money are independent; setting one does
                 * not clear or adjust the other.
                 */
                private String usable_threshold;
                private String usable_threshold_money;
                private String usable_type;
                /**
                 * The start and end of the usage window are kept as raw text; comparing them as
                 * Strings is not a date comparison unless every value shares one fixed format.
                 */
                private String usable_start_at;
                private String usable_end_at;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUsable_threshold() {
                    return usable_threshold;
                }

                public void setUsable_threshold(String usable_threshold) {
                    this.usable_threshold = usable_threshold;
                }

                public String getUsable_threshold_money() {
                    return usable_threshold_money;
                }

                public void setUsable_threshold_money(String usable_threshold_money) {
                    this.usable_threshold_money = usable_threshold_money;
                }

                public String getUsable_type() {
                    return usable_type;
                }

                public void setUsable_type(String usable_type) {
                    this.usable_type = usable_type;
                }

                public String getUsable_start_at() {
                    return usable_start_at;
                }

                public void setUsable_start_at(String usable_start_at) {
                    this.usable_start_at = usable_start_at;
                }

                public String getUsable_end_at() {
                    return usable_end_at;
                }

                public void setUsable_end_at(String usable_end_at) {
                    this.usable_end_at = usable_end_at;
                }
            }

            /**
             * Quantities, prices and weights are all Strings, so any arithmetic on an item first
             * parses them, and a null or non-numeric value makes that parsing throw.
             */
            public static class GoodsListBean {
                /**
                 * id and sku_id are separate Strings; nothing checks that the sku belongs to the
                 * goods id.
                 */
                private String id;
                private String sku_id;
                private String buy_num;
                private String title;
                private String sku_info;
                private String price;
                private String img;
                /**
                 * buymin and buymax sit beside buy_num without any check, so a buy_num outside
                 * that range is stored unchanged.
                 */
                private String buymin;
                private String buymax;
                private String weight;
                /**
                 * An item's freight_price and its shop's freight_price_sum are stored separately;
                 * the sum is not rebuilt from the items here.
                 */
                private String freight_price;
                /**
                 * Holds coupon id Strings for this item. Nothing links its entries to the shop's
                 * usable_coupon_list, so a listed id may have no matching coupon there.
                 */
                private List<String> goods_coupon_id = new ArrayList<>();
                /**
                 * Starts empty, so an item with no rule yields zero templates; the getter returns
                 * the live list.
                 */
                private List<FreightTemplatesBean> freight_templates = new ArrayList<>();

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }

                public String getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(String buy_num) {
                    this.buy_num = buy_num;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSku_info() {
                    return sku_info;
                }

                public void setSku_info(String sku_info) {
                    this.sku_info = sku_info;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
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

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getFreight_price() {
                    return freight_price;
                }

                public void setFreight_price(String freight_price) {
                    this.freight_price = freight_price;
                }

                public List<String> getGoods_coupon_id() {
                    return goods_coupon_id;
                }

                public void setGoods_coupon_id(List<String> goods_coupon_id) {
                    this.goods_coupon_id = goods_coupon_id;
                }

                public List<FreightTemplatesBean> getFreight_templates() {
                    return freight_templates;
                }

                public void setFreight_templates(List<FreightTemplatesBean> freight_templates) {
                    this.freight_templates = freight_templates;
                }

                /**
                 * type 1 counts pieces, 2 weight.
                 */
                public static class FreightTemplatesBean {
                    /**
                     * first_price, first_num, other_price and other_num are four independent
                     * Strings, and this class computes no freight from them.
                     */
                    private String first_price;
                    private String first_num;
                    private String other_price;
                    private String other_num;
                    /**
                     * type is text, so a value other than the two described is stored like any
                     * other; it is unrelated to the type field of UsableCouponListBean.
                     */
                    private String type;

                    public String getFirst_price() {
                        return first_price;
                    }

                    public void setFirst_price(String first_price) {
                        this.first_price = first_price;
                    }

                    public String getFirst_num() {
                        return first_num;
                    }

                    public void setFirst_num(String first_num) {
                        this.first_num = first_num;
                    }

                    public String getOther_price() {
                        return other_price;
                    }

                    public void setOther_price(String other_price) {
                        this.other_price = other_price;
                    }

                    public String getOther_num() {
                        return other_num;
                    }

                    public void setOther_num(String other_num) {
                        this.other_num = other_num;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
