/*
 * Fixed row data for PullAdapter: a drawable resource id, a name, and a count shown as text.
 */
package com.gartezo.android.bean;

public class ItemBean {
    private int img;
    private String name;
    private int num;

    public ItemBean(int img, String name, int num) {
        this.img = img;
        this.name = name;
        this.num = num;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
