/*
 * Report event keyed "isall" that groups three strings, csj, ks and gdt, each paired with an int
 * whose name adds the suffix _h. Constructor arguments interleave each string with its int (csj,
 * csj_h, ks, ks_h, gdt, gdt_h), which differs from the order the fields are declared in.
 */
package com.stack.ball.bean.report;

/**
 * 批量安装
 */
public class InsPkgs extends BaseReport {

    private String csj, ks, gdt;

    private int csj_h;
    private int gdt_h;
    private int ks_h;

    /**
     * Leaves k null and all six fields at null or 0; the setters return this, so values can be
     * filled in one chain such as new InsPkgs().setCsj(a).setCsj_h(1).
     */
    public InsPkgs(){}

    public InsPkgs(String csj, int csj_h, String ks, int ks_h, String gdt, int gdt_h) {
        super("isall");
        this.csj = csj;
        this.csj_h = csj_h;
        this.ks = ks;
        this.ks_h = ks_h;
        this.gdt = gdt;
        this.gdt_h = gdt_h;
    }

    public String getCsj() {
        return csj;
    }

    public int getCsj_h() {
        return csj_h;
    }

    public String getGdt() {
        return gdt;
    }

    public int getGdt_h() {
        return gdt_h;
    }

    public String getKs() {
        return ks;
    }

    public int getKs_h() {
        return ks_h;
    }

    public InsPkgs setCsj(String csj) {
        this.csj = csj;
        return this;
    }

    public InsPkgs setCsj_h(int csj_h) {
        this.csj_h = csj_h;
        return this;
    }

    public InsPkgs setGdt(String gdt) {
        this.gdt = gdt;
        return this;
    }

    public InsPkgs setGdt_h(int gdt_h) {
        this.gdt_h = gdt_h;
        return this;
    }

    public InsPkgs setKs(String ks) {
        this.ks = ks;
        return this;
    }

    public InsPkgs setKs_h(int ks_h) {
        this.ks_h = ks_h;
        return this;
    }
}
