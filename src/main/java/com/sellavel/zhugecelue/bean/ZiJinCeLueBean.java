/*
 * Data holder for the strategy fund-detail reply: a list of entries, each with cate, amount and
 * posttime kept as strings.
 */
package com.sellavel.zhugecelue.bean;

import java.util.List;

//策略资金明细
public class ZiJinCeLueBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String cate;
        private String amount;
        private String posttime;

        public String getCate() {
            return cate;
        }

        public String getAmount() {
            return amount;
        }

        public String getPosttime() {
            return posttime;
        }
    }
}
