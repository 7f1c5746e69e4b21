/*
 * Minimal report event holding only the caller-given key and the timestamp from BaseReport.
 */
package com.stack.ball.bean.report;

public class BhvEvent extends BaseReport {

    public BhvEvent(String k) {
        super(k);
    }
}
