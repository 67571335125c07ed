package app.search.user.contact;

import app.common.album.StatsManager;
import app.flow.presenter.LoadingView;

import java.util.List;

/**
 * onContactsUploaded is called after every contact upload, on success or failure.
 */
public interface SearchContactView extends LoadingView {
    void showContactList(List<StatsManager.ContactInfo> contactInfoList);
    void showError(String err);
    void onContactsUploaded();
}
