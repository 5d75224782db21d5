package com.galbetor.huaandao.bean;

import java.util.List;

/** Team group of Config.teamtask. */
public class TeskCenterBean {

    private int teamId;
    private String teamName;
    private List<TaskHomeBean.TaskListBeanX.TaskListBean> taskList;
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

    public List<TaskHomeBean.TaskListBeanX.TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskHomeBean.TaskListBeanX.TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public boolean isVis() {
        return vis;
    }

    public void setVis(boolean vis) {
        this.vis = vis;
    }
}
