/*
 * Report event keyed "pm" by its full constructor, holding two ints, tp and co.
 */
package com.stack.ball.bean.report;

public class PmState extends BaseReport{

    private int tp;
    private int co;

    /**
     * Leaves k null and both ints 0 until setK and the setters are called.
     */
    public PmState(){}

    public PmState(int tp, int co) {
        super("pm");
        this.tp = tp;
        this.co = co;
    }

    public int getCo() {
        return co;
    }

    public int getTp() {
        return tp;
    }

    public void setCo(int co) {
        this.co = co;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }
}
