/*
 * Keeps the logged-in user as Gson JSON under the SharedPreferences key USER and caches the parsed
 * UserInfo in memory. saveUser writes and then refreshes the cache, getUser parses lazily, and
 * logout clears USER and PSW, drops the cache and opens LoginActivity in a fresh task.
 * showTokenInvalidDialog broadcasts ACTION_LOGGING_OUT and shows a dialog that cannot be dismissed
 * and whose buttons either log out or open the password change screen.
 */
package com.telnono.smartseed.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telnono.smartseed.R;
import com.telnono.smartseed.activity.ForgetPswActivity;
import com.telnono.smartseed.activity.LoginActivity;
import com.telnono.smartseed.app.MyApplication;
import com.telnono.smartseed.bean.UserInfo;

public class UserManager {
    /**
     * Cached copy; null means not read yet, and logout sets it back to null.
     */
    private UserInfo user;

    public static UserManager getInstance() {
        return UserHolder.instance;
    }

    private static class UserHolder {
        private static UserManager instance = new UserManager();
    }

    public void saveUser(UserInfo info) {
        // Reloading right after the write keeps the cache equal to what was stored.
        SPUtils.getInstance().put("USER", new Gson().toJson(info));
        reloadUser();
    }

    public UserInfo getUser() {
        if (user == null) {
            user = loadUser();
        }
        return user;
    }

    /**
     * Returns the stored string as is, not a serialization of the cached user.
     */
    public String getUserJson() {
        return SPUtils.getInstance().getString("USER");
    }

    public UserInfo reloadUser() {
        user = loadUser();
        return user;
    }

    /**
     * Never returns null: a missing or empty string, or JSON that Gson parses to null, yields an
     * empty UserInfo.
     */
    public UserInfo loadUser() {
        String json = SPUtils.getInstance().getString("USER");
        UserInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            info = new Gson().fromJson(json, UserInfo.class);
        }
        if (info == null) {
            info = new UserInfo();
        }
        return info;
    }

    public void logout() {
        SPUtils.getInstance().remove("USER");
        SPUtils.getInstance().remove("PSW");
        user = null;
        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        // NEW_TASK is required when starting from the application context, and CLEAR_TASK removes
        // the existing activities so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    public static void showTokenInvalidDialog() {
        // The top activity sends the broadcast and hosts the dialog; any exception while building
        // the dialog is printed and ignored.
        Activity activity = ActivityUtils.getTopActivity();
        activity.sendBroadcast(new Intent("ACTION_LOGGING_OUT"));

        try {
            final Dialog dialog = new Dialog(activity, R.style.LoadingDialog);
            dialog.setContentView(R.layout.dialog_token_invalid);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            // Login and close both log out; only the password button keeps the session and opens
            // ForgetPswActivity with ACTION_MODIFY_PSWD.
            dialog.findViewById(R.id.iv_token_login).setOnClickListener(view -> onLoginClick(dialog, view));

            dialog.findViewById(R.id.iv_token_close).setOnClickListener(view -> onCloseClick(dialog, view));

            dialog.findViewById(R.id.iv_token_modify_pswd).setOnClickListener(view -> onModifyPasswordClick(dialog, activity, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onLoginClick(Dialog dialog, View v) {
        dialog.dismiss();
        UserManager.getInstance().logout();
    }

    private static void onCloseClick(Dialog dialog, View v) {
        dialog.dismiss();
        UserManager.getInstance().logout();
    }

    private static void onModifyPasswordClick(Dialog dialog, Activity activity, View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ForgetPswActivity.class);
        intent.setAction("ACTION_MODIFY_PSWD");
        activity.startActivity(intent);
    }
}
