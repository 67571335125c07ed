/*
 * Reacts to each edit of the description text: it drives hashtag search for the word being typed,
 * caps the text at 1000 characters, prunes selected labels that no longer appear as hashtags, and
 * writes the text and its length back to DescParams and the counter view.
 */
package app.upload.photodesc.item;

import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescEditModel;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;

import app.feed.publish.desc.DescParams;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DescTextWatcher extends KeyboardSimplePanelLayout.SimpleTextWatcher {
    public final DescEditModel model;
    public final DescParams descData;

    public DescTextWatcher(DescEditModel model, DescParams descData) {
        this.model = model;
        this.descData = descData;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        // The end of the edited range, start + count, is clamped to the text length, and the last
        // '#' before it marks a tag in progress; typing the final 't' of "hi #cat" gives end 7,
        // index 3 and a search for "cat".
        int index = input.substring(0,start + count > input.length() ? input.length() : start + count).lastIndexOf("#");
        // A space or newline between that '#' and the cursor means the tag is finished, so the
        // suggestion list is hidden.
        if (index == -1 || input.substring(index, start + count > input.length() ? input.length() : start + count).contains(" ") || input.substring(index, start + count > input.length() ? input.length() : start + count).contains("\n")) {
            ViewGroup searchRv = model.holder.searchRv;
            searchRv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(searchRv, View.GONE);
        } else {
            model.presenter.generateSearchData(input.substring(index + 1, start + count > input.length() ? input.length() : start + count), 0);
        }

        // Longer text is cut to 1000 characters and the cursor moved to its end; every later step
        // uses the cut text.
        if (s.length() > 1000) {
            input = input.substring(0, 1000);
            model.holder.etDesc.setText(input);
            model.holder.etDesc.setSelection(input.length());
            ToastUtils.showToastResource(R.string.desc_too_long);
        }

        // A tag counts only once whitespace follows it: "#cat dog" yields "cat", but a trailing
        // "#dog" with nothing after it is not collected.
        Matcher matcher = Pattern.compile("#.+?\\s").matcher(input);
        Set<String> tags = new HashSet<>();
        while (matcher.find()) {
            int length = matcher.group().length();
            tags.add(matcher.group().substring(1, length - 1));
        }

        // With no complete tag, or no labels, the label list is set to null; otherwise labels
        // whose name matches no tag are removed.
        if (tags.size() != 0 && !CommonUtils.isEmptyList(descData.getLabels())) {
            Iterator<LabelBean> it = descData.getLabels().iterator();
            while (it.hasNext()) {
                if (!tags.contains(it.next().getName()))
                    it.remove();
            }
        } else {
            descData.setLabels(null);
        }
        model.bindLabels(descData);
        model.holder.searchRv.requestLayout();
        descData.setDesc(input);

        model.holder.numTv.setText(MessageFormat.format("{0}/1000", input.length()));
    }
}
