/*
 * Sends the user to a system screen for this app's permissions, chosen by Build.MANUFACTURER.
 * openPermissionSettings sends each listed manufacturer string to an explicit vendor activity, to
 * openLauncherOfPackage for a vendor security app, or straight to openAppDetailsSettings.
 * openAppDetailsSettings is the shared fallback: the vendor branches, the version check and
 * openLauncherOfPackage end in it when their own target can't be found or started. Every launch,
 * toast and package lookup goes through the context given to the constructor.
 */
package app.permission.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AppSettingsOpener {

    /**
     * Held for the object's lifetime; it starts every activity, shows the toasts and supplies the
     * PackageManager.
     */
    public Context context;

    /**
     * The context's package (this app's), as openAppDetailsSettings uses. Used as the Intent action
     * in the Huawei, Sony and LG branches and as extra_pkgname for MIUI.
     */
    public String targetPackage;

    public AppSettingsOpener(Context context) {
        this.context = context;
        // Read once here, while openAppDetailsSettings reads the package name from context on each
        // call; both give the same value.
        this.targetPackage = context.getPackageName();
    }

    /**
     * 打开app的详细设置页面
     * 而不是系统的权限管理列表
     */
    public final void openAppDetailsSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts gives data of the form package:<name>, e.g. package:a.b for package a.b,
        // which selects that one app on the details screen.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // A start failure is only printed; the caller gets no result and there is no further
        // fallback.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接跳转到权限设置页
     * 错误回调为app的详情页
     * 正确回调为app的权限设置页
     */
    public void openPermissionSettings() {
        // Matching is exact and case-sensitive; any unlisted manufacturer, or a listed one in
        // different case, reaches default and opens the details screen.
        switch (android.os.Build.MANUFACTURER) {
            case "HUAWEI":
                try {
                    Intent intent = new Intent(targetPackage);
                    // The component set next decides which activity opens, and
                    // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));//华为权限管理
                    context.startActivity(intent);
                } catch (Exception e) {
                    // On a start failure, for instance when the target activity doesn't exist, the
                    // user sees a toast, which is also passed to VdsAgent.showToast, and the
                    // details screen opens instead.
                    Toast toast = Toast.makeText(context, "跳转失败", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    e.printStackTrace();
                    openAppDetailsSettings();
                }
                break;
            case "Xiaomi":
                String rom = null;
                BufferedReader bufferedReader = null;
                try {
                    // Runs getprop as a child process and takes the first output line as the
                    // system UI version name; an IOException leaves rom null.
                    Process process = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
                    bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                    rom = bufferedReader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 判断 MIUI 版本，并进行跳转
                Intent intent = new Intent();
                // Calling equals on the literal lets a null rom fail every test and fall to the
                // details screen; the two version pairs open different editor activities in the
                // same package.
                if ("V6".equals(rom) || "V7".equals(rom)) {
                    intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", targetPackage);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("V8".equals(rom) || "V9".equals(rom)) {
                    intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", targetPackage);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // Any other value, such as V10 or an empty line, opens the generic details
                    // screen.
                    openAppDetailsSettings();
                }
                break;
            case "Meizu":
                openAppDetailsSettings();
                break;
            case "Sony":
                try {
                    Intent intent1 = new Intent(targetPackage);
                    intent1.setComponent(new ComponentName(
                            "com.sonymobile.cta",
                            "com.sonymobile.cta.SomcCTAMainActivity"));
                    context.startActivity(intent1);
                } catch (Exception e) {
                    // Same failure path as the first case: toast, VdsAgent report, stack trace,
                    // then the details screen.
                    Toast toast = Toast.makeText(context, "跳转失败", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    e.printStackTrace();
                    openAppDetailsSettings();
                }
                break;
            case "OPPO":
                // openLauncherOfPackage opens the named app's launcher activity and falls back on
                // its own when the package is absent or won't start.
                openLauncherOfPackage("com.coloros.safecenter");//oppo权限管理
                break;
            case "LG":
                try {
                    Intent intent1 = new Intent(targetPackage);
                    intent1.setComponent(new ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings$AccessLockSummaryActivity"));
                    context.startActivity(intent1);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(context, "跳转失败", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    e.printStackTrace();
                    openAppDetailsSettings();
                }
                break;
            case "Coolpad":
                openLauncherOfPackage("com.yulong.android.security:remote");//酷派权限管理
                break;
            case "samsung":
                openAppDetailsSettings();
                break;
            case "vivo":
                openLauncherOfPackage("com.bairenkeji.icaller");//vivo权限管理
                break;
            default:
                openAppDetailsSettings();
        }
    }

    /**
     * 根据包名打开已安装相应包名的APP
     */
    public final void openLauncherOfPackage(String packageName) {
        // Stays null when getPackageInfo throws NameNotFoundException, which routes to the details
        // screen just below.
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi == null) {
            openAppDetailsSettings();
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // Only MAIN activities in the LAUNCHER category of that one package match, i.e. its
        // home-screen entry.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        try {

            PackageManager pManager = context.getPackageManager();
            List<ResolveInfo> apps = pManager.queryIntentActivities(resolveIntent, 0);

            // Takes the first match; with no launcher activity the empty list's iterator throws
            // NoSuchElementException, which the outer catch turns into the details screen.
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                // This holds the activity's package name; with the activity class name it forms
                // the explicit component started below.
                String className = ri.activityInfo.packageName;
                String name = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(className, name);
                intent.setComponent(cn);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    openAppDetailsSettings();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any lookup failure, including the empty list, opens the details screen without
            // logging.
            openAppDetailsSettings();
        }
    }
}
