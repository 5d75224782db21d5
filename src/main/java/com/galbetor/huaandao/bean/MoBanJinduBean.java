/*
 * Holds an overall done and total count, plus a per-team breakdown in items where each item
 * carries its own done and total. Every count is an int that reads 0 when not set.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Reply of Config.analyze. */
public class MoBanJinduBean {

    /**
     * Stored as received: nothing in this class ties it to total or to the sum of the items' done
     * counts.
     */
    private int done;
    private int total;
    private List<ItemsBean> items;

    public int getDone() {
        return done;
    }

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /** One target team's progress on the template. */
    public static class ItemsBean {

        private String teamName;
        private int done;
        private int total;

        public String getTeamName() {
            return teamName;
        }

        public int getDone() {
            return done;
        }

        public int getTotal() {
            return total;
        }
    }
}
