/*
 * Builds labelled, human-readable strings for the OS release, API level, app version, default
 * locale, device model and time zone, plus available and total RAM in megabytes. Every method is
 * static and keeps no state, reading Build constants, the JVM defaults or system services reached
 * through the given Context.
 */
package app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;
import java.util.TimeZone;

public abstract class DeviceInfo {

    public static String androidVersion() {
        return "Android Version: " + android.os.Build.VERSION.RELEASE;
    }

    public static String apiLevel() {
        return "API Level: " + Integer.toString(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * Looks up this app's own package info; if the package manager cannot find it, the stack trace
     * is printed and the bare string "Not found" is returned, without the "App Version:" prefix.
     */
    public static String appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // For example, versionCode 42 and versionName "1.3" give "App Version: 42 (1.3)".
            return "App Version: " + Integer.toString(info.versionCode) + " (" + info.versionName + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "Not found";
        }
    }

    public static String language() {
        return "Language: " + Locale.getDefault().toString();
    }

    public static String deviceModel() {
        return "Device: " + android.os.Build.MANUFACTURER + " "
                + android.os.Build.MODEL + " ("
                + android.os.Build.DEVICE + ")";
    }

    public static String timeZone() {
        return "TimeZome: " + TimeZone.getDefault().getID();
    }

    /**
     * Any exception, including a null ActivityManager, is caught and reported as 0, so a 0 result
     * can mean either failure or no free memory.
     */
    public static Long availableMemory(Context context) {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            // 1048576 is 1024 * 1024 bytes, and integer division truncates, so 1,572,864 bytes
            // give 1.
            return memoryInfo.availMem / 1048576; // in MB
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Same steps as availableMemory but reads totalMem; failures also yield 0.
     */
    public static Long totalMemory(Context context) {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem / 1048576; // in MB
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
