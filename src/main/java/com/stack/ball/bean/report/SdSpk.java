/*
 * Report event with a caller-given key plus pkg and pth strings.
 */
package com.stack.ball.bean.report;

public class SdSpk extends BaseReport {

    private String pkg, pth;

    /**
     * Leaves k, pkg and pth null; setPkg and setPth return this so they can be chained after it.
     */
    public SdSpk() {
    }

    public SdSpk(String k, String pkg, String pth) {
        super(k);
        this.pkg = pkg;
        this.pth = pth;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPth() {
        return pth;
    }

    public SdSpk setPkg(String pkg) {
        this.pkg = pkg;
        return this;
    }

    public SdSpk setPth(String pth) {
        this.pth = pth;
        return this;
    }
}
