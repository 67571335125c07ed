// Stand-in for the recorder UI SDK's skin-and-face beauty panel (vendor SDK): tabs, pages and two sliders holding the levels.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mm.recorduisdk.widget.seekbar.TickSeekBar;

import app.camera.orientation.RotationCallback;

public class MomentSkinAndFacePanelLayout extends FrameLayout {
    public TickSeekBar skinSeekBar;
    public TickSeekBar faceSeekBar;
    public RotationCallback rotationCallback;
    public MomentFilterPanelTabLayout selector;
    public int selectedTab;
    public int skinValue;
    public int faceValue;
    public int skinLevel;
    public int faceLevel;
    public int selectedPage = -1;
    public View firstTabContent;
    public View secondTabContent;
    public View thirdTabContent;
    public View fourthTabContent;
    public View fifthTabContent;

    public MomentSkinAndFacePanelLayout(Context context) {
        super(context);
    }

    public MomentSkinAndFacePanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one tab's content and hides the others. */
    public void showTabContent(View content) {
        View[] all = {firstTabContent, secondTabContent, thirdTabContent, fourthTabContent, fifthTabContent};
        for (View v : all) {
            if (v != null) {
                v.setVisibility(v == content ? VISIBLE : GONE);
            }
        }
    }

    /** Makes tab the selected one and moves the sliders to its stored level. */
    public void updateTab(int tab) {
        selectedTab = tab;
        if (tab == 1 && skinSeekBar != null) {
            skinSeekBar.setProgress(skinLevel);
        } else if (tab == 2 && faceSeekBar != null) {
            faceSeekBar.setProgress(faceLevel);
        }
    }

    public static void updateSelection(MomentSkinAndFacePanelLayout panel, int position) {
        panel.selectedPage = position;
        if (panel.selector != null) {
            panel.selector.getCurrentSelected().set(position);
        }
    }

    /** Shows the page at position (the tab contents in order). */
    public void showPage(int position) {
        View[] all = {firstTabContent, secondTabContent, thirdTabContent, fourthTabContent, fifthTabContent};
        if (position >= 0 && position < all.length) {
            showTabContent(all[position]);
        }
    }
}
