/*
 * Report event keyed "ial" that carries a list of Ins entries, each describing one package by name
 * plus the ints v, na and tp. Ins setters return the entry itself, so each entry can be built in
 * one chained expression before it goes into the list passed to the constructor.
 */
package com.stack.ball.bean.report;

import java.util.List;

/**
 * 安装列表
 */
public class InsList extends BaseReport {

    private List<Ins> list;

    public InsList(List<Ins> list) {
        super("ial");
        // Stores the given list reference as it is, so later changes to the caller's list show up
        // in this report.
        this.list = list;
    }

    public List<Ins> getList() {
        return list;
    }

    public InsList setList(List<Ins> list) {
        this.list = list;
        return this;
    }

    public static class Ins {

        /**
         * 包名
         */
        private String pkg;

        /**
         * 版本
         */
        private int v;

        private int na;

        /**
         * Defaults to -1 rather than 0, so an entry whose tp was never set can be told apart from
         * one set to 0.
         */
        private int tp = -1;

        public String getPkg() {
            return pkg;
        }

        public int getTp() {
            return tp;
        }

        public int getNa() {
            return na;
        }

        public int getV() {
            return v;
        }

        public Ins setNa(int na) {
            this.na = na;
            return this;
        }

        public Ins setPkg(String pkg) {
            this.pkg = pkg;
            return this;
        }

        public Ins setTp(int tp) {
            this.tp = tp;
            return this;
        }

        public Ins setV(int v) {
            this.v = v;
            return this;
        }
    }
}
