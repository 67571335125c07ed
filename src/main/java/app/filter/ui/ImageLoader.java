package app.filter.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.pelrotia.pott.common.entity.CommonActivityEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.cache.loader.BitmapPool;
import app.common.UiThreadPoster;
import app.common.album.ActionSpan;
import app.common.album.Router;
import app.common.album.SpanClickHandler;
import app.common.album.TopicTarget;
import app.download.DownloadEvent;
import app.jalnovan.main.feature.AppGlobals;
import app.main.base.module.home.tab.hot.exposure.ExposureCountDownTimer;
import app.perf.json.JsonUtils;
import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;
import app.ui.widget.DialogHelper;
import app.util.CommonUtils;
import app.util.ToastUtils;
import route.launch.GotoRouter;
import route.launch.LaunchMode;
import android.app.Dialog;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;

import app.photo.preview.PreviewPhotoBean;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.common.album.Constants;
import app.common.album.ImageLoadListener;
import app.ui.util.image.BitmapRequestListener;
import app.ui.util.image.DrawableRequestListener;
import app.util.ScreenUtils;
import image.rounded.RoundedCornersTransform;

/**
 * Loads remote and local images into image views through Glide. An image is named either by a
 * full address (http(s), file or content URL, or a local path) or by the server's guid, which
 * {@link #buildImageUrl} turns into an address. Requests follow the view's context, so a view
 * that is gone cancels its load.
 */
public class ImageLoader {

    /** Setting: where guids are served (system property, read where the URL is built). */
    public static final String IMAGE_BASE_PROPERTY = "pott.image.base";
    public static final String DEFAULT_IMAGE_BASE = "https://api.example/image/";

    /**
     * The address of an image. Full addresses and local paths pass unchanged; a guid is put under
     * the image base, as its small (scaled) variant when needScale is set. Null or empty gives "".
     */
    public static String buildImageUrl(boolean needScale, @Nullable String guid) {
        if (TextUtils.isEmpty(guid)) {
            return "";
        }
        if (guid.contains("://") || guid.startsWith("/")) {
            return guid;
        }
        String base = System.getProperty(IMAGE_BASE_PROPERTY, DEFAULT_IMAGE_BASE);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + guid + (needScale ? "?scale=small" : "");
    }

