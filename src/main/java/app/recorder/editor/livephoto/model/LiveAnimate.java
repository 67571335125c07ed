/*
 * Plain data for one live effect: its display name, drawable, effect type, an optional path and
 * whether it is selected.
 */
package app.recorder.editor.livephoto.model;

import androidx.annotation.DrawableRes;

/**
 * 实况特效
 */
public class LiveAnimate {

    public String name;
    /**
     * Not set by the constructor; stays null until it is assigned.
     */
    public String path;
    /**
     * Starts false; AnimateItem reads it to mark the row.
     */
    public boolean selected = false;

    @DrawableRes
    public int imageRes;
    public int animateType;

    public LiveAnimate(String name, @DrawableRes int img, int animateType) {
        this.name = name;
        this.imageRes = img;
        this.animateType = animateType;
    }

    @Override
    public String toString() {
        return "LiveAnimate{" +
                "name='" + name + '\'' +
                ", img=" + imageRes +
                ", animateType=" + animateType +
                ", path=" + path +
                ", isSelect=" + selected +
                '}';
    }
}
