/*
 * Sends the visitor switch state through the repository and reports the outcome to
 * VisitSettingFragment: failure goes to showError, success makes the switch focusable again.
 */
package com.pelrotia.pott.core.visit.fragment.setting.presenter;

import com.app.base.mvp.contract.ResponseSubscriber;
import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.visit.fragment.setting.VisitSetttingsContract$Presenter;
import com.pelrotia.pott.core.visit.fragment.setting.repository.VisitSettingRepositoryImpl;
import com.pelrotia.pott.core.visit.fragment.setting.view.VisitSettingFragment;

public class VisitSettingPresenterImpl extends VisitSetttingsContract$Presenter<VisitSettingRepositoryImpl> {

    //设置访客是否可见请求
    @Override
    public void setVisitEnable(boolean enable) {
        // Both callbacks skip their work when mView is null, and otherwise cast it to
        // VisitSettingFragment, so the attached view must be that fragment.
        subscribe(mRepository.setVisitEnable(enable), new ResponseSubscriber<Object>(null) {
            @Override
            public void onFail(String message) {
                if (mView == null)
                    return;
                ((VisitSettingFragment) mView).showError(message);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                if (mView != null)
                    ((VisitSettingFragment) mView).switchBtn.setFocusable(true);
            }
        });
    }
}
