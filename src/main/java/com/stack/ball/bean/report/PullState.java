/*
 * Report event with a caller-given key and one co string, fixed at construction.
 */
package com.stack.ball.bean.report;

public class PullState extends BaseReport {

    private String co;

    public PullState(String k, String co) {
        super(k);
        this.co = co;
    }

    public String getCo() {
        return co;
    }
}
