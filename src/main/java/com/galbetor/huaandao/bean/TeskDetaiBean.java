/*
 * Holds one task's detail: category name and number, scope, work-power text, description, start
 * and end strings, done and total counts, and cycle type, plus a list of sub-tasks that each list
 * the users on them. Every member has a getter only, so values come solely from the parsed data.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Reply of Config.centerdetail and Config.teamtaskdetail. */
public class TeskDetaiBean {

    private String issueCatName;
    /**
     * An int here, while ZoneBean.RecordsBean keeps issueCat as a String, so moving a value
     * between the two needs conversion; for example, Integer.parseInt("3") gives 3.
     */
    private int issueCat;
    private String scopeType;
    private String needWorkPower;
    private String taskDesc;
    private String startTime;
    private String endTime;
    /**
     * With taskDone, it is an int that reads 0 when unset; nothing here keeps done at or below
     * total.
     */
    private int taskTotal;
    private int taskDone;
    private int cycleType;
    private List<SonTaskBean> sonTask;

    public String getIssueCatName() {
        return issueCatName;
    }

    public int getIssueCat() {
        return issueCat;
    }

    public String getScopeType() {
        return scopeType;
    }

    public String getNeedWorkPower() {
        return needWorkPower;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public int getTaskDone() {
        return taskDone;
    }

    public int getCycleType() {
        return cycleType;
    }

    public List<SonTaskBean> getSonTask() {
        return sonTask;
    }

    public static class SonTaskBean {

        private int id;
        private String taskDesc;
        private List<UserListBean> userList;

        public int getId() {
            return id;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * One user on a sub-task. Its id is an int, unlike the String userId in
         * TeamMBean.CircleTeamUsersBean.
         */
        public static class UserListBean {

            private int id;
            private String name;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
