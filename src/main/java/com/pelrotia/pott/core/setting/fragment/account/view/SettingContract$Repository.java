package com.pelrotia.pott.core.setting.fragment.account.view;

import lib.framework.core.http.HttpResponse;
import lib.framework.core.mvp.base.BaseRepository;

import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import io.reactivex.Flowable;

public interface SettingContract$Repository extends BaseRepository {
    /**
     * The logout call returns an Flowable that wraps an HttpResponse carrying a SettingEntity.
     */
    Flowable<HttpResponse<SettingEntity>> quitLogin();
}
