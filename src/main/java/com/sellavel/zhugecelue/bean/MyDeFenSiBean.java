/*
 * Data holder for the subscribed-users reply: info is a list of entries with camelCase keys, every
 * value kept as a string.
 */
package com.sellavel.zhugecelue.bean;

import java.util.List;

//我的订阅
public class MyDeFenSiBean {

    /**
     * Starts null and has no setter, so callers must check it before iterating.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String uid;
        private String personName;
        private String personImg;
        private String shouyi;
        private String isGz;

        public String getUid() {
            return uid;
        }

        public String getPersonName() {
            return personName;
        }

        public String getPersonImg() {
            return personImg;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getIsGz() {
            return isGz;
        }
    }
}
