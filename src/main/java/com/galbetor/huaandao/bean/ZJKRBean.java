/*
 * Holds one page of service records. Each record ties a team and a project to service start and
 * end strings, a day count, single and total costs, a major, five aspect scores, a remake string
 * and an overall score. Every field has a getter only.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Page of Config.recordpage. */
public class ZJKRBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String id;
        private String teamId;
        private String teamName;
        private String projectId;
        private String projectName;
        /**
         * Dates, day count and costs are kept as text, so any sum or comparison needs parsing
         * first; for example, Integer.parseInt("3") reads a day count of "3", and text that is not
         * a number throws NumberFormatException.
         */
        private String serviceStart;
        private String serviceEnd;
        private String serviceDays;
        private String singleCost;
        private String totalCost;
        private String major;
        /**
         * The five aspect scores are strings too, so combining them requires the same parsing.
         */
        private String scoreTechnology;
        private String scoreEfficiency;
        private String scoreDepth;
        private String scoreConnect;
        private String scoreAttitude;
        private String remake;
        /**
         * Unlike the five aspect scores above, this is an int, and it reads 0 when unset, so 0
         * cannot be told apart from a missing value.
         */
        private int score;

        public String getId() {
            return id;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getServiceStart() {
            return serviceStart;
        }

        public String getServiceEnd() {
            return serviceEnd;
        }

        public String getServiceDays() {
            return serviceDays;
        }

        public String getSingleCost() {
            return singleCost;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public String getMajor() {
            return major;
        }

        public String getScoreTechnology() {
            return scoreTechnology;
        }

        public String getScoreEfficiency() {
            return scoreEfficiency;
        }

        public String getScoreDepth() {
            return scoreDepth;
        }

        public String getScoreConnect() {
            return scoreConnect;
        }

        public String getScoreAttitude() {
            return scoreAttitude;
        }

        public String getRemake() {
            return remake;
        }

        public int getScore() {
            return score;
        }
    }
}
