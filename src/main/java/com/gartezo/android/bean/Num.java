/*
 * Holds four independent int counts behind plain getters and setters. A count that is never set
 * reads 0, and no setter checks its range, so negative values are stored unchanged. It is
 * Serializable and has no other behavior.
 */
package com.gartezo.android.bean;

import java.io.Serializable;

public class Num implements Serializable {
    private int distnum;
    private int spnum;
    private int fknum;
    private int cqnum;

    public int getDistnum() {
        return distnum;
    }

    public void setDistnum(int distnum) {
        this.distnum = distnum;
    }

    public int getSpnum() {
        return spnum;
    }

    public void setSpnum(int spnum) {
        this.spnum = spnum;
    }

    public int getFknum() {
        return fknum;
    }

    public void setFknum(int fknum) {
        this.fknum = fknum;
    }

    public int getCqnum() {
        return cqnum;
    }

    public void setCqnum(int cqnum) {
        this.cqnum = cqnum;
    }
}
