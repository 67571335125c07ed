/*
 * Presenter behind the photo description screen: it forwards user actions to the fragment, sends
 * photo and edit uploads through the repository, and drives the inline label search. initSearchRv
 * hands over the search list and text field once, and it must run before generateSearchData or
 * either updateLabelDesc, since those use recyclerView, editText and descParams. Typing a query
 * calls generateSearchData, whose results become LabelSearchModel rows. Picking a row calls
 * updateLabelDesc, which records the label in descParams and rewrites the partly typed tag into
 * the full name. The action handlers return early when no view is attached.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.PhotoDescContract;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.LabelSearchModel;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.repository.PhotoDescRepositoryImpl;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.BasePhotoDescFragment;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.modify.ModifyLocationFragment;
import com.pelrotia.pott.core.user_edit.personal.entity.EditResponseData;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MentionEditText;

import app.http.common.MediaDataParser;
import app.feed.publish.desc.DescParams;
import app.common.ui.UserEditItem;
import app.common.album.StringUtils;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoDescPresenterImpl extends PhotoDescContract.Presenter<PhotoDescRepositoryImpl> {

    /**
     * Last non-empty query sent to search; load-more repeats it with a new offset.
     */
    public String content;
    public List<LabelBean> labelBeanList;
    public LoadMoreRecyclerView recyclerView;
    public MentionEditText editText;
    public DescParams descParams;

    /**
     * Holds the LabelSearchModel rows, and its item count serves as the load-more offset.
     */
    public LoadMoreAdapter mRvSearchAdapter = new LoadMoreAdapter();

    public void onPositionChanged(int pos, int deletePos) {
        if (null == mView) return;
        ((BasePhotoDescFragment) mView).onSelectionChanged(pos, deletePos);
    }

    @Override
    public void postPic(PhotoInfoBean photoModel) {
        // Longitude and latitude are sent as strings built by concatenation; the success handler
        // ignores the response, and failures go to the base subscriber's handling.
        subscribe(mRepository.posPic(AppGlobals.currentUser.resolveUserId(), photoModel.filePath, photoModel.lng + "",
                        photoModel.lat + "", photoModel.DESC, photoModel.length, photoModel.width,
                        photoModel.SID, photoModel.TYPE,
                        photoModel.ADDRESS, photoModel.shooting_time, photoModel.CLIENT, photoModel.sid_lat, photoModel.sid_lng,
                        photoModel.none_origin_local, photoModel.filePath, photoModel.exif, photoModel.is_ai, photoModel.theme_id, photoModel.lables), new BaseSubscriber<DataResponse<UploadEntity>>(mView) {
                    @Override
                    public void onSuccess(DataResponse<UploadEntity> data) {
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                }
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public void uploadUserEdit(UserEditEntity userEditEntity, int position, Utils.Callback<Boolean> resultCallback) {
        subscribe(mRepository.uploadUserEdit(userEditEntity), new BaseSubscriber<DataResponse<EditResponseData>>(mView) {
            @Override
            public void onSuccess(DataResponse<EditResponseData> data) {
                // A response without data is treated as nothing to apply: the host activity is
                // finished and resultCallback is not called.
                EditResponseData editResponseData = data != null ? data.data : null;
                if (editResponseData != null) {
                    userEditEntity.setResponseLabels(data.data.labels);
                    // A non-empty server address replaces both the shown and the stored address;
                    // otherwise the shown address is reset to the stored server address.
                    if (!StringUtils.isEmpty(data.data.server_address)) {
                        userEditEntity.setAddress(data.data.server_address);
                        userEditEntity.setServerAddress(data.data.server_address);
                    } else {
                        userEditEntity.setAddress(userEditEntity.getServerAddress());
                    }
                    EventBus.getDefault().post(new UserEditItem(userEditEntity, position));
                    if (resultCallback != null) {
                        resultCallback.call(true);
                    }
                } else {
                    ((BasePhotoDescFragment) PhotoDescPresenterImpl.this.mView).getActivity().finish();
                }
            }

            @Override
            public void onFail(String error) {
                if (resultCallback != null) {
                    resultCallback.call(false);
                }
            }
        });
    }

    public void onLocInfoClicked() {
        if (null == mView) return;
        BasePhotoDescFragment fragment = (BasePhotoDescFragment) mView;
        // If a location is already set, the fragment just reloads its data; otherwise it moves to
        // the location picker with fromDesc set in the same arguments Bundle. With no arguments,
        // the tap does nothing.
        if (fragment.params.hasLocation()) {
            fragment.onInitData();
        } else {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putBoolean("fromDesc", true);
                fragment.stepListener.navigateToStep(ModifyLocationFragment.class, arguments);
            }
        }
    }

    public void onLabelClicked(int maxNum) {
        if (null == mView) return;
        BasePhotoDescFragment fragment = (BasePhotoDescFragment) mView;
        Router.openLabelSelect(fragment.getActivity(), fragment.params.getLabels());
    }

    public void onClearClicked(int locationIndex, PhotoInfoBean photoModel) {
        if (null == mView) return;
        ((BasePhotoDescFragment) mView).onPhotoRemoved(locationIndex, photoModel);
    }

    public void onAddImageClicked() {
        if (null == mView) return;
        ((BasePhotoDescFragment) mView).openAlbum();
    }

    public boolean isRealMulti() {
        if (mView == null) {
            return false;
        }
        return ((BasePhotoDescFragment) mView).params.isMultiReal();
    }

    public void onAtClicked(int multiImgNum, int maxImgNum, int selectedPos) {
        if (mView == null) {
            return;
        }
        Router.openAtSelect(multiImgNum, maxImgNum, ((BasePhotoDescFragment) mView).getActivity(), false);
    }

    public Activity getActivity() {
        return ((BasePhotoDescFragment) mView).getActivity();
    }

    public void initSearchRv(LoadMoreRecyclerView recyclerView, DescParams descParams, MentionEditText editText) {
        this.descParams = descParams;
        labelBeanList = descParams.getLabels();
        this.editText = editText;
        BasePhotoDescFragment fragment = (BasePhotoDescFragment) mView;
        this.recyclerView =recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(mRvSearchAdapter);
        // Load-more requests the next page of the current query, using the rows already shown as
        // the offset; for example, 20 rows give offset 20.
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                generateSearchData(content, mRvSearchAdapter.getItemCount());
            }
        });
    }

    @Override
    public void generateSearchData(String content, int offset) {
        // An empty query hides the list and sends no request, and content keeps the previous
        // query.
        if (content.length() == 0) {
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
            return;
        }
        this.content = content;
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        subscribe(mRepository.generateSearchData(content, offset), new BaseSubscriber<DataResponse<SearchLabelBean>>(mView) {
            @Override
            public void onSuccess(DataResponse<SearchLabelBean> data) {
                // Each response replaces the list contents with its own rows, load-more pages
                // included.
                mRvSearchAdapter.clearModels();
                List<Map<String, JSONArray>> maps = MediaDataParser.parseJsonMaps(data.data.getList());
                // The server's remain flag ends paging, and nothing in this class turns load-more
                // back on.
                if (!data.data.isRemain()) {
                    recyclerView.setEnableLoadMore(false);
                }
                boolean isHasConsist = false;
                for (Map<String, JSONArray> map : maps) {
                    for (Map.Entry<String, JSONArray> next : map.entrySet()) {
                        JSONArray value = next.getValue();
                        for (int j = 0; j < value.length(); j++) {
                            JSONObject jsonObject = value.optJSONObject(j);
                            LabelBean labelBean = JsonUtils.fromJson(jsonObject.toString(), LabelBean.class);
                            mRvSearchAdapter.addModel(generateModel(labelBean));
                            // Only an exact, case-sensitive name match counts as the typed label
                            // existing: the query "cat" matches "cat" but not "Cat" or "cats".
                            if (!TextUtils.isEmpty(labelBean.getName()) && labelBean.getName().equals(content)) {
                                isHasConsist = true;
                            }
                        }
                    }
                }
                // No exact match: offer to create the typed label at the top
                if (!isHasConsist) {
                    // The placeholder is marked as not created, so its row shows the create button
                    // and ignores row taps.
                    LabelBean createdLabel = new LabelBean();
                    createdLabel.setName(content);
                    createdLabel.setHasCreated(false);
                    mRvSearchAdapter.insertModel(0, generateModel(createdLabel));
                }
            }
        });
    }

    private LabelSearchModel generateModel(LabelBean labelBean) {
        // The listener ignores its argument and uses the captured labelBean, which is the same
        // object the row displays.
        LabelSearchModel viewModel = new LabelSearchModel(labelBean);
        viewModel.presenter = this;
        viewModel.selectListener = selectedLabel -> {
            labelBean.setSelect(true);
            updateLabelDesc(labelBean);
        };
        return viewModel;
    };

    public void updateLabelDesc(LabelBean labelBean) {
        // Labels are re-read from descParams each time and written back before the text edit, so a
        // null list is replaced there by a new one.
        labelBeanList = descParams.getLabels();
        if (labelBeanList == null) {
            labelBeanList = new ArrayList<>();
        }
        if (labelBeanList.size() == 0) {
            labelBeanList.add(labelBean);
        } else {
            boolean shouldAdd = true;
            // Duplicates are matched by name, so picking a label that is already listed only
            // rewrites the text.
            for (LabelBean item : labelBeanList) {
                if (item.getName().equals(labelBean.getName())) {
                    shouldAdd = false;
                    break;
                }
            }
            if (shouldAdd) {
                labelBeanList.add(labelBean);
            }
        }
        // Replace the text after the last '#' before the cursor with the chosen label: "#name " stays a tag (DescTextWatcher)
        int cursorEnd = editText.getSelectionStart();
        String text = editText.getEditableText().toString();
        text = text.substring(0, cursorEnd);
        // Example: for the text "hi #ca" with the cursor at 6, index is 3, so the range 4 to 6
        // becomes "cat " and the text reads "hi #cat ". With no '#' before the cursor, index is -1
        // and everything before the cursor is replaced.
        int index = text.lastIndexOf("#");
        descParams.setLabels(labelBeanList);
        editText.getEditableText().replace(index + 1, cursorEnd,
                new StringBuilder("").append(labelBean.getName()).append(" ").toString());
        editText.addLabel(labelBean.getName());
    }

    public void updateLabelDesc(List<LabelBean> deleteLabelList, List<LabelBean> addLabelList) {
        if ((CommonUtils.isEmptyList(deleteLabelList)) && (CommonUtils.isEmptyList(addLabelList))) {
            return;
        }
        String text = String.valueOf(editText.getText());
        int index = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        StringBuilder insertText = new StringBuilder();
        // All added labels go in as one run at the cursor, so cat and dog insert "#cat #dog ". A
        // null addLabelList makes the loop throw, which is caught, and an empty string is
        // inserted.
        try {
            for (LabelBean label : addLabelList) {
                insertText.append("#");
                insertText.append(label.getName());
                insertText.append(" ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        editable.insert(index, insertText.toString());
        // Deletions run on the text after insertion and remove every "#name " occurrence, so "a
        // #cat b" becomes "a b"; a tag at the very end with no trailing space stays.
        if (!CommonUtils.isEmptyList(deleteLabelList)) {
            text = String.valueOf(editText.getText());
            for (LabelBean label : deleteLabelList) {
                String replaceText = new StringBuilder("").append(label.getName()).toString();
                text = text.replace("#" + replaceText + " ", "");
            }
            editText.setText(text);
        }
    }
}
