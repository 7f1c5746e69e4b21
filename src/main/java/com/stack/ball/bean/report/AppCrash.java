/*
 * Report event whose constructor fixes the key as "crs", carrying a package name and an extra
 * string s; both fields stay changeable through setters afterwards.
 */
package com.stack.ball.bean.report;

/**
 * 应用崩溃
 */
public class AppCrash extends BaseReport {

    /**
     * 应用包名
     */
    private String pkg;

    private String s;

    public AppCrash(String pkg, String s) {
        super("crs");
        this.pkg = pkg;
        this.s = s;
    }

    public String getPkg() {
        return pkg;
    }

    public String getS() {
        return s;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setS(String s) {
        this.s = s;
    }
}
