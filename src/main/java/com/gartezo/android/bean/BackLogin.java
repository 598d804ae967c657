/*
 * Bundles a User with separate yhMc and etoken strings. Its User accessors are named getUser and
 * setUser although the field is yh, so bean-style property lookup sees user, not yh.
 */
package com.gartezo.android.bean;

import java.io.Serializable;

public class BackLogin implements Serializable {
    //用户信息
    private User yh;
    //用户昵称
    private String yhMc;
    //用户连接凭证
    private String etoken;

    public User getUser() {
        return yh;
    }

    public void setUser(User yh) {
        this.yh = yh;
    }

    public String getYhMc() {
        return yhMc;
    }

    public void setYhMc(String yhMc) {
        this.yhMc = yhMc;
    }

    public String getEtoken() {
        return etoken;
    }

    public void setEtoken(String etoken) {
        this.etoken = etoken;
    }

    /**
     * Nests User's own toString output inside this one; a null yh prints as null.
     */
    @Override
    public String toString() {
        return "BackLogin{" +
                "yh=" + yh +
                ", yhMc='" + yhMc + '\'' +
                ", etoken='" + etoken + '\'' +
                '}';
    }
}
