/*
 * Shows centered toasts from any thread through one shared CenterToast instance. Each public entry
 * point returns early until AppContext.context is set. On the main thread it shows the text at
 * once; otherwise it posts a Message whose what code the main-looper handler maps back: 1365 to
 * showSafely, 1366 to showNow, 1367 to showDirect, with arg1 carrying the duration. init must run
 * before the first instance is built, because the constructor throws while appContext is null.
 */
package app.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.startup.helper.AppContext;
import androidx.annotation.StringRes;

import app.error.ErrorReporter;

/**
 *  Toast
 *  toast不能在子线程直接弹出，避免一些问题
 */
public class ToastHelper {

    public static Context appContext;
    public Toast toast = null;
    /**
     * Built lazily on the first show on the main thread and reused afterwards, so a duration set
     * for one message would carry over to the next unless it is restored.
     */
    public static ToastHelper instance;
    /**
     * Bound to the main looper, so messages sent from worker threads are handled on the main
     * thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 1365){
                showSafely((CharSequence) msg.obj, msg.arg1);
            }else if(msg.what == 1366){
                showNow((CharSequence) msg.obj);
            }else if (msg.what == 1367){
                showDirect((CharSequence) msg.obj, msg.arg1);
            }
        }
    };

    public void showToast(CharSequence text, boolean limitLen, int duration){
        // throw null raises a NullPointerException, so text is shown only through an override such
        // as CenterToast's.
        throw null;
    }

    public ToastHelper(){
        if(appContext == null) throw new RuntimeException("Showner not been activated. You must call 'doEnable(Context c)' method before");
        createToast();
    }

    public void createToast() {
        toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
    }

    public static void init(Context context){
        appContext = context;
    }

    /**
     * Does nothing before AppContext has its context. Off the main thread the text is posted to the
     * handler.
     */
    /**
     * Shows the string resource's text, as show(CharSequence) does.
     */
    public static void show(@StringRes int resId) {
        show(appContext.getString(resId));
    }

    public static void show(CharSequence text) {
        if (AppContext.context == null) {
            return;
        }

        if (AppContext.isMainThread()) {
            if(instance == null)
                instance = CenterToast.create();
            instance.showToast(text, false, Toast.LENGTH_SHORT);
        } else {
            Message msg = new Message();
            msg.what = 1366;
            msg.obj = text;
            handler.sendMessage(msg);
        }
    }

    public static void showWithDuration(CharSequence text, int duration) {
        if (AppContext.context == null) {
            return;
        }

        if (AppContext.isMainThread()) {
            showSafely(text, duration);
        } else {
            Message msg = Message.obtain();
            msg.what = 1365;
            msg.obj = text;
            msg.arg1 = duration;
            handler.sendMessage(msg);
        }
    }

    /**
     * 指定duration 就实时弹出
     */
    public static void showForced(CharSequence text, int duration) {
        if (AppContext.context == null) {
            return;
        }

        if (AppContext.isMainThread()) {
            showDirect(text, duration);
        } else {
            Message msg = new Message();
            msg.what = 1367;
            msg.obj = text;
            msg.arg1 = duration;
            handler.sendMessage(msg);
        }
    }

    /**
     * Skips null or empty text. It saves the shared toast's duration, shows the text, then
     * restores the duration, so a one-off LENGTH_LONG does not stick. Any Throwable goes to
     * ErrorReporter.
     */
    public static void showSafely(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            if (instance == null)
                instance = CenterToast.create();
            int d = instance.toast.getDuration();
            instance.showToast(text, false, duration);
            instance.toast.setDuration(d);
        } catch (Throwable ei){
            ErrorReporter.getInstance().report(ei);
        }
    }

    /**
     * Same save-show-restore as showSafely, but with no empty-text check and no exception
     * handling.
     */
    public static void showDirect(CharSequence text, int duration){
        if (instance == null)
            instance = CenterToast.create();
        int d = instance.toast.getDuration();
        instance.showToast(text, false, duration);
        instance.toast.setDuration(d);
    }

    /**
     * Always asks for LENGTH_SHORT, though CenterToast still lengthens text over nine characters.
     */
    public static void showNow(CharSequence text) {
        if(instance == null)
            instance = CenterToast.create();
        instance.showToast(text, false, Toast.LENGTH_SHORT);
    }
}
