/*
 * Handles publishing from the album upload flow: a tap on Next or Publish validates the draft,
 * then either hands the upload to an open screen through EventBus or opens the home screen with
 * the upload attached, and finishes the hosting activity. The route depends on three flags:
 * whether the step came from the description page, from the map, or from a saved draft. When a
 * place is attached and the user did not come from the map, the home tab is chosen in a callback
 * from AppContext.loadFindTabList. onParamsUpdated instead returns the serialized params to the
 * caller as an activity result.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import app.log.upload.LogReporter;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect.PoiSelectFromAlbumFragment;

import org.greenrobot.eventbus.EventBus;
import app.common.SpUtils;
import app.log.upload.LogReporter;
import app.common.album.KeyboardUtils;
import app.common.album.Router;
import app.photo.upload.TagManager;
import com.pelrotia.pott.common.event.UploadEvent;
import app.startup.helper.AppContext;
import app.album.data.VideoInfoBean;
import app.feed.publish.desc.DescParams;
import app.feed.publish.desc.FromType;
import app.perf.json.JsonUtils;
import app.util.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class DescFromAlbumFragment extends BasePhotoDescFragment<PhotoDescPresenterImpl, DescParams> {

    @Override
    public void onNextClick() {
        onPublishClicked();
    }

    @Override
    public void onPublishClicked() {
        // The flag is set to false before the null check, so it is cleared even when nothing is
        // published.
        SpUtils.getDefault().preferences.edit().putBoolean("clickUploadButtonNoUpload", false).apply();
        if (params == null) return;

        // A draft that is published leaves the draft box.
        final boolean fromDraft = FromType.FromDraft.equals(params.getFromType());
        //这里判断是否来自于地图
        final boolean fromMap = stepParams != null && stepParams.isFromMap();
        // fromDesc takes priority below: it skips the video size check, the draft deletion and
        // every routing choice.
        boolean fromDesc = stepParams != null && stepParams.getFromType() == FromType.FromDesc;

        KeyboardUtils.hideKeyboard(rootView);
        // requireNonNull throws if the fragment is no longer attached. The same UploadItem, with
        // the themeId intent extra and the current params, is sent on every route.
        TagManager.UploadItem publishParams = new TagManager.UploadItem(((Objects.requireNonNull(getActivity())).getIntent().getStringExtra("themeId")), DescFromAlbumFragment.this.params);
        LogReporter.error("TAG_UPLOAD_PIC", "onPublishClicked isFromDesc:" + fromDesc + " fromMap:" + fromMap + " fromDraft:" + fromDraft);
        if (fromDesc){
            EventBus.getDefault().post(new UploadEvent(publishParams));
            finishActivity();
        }else {
            if (params.isVideo()){
                // Only the first video is size-checked, and the code assumes getVideos() holds at
                // least one entry.
                VideoInfoBean videoInfoBean = params.getVideos().get(0);

                File file = new File(videoInfoBean.getFilePath());

                long size = file.length();

                // Integer division rounds down to whole megabytes. For example, 104,857,599 bytes
                // gives 99 and passes, while 104,857,600 bytes gives 100 and is blocked. A missing
                // file has length 0 and also passes.
                long fileSize = size / 1024 / 1024;

                if (fileSize >= 100){
                    ToastUtils.showToast(getString(R.string.video_length_can_not_upload));
                    return;
                }
            }
            // The draft is deleted only after the size check has passed, so a rejected video stays
            // in the draft box.
            if (fromDraft) {
                AppContext.daoManager.deleteDescParam(params);
            }
            // With no place attached, or for any video, the home screen opens on the follow tab,
            // passing -1 for the third-level tab.
            if (params.getPoiData() == null || params.isVideo()) {
                Router.openHomeTabWithUpload(getActivity(), 1, AppContext.getFollowTabPosition(null), -1, publishParams);
                finishActivity();
            } else {
                if (fromMap){
                    EventBus.getDefault().post(new UploadEvent(publishParams));
                    finishActivity();
                }else {
                    // the upload screen is gone by the time a slow fix comes: home opens from the one that published
                    final FragmentActivity activity = getActivity();
                    AppContext.loadFindTabList(findTabListEntity -> {

                        // The find tab is chosen only when the recommended-address entry has a
                        // non-empty name and the item's city starts with that name. Otherwise the
                        // code falls back to the follow tab, as for uploads without a place.
                        if (findTabListEntity.getRecommendAddressIsOpen() != null && !TextUtils.isEmpty(findTabListEntity.getRecommendAddressIsOpen().getName()) &&
                                params.getItemFlowLayoutData().getCity().startsWith(findTabListEntity.getRecommendAddressIsOpen().getName())) {
                            //所属城市是功能可选城市的情况
                            int findTabPosition = AppContext.getFindTabPosition(null);
                            // The default is 1 when the cached tab list is null or has no entry
                            // with gotoX 2. Otherwise the first matching index is used.
                            int localThirdTabPos = 1;
                            FindTabListEntity findTabList = AppContext.findTabList;
                            if (findTabList != null) {
                                List<FindTabListEntity.ListBean> tabs = findTabList.getList();
                                for (int i = 0; i < tabs.size(); i++) {
                                    if (tabs.get(i).getGotoX() == 2) {
                                        localThirdTabPos = i;
                                        break;
                                    }
                                }
                            }
                            Router.openHomeTabWithUpload(activity, 1, findTabPosition, localThirdTabPos, publishParams);
                            //打开发现tab上传
                        } else {
                            Router.openHomeTabWithUpload(activity, 1, AppContext.getFollowTabPosition(null), -1, publishParams);
                        }
                    });
                    // The activity is finished right away, without waiting for the tab-list
                    // callback; that callback uses the activity captured above.
                    finishActivity();
                }
            }
        }
    }

    @Override
    public void onInitData() {
        // Registers the place-selection fragment for the album flow as this page's related step.
        stepListener.hasStep(PoiSelectFromAlbumFragment.class);
    }

    public final void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onParamsUpdated(DescParams updatedData) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A null update is sent as an empty string rather than JSON. The result code 102 is what
        // the caller receives.
        resultIntent.putExtra("descParam", updatedData == null ? "" : JsonUtils.toJson(updatedData));
        activity.setResult(102, resultIntent);
        activity.finish();
    }
}
