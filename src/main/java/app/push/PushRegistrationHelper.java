/*
 * Answers two questions for push registration: which sender ID a Firebase app uses, and whether
 * Google Play services can take registrations on this device; it also supplies the app's version
 * code and name. Results are cached in fields and computed lazily under the instance's monitor,
 * which the getters, isGcmAvailable and loadPackageInfo all share.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import appcore.AppInstance;
import app.compat.BuildVersions;

/**
 * FCM/GCM の利用可否とアプリのバージョン情報を取得する
 */
public final class PushRegistrationHelper {
    public final Context context;
    /**
     * Stays 0 until the permission check passes; 1 and 2 record the detected registration route.
     */
    public int registrationType = 0;
    public String appVersion;
    public String appVersionName;
    public int versionCode;

    /**
     * Prefers the configured sender ID; otherwise uses the application ID, taking its second
     * colon-separated part when it starts with "1:", so "1:1234:android:ab" gives "1234". A bare
     * "1:" or "1::x" gives null.
     */
    public static String getSenderId(AppInstance firebaseApp) {
        firebaseApp.checkAlive();
        String sender = firebaseApp.options.senderId;
        if (sender != null) {
            return sender;
        }
        firebaseApp.checkAlive();
        String applicationId = firebaseApp.options.applicationId;
        if (!applicationId.startsWith("1:")) {
            return applicationId;
        }
        // "1:<sender>:..." 形式なら 2 番目の要素を使う
        String[] appIdParams = applicationId.split(":");
        if (appIdParams.length < 2) {
            return null;
        }
        sender = appIdParams[1];
        if (sender.isEmpty()) {
            return null;
        }
        return sender;
    }

    /**
     * Loaded lazily; stays null, and is retried on each call, while the package lookup fails.
     */
    public final synchronized String getAppVersion() {
        if (this.appVersion == null) {
            this.loadPackageInfo();
        }

        return this.appVersion;
    }

    public final synchronized String getAppVersionName() {
        if (this.appVersionName == null) {
            this.loadPackageInfo();
        }

        return this.appVersionName;
    }

    public final boolean isGcmAvailable() {
        synchronized (this) {
            // Only computed while 0: once the permission check passes the type becomes 1 or 2 for
            // good, while a denied check leaves 0 and is repeated on the next call.
            if (this.registrationType == 0) {
                PackageManager packageManager = this.context.getPackageManager();
                // -1 is PackageManager.PERMISSION_DENIED, so any granted result continues.
                if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") != -1) {
                    // 1: サービス経由、2: ブロードキャスト経由
                    if (!BuildVersions.isAtLeastMarshmallow()) {
                        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                        intent.setPackage("com.google.android.gms");
                        List<ResolveInfo> infos = packageManager.queryIntentServices(intent, 0);
                        if (infos != null && infos.size() > 0) {
                            this.registrationType = 1;
                            return true;
                        }
                    }

                    // Falls back to 2 on Marshmallow and later even when no receiver answers, and
                    // to 1 on earlier releases.
                    Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
                    intent.setPackage("com.google.android.gms");
                    List<ResolveInfo> infos = packageManager.queryBroadcastReceivers(intent, 0);
                    if (infos != null && infos.size() > 0) {
                        this.registrationType = 2;
                    } else if (BuildVersions.isAtLeastMarshmallow()) {
                        this.registrationType = 2;
                    } else {
                        this.registrationType = 1;
                    }
                }
            }

            switch (this.registrationType) {
                case 0:
                    return false;
                default:
                    return true;
            }
        }
    }

    public final synchronized void loadPackageInfo() {
        String packageName = this.context.getPackageName();
        PackageInfo packageInfo;

        try {
            packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException exception) {
            exception.toString();
            packageInfo = null;
        }

        if (packageInfo != null) {
            // The integer version code is stored as a string; both fields keep their previous
            // values when the package is not found.
            this.appVersion = Integer.toString(packageInfo.versionCode);
            this.appVersionName = packageInfo.versionName;
        }
    }

    public PushRegistrationHelper(Context context) {
        this.context = context;
    }
}
