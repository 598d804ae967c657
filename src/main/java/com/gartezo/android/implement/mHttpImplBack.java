package com.gartezo.android.implement;

import java.io.IOException;

/**
 * Request callback. onResponse gets the request URL and a second string, and onFail gets the
 * IOException.
 */
public interface mHttpImplBack {
	void onResponse(String reqUrl, String now);
	void onFail(IOException e);
}
