/*
 * Report event with a caller-chosen key and one co string; setCo returns this so it can be
 * chained.
 */
package com.stack.ball.bean.report;

public class Bhv2Event extends BaseReport {

    private String co;

    public Bhv2Event(String k,String co) {
        super(k);
        this.co = co;
    }

    public String getCo() {
        return co;
    }

    public Bhv2Event setCo(String co) {
        this.co = co;
        return this;
    }
}
