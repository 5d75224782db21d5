/*
 * Holds one calendar day as separate year, month and day ints, that day's done and total task
 * counts, and a status string. Every field has a getter and a setter, and none is validated.
 */
package com.galbetor.huaandao.bean;

/** One day of Config.monthData. */
public class Monthbean {

    private int calYear;
    /**
     * Kept as given with no range check, so whether months count from 0 or from 1 depends on the
     * data that fills it, not on this class.
     */
    private int calMonth;
    private int calDay;
    /**
     * Like taskTotal, it reads 0 when unset, so 0 of 0 cannot be told apart from a missing value.
     */
    private int taskDone;
    private int taskTotal;
    private String statu;

    public int getCalYear() {
        return calYear;
    }

    public void setCalYear(int calYear) {
        this.calYear = calYear;
    }

    public int getCalMonth() {
        return calMonth;
    }

    public void setCalMonth(int calMonth) {
        this.calMonth = calMonth;
    }

    public int getCalDay() {
        return calDay;
    }

    public void setCalDay(int calDay) {
        this.calDay = calDay;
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

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }
}
