/*
 * A FloatingActionButton whose setBackgroundDrawable sends each outside call back into itself
 * through reflection, using the invokingSetter flag to tell the outer call from the inner one. The
 * constructors and setBackgroundResource only defer to the superclass.
 */
package com.pelrotia.pott.core.details.location.label.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomFloatingActonButton extends FloatingActionButton {
    public CustomFloatingActonButton(@NonNull Context context) {
        super(context);
    }

    public CustomFloatingActonButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFloatingActonButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int id) {
        super.setBackgroundResource(id);
    }

    /**
     * True only while the reflective call is in progress, so the re-entered setBackgroundDrawable
     * goes straight to the superclass instead of recursing.
     */
    private boolean invokingSetter;

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (invokingSetter) {
            super.setBackgroundDrawable(drawable);
            return;
        }
        try {
            // Set before invoking because the reflected method resolves to this same override,
            // which would otherwise call itself without end.
            invokingSetter = true;
            Method method = CustomFloatingActonButton.class.getMethod("setBackgroundDrawable", Drawable.class);
            method.invoke(this, drawable);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            StringBuilder stringBuilder = new StringBuilder("exception: ");
            stringBuilder.append(ex.toString());
            stringBuilder.toString();
        } finally {
            // Cleared in finally so the next outside call takes the reflective path again, even
            // when the lookup or the invocation threw.
            invokingSetter = false;
        }
    }
}
