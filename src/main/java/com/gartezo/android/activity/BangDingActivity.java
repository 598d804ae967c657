/*
 * Shows this device's identifier for binding and lets the user copy it. On creation the layout is
 * inflated and the four text views get their click handlers before the phone-identity permission
 * is requested, because the grant callback writes into tv_id. On a full grant, the serial number
 * from AuthorizationUtils is stored in the shared businessApp.androidId field and displayed.
 * Otherwise the field and the label keep their previous values. Both the back and bind buttons
 * only close the screen.
 */
package com.gartezo.android.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.gartezo.android.R;
import com.gartezo.android.Util.AuthorizationUtils;
import com.gartezo.android.businessApp;

import java.util.List;

public class BangDingActivity extends BaseActivity {

    private TextView tv_back;
    private TextView tv_bd;
    private TextView tv_copy;
    private TextView tv_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangding);
        // initView has to run before inittext, because the permission callback uses tv_id and
        // would throw a NullPointerException if it were still null.
        initView();
        inittext();
    }

    private void inittext() {

        getPermission();

    }

    private void getPermission() {
        XXPermissions.with(BangDingActivity.this).permission(AuthorizationUtils.IMEIPermissions).
                request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is false when only some permissions were granted, so a partial
                        // grant leaves the label unchanged.
                        if (isAll) {
                            businessApp.androidId = AuthorizationUtils.getSerialNumber(BangDingActivity.this);
                            tv_id.setText(businessApp.androidId);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }


    private void initView() {
        tv_id = findViewById(R.id.tv_id);
        tv_back = findViewById(R.id.tv_back);
        tv_bd = findViewById(R.id.tv_bd);
        tv_copy = findViewById(R.id.tv_copy);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager manager = (ClipboardManager) getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // Copies whatever the label currently shows, which is the layout's own text if
                // permission was never granted.
                manager.setText(tv_id.getText());

                Toast.makeText(BangDingActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
