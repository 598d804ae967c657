/*
 * Serializable class with no fields, so its instances carry no data.
 */
package com.gartezo.android.bean;

import java.io.Serializable;

public class PropertyMapBean implements Serializable {
}
