/*
 * Data holder for a reply whose single info object carries seven notification switches, each kept
 * as a raw string rather than a boolean.
 */
package com.sellavel.zhugecelue.bean;

//消息推送设置：7个开关，"1"开 "0"关
public class MessageSetBean {

    /**
     * With no setter or initializer, getInfo returns null unless something sets this field
     * directly.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String is_system;
        private String is_deferred;
        private String is_evening;
        private String is_stop;
        private String is_profit;
        private String is_bag;
        private String is_share;

        public String getIs_system() {
            return is_system;
        }

        public String getIs_deferred() {
            return is_deferred;
        }

        public String getIs_evening() {
            return is_evening;
        }

        public String getIs_stop() {
            return is_stop;
        }

        public String getIs_profit() {
            return is_profit;
        }

        public String getIs_bag() {
            return is_bag;
        }

        public String getIs_share() {
            return is_share;
        }
    }
}
