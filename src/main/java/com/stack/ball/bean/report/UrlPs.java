/*
 * Report event keyed "prs" by its full constructor, pairing a package name with a result string
 * rst.
 */
package com.stack.ball.bean.report;

/**
 * 规则解析结果
 */
public class UrlPs extends BaseReport {

    private String pkg,rst;

    /**
     * Leaves k, pkg and rst null; the setters return void, so unlike most report classes they
     * cannot be chained.
     */
    public UrlPs(){}

    public UrlPs(String pkg, String rst) {
        super("prs");
        this.pkg = pkg;
        this.rst = rst;
    }

    public String getPkg() {
        return pkg;
    }

    public String getRst() {
        return rst;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }
}
