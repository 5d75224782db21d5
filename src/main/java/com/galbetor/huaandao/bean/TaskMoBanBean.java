/*
 * Holds one page of template records. Each record carries an id, a description, a category as both
 * a number and a name, a cycle type, start and end strings, and the target teams as ids and names.
 * Every member has a getter only.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Page of Config.templatelist. */
public class TaskMoBanBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private int id;
        private String taskDesc;
        private int issueCat;
        private String issueCatName;
        private int cycleType;
        private String startTime;
        private String endTime;
        /**
         * Boxed Integer ids. targetTeamsName is a separate list, and nothing here checks that the
         * two lists have the same length or order.
         */
        private List<Integer> targetTeams;
        /**
         * Read through its own getter; a name at index i matches id i only if the data put them in
         * the same order.
         */
        private List<String> targetTeamsName;

        public int getId() {
            return id;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public int getIssueCat() {
            return issueCat;
        }

        public String getIssueCatName() {
            return issueCatName;
        }

        public int getCycleType() {
            return cycleType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<Integer> getTargetTeams() {
            return targetTeams;
        }

        public List<String> getTargetTeamsName() {
            return targetTeamsName;
        }
    }
}
