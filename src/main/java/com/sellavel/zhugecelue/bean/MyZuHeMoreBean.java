/*
 * Data holder for the holdings reply of the strategy page: a list of orders plus one reply-level
 * flag, is_change_buy. Each order keeps its prices, targets and times as strings and nests a
 * CanshuBean of parameters. It also carries show, the one field with a setter, which serves as the
 * row's expanded state.
 */
package com.sellavel.zhugecelue.bean;

import java.util.List;

//我的策略：持仓
public class MyZuHeMoreBean {

    private List<InfoBean> info;
    /**
     * Sits beside the list, not inside an order, so one value applies to the whole reply.
     */
    private String is_change_buy;

    public String getIs_change_buy() {
        return is_change_buy;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String order_id;
        private String order_no;
        private String goods_name;
        private String gid;
        private String num;
        /**
         * Prices are strings, so any arithmetic must parse them first, and parsing a null or
         * non-numeric value throws.
         */
        private String buy_price;
        private String nowprice;
        private String pay_price;
        private String target_profit;
        private String target_loss;
        private String profit_loss;
        private String next_time;
        private String ever_day_time;
        private String is_oneday;
        private String is_defer;
        private String is_suspension;
        private CanshuBean canshu;
        /**
         * Starts false in every new object unless the parsed data sets it, so expansion does not
         * carry over to freshly built objects.
         */
        private boolean show;//是否展开

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGid() {
            return gid;
        }

        public String getNum() {
            return num;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public String getNowprice() {
            return nowprice;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getTarget_profit() {
            return target_profit;
        }

        public String getTarget_loss() {
            return target_loss;
        }

        public String getProfit_loss() {
            return profit_loss;
        }

        public String getNext_time() {
            return next_time;
        }

        public String getEver_day_time() {
            return ever_day_time;
        }

        public String getIs_oneday() {
            return is_oneday;
        }

        public String getIs_defer() {
            return is_defer;
        }

        public String getIs_suspension() {
            return is_suspension;
        }

        public CanshuBean getCanshu() {
            return canshu;
        }

        public boolean isShow() {
            return show;
        }

        /**
         * The only setter in the class, so show is the one field changed from outside after
         * construction.
         */
        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * Per-order parameters: stop_rate is the only numeric field, a double that stays 0.0 if never
     * set, while zy_bfb and zs_bfb stay strings.
     */
    public static class CanshuBean {
        private double stop_rate;
        private String zy_bfb;
        private String zs_bfb;

        public double getStop_rate() {
            return stop_rate;
        }

        public String getZy_bfb() {
            return zy_bfb;
        }

        public String getZs_bfb() {
            return zs_bfb;
        }
    }
}
