/*
 * Intermediate search screen. It shows recent search history read from shared preferences and hot
 * words loaded by the presenter, switches to a suggestion list while the input has text, and opens
 * SearchAllActivity with the chosen keyword. firstSearchType is read from the launch intent in
 * initViews. When it equals 4097, the screen changes its hint, hides the history area, ignores
 * empty submissions and uses a different exit animation. History is rebuilt in initViews and again
 * on every resume, and the typed text survives state restoration through the saved bundle.
 */
package com.pelrotia.pott.core.searchmiddle;

import app.ui.widget.DialogHelper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.nex3z.flowlayout.FlowLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.SearchAllActivity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.jalnovan.main.feature.AppGlobals;
import app.search.middle.SearchMiddleHistoryClearer;
import app.search.middle.SearchMiddleView;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.KeyboardUtils;
import app.common.album.StringUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMiddleActivity extends BaseCommonActivity<SearchMiddlePresenterImpl> implements SearchMiddleView {

    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.loadMoreRecyclerView)
    public LoadMoreRecyclerView loadMoreRecyclerView;
    @BindView(R.id.ll_hot_search)
    public LinearLayout llHotSearch;
    @BindView(R.id.ll_hot_address)
    public LinearLayout llHotAddress;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.ll_history_and_hot)
    public LinearLayout llHistoryAndHot;
    @BindView(R.id.iv_history_delete)
    public ImageView ivHistoryDelete;
    @BindView(R.id.fl_history)
    public FlowLayout flHistory;
    @BindView(R.id.rv_hot_search)
    public RecyclerView rvHotSearch;
    @BindView(R.id.rv_hot_address)
    public RecyclerView rvHotAddress;
    @BindView(R.id.history_scroll_view)
    public ScrollView historyScrollView;
    /**
     * Holds up to ten non-empty history entries; it may be reassigned to a subList view when
     * trimmed.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Launch mode from the intent, or -1 if absent; 4097 is the only value compared anywhere in
     * this class.
     */
    public int firstSearchType;

    /**
     * Holds the clear-history confirmation dialog returned by DialogHelper.
     */
    public Dialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public Activity getActivity() {
        // Returns this activity, so the presenter and dialog code can use it as the screen's
        // context.
        return SearchMiddleActivity.this;
    }

    @Override
    public void initViews() {
        // Binding must run before any view field is used below; it also attaches the text watcher
        // that drives onTextChanged.
        ButterKnife.bind(this);
        firstSearchType = getIntent().getIntExtra("first_search_type", -1);
        presenter.initRecycleView(loadMoreRecyclerView);
        presenter.initHotRecycleView(rvHotSearch, rvHotAddress);
        // Hot words are requested once, using the global coordinates narrowed to float.
        presenter.getHotWord((float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude());
        // 删除历史记录
        ivHistoryDelete.setOnClickListener(v -> confirmDialog = DialogHelper.showConfirmDialog(getActivity(), "\u786e\u5b9a\u8981\u6e05\u7a7a\u5386\u53f2\u8bb0\u5f55\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new SearchMiddleHistoryClearer(SearchMiddleActivity.this)));
        // finish is posted 200 ms after the keyboard is hidden instead of being called at once.
        tvCancel.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(etContent);
            UiThreadPoster.postDelayed(this::finish, 200L);
        });
        refreshHistory();

        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the search and unspecified editor actions; when a key event is present, only
            // ACTION_DOWN proceeds and other actions such as the matching up event are consumed
            // with no effect.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String twirl = etContent.getText().toString().trim();
                // An empty trimmed query is swallowed only in mode 4097; in every other mode,
                // empty text still goes on to open the results screen.
                if (TextUtils.isEmpty(twirl) && firstSearchType == 4097) {
                    return true;
                }
                // Any keyword that StringUtils.isNearbyKeyword accepts is replaced by a fixed
                // query string.
                if (StringUtils.isNearbyKeyword(twirl)) {
                    showQuery("\u9644\u8fd1\u7f8e\u98df");
                    return true;
                }
                // The untrimmed text is passed on, so surrounding spaces reach the results screen
                // even though the checks above used the trimmed form.
                showQuery(etContent.getText().toString());
                return true;
            }
            // Other actions return false, so the editor's default handling still runs.
            return false;
        });
        // Mode 4097 uses the search-all hint and hides the history area; any other mode uses the
        // location hint and shows it.
        etContent.setHint(CommonUtils.getString(firstSearchType == 4097 ? R.string.search_all : R.string.pot_location_hint));
        historyScrollView.setVisibility(firstSearchType == 4097 ? View.GONE : View.VISIBLE);
    }

    /**
     * The caller must be a live activity, since it is used without a null check; the bottom
     * slide-in animation applies to every mode.
     */
    public static void start(Activity activity, int firstSearchType) {
        Intent intent = new Intent(activity, SearchMiddleActivity.class);
        intent.putExtra("first_search_type", firstSearchType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.common_bottom_in, R.anim.bottom_silent);
    }

    /**
     * 点击了关键字的回填
     */
    @Override
    public void showQuery(String twirl) {
        // Filling the input fires onTextChanged through the bound watcher, so a non-empty keyword
        // also triggers a suggestion search for the same text.
        etContent.setText(twirl);
        Intent intent = new Intent(presenter.getActivity(), SearchAllActivity.class);
        // The results screen receives type 1, the keyword as its title and the same mode; the 0, 0
        // transition disables both animations.
        intent.putExtra("type", 1);
        intent.putExtra("title", twirl);
        intent.putExtra("first_search_type", firstSearchType);
        presenter.getActivity().startActivity(intent);
        presenter.getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // The exit slides down only in mode 4097; other modes keep the default exit transition.
        super.finish();
        if (firstSearchType == 4097)
            overridePendingTransition(0, R.anim.common_bottom_out);
    }

    /**
     * 得到 历史搜索的数据
     */
    public final void refreshHistory() {
        // The list is cleared first so that repeated calls from onResume do not duplicate entries.
        historyList.clear();
        List<String> historyList = this.historyList;
        // History is stored as one comma-separated string; for example, "a,,b,c" becomes [a, b,
        // c], because empty pieces are skipped.
        String searchString = SpUtils.getDefault().preferences.getString("search_history", "");
        List<String> tempHistoryList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchString)) {
            String[] historyString = searchString.split(",");
            for (int i = 0; i < historyString.length; i++) {
                // The loop keeps scanning after ten entries but adds nothing more, so at most ten
                // are kept, in stored order.
                if (tempHistoryList.size() < 10) {
                    if (!TextUtils.isEmpty(historyString[i])) {
                        tempHistoryList.add(historyString[i]);
                    }
                }
            }
        }
        historyList.addAll(tempHistoryList);

        // The history row is hidden when there are no entries and shown otherwise.
        if (CommonUtils.isEmptyList(this.historyList)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.isEmptyList(this.historyList)) {
            //如果数量多于10条，则删除后面的
            if (this.historyList.size() > 10) {
                new StringBuilder("historyList before delete:").append(this.historyList).toString();
                this.historyList = this.historyList.subList(0, 10);
                new StringBuilder("historyList after delete:").append(this.historyList).toString();
            }

            if (!CommonUtils.isEmptyList(this.historyList)) {
                // Old chips are removed before new ones are added, one inflated item per entry;
                // tapping a chip hides the keyboard and opens results for that word.
                flHistory.removeAllViews();
                for (final String twirl : this.historyList) {
                    View view = View.inflate(this, R.layout.view_search_item, null);
                    TextView textView = view.findViewById(R.id.tv_address);
                    textView.setText(twirl);
                    textView.setTextColor(getResources().getColor(R.color.white_60));
                    textView.setOnClickListener(v -> {
                        KeyboardUtils.hideKeyboard(etContent);
                        showQuery(twirl);
                    });
                    flHistory.addView(view);
                }
                flHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void startSearch(String twirl) {
        // The value "hotword" reveals the hot search block, and any other value reveals the hot
        // address block; neither block is hidden again here.
        if (twirl.equals("hotword")) {
            llHotSearch.setVisibility(View.VISIBLE);
        } else {
            llHotAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The text saved under "content" is restored; setText triggers onTextChanged, so
        // suggestions are requested again for it.
        String content = savedInstanceState.getString("content", "");
        etContent.setText(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reread from preferences on every resume; the keyboard opens after 300 ms, and
        // the cursor moves to the end of any existing text.
        refreshHistory();
        KeyboardUtils.toggleKeyboardDelayed(etContent, true, 300);
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with onRestoreInstanceState under the same "content" key.
        outState.putString("content", etContent.getText().toString());
    }

    @OnTextChanged(R.id.et_content)
    public void onTextChanged(CharSequence s) {
        // Any non-empty text hides history and hot words, shows the suggestion list and requests
        // suggestions with start 0, one request per change; cleared text brings the history view
        // back.
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            llHistoryAndHot.setVisibility(View.GONE);
            loadMoreRecyclerView.setVisibility(View.VISIBLE);
            presenter.searchKeyword(s.toString(), (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(), 0);
        } else {
            llHistoryAndHot.setVisibility(View.VISIBLE);
            loadMoreRecyclerView.setVisibility(View.GONE);
        }
    }
}
