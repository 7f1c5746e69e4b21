/*
 * Common base of the report events: each carries a key k, a millisecond timestamp ts stamped from
 * System.currentTimeMillis() when the object is built, and a typeId that no constructor sets.
 * Subclasses pass their event key to the one-argument constructor.
 */
package com.stack.ball.bean.report;

/**
 * 基本统计数据
 */
public class BaseReport {

    private String k;

    private long ts;

    private String typeId;

    /**
     * Used by subclasses' empty constructors, which therefore leave k null until setK is called,
     * though ts is still stamped.
     */
    public BaseReport() {
        ts = System.currentTimeMillis();
    }

    public BaseReport(String k) {
        this.k = k;
        ts = System.currentTimeMillis();
    }

    public String getK() {
        return k;
    }

    public long getTs() {
        return ts;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
