/*
 * Report event carrying a caller-chosen key plus co, pid and unitId strings, all fixed at
 * construction since there are no setters.
 */
package com.stack.ball.bean.report;

public class AdEventCoState extends BaseReport {

    private String co,pid,unitId;

    public AdEventCoState(String k, String co, String pid, String unitId) {
        super(k);
        this.co = co;
        this.pid = pid;
        this.unitId = unitId;
    }

    public String getCo() {
        return co;
    }

    public String getPid() {
        return pid;
    }

    public String getUnitId() {
        return unitId;
    }
}
