// Stand-in for the vendor one-tap login base module's page settings (vendor SDK, not on Maven Central).
package com.galravan.authbase;

import android.view.View;

import java.util.List;

/**
 * Has no setters, so every getter returns its field's default: zero, false or null. The two size
 * getters return the same two-element zero array each time, not a copy.
 */
public class UIConfig {

    /** A view the app adds to the carrier login page, and what its click does. */
    public static class CustomViewWrapper {
        public int viewId;
        public View view;
        public CustomViewClickListener listener;
    }

    public interface CustomViewClickListener {
        void onClick();
    }

    private int statusBarColor;
    private int navColor;
    private String navText;
    private int navTextColor;
    private int navTextSize;
    private String navReturnDrawable;
    private boolean logoHidden;
    private String logoDrawable;
    private int logoOffSet;
    private int logoWidth;
    private int logoHeight;
    private String loginBtnText;
    private int loginBtnTextColor;
    private int loginBtnTextSize;
    private String loginBtnImageDrawable;
    private int[] loginBtnSize = new int[2];
    private int loginBtnOffSetY;
    private boolean switchAccHidden;
    private String switchText;
    private int switchTextColor;
    private int switchTextSize;
    private int switchTextOffY;
    private int numberColor;
    private int numberSize;
    private int numberFieldOffSetY;
    private int sloganOffSetY;
    private int privacyOffYBottom;
    private String privacyCheckImg;
    private String privacyUnCheckImg;
    private String privacyCheckDrawable;
    private int[] privacyCheckSize = new int[2];
    private boolean privacyChecked;
    private int privacyTextColor;
    private int privacyTextSize;
    private int customClauseColor;
    private String[] auxiliaryPrivacyWords;
    private String clauseDefaultContent;
    private String clauseContent;
    private String clauseUrl;
    private String clauseContentTwo;
    private String clauseUrlTwo;
    private String ctccClauseContent;
    private String ctccClauseUrl;
    private View customView;
    private String customViewId;
    private List<CustomViewWrapper> customViewCtccWrapperList;

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public String getNavReturnDrawable() {
        return navReturnDrawable;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public String getLogoDrawable() {
        return logoDrawable;
    }

    public int getLogoOffSet() {
        return logoOffSet;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public String getLoginBtnImageDrawable() {
        return loginBtnImageDrawable;
    }

    public int[] getLoginBtnSize() {
        return loginBtnSize;
    }

    public int getLoginBtnOffSetY() {
        return loginBtnOffSetY;
    }

    public boolean isSwitchAccHidden() {
        return switchAccHidden;
    }

    public String getSwitchText() {
        return switchText;
    }

    public int getSwitchTextColor() {
        return switchTextColor;
    }

    public int getSwitchTextSize() {
        return switchTextSize;
    }

    public int getSwitchTextOffY() {
        return switchTextOffY;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getNumberFieldOffSetY() {
        return numberFieldOffSetY;
    }

    public int getSloganOffSetY() {
        return sloganOffSetY;
    }

    public int getPrivacyOffYBottom() {
        return privacyOffYBottom;
    }

    public String getPrivacyCheckImg() {
        return privacyCheckImg;
    }

    public String getPrivacyUnCheckImg() {
        return privacyUnCheckImg;
    }

    public String getPrivacyCheckDrawable() {
        return privacyCheckDrawable;
    }

    public int[] getPrivacyCheckSize() {
        return privacyCheckSize;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getCustomClauseColor() {
        return customClauseColor;
    }

    public String[] getAuxiliaryPrivacyWords() {
        return auxiliaryPrivacyWords;
    }

    public String getClauseDefaultContent() {
        return clauseDefaultContent;
    }

    public String getClauseContent() {
        return clauseContent;
    }

    public String getClauseUrl() {
        return clauseUrl;
    }

    public String getClauseContentTwo() {
        return clauseContentTwo;
    }

    public String getClauseUrlTwo() {
        return clauseUrlTwo;
    }

    public String getCtccClauseContent() {
        return ctccClauseContent;
    }

    public String getCtccClauseUrl() {
        return ctccClauseUrl;
    }

    public View getCustomView() {
        return customView;
    }

    public String getCustomViewId() {
        return customViewId;
    }

    public List<CustomViewWrapper> getCustomViewCtccWrapperList() {
        return customViewCtccWrapperList;
    }
}
