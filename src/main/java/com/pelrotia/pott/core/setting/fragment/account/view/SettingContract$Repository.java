package com.pelrotia.pott.core.setting.fragment.account.view;

import com.app.base.http.HttpResponse;
import app.platform.framework.mvp.base.BaseRepository;

import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import e.a.f_2;

public interface SettingContract$Repository extends BaseRepository {
    /**
     * The logout call returns an f_2 that wraps an HttpResponse carrying a SettingEntity.
     */
    f_2<HttpResponse<SettingEntity>> quitLogin();
}
