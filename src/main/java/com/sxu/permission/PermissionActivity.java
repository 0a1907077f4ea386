/*
 * Full-screen, animation-free activity that requests runtime permissions passed as intent extras
 * and reports the result to a callback in the shared PermissionConfig. onCreate stores the texts,
 * records each permission's current state in config.requestCodes and asks only for those not yet
 * granted. onRequestPermissionsResult rechecks the results and finds the first one still denied.
 * It then shows a toast and calls onAsked, or shows a settings dialog and calls onClosed, or calls
 * onGranted when none is denied.
 */
package com.sxu.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import app.permission.ActivityDismissListener;
import app.permission.PermissionHost;
import app.permission.DismissClickListener;
import app.permission.PermissionCallback;
import app.permission.PermissionConfig;
import app.permission.core.SettingsClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  动态申请权限
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * Zero resource ids for overridePendingTransition mean no enter or exit animation.
     */
    public static final int NO_ANIMATION = 0;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The guard avoids a second finish when super already closed the activity.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Window flags are set before super.onCreate so they apply when the content is first laid
        // out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION);

        String title = getIntent().getStringExtra("permission_desc");
        String message = getIntent().getStringExtra("setting_desc");
        String[] permissions = getIntent().getStringArrayExtra("permissions");

        // The config is a shared singleton, so these texts and requestCodes last beyond this
        // activity and are read again in onRequestPermissionsResult.
        PermissionConfig config = PermissionConfig.Holder.INSTANCE;
        config.title = title;
        config.message = message;

        // With nothing to request the callback reports success at once.
        if (permissions == null || permissions.length == 0) {
            PermissionCallback callback = config.getCallback();
            if (callback != null) {
                callback.onGranted(this);
            }
            return;
        }

        // Cleared so it holds one state per permission of this request, in the order of the
        // permissions extra.
        config.requestCodes.clear();
        List<String> requestPermissionList = new ArrayList<>();
        for (int i = 0, size = permissions.length; i < size; i++) {
            final int requestCode = PermissionChecker.checkSelfPermission(this, permissions[i]);
            config.requestCodes.add(requestCode);
            if (requestCode == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            requestPermissionList.add(permissions[i]);
        }
        final int size = requestPermissionList.size();
        // The system dialog is shown only for permissions not yet granted; if all are granted, no
        // request is made.
        if (size > 0) {
            // 4097: request code checked in onRequestPermissionsResult
            ActivityCompat.requestPermissions(this, requestPermissionList.toArray(new String[size]), 4097);
        } else {
            PermissionCallback callback = config.getCallback();
            if (callback != null) {
                callback.onGranted(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionConfig config = PermissionConfig.Holder.INSTANCE;

        // Results of other requests are ignored.
        if (requestCode != 4097) {
            return;
        }
        // An interrupted request delivers empty arrays and counts as cancelled.
        if (permissions.length == 0) {
            finish();
            PermissionCallback callback = config.getCallback();
            if (callback != null) {
                callback.onClosed(this);
            }
            return;
        }
        // Becomes the index of the first permission still denied, or stays -1. Granted results,
        // and any index whose first check was not granted, are checked again. A denied result
        // whose first check was granted is counted as denied. Example: results GRANTED, DENIED
        // with both first checks denied are both rechecked, and if the second is still denied the
        // index is 1.
        int requestIndex = -1;
        for (int i = 0, length = permissions.length; i < length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED || config.requestCodes.get(i) != PackageManager.PERMISSION_GRANTED) {
                grantResults[i] = PermissionChecker.checkSelfPermission(this, permissions[i]);
                requestIndex = grantResults[i] != PackageManager.PERMISSION_GRANTED && requestIndex == -1 ? i : requestIndex;
            } else {
                requestIndex = requestIndex == -1 ? i : requestIndex;
            }
        }
        if (requestIndex != -1) {
            // True when the system would show a rationale, usually after a denial without "don't
            // ask again"; false after a permanent denial.
            boolean isFirst = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[requestIndex]);
            // The activity stays open on this branch; the title text is shown as a toast.
            if (isFirst) {
                String title = config.title;
                if (!TextUtils.isEmpty(title)) {
                    Toast.makeText(getApplicationContext(), title, Toast.LENGTH_LONG).show();
                }
                PermissionCallback callback = config.getCallback();
                if (callback != null) {
                    callback.onAsked(this);
                }
            } else {
                // The strategy must be a PermissionHost; any other type throws
                // ClassCastException here.
                PermissionHost delegate = (PermissionHost) config.strategy;
                String message = config.message;
                // Without a message no settings dialog is shown and the activity closes.
                if (TextUtils.isEmpty(message)) {
                    finish();
                } else {
                    // Buttons and dismissal are passed to listeners that take the host, and the
                    // positive one also takes this activity.
                    new AlertDialog.Builder(this).setMessage(message).setNegativeButton("\u6682\u4e0d", new DismissClickListener(delegate))
                            .setPositiveButton("\u53bb\u5f00\u542f", new SettingsClickListener(delegate, this))
                            .setOnDismissListener(new ActivityDismissListener(delegate, this)).show();
                }
                // onClosed runs right after the dialog is shown, not when it is dismissed.
                PermissionCallback callback = config.getCallback();
                if (callback != null) {
                    callback.onClosed(this);
                }
            }
        } else {
            // No permission is left denied, so the request counts as granted.
            PermissionCallback callback = config.getCallback();
            if (callback != null) {
                callback.onGranted(this);
            }
        }
    }
}
