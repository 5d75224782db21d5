package com.galbetor.huaandao.bean;

/** Team group of Config.teamtask: the same shape as a team group of Config.center. */
public class TeskCenterBean extends TaskHomeBean.TaskListBeanX {
}
