/*
 * Shows the list of report reasons for a feed, comment or user and lets the user go on to the
 * proof-upload step once a reason is chosen. start puts the report type and the three ids into
 * intent extras, and initData reads them back, asks the presenter to load the reasons for that
 * type and fills the presenter's submit data. The right-hand text button is the "next" control. It
 * starts unselected and grey, notifyReportSent selects it and turns it black, and its click
 * listener only moves on while it is selected. A returned result can close this page.
 */
package com.pelrotia.pott.core.report.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.presenter.ReportPresenter;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import report.contract.ReportResultView;
import app.common.album.Router;
import app.util.CommonUtils;
import app.util.ToastUtils;

public class ReportTypeSelectActivity extends BaseCommonActivity<ReportPresenter> implements ReportResultView {

    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.text_right)
    public TextView textRight;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * type must not be null, because getType is called on it. The extra keys must match the ones
     * initData reads.
     */
    public static void start(Activity c, ReportType type, String feedId, String commentId, String be_report_user_id) {
        Intent intent = new Intent();
        intent.setClass(c, ReportTypeSelectActivity.class);
        intent.putExtra("key_report_type", type.getType());
        intent.putExtra("key_comment_id", commentId);
        intent.putExtra("key_feed_id", feedId);
        intent.putExtra("key_be_report_user_id", be_report_user_id);
        Router.startIntent(c,intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_type_select;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void notifyReportSent() {
        // The selected state is what the click listener checks, so this call is what unlocks the
        // next step.
        textRight.setSelected(true);
        textRight.setTextColor(CommonUtils.getColor(cn.com.chinatelecom.account.sdk.R.color.black));
    }

    @Override
    public void initData() {
        String feedId = getIntent().getStringExtra("key_feed_id");
        String commentId = getIntent().getStringExtra("key_comment_id");
        String be_report_user_id = getIntent().getStringExtra("key_be_report_user_id");
        // If the extra is missing, 0 is passed to ReportType.get.
        int reportType = getIntent().getIntExtra("key_report_type", 0);
        ReportType type = ReportType.get(reportType);
        // The reasons and the submit data both go through the same presenter, so the proof screen
        // later receives the ids set here.
        presenter.loadReportReasonData(type);
        presenter.getSubmitReportData().setFatherType(type.getType());
        presenter.getSubmitReportData().setFeedId(feedId);
        presenter.getSubmitReportData().setCid(commentId);
        presenter.getSubmitReportData().setBeReporter(be_report_user_id);
    }

    @Override
    public void initListeners() {
        textRight.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Until notifyReportSent has selected the button, a tap only shows a toast and stays
            // on this page.
            if (!textRight.isSelected()) {
                ToastUtils.showToastResource(R.string.report_type_select_toast);
                return;
            }
            // Passes on the presenter's accumulated submit data, including the father type and ids
            // set in initData.
            ReportProofUploadActivity.start(ReportTypeSelectActivity.this, presenter.getSubmitReportData());
        });
    }

    @Override
    public void initViews() {
        // The bound fields are null until this call, so title, textRight and recyclerView are only
        // touched after it.
        ButterKnife.bind(this);

        title.setText(R.string.report_type_select_title);

        textRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textRight, View.VISIBLE);
        textRight.setText(R.string.album_float_choose_count);
        // Starts unselected so that the next step stays locked until notifyReportSent runs.
        textRight.setSelected(false);
        textRight.setTextColor(CommonUtils.getColor(R.color.text_gray));
        textRight.setBackgroundResource(android.R.color.transparent);
        textRight.setTextSize(15);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is owned by the presenter, which fills it when loadReportReasonData runs.
        recyclerView.setAdapter(presenter.getAdapter());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves this page open.
        if (data == null)
            return;
        // Only an explicit true closes the page. A missing flag defaults to false.
        if (data.getBooleanExtra("key_should_close_page", false)) {
            finish();
        }
    }
}
