/*
 * Report event keyed "kd_lim" that carries three ints, ibu, in_city and s_lim, and two strings,
 * pro and city. Setters return this so a built event can be adjusted in one chain.
 */
package com.stack.ball.bean.report;

public class LimitEvent extends BaseReport {

    private int ibu,in_city,s_lim;

    private String city,pro;

    /**
     * Parameter order puts pro before city, while the fields are declared city then pro; passing
     * them swapped stores each in the other's field with no error, since both are strings.
     */
    public LimitEvent(int ibu, int in_city, int s_lim, String pro, String city) {
        super("kd_lim");
        this.ibu = ibu;
        this.in_city = in_city;
        this.s_lim = s_lim;
        this.pro = pro;
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public int getIbu() {
        return ibu;
    }

    public int getIn_city() {
        return in_city;
    }

    public String getPro() {
        return pro;
    }

    public int getS_lim() {
        return s_lim;
    }

    public LimitEvent setCity(String city) {
        this.city = city;
        return this;
    }

    public LimitEvent setIbu(int ibu) {
        this.ibu = ibu;
        return this;
    }

    public LimitEvent setIn_city(int in_city) {
        this.in_city = in_city;
        return this;
    }

    public LimitEvent setPro(String pro) {
        this.pro = pro;
        return this;
    }

    public LimitEvent setS_lim(int s_lim) {
        this.s_lim = s_lim;
        return this;
    }
}
