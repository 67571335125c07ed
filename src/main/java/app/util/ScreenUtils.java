/*
 * Reads screen dimensions, system bar heights, resources and view visibility through static
 * application contexts, and converts dp to pixels. Most helpers go through AppContext.context.
 * dpToPx, getLayoutView and getTopBarHeight use AppGlobals.context instead, so both must be set
 * before use. getTopBarHeight adds the status bar and action bar helpers together.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.jalnovan.main.feature.AppGlobals;
import app.startup.helper.AppContext;

/**
 * Screen related util methods that rely on Android framework.
 *
 */

public class ScreenUtils {

    public static Resources getResources() {
        return AppContext.context.getResources();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Display.getRealMetrics, invoked by reflection, reports the full display size. If the call
     * fails or reports zero, the plain getScreenHeight value is used instead.
     */
    public static int getScreenRealHeight() {
        Display display = ((WindowManager) AppContext.context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        int realHeight = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (realHeight <= 0){
            realHeight = getScreenHeight();
        }
		return realHeight;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; when the platform does not
        // define it, the id is 0 and the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns the screen height, adding the navigation bar height only on Xiaomi devices whose
     * force_fsg_nav_bar global setting is nonzero; everywhere else the result equals
     * getScreenHeight.
     */
    public static int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (Settings.Global.getInt(AppContext.context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                Resources resources = AppContext.context.getResources();
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                //获取NavigationBar的高度
                if (resourceId > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(resourceId);
                }
            }
        }
        return navigationBarHeight + getScreenHeight();
    }

    public static int getDimenPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getActionBarHeight(Context context) {
        int result = 0;
        TypedValue value = new TypedValue();
        // Resolves actionBarSize from the given context's theme and converts it using that
        // context's display metrics.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            result = TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        // When the attribute is missing or resolves to zero, falls back to 52dp rounded to the
        // nearest pixel; at density 2.75 that is (int)(143 + 0.5) = 143.
        if (result <= 0) {
            result = (int) (context.getResources().getDisplayMetrics().density * 52 + 0.5f);
        }
        return result;
    }

    public static String getString(int resId) {
        return AppContext.context.getString(resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int dpToPx(float dp) {
        Context context = AppGlobals.context;
        // Returns 0 instead of failing while the global context is not yet set.
        if (null == context) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 1.5 is 4.5, and
        // 4.5 + 0.5 truncates to 5.
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxByMetrics(float dpValue) {
        // Same conversion done by TypedValue with Math.round, but it reads AppContext's metrics
        // and has no null guard.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics()));
    }

    public static View inflateLayout(Context context, @LayoutRes int layoutId) {
        // With a null root, the layout_ attributes on the inflated root are not applied until the
        // view is added to a parent.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View getLayoutView(@LayoutRes int layoutId) {
        return inflateLayout(AppGlobals.context, layoutId);
    }

    public static void setFullSpan(View headerView, boolean fullSpan) {
        if (headerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Only children of a StaggeredGridLayoutManager carry these params; for any other parent
        // the call does nothing.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
        }
    }

    /**
     * @param view 比较的view
     * @return 返回view被在视图中的占比
     */
    @FloatRange(from = 0.0, to = 1.0)
    public static float getVisibleRatio(@NonNull View view) {
        Rect rect = new Rect();
        // The drawing rect gives the view's full size, and the global visible rect below gives the
        // part that is on screen.
        view.getDrawingRect(rect);

        int totalSize = rect.width() * rect.height();
        int visibleSize = 0;

        Rect visibleRect = new Rect();

        // A view that is fully off-screen or hidden makes this return false, leaving visibleSize
        // at 0. As an example, a 100×200 view with a 100×50 visible part gives 5000 / 20000 =
        // 0.25.
        if (view.getGlobalVisibleRect(visibleRect, new Point())) {
            visibleSize = visibleRect.height() * visibleRect.width();
        }

        // A zero-area view returns 0 instead of dividing by zero.
        return totalSize > 0 ? visibleSize / (float) totalSize : 0f;

    }

    /**
     * Height of the screen's top bar: the status bar plus the title (action) bar below it.
     */
    public static int getTopBarHeight() {
        return getStatusBarHeight() + getActionBarHeight(AppGlobals.context);
    }

}
