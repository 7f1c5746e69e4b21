/*
 * Report event pairing a caller-given key with a single app_list string, set at construction and
 * never changed since there is no setter.
 */
package com.stack.ball.bean.report;

/**
 * 应用列表
 */
public class AppListReport extends BaseReport {

    private String app_list;

    public AppListReport(String k, String app_list) {
        super(k);
        this.app_list = app_list;
    }

    public String getApp_list() {
        return app_list;
    }
}
