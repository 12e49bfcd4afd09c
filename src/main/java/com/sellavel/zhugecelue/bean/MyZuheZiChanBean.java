/*
 * Data holder for the asset reply of the strategy page: one info object of six string fields,
 * three *_money values, profit_loss, and the flags can_see and mncan_see.
 */
package com.sellavel.zhugecelue.bean;

//我的策略：资产
public class MyZuheZiChanBean {

    /**
     * A single object, unlike the list-shaped info in the other reply beans.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String z_money;
        private String ky_money;
        private String dj_money;
        private String profit_loss;
        private String can_see;
        private String mncan_see;

        public String getZ_money() {
            return z_money;
        }

        public String getKy_money() {
            return ky_money;
        }

        public String getDj_money() {
            return dj_money;
        }

        public String getProfit_loss() {
            return profit_loss;
        }

        public String getCan_see() {
            return can_see;
        }

        public String getMncan_see() {
            return mncan_see;
        }
    }
}
