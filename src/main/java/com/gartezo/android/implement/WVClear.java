/*
 * Declares one no-argument clear operation for implementers to define.
 */
package com.gartezo.android.implement;

public interface WVClear {
	void clear();
}
