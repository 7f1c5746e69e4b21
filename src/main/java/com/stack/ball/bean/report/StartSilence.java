/*
 * Report event with no fields of its own, only the key "ssd" and the base timestamp.
 */
package com.stack.ball.bean.report;

/**
 * 静默启动
 */
public class StartSilence extends BaseReport {

    public StartSilence() {
        super("ssd");
    }
}
