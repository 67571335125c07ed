package com.pelrotia.pott.core.setting.fragment.account.view;

import com.app.base.http.HttpResponse;
import app.platform.framework.mvp.base.BaseRepository;

import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import io.reactivex.Flowable;

public interface SettingContract$Repository extends BaseRepository {
    /**
     * The logout call returns an Flowable that wraps an HttpResponse carrying a SettingEntity.
     */
    Flowable<HttpResponse<SettingEntity>> quitLogin();
}
