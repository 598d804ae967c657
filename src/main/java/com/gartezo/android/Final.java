/*
 * Holds the address the app posts to when asking for its newest version.
 */
package com.gartezo.android;

public class Final {
    //版本检查
    public static final String URL_GET_BANBEN_NEW = "http://app.example/ywgl/AppLoginBLH/getBanben";
}
