/*
 * Models a two-level reply: a count, plus a list of team groups in which each group holds its team
 * id and name and its own list of tasks. The outer class and each group both name their list
 * taskList, but the element types differ: TaskListBeanX at the top and TaskListBean inside a
 * group. The top level has getters only, while groups and tasks have setters, so their values can
 * be changed after parsing.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Reply of Config.center. */
public class TaskHomeBean {

    /**
     * An int, so it reads 0 when the data does not supply it.
     */
    private int sonJoinCount;
    /**
     * The groups list; it is null rather than empty when absent, so check it before iterating.
     */
    private List<TaskListBeanX> taskList;

    public int getSonJoinCount() {
        return sonJoinCount;
    }

    public List<TaskListBeanX> getTaskList() {
        return taskList;
    }

    /**
     * One team's group. TeskCenterBean extends this class, so adding, renaming or removing a field
     * here changes that class's shape as well.
     */
    public static class TaskListBeanX {

        private int teamId;
        private String teamName;
        private List<TaskListBean> taskList;
        /**
         * A boolean that starts false and becomes true only through the data or a setVis call.
         */
        private boolean vis;

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        public boolean isVis() {
            return vis;
        }

        public void setVis(boolean vis) {
            this.vis = vis;
        }

        /**
         * One task inside a group. startTime and endTime are strings, so comparing dates needs
         * parsing first, while taskDone and taskTotal are ints that default to 0.
         */
        public static class TaskListBean {

            private int id;
            private String issueCatName;
            private String taskDesc;
            private String startTime;
            private String endTime;
            private int taskDone;
            private int taskTotal;
            /**
             * An int code with no fixed range in this class; any value the data holds is kept as
             * is.
             */
            private int cycleType;
            /**
             * Starts false and is read through isJoin, the boolean getter form, rather than
             * getJoin.
             */
            private boolean join;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIssueCatName() {
                return issueCatName;
            }

            public void setIssueCatName(String issueCatName) {
                this.issueCatName = issueCatName;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getTaskDone() {
                return taskDone;
            }

            public void setTaskDone(int taskDone) {
                this.taskDone = taskDone;
            }

            public int getTaskTotal() {
                return taskTotal;
            }

            public void setTaskTotal(int taskTotal) {
                this.taskTotal = taskTotal;
            }

            public int getCycleType() {
                return cycleType;
            }

            public void setCycleType(int cycleType) {
                this.cycleType = cycleType;
            }

            public boolean isJoin() {
                return join;
            }

            public void setJoin(boolean join) {
                this.join = join;
            }
        }
    }
}
