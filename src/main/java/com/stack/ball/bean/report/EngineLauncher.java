/*
 * Report event keyed "ele" by its constructor that records a single integer tp; setTp returns this
 * for chaining.
 */
package com.stack.ball.bean.report;

public class EngineLauncher extends BaseReport {

    public EngineLauncher(int tp) {
        super("ele");
        this.tp = tp;
    }

    private int tp;

    public int getTp() {
        return tp;
    }

    public EngineLauncher setTp(int tp) {
        this.tp = tp;
        return this;
    }
}
