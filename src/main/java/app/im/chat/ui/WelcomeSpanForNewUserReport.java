/*
 * Clickable span for a new-user report message, built like the custom-share welcome span but
 * taking the profile from the model's userProfile. A tap picks a random welcome phrase from the
 * message data and posts it with that profile as a ClickWelcomeNewUserEvent on the default
 * EventBus. Drawing uses a slightly stroked fill, a fixed color and no underline.
 */
package app.im.chat.ui;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.entity.CustomShareMessageData;
import com.pelrotia.pott.core.im.entity.event.ClickWelcomeNewUserEvent;
import com.pelrotia.pott.core.im.model.ItemNewUserReportMessageModel;

import app.util.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 欢迎新用户入群
 */
public class WelcomeSpanForNewUserReport extends ClickableSpan {
    public final CustomShareMessageData data;//用于获取欢迎用语，文本
    public final ItemNewUserReportMessageModel model;

    public WelcomeSpanForNewUserReport(ItemNewUserReportMessageModel model, CustomShareMessageData data) {
        this.model = model;
        this.data = data;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View view) {
        VdsAgent.onClick(this, view);
        List<String> welcomes = data.getWelcomes();
        // If isEmptyList reports no phrases, the tap ends here and no event is sent.
        if (CommonUtils.isEmptyList(welcomes)) {
            return;
        }
        // The index is the truncated product of a [0, 1) random value and the list size. For
        // example, with 4 phrases a draw of 0.3 gives 1.2, which selects index 1; the index can
        // never equal the size.
        ClickWelcomeNewUserEvent clickWelcomeNewUserEvent = new ClickWelcomeNewUserEvent(model.userProfile, welcomes.get((int) (Math.random() * welcomes.size())));
        EventBus.getDefault().post(clickWelcomeNewUserEvent);
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // A 0.5 stroke on top of the fill makes the text look bolder, and the default
        // ClickableSpan underline is switched off.
        ds.setStyle(Paint.Style.FILL_AND_STROKE);
        ds.setStrokeWidth(0.5f);
        ds.setColor(CommonUtils.getColor(R.color.color_2e87ff));
        ds.setUnderlineText(false);
    }
}
