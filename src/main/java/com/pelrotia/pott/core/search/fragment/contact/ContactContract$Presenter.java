package com.pelrotia.pott.core.search.fragment.contact;

import app.search.user.contact.SearchContactView;
import app.flow.presenter.BasePresenter;

import java.util.List;

public abstract class ContactContract$Presenter<Repository> extends BasePresenter<ContactContract$Repository, SearchContactView> {

    public abstract void getContactInfo(int requestType);

    /**
     * Both lists are parallel: entry i of the second describes entry i of the first.
     */
    public abstract void postContactInfo(List<String> mobiles, List<String> names);
}
