package com.gartezo.android.implement;

import java.io.IOException;

/**
 * Request callback. onResponse gets the response body and the tag that the request was posted
 * with, and onFail gets the IOException.
 */
public interface mHttpImplBack {
	void onResponse(String response, String tag);
	void onFail(IOException e);
}
