package com.pelrotia.pott.core.setting.fragment.account.view;

import lib.framework.core.http.HttpResponse;
import lib.framework.core.mvp.base.BaseRepository;

import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import e.a.f_2;

public interface SettingContract$Repository extends BaseRepository {
    /**
     * The logout call returns an f_2 that wraps an HttpResponse carrying a SettingEntity.
     */
    f_2<HttpResponse<SettingEntity>> quitLogin();
}
