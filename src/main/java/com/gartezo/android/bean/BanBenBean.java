/*
 * Version-check reply holding a result code and a nested data object with the latest Android
 * version string; its fields are set only reflectively.
 */
package com.gartezo.android.bean;

public class BanBenBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        //最新版本号
        private String androidVersion;

        public String getAndroidVersion() {
            return androidVersion;
        }
    }
}
