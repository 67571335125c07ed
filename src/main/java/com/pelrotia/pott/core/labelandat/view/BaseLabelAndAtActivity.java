/*
 * Shared screen for picking labels or mentions. It adds a title bar, send button and back icon to
 * the search-and-list base, and seeds the presenter with previously chosen beans and the number of
 * slots already used. The presenter reports the current selection through showLabels, which
 * updates a counter on the send button. Both send and back return the selection to the caller as
 * JSON in the result intent and close the screen.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.labelandat.presenter.BaseLabelAndAtPresenterImpl;
import com.pelrotia.pott.framework.widget.NotificationImage;

import app.label.view.LabelListView;
import app.common.album.KeyboardUtils;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * Description: 标签及@基类
 */
public abstract class BaseLabelAndAtActivity<P extends BaseLabelAndAtPresenterImpl> extends BaseLabelAndAtAndTopicActivity<P> implements LabelListView {


    /**
     * How many slots the caller has already used, from the hasSelectNum extra (0 if absent). It is
     * subtracted from the presenter's maximum for the counter.
     */
    public int hasSelectNum;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.publish)
    public TextView publish;
    @BindView(R.id.back_icon)
    public NotificationImage backIcon;


    @Override
    public void initViews() {
        // Overrides the base initViews without calling it, so binding and presenter setup happen
        // here with the launch extras instead of null and 0.
        ButterKnife.bind(this);
        updateTitle(presenter.getTitle());
        publish.setText(ScreenUtils.getString(R.string.preview_photo_send_pic_button));
        backIcon.setImageResource(R.mipmap.clear_black);
        hasSelectNum = getIntent().getIntExtra("hasSelectNum", 0);
        // The labelBeans extra is cast to a raw List and is null if the caller sent none.
        presenter.initRecycleView(rvList, rvListSearch, (List) getIntent().getSerializableExtra("labelBeans"), hasSelectNum);
        publish.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            submitSelection();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_label_and_at;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    }

    /**
     * 提交结果给调用页面
     */
    public void submitSelection() {
        Intent intent = new Intent();
        intent.putExtra("key_at_data_list", JsonUtils.toJson(presenter.getSelectedBeans()));
        // selectIndex and key_from_drawer_dialog are echoed back unchanged from the launching
        // intent, as 0 and false when absent.
        intent.putExtra("selectIndex", getIntent().getIntExtra("selectIndex", 0));
        intent.putExtra("key_from_drawer_dialog", getIntent().getBooleanExtra("key_from_drawer_dialog", false));
        setResult(presenter.getResultCode(), intent);
        finish();
    }


    @OnClick(R.id.back_icon)
    public void onClick() {
        // Back also submits, so leaving this way still returns the current selection.
        submitSelection();
    }


    @Override
    public void showLabels(List<LabelBean> labelBeans) {
        if (labelBeans.size() == 0) {
            publish.setText(getString(R.string.preview_photo_send_pic_button));
        } else {
            etContent.setText("");
            KeyboardUtils.toggleKeyboard(etContent, false);
            // The counter shows selected over remaining: with a max of 10, hasSelectNum 3 and 2
            // selected, it shows the send label followed by (2/7).
            publish.setText(MessageFormat.format(ScreenUtils.getString(R.string.preview_photo_send_pic_button) + "({0}/{1})", labelBeans.size(), presenter.getMaxSelectNum() - hasSelectNum));
        }
    }


}
