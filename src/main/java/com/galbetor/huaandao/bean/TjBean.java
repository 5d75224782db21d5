/*
 * Plain data holder pairing an id, an overall issueSum and a circleTeam string with a list of
 * per-category counts held as nested CategorySumBean entries. Each accessor only reads or writes
 * its field, so issueSum is never computed from or checked against the category entries.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

public class TjBean {

    private int id;
    private int issueSum;
    private String circleTeam;
    /**
     * Null until setCategorySum is called; the setter stores the caller's list reference, so later
     * changes to that list show through the getter.
     */
    private List<CategorySumBean> categorySum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIssueSum() {
        return issueSum;
    }

    public void setIssueSum(int issueSum) {
        this.issueSum = issueSum;
    }

    public String getCircleTeam() {
        return circleTeam;
    }

    public void setCircleTeam(String circleTeam) {
        this.circleTeam = circleTeam;
    }

    public List<CategorySumBean> getCategorySum() {
        return categorySum;
    }

    public void setCategorySum(List<CategorySumBean> categorySum) {
        this.categorySum = categorySum;
    }

    public static class CategorySumBean {

        /**
         * Typed as Object, unlike the int fields, so it can hold null or a value of any type.
         */
        private Object id;
        private String issueCatName;
        private int issueCatSum;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getIssueCatName() {
            return issueCatName;
        }

        public void setIssueCatName(String issueCatName) {
            this.issueCatName = issueCatName;
        }

        public int getIssueCatSum() {
            return issueCatSum;
        }

        public void setIssueCatSum(int issueCatSum) {
            this.issueCatSum = issueCatSum;
        }
    }
}
