package com.pelrotia.pott.core.search.fragment.contact.view;

import app.ui.widget.DialogHelper;
import app.common.album.Router;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import support.net.api.client.util.ApiUtils;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import support.app.main.request.ApiCaller;
import support.app.main.core.Api;
import support.app.main.core.search.fragment.contact.ContactView;
import support.app.main.core.search.fragment.contact.view.ShareCallback;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.common.album.StatsManager.ContactInfo;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.ItemClickListener;
import app.ui.presenter.PresenterAdapter;

import com.galravan.mdlog.MDLog;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.contact.model.ContactModel;
import com.pelrotia.pott.core.search.fragment.contact.presenter.ContactPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the local address book, then lists registered contacts from the server followed by local
 * contacts to invite.
 */
public class ContactFragment extends BaseCommonFragment<ContactPresenterImpl> implements ContactView {

    public PermissionHelper permissionHelper;
    public LoadMoreAdapter adapter = new LoadMoreAdapter();

    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.rl_open_contact)
    public RelativeLayout rlOpenContact;
    @BindView(R.id.tv_requestContactPermission)
    public TextView tvRequestContactPermission;
    @BindView(R.id.rl_noContact)
    public RelativeLayout rlNoContact;
    public Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        permissionHelper = new PermissionHelper(this);
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    @Override
    public void initData() {
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without READ_CONTACTS the empty-state layout stays visible until the user grants access
        // through the request button.
        if (permissionHelper.isGranted(Manifest.permission.READ_CONTACTS)) {
            loadLocalContacts();
        } else {
            rlNoContact.setVisibility(View.VISIBLE);
        }
        // The subscription is kept so onDestroy can dispose it. A grant loads and uploads the
        // local contacts.
        disposable = ApiUtils.clicks(tvRequestContactPermission)
                .compose(permissionHelper.request(new String[]{Manifest.permission.READ_CONTACTS}))
                .subscribe(permission -> {
                    if (permission.granted) {
                        loadLocalContacts();
                    }
                });
    }

    public void showContacts(List<ContactInfo> contacts) {
        List<ContactInfo> contactList = Api.contactCache.getAll();
        for (int i = 0; i < contacts.size(); i++) {
            ContactInfo contact = contacts.get(i);
            // Server entries with an empty mobile or the literal text "null" are skipped.
            if (!TextUtils.isEmpty(contact.getMobile()) && !"null".equals(contact.getMobile())) {
                // Each kept server contact is passed to update together with the cached local
                // list.
                Api.contactCache.update(contact, contactList);
                contact.setRegister(true);
                // i == 0 marks the first row for the section label. If the first server entry is
                // skipped, no registered row shows the label.
                PresenterAdapter model = new ContactModel(contact, i == 0);
                model.clickListener = new ItemClickListener() {
                    @Override
                    public void onClick(Object o) {
                        Router.openUserProfileById(((ContactInfo) o).getUid());
                    }
                };
                adapter.add(model);
            }
        }
        // removeAll relies on ContactInfo.equals. Only local entries equal to a server entry are
        // dropped, and the rest become invite rows.
        contactList.removeAll(contacts);
        for (int i = 0; i < contactList.size(); i++) {
            PresenterAdapter model = new ContactModel(contactList.get(i), i == 0);
            model.clickListener = new ItemClickListener() {
                @Override
                public void onClick(Object o) {
                    ContactInfo info = (ContactInfo) o;
                    // The dialog is kept in a field so the cancel button can close it.
                    ContactFragment.this.dialog = DialogHelper.createDialog(
                            getActivity(),
                            R.layout.dialogfragment_contact,
                            new int[]{R.id.image_back, R.id.filter_view_pager, R.id.filter_slimming_text},
                            v -> {
                                switch (v.getId()) {
                                    case R.id.image_back:
                                        ContactFragment.this.dialog.cancel();
                                        break;
                                    case R.id.filter_view_pager:
                                        MDLog.i("TAG_SHARE", "微信分享按钮点击事件");
                                        ApiCaller.execute(ApiCaller.Requests.invite(Api.UserSession.getCurrent().getUid()),
                                                new ShareCallback(this, null));
                                        break;
                                    case R.id.filter_slimming_text:
                                        // The SMS goes to this contact's number with a prefilled
                                        // invite text.
                                        Uri smsToUri = Uri.parse("smsto:" + info.getMobile());
                                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                                        intent.putExtra("sms_body", "「PottApp」 我正在使用PottApp，发现不一样的世界、探索尝试，就差你一个，点击链接下载https://download.example");
                                        Context context = AppContext.context;
                                        // FLAG_ACTIVITY_NEW_TASK is required because the activity
                                        // is started from the application context, not from an
                                        // Activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        break;
                                }
                            });
                }
            };
            adapter.add(model);
        }
    }

    public Dialog dialog;

    public void showError(String message) {

    }


    /**
     * Uploads every cached contact. phone and name stay index-aligned because both are filled in
     * the same loop.
     */
    public final void loadLocalContacts() {
        rlNoContact.setVisibility(View.GONE);
        List<ContactInfo> infoList = Api.contactCache.getAll();
        List<String> phone = new ArrayList<>();
        List<String> name = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            phone.add(infoList.get(i).getMobile());
            name.add(infoList.get(i).name);
        }
        presenter.postContactInfo(phone, name);
    }

    public void requestContactInfo() {
        // Requests the server list with showFollow set to 1.
        presenter.getContactInfo(1);
    }
}
