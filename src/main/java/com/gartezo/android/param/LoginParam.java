/*
 * Holds three login request strings with getters and setters; the inherited getParams and
 * getJsonParams turn them into a map or JSON text.
 */
package com.gartezo.android.param;

public class LoginParam extends BaseParam {

    /**
     * Each field stays null until its setter is called.
     */
    private String yhDm;
    private String mm;
    //设备ID
    private String equipId;

    public String getYhDm() {
        return yhDm;
    }

    public void setYhDm(String yhDm) {
        this.yhDm = yhDm;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }
}
