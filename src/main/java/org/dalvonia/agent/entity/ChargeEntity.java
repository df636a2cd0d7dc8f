/*
 * Wraps one ListBean that pairs a minimum-amount string with a list of PayCommonEntity payment
 * options; both stay null until set.
 */
package org.dalvonia.agent.entity;

import java.util.List;

import org.dalvonia.utilslibrary.entity.PayCommonEntity;

/** Top-up screen data: the lowest amount and the ways to pay. */
public class ChargeEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Kept as a string, so a caller comparing an entered amount against it must parse it
         * first.
         */
        private String recharge_min_amount;
        private List<PayCommonEntity> payment_list;

        public String getRecharge_min_amount() {
            return recharge_min_amount;
        }

        public void setRecharge_min_amount(String recharge_min_amount) {
            this.recharge_min_amount = recharge_min_amount;
        }

        public List<PayCommonEntity> getPayment_list() {
            return payment_list;
        }

        public void setPayment_list(List<PayCommonEntity> payment_list) {
            this.payment_list = payment_list;
        }
    }
}
