/*
 * Report event keyed "no_store" pairing a package name with an int use value.
 */
package com.stack.ball.bean.report;

public class NoStore extends BaseReport {

    private String pkg;

    /**
     * 是否使用
     */
    private int use;

    /**
     * use is an int rather than a boolean, so the stored value is whatever int the caller passes,
     * with no range check.
     */
    public NoStore(String pkg,int use) {
        super("no_store");
        this.pkg = pkg;
        this.use = use;
    }

    public String getPkg() {
        return pkg;
    }

    public int getUse() {
        return use;
    }

    public NoStore setPkg(String pkg) {
        this.pkg = pkg;
        return this;
    }

    public NoStore setUse(int use) {
        this.use = use;
        return this;
    }
}
