package com.pelratra.food.calc.util;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelratra.food.calc.App;
import com.pelratra.food.calc.common.AppManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * Asks the app's server for the newest version (form POST packageName to api/queryVersion, reply
 * {"versionName":"x.y.z"}) and tells the user when it is newer than this app. Any failure shows nothing.
 */
public class CheckVersionUtils {

    public static void checkVersion() {
        App app = App.getInstance();
        RxHttp.postForm("api/queryVersion")
                .add("packageName", app.getPackageName())
                .asClass(JsonObject.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    String newest = reply.get("versionName").getAsString();
                    String own = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
                    Activity activity = AppManager.getInstance().getCurrentActivity();
                    if (isNewer(newest, own) && activity != null) {
                        new QMUIDialog.MessageDialogBuilder(activity)
                                .setMessage("发现新版本 " + newest)
                                .addAction("确定", (dialog, index) -> dialog.dismiss())
                                .show();
                    }
                }, error -> {
                });
    }

    /** Compares dotted version names numerically, part by part (missing parts count as 0). */
    private static boolean isNewer(String newest, String own) {
        String[] a = newest.split("\\.");
        String[] b = own.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
