/*
 * Generic reply envelope holding a result code, a message and a typed payload; it has no setters,
 * so its fields are filled reflectively.
 */
package com.gartezo.android.bean;

import java.io.Serializable;

public class Back<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
