/*
 * Report event with a caller-supplied key and two strings, pid and unitId, fixed at construction
 * because the class has no setters.
 */
package com.stack.ball.bean.report;

public class AdEventState extends BaseReport {

    /**
     * 广告位置
     */
    private String pid,unitId;

    public AdEventState(String k, String pid, String unitId) {
        super(k);
        this.pid = pid;
        this.unitId = unitId;
    }

    public String getPid() {
        return pid;
    }

    public String getUnitId() {
        return unitId;
    }
}
