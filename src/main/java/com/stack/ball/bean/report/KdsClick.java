/*
 * Report event keyed "kd_cl" holding three strings x, y and cl, all set by the constructor and
 * replaceable through setters that return this.
 */
package com.stack.ball.bean.report;

public class KdsClick extends BaseReport {

    private String x,y,cl;

    /**
     * Takes x, y and cl as strings, so any numeric values must be converted by the caller before
     * this is built.
     */
    public KdsClick(String x, String y, String cl) {
        super("kd_cl");
        this.x = x;
        this.y = y;
        this.cl = cl;
    }

    public String getCl() {
        return cl;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public KdsClick setCl(String cl) {
        this.cl = cl;
        return this;
    }

    public KdsClick setX(String x) {
        this.x = x;
        return this;
    }

    public KdsClick setY(String y) {
        this.y = y;
        return this;
    }
}