    /**
     * The address of one size variant (M, L, B) of a stored picture, or of the video (Video): the
     * plain address with the variant as a "size" parameter. Full addresses and local paths pass unchanged.
     */
    public static String buildImageUrlWithParam(boolean needScale, @Nullable String guid, @Nullable Constants variant) {
        String url = buildImageUrl(needScale, guid);
        if (variant == null || url.isEmpty() || guid.contains("://") || guid.startsWith("/")) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "size=" + variant.name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The address of a stored file named by its title (a guid without extension) in the given variant. */
    public static String buildImageUrlByParam(@Nullable String title, @Nullable Constants variant) {
        return buildImageUrlWithParam(false, title, variant);
    }

    /** Local path or address as it is; anything else is taken for a guid. */
    public static String resolve(boolean needScale, @Nullable String urlOrGuid) {
        return buildImageUrl(needScale, urlOrGuid);
    }

    // ---- plain loads ----

    public static void load(Context context, boolean needScale, @Nullable String guid, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(context).load(buildImageUrl(needScale, guid)).into(view);
    }

    public static void load(Context context, @Nullable String url, ImageView view) {
        load(context, false, url, view);
    }

    /** Loads into the view and tells the listener whether it loaded. */
    public static void load(Context context, boolean needScale, @Nullable String guid, ImageView view,
                            @Nullable ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(buildImageUrl(needScale, guid));
        if (listener != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    listener.onLoadFailed(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    listener.onLoadSuccess(resource);
                    return false;
                }
            });
        }
        if (view.getParent() == null) {
            // A view that is not in a layout never gets a size, so Glide would wait for ever.
            request = request.override(Target.SIZE_ORIGINAL);
        }
        request.into(view);
    }

    public static void load(Context context, @Nullable String url, ImageView view, @Nullable ImageLoadListener listener) {
        load(context, false, url, view, listener);
    }

    public static void load(ImageView view, @Nullable String url) {
        if (view == null) {
            return;
        }
        load(view.getContext(), false, url, view);
    }

    public static void load(@Nullable String path, ImageView view) {
        load(view, path);
    }

    public static void load(boolean needScale, ImageView view, @Nullable String guid) {
        if (view == null) {
            return;
        }
        load(view.getContext(), needScale, guid, view);
    }

    /** With crossFade the new image fades in over the old one; without it it shows at once. */
    public static void load(ImageView view, @Nullable String url, boolean crossFade) {
        if (view == null) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(buildImageUrl(false, url));
        request = crossFade ? request.transition(DrawableTransitionOptions.withCrossFade()) : request.dontAnimate();
        request.into(view);
    }

    // ---- loads with a listener ----

    /**
     * Loads the bitmap and hands it to the listener on the main thread (its resource is a
     * {@link Bitmap}); the view shows it too unless the listener consumes it.
     */
    public static void load(ImageView view, @Nullable String url, @Nullable RequestListener listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(buildImageUrl(false, url));
        if (listener != null) {
            request = request.listener(new BitmapRequestListener(listener));
        }
        request.into(view);
    }

    // ---- shaped loads ----

    /** Rounds all four corners by radiusDp (dp). */
    public static void load(int radiusDp, ImageView view, @Nullable String url) {
        load(radiusDp, view, url, RoundedCornersTransform.CornerType.ALL, null);
    }

    /**
     * Rounds the corners that cornerType names by radiusDp (dp); the listener gets the drawable on
     * the main thread.
     */
    public static void load(int radiusDp, ImageView view, @Nullable String url,
            RoundedCornersTransform.CornerType cornerType, @Nullable RequestListener listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view)
                .load(buildImageUrl(false, url))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(ScreenUtils.dpToPx(radiusDp), cornerType)));
        if (listener != null) {
            request = request.listener(new DrawableRequestListener(listener));
        }
        request.into(view);
    }

    /** Crops the image to a circle. */
    public static void loadCircle(Context context, boolean needScale, @Nullable String guid, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(context).load(buildImageUrl(needScale, guid)).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadCircle(boolean needScale, ImageView view, @Nullable String guid) {
        if (view == null) {
            return;
        }
        loadCircle(view.getContext(), needScale, guid, view);
    }

    public static void loadCircle(ImageView view, @Nullable String url) {
        loadCircle(false, view, url);
    }

    /** Writes the bitmap to the file in the given format; returns the file's path, or null when it fails. */
    @Nullable
    public static String saveBitmapWithFormat(Bitmap bitmap, java.io.File file, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return null;
        }
        java.io.File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    // ---- descriptions: @user and #topic tokens ----

    /** A mention in a stored text: "[nickname|#%&|uid]". */
    private static final String MENTION_MARK = "|#%&|";
    /** A topic in a stored text: "[name|#%#|id]". */
    private static final String TOPIC_MARK = "|#%#|";

    /** The stored text as shown: mentions become "@nickname" links to the user, topics "#name". */
    public static SpannableString buildSpannable(@Nullable String text) {
        return buildSpannable(text, null);
    }

    /**
     * The stored text as shown, mentions as "@nickname" spans that hand their user to handler and
     * then open the profile, topics as "#name". Other brackets stay as they are.
     */
    public static SpannableString buildSpannable(@Nullable String text, @Nullable SpanClickHandler handler) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        StringBuilder shown = new StringBuilder();
        List<Object[]> spans = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('[', i);
            int close = open < 0 ? -1 : text.indexOf(']', open);
            if (open < 0 || close < 0) {
                shown.append(text, i, text.length());
                break;
            }
            shown.append(text, i, open);
            String token = text.substring(open + 1, close);
            int mention = token.indexOf(MENTION_MARK);
            int topic = token.indexOf(TOPIC_MARK);
            if (mention > 0) {
                int start = shown.length();
                shown.append('@').append(token, 0, mention);
                TopicTarget target = new TopicTarget(token.substring(mention + MENTION_MARK.length()));
                spans.add(new Object[]{new ActionSpan(handler, target, true), start, shown.length()});
            } else if (topic > 0) {
                shown.append('#').append(token, 0, topic);
            } else {
                shown.append('[').append(token).append(']');
            }
            i = close + 1;
        }
        SpannableString result = new SpannableString(shown);
        for (Object[] span : spans) {
            result.setSpan(span[0], (int) span[1], (int) span[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /** Shows the stored text with its mention links, which take taps. */
    public static void loadText(@Nullable String text, TextView view) {
        view.setText(buildSpannable(text));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Picked users as typed mentions: "@a @b ", each name followed by a space. */
    public static String joinLabelNames(@Nullable List<LabelBean> labels) {
        StringBuilder names = new StringBuilder();
        if (labels != null) {
            for (LabelBean label : labels) {
                names.append('@').append(label.getNickName()).append(' ');
            }
        }
        return names.toString();
    }

    // ---- the signed-in user ----

    public static String getCurrentUid() {
        return AppGlobals.daoManager == null ? "" : CommonUtils.nullToEmptyString(AppGlobals.daoManager.getUser().getUid());
    }

    /** True when uid is the signed-in user's. */
    public static boolean isSelfUid(@Nullable String uid) {
        return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, getCurrentUid());
    }

    /** The signed-in user's session, empty while signed out. */
    public static String getSessionKey() {
        return AppGlobals.daoManager == null ? "" : CommonUtils.nullToEmptyString(AppGlobals.daoManager.getUser().getSession());
    }

    /** Opens the sign-in guide when no user is signed in; true when one is. */
    public static boolean checkLogin(Activity activity) {
        if (!TextUtils.isEmpty(getSessionKey())) {
            return true;
        }
        Router.openGuideFromActivity(activity);
        return false;
    }

    // ---- navigation apps ----

    /** Route to the place (GCJ-02 coordinates) in Baidu Maps. */
    public static void openBaiduMap(double lat, double lng, @Nullable String title) {
        startMapApp("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:"
                + Uri.encode(CommonUtils.nullToEmptyString(title)) + "&coord_type=gcj02&mode=driving");
    }

    /** Route to the place (GCJ-02 coordinates) in Amap (Gaode). */
    public static void openGaodeMap(double lat, double lng, @Nullable String title) {
        startMapApp("androidamap://route?sourceApplication=" + AppGlobals.context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(CommonUtils.nullToEmptyString(title))
                + "&dev=0&t=0");
    }

    private static void startMapApp(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppGlobals.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未安装该地图应用");
        }
    }

    // ---- bitmaps ----

    /** The power of two by which the decode shrinks so the image still covers reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / sampleSize >= reqWidth && halfHeight / sampleSize >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** Decodes the file with options (bounds already read), into a pooled bitmap when one fits. */
    public static BitmapDrawable decodeFile(String path, BitmapPool pool, BitmapFactory.Options options) {
        prepareDecode(pool, options);
        return new BitmapDrawable(AppGlobals.context.getResources(), BitmapFactory.decodeFile(path, options));
    }

    public static BitmapDrawable decodeResource(Resources res, int resId, BitmapPool pool, BitmapFactory.Options options) {
        prepareDecode(pool, options);
        return new BitmapDrawable(res, BitmapFactory.decodeResource(res, resId, options));
    }

    /** Decodes an asset sampled to reqWidth x reqHeight; with useCache it is kept in the pool's cache. */
    public static BitmapDrawable decodeAsset(Context context, String assetPath, int reqWidth, int reqHeight,
                                             BitmapPool pool, boolean useCache) throws IOException {
        if (useCache) {
            BitmapDrawable cached = pool.cache.get(assetPath);
            if (cached != null) {
                return cached;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        prepareDecode(pool, options);
        BitmapDrawable drawable;
        try (InputStream in = context.getAssets().open(assetPath)) {
            drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in, null, options));
        }
        if (useCache) {
            pool.cache.put(assetPath, drawable);
        }
        return drawable;
    }

    private static void prepareDecode(BitmapPool pool, BitmapFactory.Options options) {
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        if (pool != null) {
            Bitmap reusable = pool.getReusable(options);
            if (reusable != null) {
                options.inBitmap = reusable;
            }
        }
    }

    /** The size of the bitmap saved as JPEG, in MB with two decimals. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return String.format(java.util.Locale.ROOT, "%.2f", out.size() / 1048576f);
    }

    /** The bitmap cropped to a circle of its shorter side. */
    @Nullable
    public static Bitmap toCircleBitmap(@Nullable Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return output;
    }

    /** The author's mark put on saved photos: round avatar, nickname and the app's user id. */
    public static Bitmap createWaterMark(@Nullable String nickName, @Nullable String uid, @Nullable Bitmap avatar) {
        int height = ScreenUtils.dpToPx(40);
        int padding = ScreenUtils.dpToPx(6);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(ScreenUtils.dpToPx(12));
        text.setShadowLayer(2f, 0f, 1f, 0x80000000);
        String name = CommonUtils.nullToEmptyString(nickName);
        String id = "ID:" + CommonUtils.nullToEmptyString(uid);
        int avatarSize = height - padding * 2;
        int width = avatarSize + padding * 3 + (int) Math.max(text.measureText(name), text.measureText(id));
        Bitmap mark = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mark);
        Bitmap round = toCircleBitmap(avatar);
        if (round != null) {
            canvas.drawBitmap(round, null, new Rect(padding, padding, padding + avatarSize, padding + avatarSize), null);
        }
        float x = padding * 2 + avatarSize;
        canvas.drawText(name, x, height / 2f - padding / 2f, text);
        canvas.drawText(id, x, height / 2f + text.getTextSize(), text);
        return mark;
    }

    /** A copy of the photo with the mark in its bottom right corner. */
    public static Bitmap addWaterMark(Bitmap photo, @Nullable Bitmap mark) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        if (mark != null) {
            int margin = ScreenUtils.dpToPx(8);
            new Canvas(result).drawBitmap(mark, result.getWidth() - mark.getWidth() - margin,
                    result.getHeight() - mark.getHeight() - margin, null);
        }
        return result;
    }

    // ---- drawables ----

    /**
     * A rounded rectangle filled with color ("#RRGGBB"), with a stroke of strokeWidth px in
     * strokeColor when both are given.
     */
    public static GradientDrawable createShapeDrawable(@Nullable String color, @Nullable String strokeColor,
                                                       int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(parseColor(color, Color.TRANSPARENT));
        if (strokeWidth > 0 && !TextUtils.isEmpty(strokeColor)) {
            drawable.setStroke(strokeWidth, parseColor(strokeColor, Color.TRANSPARENT));
        }
        return drawable;
    }

    private static int parseColor(@Nullable String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    // ---- views ----

    /** A page image of width x height px showing the image; centerCrop fills the page. */
    public static ImageView createImageView(Context context, boolean needScale, @Nullable String url,
                                            int width, int height, boolean centerCrop) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        load(context, needScale, url, view);
        return view;
    }

    /** Request options by use: 1 an avatar (circle), 3 a full preview (whole image), else cropped. */
    public static RequestOptions buildOptions(int type) {
        RequestOptions options = new RequestOptions();
        if (type == 1) {
            return options.circleCrop();
        }
        return type == 3 ? options.fitCenter() : options.centerCrop();
    }

    /** Loads the bitmap with options; the listener hears it as in load(view, url, listener). */
    public static void loadImageWithOptions(ImageView view, @Nullable String url, RequestOptions options,
                                            @Nullable RequestListener listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(buildImageUrl(false, url)).apply(options);
        if (listener != null) {
            request = request.listener(new BitmapRequestListener(listener));
        }
        request.into(view);
    }

    /** Runs action on a double tap on any of the views (the detail's double-tap like). */
    public static void runOnViews(Runnable action, View[] views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            android.view.GestureDetector detector = new android.view.GestureDetector(view.getContext(),
                    new android.view.GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(android.view.MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(android.view.MotionEvent e) {
                            action.run();
                            return true;
                        }
                    });
            view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Clicks reach the callback at most once a second. */
    public static void setOnSingleClick(View view, Utils.Callback<Void> callback) {
        long[] last = {0L};
        view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            if (now - last[0] >= 1000L) {
                last[0] = now;
                callback.call(null);
            }
        });
    }

    /** Tells that the place was marked as wanted; the button opens the wanted places on the map. */
    public static void showMarkedTip(Activity activity, @Nullable String place, View.OnClickListener onShow) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper.showMessageDialog(activity, "「" + CommonUtils.nullToEmptyString(place) + "」已加入想去", onShow);
    }

    // ---- the strong-exposure dialog of the home screen ----

    /** Counts down the open exposure dialog's time. */
    public static ExposureCountDownTimer exposureTimer;

    /** The join button: closes the dialog and opens the activity's page. */
    public static void handleExposureClick(CommonActivityEntity.CommonActivityData data, View view) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog.dismiss();
        }
        stopExposureTimer();
        GotoRouter.start(data.gotoX, LaunchMode.ALWAYS_NOT);
    }

    public static void handleExposureCancel(CommonActivityEntity.CommonActivityData data, DialogInterface dialog) {
        stopExposureTimer();
    }

    public static void stopExposureTimer() {
        if (exposureTimer != null) {
            exposureTimer.cancel();
            exposureTimer = null;
        }
    }

    // ---- files ----

    /** Copies the file; false when it could not. */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the image as JPEG to to; false when it could not be read or written. */
    public static boolean convertToJpg(String from, String to) {
        Bitmap bitmap = BitmapFactory.decodeFile(from);
        return bitmap != null && saveBitmapWithFormat(bitmap, new File(to), Bitmap.CompressFormat.JPEG) != null;
    }

    /** Tells the media store about the file so the gallery shows it. */
    public static void scanFile(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        AppGlobals.context.sendBroadcast(intent);
    }

    /** The text of an asset, or "" when it is missing. */
    public static String readAssetText(String path, Context context) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * A deep copy of a Serializable data object, made by writing it out and reading it back;
     * callers handle the stream errors.
     */
    public static <T> T deepCopy(T source) throws java.io.IOException, ClassNotFoundException {
        if (source == null) {
            return null;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(source);
        }
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    /**
     * A local file for the image or video: a local path as it is, an address downloaded to the
     * cache first. The callback gets the local path on the main thread, or null when it failed.
     */
    public static void downloadFile(@Nullable String pathOrUrl, Utils.Callback<String> callback) {
        if (TextUtils.isEmpty(pathOrUrl) || !pathOrUrl.contains("://")) {
            callback.call(pathOrUrl);
            return;
        }
        String local = CommonUtils.getCacheFilePath(pathOrUrl);
        if (new File(local).exists()) {
            callback.call(local);
            return;
        }
        Downloader downloader = new Downloader(pathOrUrl, local);
        downloader.setCallback(new DownloadListener() {
            @Override
            public void onComplete(DownloadEvent event) {
                UiThreadPoster.mainHandler.post(() -> callback.call(local));
            }

            @Override
            public void onError(DownloadEvent event, Throwable error) {
                UiThreadPoster.mainHandler.post(() -> callback.call(null));
            }
        });
        downloader.start();
    }

    /** Copies the video into the gallery's camera folder; the callback hears whether it worked. */
    public static void copyVideoToAlbum(Utils.Callback<Boolean> callback, @Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            callback.call(false);
            return;
        }
        File target = new File(CommonUtils.getCameraDir(), "pott_" + System.currentTimeMillis() + ".mp4");
        boolean copied = copyFile(path, target.getAbsolutePath());
        if (copied) {
            scanFile(target);
        }
        callback.call(copied);
    }

    // ---- photos ----

    /** The photo's data read from the file: size, place and time from its EXIF, folder, modify time. */
    public static PhotoInfoBean createPhotoInfo(String path) {
        PhotoInfoBean bean = new PhotoInfoBean();
        bean.filePath = path;
        File file = new File(path);
        bean.modifyTime = file.lastModified();
        File parent = file.getParentFile();
        bean.folderName = parent == null ? "" : parent.getName();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        bean.width = String.valueOf(options.outWidth);
        bean.length = String.valueOf(options.outHeight);
        resolveExif(bean);
        if (TextUtils.isEmpty(bean.shooting_time)) {
            bean.shooting_time = String.valueOf(bean.modifyTime / 1000);
        }
        return bean;
    }

    /** Fills the photo's place and shooting time (seconds) from its EXIF where the file has them. */
    public static void resolveExif(PhotoInfoBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.filePath)) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(bean.filePath);
            double[] latLng = exif.getLatLong();
            if (latLng != null) {
                bean.lat = latLng[0];
                bean.lng = latLng[1];
            }
            String time = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (time == null) {
                time = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
            if (time != null) {
                java.util.Date date = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", java.util.Locale.ROOT).parse(time);
                if (date != null) {
                    bean.shooting_time = String.valueOf(date.getTime() / 1000);
                }
            }
        } catch (IOException | java.text.ParseException | RuntimeException e) {
            // A file without readable EXIF keeps what it had.
        }
    }

    private static final String[] EXIF_TAGS = {ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH, ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_ISO_SPEED_RATINGS};

    /** The photo's EXIF as a JSON object of tag to value (the tags the file has), "" without EXIF. */
    public static String readExif(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            JSONObject json = new JSONObject();
            for (String tag : EXIF_TAGS) {
                String value = exif.getAttribute(tag);
                if (value != null) {
                    json.put(tag, value);
                }
            }
            return json.toString();
        } catch (IOException | org.json.JSONException e) {
            return "";
        }
    }

    /** Writes the place and the shooting time (seconds, as text) into the photo's EXIF. */
    public static boolean writeExif(File file, double lat, double lng, @Nullable String seconds) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setLatLong(lat, lng);
            if (!TextUtils.isEmpty(seconds)) {
                String time = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", java.util.Locale.ROOT)
                        .format(new java.util.Date(Long.parseLong(seconds) * 1000L));
                exif.setAttribute(ExifInterface.TAG_DATETIME, time);
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, time);
            }
            exif.saveAttributes();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Where the photo was taken as shown: province, city and district, repeats left out. */
    public static String getLocationText(@Nullable PhotoInfoBean bean) {
        if (bean == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{bean.province, bean.city, bean.distinct}) {
            if (!TextUtils.isEmpty(part) && !parts.contains(part)) {
                parts.add(part);
            }
        }
        return TextUtils.join(" ", parts);
    }

    // ---- folded text ----

    /**
     * The text of the view cut to maxLines with "...moreText" at the end, which shows the whole
     * text and tells onMore when tapped; with mentions set the text's mention tokens become links.
     * Returns false (and clears the view) when there is no text.
     */
    public static boolean setFoldText(@Nullable String text, TextView view, int maxLines,
                                      @Nullable Utils.Callback<View> onMore, @Nullable String moreText, boolean mentions) {
        if (TextUtils.isEmpty(text)) {
            view.setText("");
            return false;
        }
        CharSequence shown = mentions ? buildSpannable(text) : text;
        String more = CommonUtils.nullToEmptyString(moreText);
        int width = view.getWidth() > 0 ? view.getWidth()
                : view.getResources().getDisplayMetrics().widthPixels;
        int overflow = getOverflowIndex(view, shown.toString(), width - view.getPaddingLeft() - view.getPaddingRight(), maxLines);
        if (overflow < 0) {
            view.setText(shown);
            view.setMovementMethod(LinkMovementMethod.getInstance());
            return true;
        }
        int cut = Math.max(0, overflow - more.length() - 3);
        SpannableStringBuilder folded = new SpannableStringBuilder(shown.subSequence(0, cut)).append("...");
        int start = folded.length();
        folded.append(more);
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                view.setText(shown);
                if (onMore != null) {
                    onMore.call(view);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(folded);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    /**
     * Where text, laid out in the view's font at width px, runs past maxLines: the index of the
     * first character that does not fit, or -1 when it all fits.
     */
    public static int getOverflowIndex(TextView view, String text, int width, int maxLines) {
        StaticLayout layout = new StaticLayout(text, view.getPaint(), Math.max(width, 1),
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= maxLines) {
            return -1;
        }
        return layout.getLineEnd(maxLines - 1);
    }

    // ---- album preview and menus ----

    /** Opens the preview of the album photos at bean, with the already selected ones marked. */
    public static void openPreview(Activity activity, PhotoInfoBean bean, List<PhotoInfoBean> photos,
                                   @Nullable List<PhotoInfoBean> selected) {
        PreviewPhotoBean params = new PreviewPhotoBean();
        params.imageList = new ArrayList<>();
        for (PhotoInfoBean photo : photos) {
            params.imageList.add(photo.filePath);
        }
        params.index = Math.max(0, photos.indexOf(bean));
        params.alreadySelectPhotoList = new ArrayList<>();
        if (selected != null) {
            for (PhotoInfoBean photo : selected) {
                params.alreadySelectPhotoList.add(photo.filePath);
            }
        }
        params.defaultShowSelect = true;
        params.showPreviewIndex = true;
        // the album, city and floating pickers that open it take up to ten photos
        params.maxCount = 10;
        PreviewPhotoActivity.start(activity, params);
    }

    /**
     * The feed's menu sheet: the layout with clicks on clickIds (on every view with an id when
     * none are given) going to the listener.
     */
    public static Dialog showMoreDialog(Activity activity, int layoutId, int[] clickIds, View.OnClickListener listener,
                                        @Nullable Bitmap bitmap, CommonDataEntity.ListBean feedBean) {
        View content = View.inflate(activity, layoutId, null);
        if (clickIds == null || clickIds.length == 0) {
            List<Integer> ids = new ArrayList<>();
            collectIds(content, ids);
            clickIds = new int[ids.size()];
            for (int i = 0; i < clickIds.length; i++) {
                clickIds[i] = ids.get(i);
            }
        }
        return DialogHelper.createDialog(activity, content, clickIds, listener);
    }

    private static void collectIds(View view, List<Integer> ids) {
        if (view.getId() != View.NO_ID && view.getParent() != null) {
            ids.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectIds(group.getChildAt(i), ids);
            }
        }
    }

    /** Records a value of the page for the analytics. */
    public static void logEvent(String page, String key, String value) {
        AbstractGrowingIO.getInstance().setPageVariable(page, key, value);
    }

    // ---- one request at a time ----

    /** The image a request names (address, local path or guid). */
    private String requestPath;

    /** A request for one image, to show with into(view) or read with get(). */
    public static ImageLoader load(@Nullable String path) {
        ImageLoader request = new ImageLoader();
        request.requestPath = path;
        return request;
    }

    public void into(ImageView view) {
        if (requestOptions != null) {
            Glide.with(view).load(buildImageUrl(false, requestPath)).apply(requestOptions).into(view);
            return;
        }
        load(view, requestPath);
    }

    /** The image as a bitmap, read where called (not on the main thread); null when it fails. */
    @Nullable
    public Bitmap get() {
        try {
            return Glide.with(AppGlobals.context).asBitmap().load(buildImageUrl(false, requestPath)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** Shows an image resource of the app. */
    public static void load(Context context, boolean needScale, int resId, ImageView view) {
        if (view != null) {
            Glide.with(context).load(resId).into(view);
        }
    }

    /** The file decoded no larger than needed to cover width x height; null when unreadable. */
    @Nullable
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Options for this request (see load(String)). */
    private app.image.load.request.ImageOptions requestOptions;

    public ImageLoader apply(app.image.load.request.ImageOptions options) {
        this.requestOptions = options;
        return this;
    }
}
