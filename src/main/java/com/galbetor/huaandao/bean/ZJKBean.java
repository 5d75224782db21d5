/*
 * Holds one page of records, each with a string id, name, phone and brief info, all read-only
 * through getters. The records field is null, not empty, when the page lacks it.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Page of Config.expertpage. */
public class ZJKBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String id;
        private String name;
        private String phone;
        private String briefInfo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getBriefInfo() {
            return briefInfo;
        }
    }
}
