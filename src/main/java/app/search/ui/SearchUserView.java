package app.search.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.flow.presenter.LoadingView;

/**
 * showToastRes takes a string resource id; showToast takes the literal text.
 */
public interface SearchUserView extends LoadingView {
    AppCompatActivity getActivity();

    void showToastRes(int stringRes);

    void showToast(String toast);
}
