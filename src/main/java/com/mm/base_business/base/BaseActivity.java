/*
 * Base activity that, whenever content is set, colors the status bar first and then wires the
 * inflated layout's toolbar and app bar. Subclasses steer both steps through overridable hooks
 * (isLightStatusBar, showNavigationIcon, isStatusBarEnabled), which are read again each time the
 * steps run. setupToolbar stores the views it finds in appBarHolder and toolbar, and setTitle
 * later reads them. The status bar color flows from setStatusBarColor into setStatusBarTextMode
 * and then into applyStatusBarMode.
 */
package com.mm.base_business.base;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mm.base_business.R;
import com.mm.base_business.utils.toolbar.CompatAppbarLayout;

import app.startup.helper.AppContext;
import app.face.util.DarkModeUtil;
import app.face.util.StatusBarColorUtil;
import app.util.StringBuilderUtil;

public class BaseActivity extends AppCompatActivity implements
        Toolbar.OnMenuItemClickListener {

    /**
     * Holds the toolbar and app bar found by setupToolbar; it stays null until a setContentView
     * overload has run, which is why setTitle checks it.
     */
    public StringBuilderUtil appBarHolder;

    /**
     * Same object as appBarHolder.toolbar; null when the layout has no toolbar_id view.
     */
    public Toolbar toolbar;

    /**
     * 默认浅色状态栏
     *
     * @return false:黑色 true:白色
     */
    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * 是否有返回箭头
     */
    public boolean showNavigationIcon() {
        return true;
    }

    /**
     * 状态栏开关，默认开
     */
    public boolean isStatusBarEnabled() {
        return true;
    }
    /**
     * Chooses the color resource from isLightStatusBar, so a subclass that overrides that hook
     * also changes the color.
     */
    public int getStatusBarColor() {
        if (isLightStatusBar()) {
            return getResources().getColor(R.color.status_bar_color_light);
        } else {
            return getResources().getColor(R.color.status_bar_color_dark);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 初始化Actionbar，此方法不用外部调
     */
    public void initActionBar() {
        setupToolbar();
    }

    /**
     * 如果不想自动处理statusbar的话可重写此方法
     */
    public void applyStatusBar() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Returning here leaves the window's status bar exactly as it was.
        if(!isStatusBarEnabled()) return;
        setStatusBarColor(getStatusBarColor(), isLightStatusBar());
    }

    /**
     * Actionbar这里已经处理了 点击事件，菜单等
     */
    public void setupToolbar() {
        View.OnClickListener navListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onToolbarBack();
            }
        };
        StringBuilderUtil holder = new StringBuilderUtil();
        // Both lookups need the layout already inflated, which is why setContentView calls this
        // only after super.setContentView.
        View mActionBarView = findViewById(R.id.appbar_id);
        View mActionBarToolbar = findViewById(R.id.toolbar_id);
        if (mActionBarToolbar != null) {
            Toolbar actionBarToolbar = ((Toolbar) mActionBarToolbar);
            actionBarToolbar.setOnMenuItemClickListener(BaseActivity.this);
            actionBarToolbar.setNavigationOnClickListener(navListener);
            holder.toolbar = actionBarToolbar;
            // 此时holder的appBarView尚未赋值
            View holderAppBar = mActionBarView;
            // Only a CompatAppbarLayout gets its shadow switched on; other app bar types are left
            // untouched.
            if(holderAppBar != null
                    && (holderAppBar instanceof CompatAppbarLayout)){
                ((CompatAppbarLayout) holderAppBar).setShowShadow(true);
            }
        }
        // The app bar is stored even without a toolbar, so the holder can carry an app bar with a
        // null toolbar.
        if(mActionBarView != null){
            holder.appBarView = mActionBarView;
        }
        appBarHolder = holder;
        toolbar = appBarHolder.toolbar;
        if(!showNavigationIcon()){
            if (toolbar != null) {
                appBarHolder.toolbar.setNavigationIcon(null);
            }
        }
    }

    public void onToolbarBack() {
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed; back handling then runs either way.
        InputMethodManager imm = (InputMethodManager) AppContext.context.getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        onBackPressed();
    }

    public void setStatusBarColor(int statusBarColor, boolean mIsLightStatusBar) {
        int sdk_version = Build.VERSION.SDK_INT;
        // Light bar below M without dark icon support: the color gets alpha 40 and the icon mode
        // is left alone. Otherwise alpha is 0 and setStatusBarTextMode(false) sets the
        // light-status-bar flag. A dark bar passes true, which clears that flag.
        if (mIsLightStatusBar) {
            if (sdk_version < Build.VERSION_CODES.M && !DarkModeUtil.isDarkIconSupported()) {// 6.0以下有alpha
                StatusBarColorUtil.setColor(this, statusBarColor, 40);
            } else {//直接设置就行，没有alpha
                StatusBarColorUtil.setColor(this, statusBarColor, 0);
                setStatusBarTextMode(false);
            }
        } else {
            StatusBarColorUtil.setColor(this, statusBarColor, 0);
            setStatusBarTextMode(true);
        }
    }

    public void refreshStatusBar() {
        applyStatusBar();
    }

    public void applyStatusBarMode(boolean lightStatusIcon) {
        if (lightStatusIcon) {//浅色
            DarkModeUtil.setDarkStatusIcon(this, false);
        } else {
            DarkModeUtil.setDarkStatusIcon(this, true);
        }
    }

    @Override
    @Instrumented
    public boolean onMenuItemClick(MenuItem menuItem) {
        VdsAgent.onMenuItemClick(this, menuItem);
        // A false result is reported and returned, so menu clicks are not consumed here;
        // subclasses override this to handle items.
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }

    public void setContentView(@LayoutRes int layoutResID) {
        // Status bar before inflation, toolbar after it; all three overloads keep this order.
        refreshStatusBar();
        super.setContentView(layoutResID);
        initActionBar();
    }

    public void setContentView(View view) {
        refreshStatusBar();
        super.setContentView(view);
        initActionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        refreshStatusBar();
        super.setContentView(view, params);
        initActionBar();
    }

    public void setTitle(int titleRes) {
        // Before any setContentView the holder is null, so only the window title changes.
        if (appBarHolder != null && appBarHolder.toolbar != null) {
            appBarHolder.toolbar.setTitle(titleRes);
        }
        super.setTitle(titleRes);
    }

    public void setTitle(CharSequence title) {
        if (appBarHolder != null && appBarHolder.toolbar != null) {
            appBarHolder.toolbar.setTitle(title);
        }
        super.setTitle(title);
    }

    public void setStatusBarTextMode(boolean light) {
        // 6.0以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Example: light=true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving light icons,
                // and applyStatusBarMode(true) then calls setDarkStatusIcon(false), so both paths
                // agree. Below M only the DarkModeUtil call runs.
                int vis = decorView.getSystemUiVisibility();
                if (light) {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
        applyStatusBarMode(light);
    }

}
