/*
 * Holds one entry of sign-in data: a day name, the coin amount for that day, and two flags marking
 * whether the entry is today or tomorrow. Setters return the same instance so calls can be
 * chained, while the empty constructor leaves both flags false, coin 0 and the day name null.
 */
package com.stack.ball.bean;

/**
 * 用户签到数据
 */
public class SignInBean {

    /**
     * 是否是明天
     */
    private boolean isTmw;

    /**
     * 获取金币
     */
    private int coin;

    /**
     * 今天
     */
    private boolean isNow;

    /**
     * 星期
     */
    private String dayName;

    public SignInBean() {
    }

    public SignInBean(boolean isTmw, int coin, boolean isNow, String dayName) {
        this.isTmw = isTmw;
        this.coin = coin;
        this.isNow = isNow;
        this.dayName = dayName;
    }

    public int getCoin() {
        return coin;
    }

    public String getDayName() {
        return dayName;
    }

    public boolean isNow() {
        return isNow;
    }

    public boolean isTmw() {
        return isTmw;
    }

    /**
     * Returns this, so for example new SignInBean().setCoin(10).setNow(true) builds an entry in
     * one expression.
     */
    public SignInBean setCoin(int coin) {
        this.coin = coin;
        return this;
    }

    public SignInBean setDayName(String dayName) {
        this.dayName = dayName;
        return this;
    }

    public SignInBean setNow(boolean now) {
        isNow = now;
        return this;
    }

    public SignInBean setTmw(boolean tmw) {
        isTmw = tmw;
        return this;
    }
}
