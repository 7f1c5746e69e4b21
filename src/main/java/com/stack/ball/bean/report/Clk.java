/*
 * Report event whose full constructor fixes the key as "ca" and stores pkg and tp strings.
 */
package com.stack.ball.bean.report;

public class Clk extends BaseReport {

    private String pkg,tp;

    /**
     * Leaves k, pkg and tp null, so setK and the setters must fill them before the event is
     * complete.
     */
    public Clk(){}

    public Clk(String pkg, String tp) {
        super("ca");
        this.pkg = pkg;
        this.tp = tp;
    }

    public String getPkg() {
        return pkg;
    }

    public String getTp() {
        return tp;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }
}
