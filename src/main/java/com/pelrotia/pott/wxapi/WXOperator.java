/*
 * Wraps the WeChat open SDK for sharing. init creates and registers one IWXAPI held in a field,
 * and each share method builds a WXMediaMessage inside a SendMessageToWX.Req and sends it with
 * api.sendReq. Mini-program cards and images get a JPEG thumbnail re-encoded toward 50 KB by
 * compressImage, and the caller's bitmap is recycled once its data is taken. On Android 11 and
 * newer, image shares instead write the bitmap to a file on an RxJava io thread and share a
 * FileProvider URI that WeChat is granted read access to. init or reRegToWx must run before any
 * method that touches api.
 */
package com.pelrotia.pott.wxapi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.pott.R;

import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WXOperator {

    /**
     * Thumbnail width in pixels for image shares; heights are scaled from it to keep the aspect
     * ratio.
     */
    public static final int THUMB_SIZE = 128;

    /**
     * Size ceiling in KB for the full image: 0.25 * 1024 = 256.
     */
    public static final int MAX_COMPRESS_SIZE = (int) (0.25 * 1024);

    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Fallback mini-program user name, used when share2MiniProgram gets an empty one.
     */
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID"; //原始ID

    /**
     * Null until init or reRegToWx runs; the share methods and checkAndOpenWX use it without a
     * null check.
     */
    public IWXAPI api;

    public void init(Context context) {
        regToWx(context);
    }

    /**
     * 重新创建 wxapi 实例
     */
    public WXOperator reRegToWx(Context context) {
        // Unlike regToWx, this neither calls registerApp nor adds a refresh receiver. A receiver
        // registered earlier re-registers whichever instance the field holds when the broadcast
        // arrives.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        return this;
    }


    /**
     * 检查微信是否安装并打开微信
     */
    public void checkAndOpenWX() {
        if (!getApi().isWXAppInstalled()) {
            ToastUtils.showToastResource(R.string.wechat_not_installed);
        } else {
            getApi().openWXApp();
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    public static String getAppId() {
        return APP_ID;
    }

    /**
     * Each call registers one more receiver on the given context and never unregisters it, so
     * calling init twice leaves two receivers that both call registerApp.
     */
    private
    void regToWx(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将该app注册到微信
        api.registerApp(APP_ID);

        // 收到微信刷新广播时重新注册
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    public void share2MiniProgram(String userName, String path, String title, String description, String  webpageUrl, Bitmap thumbBitmap) {
        this.share2MiniProgram(userName, path, title,  description, webpageUrl, thumbBitmap, false);
    }

    /**
     * Precondition: thumbBitmap is non-null. It is recycled after its thumbnail is made, so
     * callers must not draw or reuse it afterwards.
     */
    public void share2MiniProgram(String userName, String path, String title, String description, String  webpageUrl, Bitmap thumbBitmap, boolean isAnniversaryAct) {
        int miniType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        if (TextUtils.isEmpty(userName)) {
            userName = MINI_PROGRAM_ID;
        }
        // A recycled thumbnail ends the share silently, with no request sent.
        if (thumbBitmap.isRecycled()) {
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = miniType; // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"


        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        Bitmap thumbBmp;
        if (thumbBitmap.getHeight() > 0 && thumbBitmap.getWidth() > 0) {
            // Width is fixed at 512, and the height keeps the aspect ratio with integer division;
            // e.g. 1000x750 becomes 512 * 750 / 1000 = 384.
            thumbBmp = Bitmap.createScaledBitmap(thumbBitmap, 512, 512 * thumbBitmap.getHeight() / thumbBitmap.getWidth(), true);
        } else {
            thumbBmp = Bitmap.createScaledBitmap(thumbBitmap, 512, 512, true);
        }

        // Thumbnail bytes are JPEG, re-encoded against the 50 KB ceiling of compressImage(Bitmap).
        msg.thumbData = compressImage(thumbBmp);

        thumbBitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        String reqType = "miniProgram";
        String transaction = buildTransaction(reqType);
        // With the flag set, the transaction reads "anniversaryAct_miniProgram" followed by the
        // millisecond time.
        req.transaction = isAnniversaryAct ? "anniversaryAct_" + transaction : transaction;
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        api.sendReq(req);

    }

    public void shareBitmap2WX(boolean isSession, Bitmap bitmap) {

        if (bitmap.isRecycled()) {
            return;
        }

        // The full image is encoded to about 256 KB before the overload runs; on Android 11 and
        // newer that overload shares a file instead, so these bytes go unused.
        shareBitmap2WXAfterCompress(isSession , bitmap, compressImage(bitmap,MAX_COMPRESS_SIZE));

    }

    /**
     * Expects compressedImage to be a local file path for WXImageObject. On Android 11 and newer,
     * the path and the message built here are dropped and the bitmap is written to a fresh file
     * instead.
     */
    public void shareBitmap2WXAfterCompress(boolean isSession, Bitmap bitmap,String compressedImage) {
                // 初始化 WXImageObject ，此类本来就是使用本地绝对路径进行初始化，因此不支持网络图片，需要使用网络图片可以使用 WXWebpageObject
                WXImageObject imageObject = new WXImageObject();
                imageObject.setImagePath(compressedImage);
                // 初始化 WXMediaMessage 对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

                int height;
                if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                    // Thumbnail height scales with the aspect ratio; e.g. a 1080x1920 bitmap gives
                    // 128 * 1920 / 1080 = 227 after integer division.
                    height = THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth();
                } else {
                    height = THUMB_SIZE;
                }

                if (checkAndroidNotBelowN()){
                    handleShareWechatUpperAndroidN(isSession ,bitmap , THUMB_SIZE , height);
                    return;
                }

                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
                msg.thumbData = compressImage(thumbBmp);

                bitmap.recycle();

                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                // isSession chooses a chat share; false posts to the timeline.
                req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
    }

    /**
     * Same flow as the path overload, but the full image travels as the given bytes rather than as
     * a path.
     */
    public void shareBitmap2WXAfterCompress(boolean isSession, Bitmap bitmap, byte[] compressedImage) {
        int height;
        if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            height = THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth();
        } else {
            height = THUMB_SIZE;
        }

        if (checkAndroidNotBelowN()){
            handleShareWechatUpperAndroidN(isSession ,bitmap , THUMB_SIZE , height);
            return;
        }

        // 使用压缩后的图片数据初始化 WXImageObject
        WXImageObject imageObject = new WXImageObject(compressedImage);
        // 初始化 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
        msg.thumbData = compressImage(thumbBmp);

        bitmap.recycle();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * The thumbnail is a square thumbDefaultSize pixels on each side, whatever the bitmap's aspect
     * ratio.
     */
    public void shareBitmap2WX(boolean isSession, Bitmap bitmap, int thumbDefaultSize) {

        if (bitmap.isRecycled()) {
            return;
        }

        if (checkAndroidNotBelowN()){
            handleShareWechatUpperAndroidN(isSession ,bitmap , thumbDefaultSize , thumbDefaultSize);
            return;
        }

        // 初始化 WXImageObject ，此类本来就是使用本地绝对路径进行初始化，因此不支持网络图片，需要使用网络图片可以使用 WXWebpageObject
        WXImageObject imageObject = new WXImageObject(compressImage(bitmap,MAX_COMPRESS_SIZE));

        // 初始化 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbDefaultSize, thumbDefaultSize, true);
        msg.thumbData = compressImage(thumbBmp);
        bitmap.recycle();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Writes a JPEG named by the current millis to the cache directory, then shares it by path
     * through shareBitmap2WXAfterCompress.
     */
    public void shareBitmap2WXWithFile(boolean isSession, Bitmap bitmap) {

        //1,根据当前的bit图生成本地文件,尽早生成file,避免bitmap过早被回收
        File shareImgFile = new File(CommonUtils.getCacheDirPath() + "/" + System.currentTimeMillis() + ".jpg");
        String path = ImageLoader.saveBitmapWithFormat(bitmap, shareImgFile, Bitmap.CompressFormat.JPEG);

        if (bitmap.isRecycled()) {
            return;
        }

        //2,计算缩略图的高度
        shareBitmap2WXAfterCompress(isSession, bitmap ,path);
    }

    /**
     * Writes baseBitmap to a file off the main thread, then, back on the main thread, builds the
     * image message from the file's content URI and sends it. baseBitmap must stay unrecycled
     * until that callback has scaled the thumbnail and recycled it.
     */
    @SuppressLint("CheckResult")
    private void handleShareWechatUpperAndroidN(boolean isSession, final Bitmap baseBitmap , final int sThumbWith , final int thumbHeight) {
        // A null or recycled bitmap makes the call a no-op.
        if (baseBitmap != null && !baseBitmap.isRecycled()) {

            try {
                bitmapSaveFile(AppGlobals.context, baseBitmap)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            // getFileUri returns a content URI string and grants WeChat read
                            // access to it.
                            String path = getFileUri(AppGlobals.context, file);

                            final WXImageObject imgObj = new WXImageObject();
                            imgObj.setImagePath(path);
                            WXMediaMessage msg = new WXMediaMessage(imgObj);
                            msg.thumbData = compressImage(Bitmap.createScaledBitmap(baseBitmap, sThumbWith, thumbHeight, true));
                            baseBitmap.recycle();

                            // 构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("img");
                            req.message = msg;
                            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        }, Throwable::printStackTrace);

            } catch (Exception e) {
                // Only errors thrown while building the chain land here; failures inside the
                // observable reach the printStackTrace error callback.
                e.printStackTrace();
            }

        }
    }


    /**
     * 压缩图片
     *
     * @param bmp 原图
     * @param maxKb 压缩后质量不大于xx k
     * @return 压缩后的 JPEG 数据
     */
    public static byte[] compressImage(Bitmap bmp, final int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        // First pass at quality 100; an image already within the limit returns this encoding
        // unchanged.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Sizes are compared in whole KB by integer division, so with maxKb 256 a result of up to
        // 257 * 1024 - 1 = 263167 bytes is accepted. Quality then steps 90, 85 and on down to 5,
        // at most 18 re-encodes; if quality 5 is still too large, that output is returned anyway.
        while (baos.toByteArray().length / 1024 > maxKb && options > 0) {
            "compressImage: ".concat(String.valueOf(baos.toByteArray().length));
            baos.reset();//清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 5;
        }
        "compressImage: end".concat(String.valueOf(options));
        return baos.toByteArray();
    }


    /**
     * 压缩图片，压缩后质量不大于50k
     */
    public static byte[] compressImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Same loop with a fixed 50 KB ceiling: passes continue until the size drops below 51 *
        // 1024 = 52224 bytes or quality 5 has been tried.
        while (baos.toByteArray().length / 1024 > 50 && options > 0) {
            baos.reset();//清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 5;
        }
        return baos.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the output size is not
        // bounded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Observable<File> bitmapSaveFile(@NonNull Context context, @NonNull Bitmap baseBitmap) {
        // Nothing runs until subscription; the work then runs on an RxJava io thread via
        // subscribeOn.
        return Observable.<File>create(emitter -> {
            OutputStream os = null;
            try {

                String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                // Files go in a "shareData" folder under the app's external files dir, and the
                // FileProvider path configuration must cover it for getFileUri to work.
                File sdFileDir = new File(context.getExternalFilesDir(null), "shareData");

                if (!sdFileDir.exists()) {
                    sdFileDir.mkdirs();
                } else {
                    // An existing folder is first emptied of regular files, so only the newest
                    // share image stays on disk.
                    File[] oldImgs = sdFileDir.listFiles();
                    for (File file : oldImgs) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }

                File file = new File(sdFileDir, fileName);
                os = new BufferedOutputStream(new FileOutputStream(file));

                baseBitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
                os.flush();

                // Emits exactly one file and then completes; an IOException becomes onError
                // instead.
                emitter.onNext(file);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private boolean checkAndroidNotBelowN() {
        // True from API 30 (Android 11, VERSION_CODES.R) upward.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    private String getFileUri(Context context, File file) {
        String filePath = null;
        if (file != null && file.exists()) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared by the app.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            //7.0以后，系统要求授予临时uri读取权限
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The returned string is the content URI that WeChat's package was just granted read
            // access to; null comes back when the file is null or missing.
            filePath = uri.toString();
        }

        return filePath;
    }

    /**
     * 构造一个用于请求的唯一标识
     */
    private String buildTransaction(String type) {
        // Appends the current time in milliseconds to the type, e.g. "img" followed by the millis;
        // a null type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
