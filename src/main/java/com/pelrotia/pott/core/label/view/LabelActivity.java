/*
 * Label picker screen: it binds its views, gives both lists to the presenter, forwards each text
 * change in the search field, and returns the chosen labels. The publish button finishes with
 * result code 100 and the selected list under the "list" extra, while the back icon finishes
 * without setting a result here. onSelectedLabelsChanged keeps the button text showing the count
 * out of five and resets the search field after each selection.
 */
package com.pelrotia.pott.core.label.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import lib.pott.app.contract.label.LabelContractView;
import app.common.album.KeyboardUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.label.presenter.LabelPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.NotificationImage;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;

/**
 * 选择标签页面
 */

public class LabelActivity extends BaseCommonActivity<LabelPresenterImpl> implements LabelContractView {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rv_list)
    public LoadMoreRecyclerView rvList;
    @BindView(R.id.rv_list_search)
    public LoadMoreRecyclerView rvListSearch;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.publish)
    public TextView publish;
    @BindView(R.id.back_icon)
    public NotificationImage backIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tags;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and listeners through the generated binding class.
        ButterKnife.bind(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        updateTitle("#添加标签");
        publish.setText("完成");
        backIcon.setImageResource(R.drawable.base_btn_close_activity_selector);
        // Both lists get their adapters here, and the first label fetch starts.
        presenter.initRecycleView(rvList,rvListSearch);
        publish.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent();
            // The presenter's live list is passed. It is declared as a List, so it is cast to
            // Serializable for the extra.
            intent.putExtra("list", (Serializable) presenter.getSelectedLabels());
            setResult(100, intent);
            finish();
        });
    }

    @Override
    public boolean hasTitleBar() { return true; }

    @Override
    public void initData() { }

    @Override
    public void initListeners() { }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onSelectedLabelsChanged(List<LabelBean> selectedLabels) {
        if (selectedLabels.size() == 0) {
            publish.setText("完成");
        } else {
            // Clearing the field fires onTextChanged with empty text, which makes the presenter
            // hide the search list and show the main list.
            etContent.setText("");
            KeyboardUtils.toggleKeyboard(etContent, false);
            // For two selected labels this shows the count as 2/5. The 5 matches the presenter's
            // limit.
            publish.setText(MessageFormat.format("完成({0}/{1})", selectedLabels.size(), 5));
        }
    }

    @OnClick(R.id.back_icon)
    public void onClick() {
        finish();
    }

    @OnTextChanged(R.id.et_content)
    public void onTextChanged(CharSequence s) {
        // Called for every edit, including the programmatic clear above.
        presenter.onTextChanged(s);
    }
}
