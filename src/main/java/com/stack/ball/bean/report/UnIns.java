/*
 * Report event keyed "unins" holding a package name and an int tp; setters return this so values
 * can be changed in one chained expression.
 */
package com.stack.ball.bean.report;

/**
 * 卸载
 */
public class UnIns extends BaseReport {

    private String pkg;

    /**
     * 卸载来源
     */
    private int tp;

    public UnIns(String pkg, int tp) {
        super("unins");
        this.pkg = pkg;
        this.tp = tp;
    }

    public String getPkg() {
        return pkg;
    }

    public int getTp() {
        return tp;
    }

    public UnIns setPkg(String pkg) {
        this.pkg = pkg;
        return this;
    }

    public UnIns setTp(int tp) {
        this.tp = tp;
        return this;
    }
}
