/*
 * Repository contract for settings: its one call, quitLogin, returns a Flowable of an HTTP
 * response wrapping a SettingEntity.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import app.platform.framework.mvp.base.BaseRepository;
import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import io.reactivex.Flowable;

public interface SettingContract$Repository extends BaseRepository {
    Flowable<HttpResponse<SettingEntity>> quitLogin();
}
