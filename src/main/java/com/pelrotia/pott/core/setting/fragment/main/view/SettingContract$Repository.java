package com.pelrotia.pott.core.setting.fragment.main.view;

import app.framework.base.ui.mvp.BaseRepository;
import app.framework.base.http.HttpResponse;

import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import io.reactivex.Flowable;

/**
 * Data source for the settings screen. quitLogin returns the logout request, and its response
 * carries a SettingEntity.
 */
public interface SettingContract$Repository extends BaseRepository {
    Flowable<HttpResponse<SettingEntity>> quitLogin();
}
