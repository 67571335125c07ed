/*
 * Ties SettingPageDialogContract.Presenter to SettingPageDialogRepository and adds no behaviour,
 * so all behaviour comes from the contract's base presenter.
 */
package com.pelrotia.pott.core.setting.fragment.main.presenter;

import com.pelrotia.pott.core.setting.SettingPageDialogContract;
import com.pelrotia.pott.core.setting.fragment.main.repository.SettingPageDialogRepository;

public class SettingPageDialogPresenter extends SettingPageDialogContract.Presenter<SettingPageDialogRepository> {

}
