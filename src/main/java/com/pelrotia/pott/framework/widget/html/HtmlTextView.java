/*
 * A TextView that renders HTML strings through an HtmlParser built from the view's default text
 * colour and size, with LinkMovementMethod so links in the result respond to clicks.
 * setOnLinkClickListener gives one callback to every LinkHandler among the parser's tag handlers.
 */
package com.pelrotia.pott.framework.widget.html;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.html.handlers.LinkHandler;

import app.core.common.framework.widget.html.HtmlParser;
import app.core.common.framework.widget.html.TagHandler;
import app.util.CommonUtils;

public class HtmlTextView extends AppCompatTextView {

    /**
     * Instance initializers run after the superclass constructor, so the colour and size come from
     * the already styled TextView.
     */
    public HtmlParser htmlParser = new HtmlParser(getTextColors().getDefaultColor(), getTextSize());

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMovementMethod(LinkMovementMethod.getInstance());
        htmlParser.solidColor = getSolidColor();
    }

    public void setOnLinkClickListener(Utils.Callback<String> listener) {
        // A null listener or an empty handler map leaves every existing link callback unchanged.
        if (htmlParser != null && listener != null && !CommonUtils.isEmptyMap(htmlParser.tagHandlers)) {
            for (TagHandler handler : htmlParser.tagHandlers.values()) {
                if (handler instanceof LinkHandler) {
                    ((LinkHandler) handler).callback = listener;
                }
            }
        }
    }

    public void setHtmlText(String htmlStr) {
        // A null or empty string returns early, so the previously shown text stays on screen.
        if (TextUtils.isEmpty(htmlStr))
            return;
        setText(htmlParser.parse(htmlStr));
    }
}
