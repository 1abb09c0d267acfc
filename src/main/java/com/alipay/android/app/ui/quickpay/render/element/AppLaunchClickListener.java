/*
 * Click handler that opens another installed app: it looks up the launch intent for the stored
 * package name, starts it from the given activity, then records the package name through
 * LogEngine's extra info.
 */
package com.alipay.android.app.ui.quickpay.render.element;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.alipay.android.app.monitor.log.LogEngine;

/**
 * 应用启动按钮监听器
 *
 */
final class AppLaunchClickListener implements View.OnClickListener {
    
    private final UIApp app;
    private final PackageManager manager;
    private final PackageInfo packageInfo;
    private final Activity activity;
    
    AppLaunchClickListener(UIApp app, PackageManager manager, PackageInfo packageInfo, Activity activity) {
        this.app = app;
        this.manager = manager;
        this.packageInfo = packageInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent launchIntent = manager.getLaunchIntentForPackage(packageInfo.packageName);
        // The package manager returns null when the package has no launchable activity; then
        // nothing starts, but the package name is still logged below.
        if (launchIntent != null) {
            activity.startActivity(launchIntent);
        }
        LogEngine.getInstance().addExtInfo(packageInfo.packageName);
    }
}
