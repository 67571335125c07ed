package com.pelrotia.pott.core.photoselect;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.presenter.SimpleAlbumSelectPresenter;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.talvetra.pott.base.BaseStepFragment;

import app.perf.json.JsonUtils;
import app.photo.callback.FilterCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The simple photo picker step: the first album folder in a 4-column grid, photos ticked up to the
 * host's count (6 when it gives none); a tap opens the preview, Complete hands the ticked paths
 * to the host as an AlbumSelectPhotoEvent.
 */
public class SimpleAlbumSelectFragment extends BaseStepFragment<SimpleAlbumSelectPresenter> implements FilterCallback {
    public RecyclerView recyclerView;
    public TextView completeButton;
    /** Paths ticked so far, shared with the grid items; starts with the host's list. */
    public List<String> selectedList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_album_select;
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle args = getArguments();
        int maxCount = 0;
        if (args != null) {
            List<String> already = JsonUtils.fromJson(args.getString("key_already_select_photo_list"), new TypeToken<List<String>>() {
            }.getType());
            if (already != null) {
                selectedList.addAll(already);
            }
            maxCount = args.getInt("key_already_select_max_count", 0);
        }
        presenter.setMaxCount(maxCount > 0 ? maxCount : 6);
        recyclerView = findView(R.id.recycler_album_select);
        completeButton = findView(R.id.text_album_select_complete);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(presenter.getAdapter());
        presenter.setClickCheckboxCallback((path, selected) -> updateCompleteButton());
        presenter.loadAllPhotoData(selectedList);
        completeButton.setOnClickListener(v -> EventBus.getDefault().post(new AlbumSelectPhotoEvent(new ArrayList<>(selectedList))));
        updateCompleteButton();
    }

    /** "Complete(n)" with the count ticked. */
    public void updateCompleteButton() {
        completeButton.setText(MessageFormat.format("{0}({1})", getString(R.string.complete), selectedList.size()));
    }
}
