/*
 * Base for the app's screens. Each screen registers with AtyContainer from onCreate to onDestroy
 * and owns an HttpUtil whose replies come back to its own onResponse and onFail. Each screen also
 * manages at most one progress dialog. Subclasses read replies by tag in onResponse, and a failed
 * request hides the dialog.
 */
package com.gartezo.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.gartezo.android.Util.AtyContainer;
import com.gartezo.android.Util.HttpUtil;
import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.implement.mHttpImplBack;

import java.io.File;
import java.io.IOException;

public class BaseActivity extends AppCompatActivity implements mHttpImplBack {
    protected HttpUtil util = new HttpUtil();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    public HttpUtil getUtil() {
        return util;
    }

    public String addToken() {
        // With no saved token this gives "?etoken=" with an empty value.
        return "?etoken=" + SPUtil.getString(this, "etoken");
    }

    public void showProgressDialog(String title, String message) {
        // Dismisses any earlier dialog first, so a second call never leaves one showing without a
        // reference to it.
        hideProgressDialog();
        progressDialog = ProgressDialog.show(this, title, message);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //删除文件夹及其中所有文件
    public void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles gives null for a plain file or a read error; then only the delete below runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirWithFile(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    @Override
    public void onResponse(String response, String tag) {
    }

    @Override
    public void onFail(IOException e) {
        // An override that skips super leaves the progress dialog showing.
        hideProgressDialog();
    }
}
