/*
 * A button for another installed app. It is labelled with the package name, relabelled with the
 * app's own label when the package is found, and given an AppLaunchClickListener only in that
 * case.
 */
package com.alipay.android.app.ui.quickpay.render.element;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;

import org.json.JSONObject;

/**
 * 应用按钮: launches the installed app named by "packageName"; a missing app leaves it inert.
 */
public class UIApp extends BaseElement<Button> {

    private String packageName;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // Stays "" when the key is absent.
        packageName = json.optString("packageName");
    }

    @Override
    public Button generateView(Activity activity) {
        Button button = new Button(activity);
        // Set first so the button still shows the package name when the lookup fails.
        button.setText(packageName);
        PackageManager manager = activity.getPackageManager();
        try {
            // Flag 0 asks for no extra package details; NameNotFoundException means the package is
            // not installed or not visible to this app.
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            button.setText(packageInfo.applicationInfo.loadLabel(manager));
            button.setOnClickListener(new AppLaunchClickListener(this, manager, packageInfo, activity));
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装时不响应点击
        }
        return button;
    }
}
