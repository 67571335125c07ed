package com.pelrotia.pott.core.searchuser.fragment.contact;

import app.flow.presenter.BasePresenter;
import app.search.user.contact.SearchContactView;

import java.util.List;

/**
 * Presenter of the address-book page: uploads the phone's contacts, then loads the server's list.
 */
public abstract class ContactContract$Presenter<Repository> extends BasePresenter<Repository, SearchContactView> {

    public abstract void getContactInfo(int page);

    /**
     * The lists are parallel: names.get(i) is the name of mobiles.get(i).
     */
    public abstract void postContactInfo(List<String> mobiles, List<String> names);
}
