/*
 * Plain data holder for doneDays and totalDays plus a list of nested CatCalBean entries, each with
 * its own category id, name, total and done counts. Accessors only read or write fields, so
 * nothing keeps done within total or ties the list to the day counts.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

public class TjDCBean {

    private int doneDays;
    private int totalDays;
    /**
     * Null until setCatCal is called; the stored reference is the caller's own list.
     */
    private List<CatCalBean> catCal;

    public int getDoneDays() {
        return doneDays;
    }

    public void setDoneDays(int doneDays) {
        this.doneDays = doneDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public List<CatCalBean> getCatCal() {
        return catCal;
    }

    public void setCatCal(List<CatCalBean> catCal) {
        this.catCal = catCal;
    }

    public static class CatCalBean {

        private int catId;
        private int total;
        private String catName;
        private int done;

        public int getCatId() {
            return catId;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public int getDone() {
            return done;
        }

        public void setDone(int done) {
            this.done = done;
        }
    }
}
