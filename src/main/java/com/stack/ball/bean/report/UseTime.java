/*
 * Report event keyed "ut" holding one long, tsi, kept apart from the ts creation timestamp that
 * BaseReport stamps itself.
 */
package com.stack.ball.bean.report;

/**
 * 用户使用时间
 */
public class UseTime extends BaseReport {

    private long tsi;

    public UseTime(long tsi) {
        super("ut");
        this.tsi = tsi;
    }

    public long getTsi() {
        return tsi;
    }

    public void setTsi(long tsi) {
        this.tsi = tsi;
    }
}
