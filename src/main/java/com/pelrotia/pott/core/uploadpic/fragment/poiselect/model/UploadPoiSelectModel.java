/*
 * Runs a location picker made of a country/city box, an address box and one result list whose
 * adapter and searches come from the ModifyLocationPresenter. Two pieces of state steer every
 * search: currentStatus picks a city-only or a place search, and selectedLocation holds the chosen
 * city, which stays null until one is picked. presenter must be non-null when setupViews runs,
 * because setupViews reads the adapter from it. Text changes, touches and flow-entry taps then
 * move the screen between modes, clearing and refilling the shared adapter.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.CurrentStatus;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.ModifyLocationPresenter;
import com.pelrotia.pott.framework.widget.ClearEditText;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.detail.action.PresenterViewHolder;
import app.feed.publish.desc.DescParams;
import app.common.album.KeyboardUtils;
import app.recycler.ItemHolder;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.jalnovan.main.feature.AppGlobals;

import java.util.Objects;

public class UploadPoiSelectModel extends PresenterViewHolder<ModifyLocationPresenter, UploadPoiSelectModel.ViewHolder> {

    public ViewHolder holder;
    public DescParams poiData;
    /**
     * The chosen city. Null means none yet, which makes the address box refuse focus and show a
     * toast. It is reset to null whenever the city box is emptied.
     */
    public ItemFlowLayoutData selectedLocation;
    /**
     * Starts in POI mode. Any non-empty city text switches it to CITY, and selectLocation switches
     * back to POI for entries that have a city.
     */
    public CurrentStatus currentStatus = CurrentStatus.POI;
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.editCountryName)
        public ClearEditText editCountryName;
        @BindView(R.id.editAddress)
        public ClearEditText editAddress;
        @BindView(R.id.recyclerView)
        public LoadMoreRecyclerView recyclerView;
        @BindView(R.id.textHintTip)
        public TextView textHintTip;
        @BindView(R.id.textSearchNoneCityTip)
        public TextView textSearchNoneCityTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public UploadPoiSelectModel(LinearLayout layout, DescParams poiData) {
        this.holder = new ViewHolder(layout);
        this.poiData = poiData;
    }

    /**
     * Each call registers the listeners again, because bindListeners adds text watchers rather
     * than replacing them.
     */
    public void setupViews() {
        holder.editCountryName.setCompoundDrawablePadding(ScreenUtils.dpToPx(7.0F));
        holder.editAddress.setCompoundDrawablePadding(ScreenUtils.dpToPx(7.0F));
        holder.recyclerView.setItemAnimator(null);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
        holder.recyclerView.setAdapter(presenter.getAdapter());
        // A saved location in poiData restores the picked city and searches places near its
        // lat/lng; without one, the history flow is loaded instead.
        if (poiData.getItemFlowLayoutData() != null) {
            ItemFlowLayoutData data = poiData.getItemFlowLayoutData();
            //防止setText的时候再次刷新数据
            holder.editCountryName.removeTextChangedListener(countryTextWatcher);
            selectedLocation = data;
            String cityAddress = ItemFlowLayoutData.getTextForCityEditText(data.getCountry(), data.getCity());
            holder.textHintTip.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.textHintTip, View.GONE);
            holder.editCountryName.setText(cityAddress);
            holder.editCountryName.setSelection(cityAddress.length());
            holder.editCountryName.clearFocus();
            presenter.initPoi(poiData.getLat(), poiData.getLng());
            // bindListeners adds countryTextWatcher back, so the watcher is absent only while the
            // saved text is being set.
            bindListeners();
        } else {
            bindListeners();
            presenter.loadFlowLayoutHistoryData();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        //滑动加载更多--分页搜索poi
        holder.recyclerView.setOnLoadMoreListener(() -> {
            // Load-more pages the search that matches the current mode: the address text within
            // selectedLocation in POI mode, or the city box text in CITY mode.
            if (currentStatus == CurrentStatus.POI) {
                presenter.loadDataForInputPOI(Objects.requireNonNull(holder.editAddress.getText()).toString(), selectedLocation);
            }
            if (currentStatus == CurrentStatus.CITY) {
                presenter.loadDataForJustCity(Objects.requireNonNull(holder.editCountryName.getText()).toString());
            }
        });

        //点击城市名称框
        holder.editCountryName.setOnTouchListener((v, event) -> {
            //设置清掉EdittextView中字
            if (holder.editCountryName.isClearIconTouched(event)) {
                // Emptying the box fires countryTextWatcher, which resets selectedLocation and
                // brings back the history flow.
                holder.editCountryName.setText("");
            }
            //点击editText获取焦点 并弹起键盘
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                holder.editCountryName.requestFocus();
                KeyboardUtils.toggleKeyboard(holder.editCountryName, true);
            }
            // Returning true consumes every touch, so the EditText's own handling never runs;
            // focus and the keyboard are handled here, on ACTION_DOWN only.
            return true;
        });

        //点击地址框
        holder.editAddress.setOnTouchListener((v, event) -> {
            //设置清掉EdittextView中字
            if (holder.editAddress.isClearIconTouched(event)) {
                holder.editAddress.setText("");
                presenter.getAdapter().clear();
                presenter.loadDataForInputPOI(Objects.requireNonNull(holder.editAddress.getText()).toString(), selectedLocation);
            }

            // Without a chosen city, the touch is consumed and focus is dropped, so no address can
            // be typed until a city is picked.
            if (selectedLocation == null) {
                ToastUtils.showToastResource(R.string.upload_poi_select_toast);
                holder.editAddress.clearFocus();
                return true;
            }
            //点击editText获取焦点 并弹起键盘
            holder.editAddress.requestFocus();
            KeyboardUtils.toggleKeyboard(holder.editAddress, true);
            // Returning false lets the EditText handle the touch as usual, for example to place
            // the cursor.
            return false;
        });

        //地址框变化
        holder.editAddress.addTextChangedListener(new KeyboardWithEmojiPanelLayout.TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing with no city picked creates a placeholder location whose last field holds
                // the text so far. For example, typing "a" yields ItemFlowLayoutData(false, "",
                // "", "a"), which stays as selectedLocation for later keystrokes.
                if (selectedLocation == null) {
                    selectedLocation = new ItemFlowLayoutData(false, "", "", s.toString());
                }
                // The search receives a clone with setCurrentLocation(false) applied, rather than
                // selectedLocation itself; each keystroke clears the rows and searches again.
                ItemFlowLayoutData newData = selectedLocation.clone();
                presenter.getAdapter().clear();
                newData.setCurrentLocation(false);
                presenter.loadDataForInputPOI(Objects.requireNonNull(holder.editAddress.getText()).toString(), newData);
            }
        });

        //输入城市
        holder.editCountryName.addTextChangedListener(countryTextWatcher);
        //拖动隐藏键盘
        holder.recyclerView.setOnTouchListener((view, event) -> {
            // Any touch on the list hides the keyboard and unfocuses both boxes; returning false
            // keeps scrolling and taps on rows working.
            KeyboardUtils.hideKeyboard(view);
            holder.editCountryName.clearFocus();
            holder.editAddress.clearFocus();
            return false;
        });
        holder.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(view);
                    if (holder instanceof LocationFlowLayoutModel.ViewHolder) {
                        LocationFlowLayoutModel.ViewHolder viewHolder = (LocationFlowLayoutModel.ViewHolder) holder;
                        float rawX = e.getRawX();
                        float rawY = e.getRawY();
                        int[] location = new int[2];
                        viewHolder.scrollView.getLocationOnScreen(location);
                        int width = viewHolder.scrollView.getMeasuredWidth();
                        int height = viewHolder.scrollView.getMeasuredHeight();
                        // For a flow-layout row, the list stops intercepting while the touch is
                        // inside that row's scroll view. For example, a scroll view at screen (0,
                        // 300) sized 1080x400 covers y from 300 to 700, so a touch at (500, 500)
                        // disallows interception, and one at (500, 750) allows it again.
                        boolean touchPoint = rawX >= location[0] && rawX <= location[0] + width
                                && rawY >= location[1] && rawY <= location[1] + height;
                        rv.requestDisallowInterceptTouchEvent(touchPoint);
                    }
                }
                return false;
            }
        });
    }


    /**
     * Kept in a field so the same watcher can be removed and added back around setText calls made
     * by code.
     */
    public KeyboardWithEmojiPanelLayout.TextWatcherAdapter countryTextWatcher = new KeyboardWithEmojiPanelLayout.TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            //当国家名称框为空的时候，清空地址  显示 流式布局
            if (TextUtils.isEmpty(s)) {
                // Also hides the no-city tip and shows the list through
                // setSearchResultVisible(false); currentStatus is left unchanged.
                selectedLocation = null;
                setSearchResultVisible(false);
                holder.textHintTip.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.textHintTip, View.VISIBLE);
                presenter.getAdapter().clear();
                //展示点击地址填的数据。
                presenter.loadFlowLayoutHistoryData();
            } else {
                // Every non-empty edit switches to CITY mode and runs a fresh city-only search on
                // the whole text, after clearing the previous rows.
                currentStatus = CurrentStatus.CITY;
                holder.textHintTip.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.textHintTip, View.GONE);
                presenter.getAdapter().clear();
                presenter.loadDataForJustCity(s.toString());
            }

        }
    };

    /**
     * Takes a tapped flow entry. An entry with an empty city is searched as a city query on its
     * country; any other entry becomes the chosen city for a place search.
     */
    public void selectLocation(ItemFlowLayoutData data) {
        //点击流式布局的城市会进入城市搜索逻辑
        if (TextUtils.isEmpty(data.getCity())) {
            currentStatus = CurrentStatus.CITY;
            presenter.getAdapter().clear();
            holder.editCountryName.setText(data.getCountry());
            holder.editCountryName.setSelection(data.getCountry().length());
            presenter.loadDataForJustCity(data.getCountry());
            return;
        }
        currentStatus = CurrentStatus.POI;
        // POI mode and selectedLocation are set before the empty-label check, so they stay in
        // effect even when the method returns early.
        selectedLocation = data;
        String textForCityEditText = ItemFlowLayoutData.getTextForCityEditText(data.getCountry(), data.getCity());
        if (TextUtils.isEmpty(textForCityEditText)) {
            return;
        }
        presenter.getAdapter().reset();
        holder.textHintTip.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.textHintTip, View.GONE);
        //防止setText的时候再次刷新数据
        holder.editCountryName.removeTextChangedListener(countryTextWatcher);
        holder.editCountryName.setText(textForCityEditText);
        holder.editCountryName.setSelection(textForCityEditText.length());
        holder.editCountryName.clearFocus();
        // Adding the watcher back right after setText restores live city search for the user's
        // later edits.
        holder.editCountryName.addTextChangedListener(countryTextWatcher);
        //地址输入框光标位置设置为末尾
        int length = holder.editAddress.getText() == null ? 0 : holder.editAddress.getText().toString().length();
        holder.editAddress.setSelection(length);

        // Focus moves to the address box, and the search below starts from whatever address text
        // is already there.
        holder.editAddress.requestFocus();

        //进入详细地址
        presenter.loadDataForInputPOI(Objects.requireNonNull(holder.editAddress.getText()).toString(), data);
    }

    /**
     * Passing true shows the no-city tip and hides the result list; false does the reverse, which
     * is how countryTextWatcher brings the list back.
     */
    public void setSearchResultVisible(boolean visible) {
        int tipVisibility = visible ? View.VISIBLE : View.GONE;
        holder.textSearchNoneCityTip.setVisibility(tipVisibility);
        VdsAgent.onSetViewVisibility(holder.textSearchNoneCityTip, tipVisibility);
        int listVisibility = visible ? View.GONE : View.VISIBLE;
        ViewGroup recyclerView = holder.recyclerView;
        recyclerView.setVisibility(listVisibility);
        VdsAgent.onSetViewVisibility(recyclerView, listVisibility);
    }
}
