/*
 * Same shape as MyDeFenSiBean but with snake_case field names such as user_id and is_gz, so each
 * reply must be read into the class whose names match its keys.
 */
package com.sellavel.zhugecelue.bean;

import java.util.List;

//我的粉丝
public class MyDeFenSisBean {

    /**
     * Starts null and has no setter, so callers must check it before iterating.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String user_id;
        private String person_name;
        private String person_img;
        private String shouyi;
        private String is_gz;

        public String getUser_id() {
            return user_id;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getPerson_img() {
            return person_img;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getIs_gz() {
            return is_gz;
        }
    }
}
