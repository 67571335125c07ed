/*
 * Shows the user's phone contacts, with server-matched contacts first and the rest after them, and
 * starts the upload that produces the match. When READ_CONTACTS is granted, initParams reads local
 * contacts off the main thread, builds parallel mobile and name lists and passes them to the
 * presenter. The presenter then calls onContactsUploaded, which requests page 1, and the result
 * arrives in showContactList or showError. Without the permission, the no-contact layout stays
 * visible. A tap there asks for the permission, and a grant posts a CommentEvent that
 * onPermissionOpened handles by running the same upload.
 */
package com.pelrotia.pott.core.searchuser.fragment.contact.view;

import app.task.TaskExecutor;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.contact.model.ContactModel;
import com.pelrotia.pott.core.searchuser.fragment.contact.presenter.ContactPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import com.pelrotia.pott.common.event.CommentEvent;
import app.common.album.Router;
import app.common.album.StatsManager;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.ItemClickListener;
import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import app.search.user.contact.SearchContactView;
import app.search.user.card.ShareDialogPresenter;
import app.util.CommonUtils;
import app.platform.framework.binding.ViewClickHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactFragment extends BaseCommonFragment<ContactPresenterImpl> implements SearchContactView {

    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.rl_open_contact)
    public RelativeLayout rlOpenContact;
    @BindView(R.id.tv_request_contact_permission)
    public TextView tvRequestContactPermission;
    @BindView(R.id.rl_no_contact)
    public RelativeLayout rlNoContact;

    public Dialog dialog;
    /**
     * Holds the merged rows built in showContactList; each refresh passes the whole merged list to
     * updateItems.
     */
    public LoadMoreAdapter contactAdapter = new LoadMoreAdapter<>();

    public PermissionHelper permissionHelper;
    public Disposable contactDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void initParams() {
        rv.setAdapter(contactAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Reads permissionHelper and the bound views, which onCreateView sets, so onCreateView
        // must have run first.
        if (permissionHelper.isGranted("android.permission.READ_CONTACTS")) {
            rlNoContact.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlNoContact, View.GONE);
            TaskExecutor.runAsync(() -> AppContext.sessionManager.getLocalContacts(), (Consumer<List>) friendList -> {
                List<String> mobiles = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // Local contacts come back as a raw List, so each item is cast to ContactInfo, and
                // mobiles and names are filled in the same order so that index i refers to one
                // contact.
                for (Object item : friendList) {
                    StatsManager.ContactInfo contactEntity = (StatsManager.ContactInfo) item;
                    mobiles.add(contactEntity.getMobile());
                    names.add(contactEntity.name);
                }
                presenter.postContactInfo(mobiles, names);
            });
        } else {
            rlNoContact.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlNoContact, View.VISIBLE);
        }

        // Only a granted result posts the event; after a denial the no-contact layout stays shown
        // and the subscription stays live for another tap.
        contactDisposable = ViewClickHelper.clicks(tvRequestContactPermission).compose(permissionHelper.request(new String[]{"android.permission.READ_CONTACTS"})).subscribe(permission -> {
            if (permission.granted) {
                EventBus.getDefault().post(new CommentEvent());
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showContactList(List<StatsManager.ContactInfo> friends) {
        // Local contacts are read again so that server entries can be merged with local data and
        // the leftover local contacts listed after them.
        TaskExecutor.runAsync(() -> AppContext.sessionManager.getLocalContacts(), (Consumer<List>) friendList -> {
            List newList = new ArrayList();
            for (int i = 0; i < friends.size(); i++) {
                StatsManager.ContactInfo contactEntity = friends.get(i);
                // Server entries whose mobile is empty or the literal text null are dropped and
                // get no row.
                if (TextUtils.isEmpty(contactEntity.getMobile()) || "null".equals(contactEntity.getMobile())) {
                    continue;
                }
                AppContext.sessionManager.applyLocalInfo(contactEntity, friendList);
                contactEntity.setRegister(true);
                // The second argument is true only when i is 0.
                PresenterAdapter model = new ContactModel(contactEntity, i == 0 ? true : false);
                model.itemListener = (ItemClickListener<StatsManager.ContactInfo>) contactEntity1 -> Router.openUserProfileById(contactEntity1.getUid());
                newList.add(model);
            }
            if (!CommonUtils.isEmptyList(friends)) {
                // removeAll compares by equals, so a local contact is removed when it equals any
                // server entry, which leaves only the unmatched contacts for the share rows below.
                friendList.removeAll(friends);
            }
            for (int i = 0; i < friendList.size(); i++) {
                PresenterAdapter model = new ContactModel((StatsManager.ContactInfo) friendList.get(i), i == 0 ? true : false);
                // Unmatched contacts get a ShareDialogPresenter as their click listener, while
                // matched ones open the user profile by uid.
                model.itemListener = new ShareDialogPresenter(this);
                newList.add(model);
            }
            contactAdapter.updateItems(newList);
        });
    }

    @Override
    public void showError(String msg) {
        // With an empty server list, no row is marked registered and every local contact appears
        // as a share row.
        showContactList(Collections.emptyList());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Objects.requireNonNull(view);
        ButterKnife.bind(this, view);
        // This pairs with the unregister in onDestroyView. EventBus rejects a second register of
        // the same subscriber, so a recreated view needs that earlier unregister.
        EventBus.getDefault().register(this);
        permissionHelper = new PermissionHelper(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // Ends the permission-click subscription started in initParams.
        if (contactDisposable != null && !contactDisposable.isDisposed()) {
            contactDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPermissionOpened(CommentEvent commentEvent) {
        rlNoContact.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlNoContact, View.GONE);
        TaskExecutor.runAsync(() -> AppContext.sessionManager.getLocalContacts(), (Consumer<List>) friendList -> {
            List<String> mobiles = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (Object item : friendList) {
                StatsManager.ContactInfo contactEntity = (StatsManager.ContactInfo) item;
                mobiles.add(contactEntity.getMobile());
                names.add(contactEntity.name);
            }
            presenter.postContactInfo(mobiles, names);
        });
    }

    @Override
    public void onContactsUploaded() {
        // Restarts the listing from page 1 instead of continuing from a later page.
        presenter.getContactInfo(1);
    }
}
