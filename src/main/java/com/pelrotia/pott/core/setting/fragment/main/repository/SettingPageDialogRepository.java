/*
 * Empty repository fulfilling SettingPageDialogContract.Repository; it adds no methods.
 */
package com.pelrotia.pott.core.setting.fragment.main.repository;

import com.pelrotia.pott.core.setting.SettingPageDialogContract;

public class SettingPageDialogRepository implements SettingPageDialogContract.Repository {

}
