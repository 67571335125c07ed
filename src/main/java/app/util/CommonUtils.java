/*
 * Static helpers for an Android app, grouped around files and storage paths, resources, images,
 * vendor detection, push-message handling and HTTP clients. Several helpers read
 * AppGlobals.context, so that context must be set before they are called. The image manager, the
 * signature interceptor and two Retrofit instances are static fields created on first use and then
 * reused. Push intents go through desDecrypt, which uses the key built by getDesKey, to recover a
 * message type; every registered parser then turns the intent into messages, and every registered
 * processor then handles each message. Command replies are sent to the matching OppoPushCallback
 * method by parseCommandMessage, and request signing builds an MD5 hex string with signParams and
 * bytesToHex.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.thirdparty.oppo.OppoPushCallback;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.MessageCallback;
import com.heytap.mcssdk.mode.BaseMode;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.parser.MessageParser;
import com.heytap.mcssdk.processor.MessageProcessor;
import com.heytap.mcssdk.utils.LogUtil;

import app.jalnovan.main.feature.AppGlobals;
import app.image.GlideRequestManager;
import app.image.ImageManager;
import app.net.client.OkHttpClientFactory;
import app.net.client.SignatureInterceptor;
import app.net.convert.FileConverterFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CommonUtils {
    /**
     * Built by createCachedService through buildApiRetrofit(true), so it carries the auth headers;
     * it is null until the first such call.
     */
    public static volatile Retrofit sayRetrofit;
    /**
     * Created on demand by getManager; until then it stays null.
     */
    public static ImageManager manager;
    public static Context appContext;
    /**
     * One SignatureInterceptor shared by every client that buildRetrofit and buildApiRetrofit
     * make, created by whichever of them runs first.
     */
    public static Interceptor interceptor;
    public static Context sharedContext;
    /**
     * Built by createService with the default headers instead of the auth headers; it is null
     * until first use.
     */
    public static Retrofit defaultRetrofit;
    /**
     * When this is null or empty, getFolderName returns "pott" in its place.
     */
    public static String folderName;
    public static String deviceTag;

    /**
     * A path counts as valid only if it is non-empty and something exists there; a directory
     * passes as well as a file.
     */
    public static boolean isValidInput(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return new File(value).exists();
    }

    public static String nullToEmptyString(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
    }

    public static <T> List<T> nullToEmptyList(List<T> originalList) {
        return originalList == null ? Collections.emptyList() : originalList;
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * A null list is handled despite the annotation, since isEmptyList checks for null first.
     */
    public static <T> T getFirstOrNull(@NonNull List<T> list) {
        return isEmptyList(list) ? null : list.get(0);
    }

    /**
     * The end index is clamped to the size and the start is not. For a list of size 5, (2, 10)
     * gives indices 2 to 4, and a start of 5 or more gives an empty list. A negative start, or a
     * start past the end, is passed on to subList, which throws. The result is a view that shares
     * storage with the source list.
     */
    public static <T> List<T> safeSubList(List<T> list, int start, int end) {
        if (list == null || start >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(start, Math.min(end, list.size()));
    }

    /**
     * -1 is returned both for empty or unparsable text and for the text "-1", so callers cannot
     * tell those cases apart.
     */
    public static int safeParseInt(String text) {
        int result = -1;
        if (!TextUtils.isEmpty(text)) {
            try {
                result = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                LogUtil.e("parseInt--NumberFormatException" + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Each int is narrowed to a char, which keeps only its low 16 bits.
     */
    public static String intsToString(final int[] intArr) {
        StringBuilder sb = new StringBuilder();
        for (int ch : intArr) {
            sb.append((char) ch);
        }
        return sb.toString();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The status bar colour is ignored while the translucent status flag is set, so the flag
        // is cleared first. Below API 21 the call does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static ImageManager getManager() {
        if (manager == null) {
            manager = new ImageManager();
        }
        return manager;
    }

    public static String getCameraDir() {
        return Environment.getExternalStorageDirectory() + "/DCIM/Camera";
    }

    /**
     * The name is the current time in milliseconds, so two calls within the same millisecond
     * return the same path.
     */
    public static String newVideoPath() {
        return getCameraDir() + "/" + System.currentTimeMillis() + ".mp4";
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Only the three rotate tags map to a degree value. Normal, flipped and transposed
     * orientations, missing tags and read errors all give 0.
     */
    public static int getExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * A directory's children are deleted before the directory itself, because File.delete fails on
     * a non-empty directory. The results of the deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < listFiles.length; i++) {
                deleteRecursively(listFiles[i]);
            }
            file.delete();
        }
    }

    public static void copyFile(File source, File target) {
        // The checked IOException is thrown without being declared, through sneakyThrow, so
        // callers see no throws clause.
        if (!source.exists() || target.isDirectory()) {
            throw sneakyThrow(new IOException("复制出错，请检查参数合法性"));
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(source), 4096);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target), 4096);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read != -1) {
                    bufferedOutputStream.write(buffer, 0, read);
                } else {
                    bufferedOutputStream.flush();
                    return;
                }
            }
        } catch (IOException e) {
            // A partly written target is removed before the failure is rethrown.
            if (target.exists()) {
                target.delete();
            }
            throw sneakyThrow(e);
        } finally {
            try {
                bufferedInputStream.close();
                bufferedOutputStream.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Takes the last decoded path segment, so "/a/b/c.jpg" gives "c.jpg". Input with no path
     * segments makes get(-1) throw.
     */
    public static String getLastPathSegment(String input) {
        Uri uri = Uri.parse(input);
        return uri.getPathSegments().get(uri.getPathSegments().size() - 1);
    }

    public static String getCameraFilePath(String from) {
        return getCameraDir() + "/" + getLastPathSegment(from);
    }

    public static String newImagePath() {
        return getCameraDir() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Prefers the external cache directory and falls back to internal storage when that directory
     * is unavailable or does not exist.
     */
    public static String getCacheDirPath() {
        String cachePath = "";
        File file = AppGlobals.context.getExternalCacheDir();
        if (file == null || !file.exists()) {
            cachePath = AppGlobals.context.getCacheDir().getAbsolutePath();
        } else {
            cachePath = file.getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * The result of mkdirs is not checked, so the path is returned even if it could not be
     * created.
     */
    public static String getPottDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "Pott");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Unlike getFiltersDir, this only builds the path and does not create the directory.
     */
    public static String getCrashDir() {
        return getCacheDirPath() + "/crash/";
    }

    public static String getFiltersDir() {
        String path = getCacheDirPath() + "/filters/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getCacheFilePath(String from) {
        return getCacheDirPath() + "/" + getLastPathSegment(from);
    }

    /**
     * Every line gets a "\n" after it, so the result ends with a newline even when the file does
     * not. The platform default charset is used. Any IOException returns "" and drops what was
     * already read.
     */
    public static String readFileToString(String filename) {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            inputStream = new FileInputStream(filename);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            for (String s = bufferedReader.readLine(); s != null; s = bufferedReader.readLine()) {
                stringBuffer.append(s);
                stringBuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Reads the type argument at the given index from the direct generic superclass of obj's
     * class, and instantiates it with its no-arg constructor. If that superclass is not
     * parameterized, or the argument is not a plain class, the cast fails and null is returned.
     */
    public static <T> T newInstanceOfTypeArg(Object obj, int index) {
        try {
            return (T) ((Class) ((ParameterizedType) obj.getClass().getGenericSuperclass()).getActualTypeArguments()[index]).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void parseCommandMessage(Context context, CommandMessage pushMessage, PushManager pushManager) {
        if (context == null) {
            LogUtil.e("context is null , please check param of parseCommandMessage(2)");
        } else if (pushMessage == null) {
            LogUtil.e("message is null , please check param of parseCommandMessage(2)");
        } else if (pushManager == null) {
            LogUtil.e("pushManager is null , please check param of parseCommandMessage(2)");
        } else {
            // Each branch below needs the callback, so a missing one stops handling here.
            OppoPushCallback pushCallback = pushManager.getPushCallback();
            if (pushCallback == null) {
                LogUtil.e("pushManager.getPushCallback() is null , please check param of parseCommandMessage(2)");
                return;
            }
            switch (pushMessage.getCommand()) {
                case 12289:
                    // The register ID is stored only when the response code is 0, but the callback
                    // is told of every result.
                    if (pushMessage.getResponseCode() == 0) {
                        pushManager.setRegisterID(pushMessage.getContent());
                    }
                    pushManager.getPushCallback().onRegister(pushMessage.getResponseCode(), pushMessage.getContent());
                    return;
                case 12290:
                    pushCallback.onUnRegister(pushMessage.getResponseCode());
                    return;
                case 12295:
                    // Tag commands parse the content with the "tags", "tagId" and "tagName" keys;
                    // the alias commands below use the alias keys instead.
                    pushCallback.onSetTags(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "tags", "tagId", "tagName"));
                    return;
                case 12296:
                    pushCallback.onGetTags(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "tags", "tagId", "tagName"));
                    return;
                case 12292:
                    pushCallback.onSetAliases(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "alias", "aliasId", "aliasName"));
                    return;
                case 12293:
                    pushCallback.onGetAliases(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "alias", "aliasId", "aliasName"));
                    return;
                case 12294:
                    pushCallback.onUnsetAliases(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "alias", "aliasId", "aliasName"));
                    return;
                case 12297:
                    pushCallback.onUnsetTags(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "tags", "tagId", "tagName"));
                    return;
                case 12298:
                    pushCallback.onSetPushTime(pushMessage.getResponseCode(), pushMessage.getContent());
                    return;
                case 12306:
                    // The content goes through safeParseInt, so empty or non-numeric content
                    // reaches the callback as -1.
                    pushCallback.onGetPushStatus(pushMessage.getResponseCode(), safeParseInt(pushMessage.getContent()));
                    return;
                case 12301:
                    // The account commands read their list from the "tags" key but use account ID
                    // and name keys.
                    pushCallback.onSetUserAccounts(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "tags", "accountId", "accountName"));
                    return;
                case 12302:
                    pushCallback.onGetUserAccounts(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "tags", "accountId", "accountName"));
                    return;
                case 12303:
                    pushCallback.onUnsetUserAccounts(pushMessage.getResponseCode(), CommandMessage.parseToSubscribeResultList(pushMessage.getContent(), "tags", "accountId", "accountName"));
                    return;
                case 12309:
                    pushCallback.onGetNotificationStatus(pushMessage.getResponseCode(), safeParseInt(pushMessage.getContent()));
                    return;
                // Command codes not listed above are ignored.
                default:
                    return;
            }
        }
    }

    public static void parseIntent(Context context, Intent intent, MessageCallback messageCallback) {
        if (context == null) {
            LogUtil.e("context is null , please check param of parseIntent()");
        } else if (intent == null) {
            LogUtil.e("intent is null , please check param of parseIntent()");
        } else if (messageCallback == null) {
            LogUtil.e("callback is null , please check param of parseIntent()");
        } else {
            // 4096 is kept as the type when the extra is missing, cannot be decrypted, or is not a
            // number.
            int type = 4096;
            try {
                type = Integer.parseInt(desDecrypt(intent.getStringExtra("type")));
            } catch (Exception e) {
                LogUtil.e("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
            }
            LogUtil.d("MessageParser--getMessageByIntent--type:" + type);
            // Parsing happens fully before processing: every parser gets the same type and intent,
            // and the non-null results are collected first.
            ArrayList<BaseMode> messages = new ArrayList<>();
            Iterator<MessageParser> parsers = PushManager.getInstance().getParsers().iterator();
            while (parsers.hasNext()) {
                MessageParser parser = parsers.next();
                if (parser != null) {
                    BaseMode parsedMessage = parser.parseMessage(context, type, intent);
                    if (parsedMessage != null) {
                        messages.add(parsedMessage);
                    }
                }
            }
            // Every collected message is passed to every registered processor, so one message may
            // be handled more than once.
            for (BaseMode message : messages) {
                if (message != null) {
                    Iterator<MessageProcessor> handlers = PushManager.getInstance().getProcessors().iterator();
                    while (handlers.hasNext()) {
                        MessageProcessor handler = handlers.next();
                        if (handler != null) {
                            handler.processMessage(context, message, messageCallback);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the package is not installed or the lookup fails.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            LogUtil.d("getVersionCode--Exception:" + e.getMessage());
        }
        return versionCode;
    }

    /**
     * Returns null when the package is not installed or the lookup fails.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            LogUtil.d("getVersionName--Exception:" + e.getMessage());
        }
        return versionName;
    }

    public static boolean isCompatibleWithPush(Context context) {
        String packageName = PushManager.getMcsPackageName(context);
        // The push service package must be installed and have a version code of at least 1017.
        return isPackageInstalled(context, packageName) && getVersionCode(context, packageName) >= 1017;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("isExistPackage NameNotFoundException:" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns null for a null exception. Otherwise it returns the full printed trace, causes
     * included.
     */
    public static String getStackTraceString(Exception ex) {
        if (ex != null) {
            StringWriter stringWriter = new StringWriter();
            ex.printStackTrace(new PrintWriter(stringWriter, true));
            return stringWriter.toString();
        }
        return null;
    }

    public static String getString(@StringRes int stringRes) {
        return AppGlobals.context.getString(stringRes);
    }

    public static Drawable getDrawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(AppGlobals.context, drawableRes);
    }

    public static Bitmap decodeBitmapResource(@DrawableRes int resId) {
        return BitmapFactory.decodeResource(AppGlobals.context.getResources(), resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return AppGlobals.context.getString(resId, formatArgs);
    }

    // Scales the first 18 contour points (x at [i], y at [i + 104]) outward from the midpoint of the two ends.
    public static void adjustFaceLandmarks(float[] dst, float[] src) {
        // Needs at least 123 entries in src, since indices 104 to 122 are read, and dst must be at
        // least as long as src. Each new point is center + (point - center) * scale. Scale is 1.12
        // at i = 0 and drops by 0.015 per step to 1.0 at i = 8. It is 1.0 at i = 9 and i = 10,
        // then rises to 1.105 at i = 17. Point 18 keeps its copied value.
        if (src != null && src.length != 0) {
            int i;
            float scale;
            PointF start = new PointF(src[0], src[104]);
            PointF end = new PointF(src[18], src[122]);
            PointF center = new PointF((start.x + end.x) / 2.0f, (start.y + end.y) / 2.0f);
            // The whole source array is copied first, so every value outside the 18 changed points
            // passes through unchanged.
            System.arraycopy(src, 0, dst, 0, src.length);
            for (i = 0; i < 18; i++) {
                PointF point = new PointF(src[i], src[i + 104]);
                if (i < 9) {
                    scale = (1.0f - (((float) i) / 8.0f)) * 0.12f + 1.0f;
                } else if (i <= 9) {
                    scale = 1.0f;
                } else {
                    scale = (1.0f - (((float) (18 - i)) / 8.0f)) * 0.12f + 1.0f;
                }
                float centerWeight = 1.0f - scale;
                dst[i] = (center.x * centerWeight) + (point.x * scale);
                dst[i + 104] = (scale * point.y) + (centerWeight * center.y);
            }
        }
    }

    public static Retrofit buildRetrofit(String baseUrl) {
        OkHttpClient.Builder therdBuilder = OkHttpClientFactory.createClientBuilder();
        OkHttpClientFactory.addDefaultHeaders(therdBuilder);
        if (interceptor == null) {
            interceptor = new SignatureInterceptor();
        }
        therdBuilder.addInterceptor(interceptor);
        // Responses go through FileConverterFactory, and calls can be returned as RxJava 2 types.
        return new Retrofit.Builder().baseUrl(baseUrl).client(therdBuilder.build()).addConverterFactory(new FileConverterFactory()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public static Retrofit buildApiRetrofit(boolean auth) {
        OkHttpClient.Builder therdBuilder = OkHttpClientFactory.createClientBuilder();
        if (auth) {
            OkHttpClientFactory.addAuthHeaders(therdBuilder);
        } else {
            OkHttpClientFactory.addDefaultHeaders(therdBuilder);
        }
        if (interceptor == null) {
            interceptor = new SignatureInterceptor();
        }
        therdBuilder.addInterceptor(interceptor);
        // The base URL comes from the "pott.baseUrl" system property, with a built-in default used
        // when that property is unset.
        return new Retrofit.Builder().baseUrl(System.getProperty("pott.baseUrl", "https://api.example")).client(therdBuilder.build()).addConverterFactory(new FileConverterFactory()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public static <T> T createService(Class<T> cls) {
        if (defaultRetrofit == null) {
            defaultRetrofit = buildApiRetrofit(false);
        }
        return defaultRetrofit.create(cls);
    }

    public static <T> T createCachedService(Class<T> cls) {
        if (sayRetrofit == null) {
            sayRetrofit = buildApiRetrofit(true);
        }
        return sayRetrofit.create(cls);
    }

    /**
     * Works only if Glide.with returns an instance of the GlideRequestManager subclass; otherwise
     * the cast throws ClassCastException.
     */
    @NonNull
    public static GlideRequestManager getDataComponent(@NonNull Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static String getFolderName() {
        return TextUtils.isEmpty(folderName) ? "pott" : folderName;
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(AppGlobals.context, colorRes);
    }

    /**
     * Counts non-directory entries at any depth. A folder holding a.txt plus a subfolder with two
     * files gives 3. An empty folder, or one whose listFiles returns null, adds 0.
     */
    public static int countFiles(File file) {
        int countFiles;
        int count = 0;
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return 0;
        }
        for (File child : listFiles) {
            if (child.isDirectory()) {
                countFiles = countFiles(child) + count;
            } else {
                countFiles = count + 1;
            }
            count = countFiles;
        }
        return count;
    }

    public static boolean isNetworkConnected(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A network that is still
        // connecting also counts as connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        boolean connected = false;
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            connected = true;
        }
        return connected;
    }

    // Returns the rest of the name of the first APK entry that starts with the prefix.
    public static String getApkEntrySuffix(Context context, String entryPrefix) {
        // Entries are checked in the zip's own order and the first match wins. With prefix "a/b_",
        // the entry "a/b_x" gives "x". Null is returned if no entry matches or the APK cannot be
        // read, and the zip file is closed in every case.
        ZipFile zipFile = null;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(entryPrefix)) {
                    return name.substring(entryPrefix.length());
                }
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // android.os.SystemProperties is a hidden class, so get(key, default) is reached by
            // reflection. invoke ignores its receiver for a static method, and any failure keeps
            // defaultValue.
            value = (String) (clazz.getMethod("get", new Class[]{String.class, String.class}).invoke(clazz, new Object[]{key, defaultValue}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getEmuiVersion() {
        return isEmui() ? getSystemProperty("ro.build.version.emui", "") : "";
    }

    public static boolean isEmui3() {
        // Matches versions containing "EmotionUI_3.0" or "EmotionUI_3.1", or equal to exactly
        // "EmotionUI 3". Each getEmuiVersion call reads the property again.
        return getEmuiVersion().contains("EmotionUI_3.0") || "EmotionUI 3".equals(getEmuiVersion()) || getEmuiVersion().contains("EmotionUI_3.1");
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""));
    }

    public static boolean isFlymeAtLeast4() {
        // The display ID is used only if it contains "flyme", ignoring case; otherwise the empty
        // string makes the method return false.
        String version = getSystemProperty("ro.build.display.id", "").toLowerCase().contains("flyme") ? getSystemProperty("ro.build.display.id", "") : "";
        if (version.isEmpty()) {
            return false;
        }
        try {
            // The major version is read from one fixed character position. "Flyme OS 4.5" gives
            // index 9, which is '4', and "Flyme 4.5" gives index 6, which is also '4'. A string
            // shorter than that throws StringIndexOutOfBoundsException, which this catch does not
            // handle.
            return (version.toLowerCase().contains("os") ? Integer.valueOf(version.substring(9, 10)).intValue() : Integer.valueOf(version.substring(6, 7)).intValue()) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""));
    }

    public static boolean isMiuiAtLeast6() {
        String version = isMiui() ? getSystemProperty("ro.miui.ui.version.name", "") : "";
        if (version.isEmpty()) {
            return false;
        }
        try {
            // Drops the first character and parses the rest, so "V12" gives 12 and passes. Any
            // text after the digits, such as a dot, fails to parse and returns false.
            if (Integer.valueOf(version.substring(1)).intValue() < 6) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String getShortTimestamp() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Keeps the last five digits of the millisecond clock, so 123456789 gives "56789".
        return timestamp.length() > 5 ? timestamp.substring(timestamp.length() - 5) : timestamp;
    }

    public static String bytesToHex(byte[] bytes) {
        String result = "";
        try {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                // A negative byte is moved into the 0 to 255 range, and values below 16 get a
                // leading zero. So -1 becomes "ff" and 10 becomes "0a", always two lowercase
                // digits per byte.
                int c = bytes[i];
                if (c < 0) {
                    c += 256;
                }
                if (c < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(c));
            }
            result = sb.toString();
        } catch (Exception e) {

        }
        return result;
    }

    // MD5 signature over the sorted parameters, the shared secret and the timestamp.
    public static String signParams(Map<String, String> params, String timestamp) {
        // A null or empty map adds nothing, and the string then starts straight with the secret
        // part.
        StringBuffer builder = new StringBuffer();

        if (!CommonUtils.isEmptyMap(params)) {
            Map<String, String> map = null;
            if (!CommonUtils.isEmptyMap(params)) {
                // The TreeMap orders keys by String.compareTo, so the same parameters always give
                // the same string. {b=2, a=1} with timestamp 123 becomes
                // "a=1&b=2&secret=...&t=123". A null value is written as "null".
                map = new TreeMap<String, String>(String::compareTo);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
            } else {
                map = params;
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        String encryptSourceString = new StringBuilder().append(builder.toString()).append("secret=").append("YOUR_SIGN_SECRET").append("&").append("t").append("=").append(timestamp).toString();
        String sign = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. The result is 32 lowercase hex digits,
            // or "" if MD5 is unavailable.
            md.update(encryptSourceString.getBytes());
            sign = CommonUtils.bytesToHex(md.digest());
        } catch (Exception e) {

        }
        MDLog.d("CommonUtils", "Sign:" + sign);
        return sign;
    }

    // Derives the DES key by swapping each pair of adjacent bytes.
    public static String getDesKey() {
        // Works on the UTF-8 bytes in pairs. An odd length leaves the last byte in place, so
        // "abcde" would become "badce".
        byte[] decoded = null;
        try {
            decoded = "com.nearme.mcs".getBytes("UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            decoded = new byte[0];
        }


        byte tem;
        int against = decoded.length % 2 == 0 ? decoded.length : decoded.length - 1;
        for (int i = 0; i < against; i += 2) {
            tem = decoded[i];
            decoded[i] = decoded[i + 1];
            decoded[i + 1] = tem;
        }
        return new String(decoded, Charset.forName("UTF-8"));
    }

    public static String desDecrypt(String decrypt) {
        String desDecryptKey;
        Cipher cipher;
        String decryptDes = "";
        // An empty input skips decryption. Any failure is only logged, so the caller gets "" in
        // both cases.
        if (!TextUtils.isEmpty(decrypt)) {
            try {
                desDecryptKey = CommonUtils.getDesKey();
                cipher = Cipher.getInstance("DES");
                // The key string is Base64-decoded before it becomes a DESKeySpec, which needs at
                // least 8 bytes. The payload is Base64 as well, and the plaintext is decoded with
                // the default charset and trimmed.
                cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Base64.decode(desDecryptKey, Base64.DEFAULT))));
                decryptDes = new String(cipher.doFinal(Base64.decode(decrypt, Base64.DEFAULT)), Charset.defaultCharset()).trim();
            } catch (Exception e) {
                LogUtil.e("desDecrypt-" + e.getMessage());
            }
        }
        return decryptDes;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler does not require
        // the checked exception to be declared. The method never returns; the return type lets
        // callers write "throw sneakyThrow(e)" so control flow is clear.
        throw (T) thrown;
    }

    /** The app's scratch folder under its cache dir; its contents may be deleted at any time. */
    public static String getTempDir() {
        // Created on first use under the cache path chosen by getCacheDirPath. The mkdirs result
        // is not checked.
        File dir = new File(getCacheDirPath(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
