/*
 * Base screen for picking chat users. It binds a search box and two lists, then hands them and the
 * launch extras to the presenter, and subclasses decide what to load first. Each finished edit of
 * the search text goes to the presenter. The presenter reports the selection back through
 * showUsers, which refreshes the title and the send button. Tapping send turns the selection into
 * a group name and a uid list for the presenter, while the back icon only closes the screen.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.core.labelandat.presenter.BaseChatUserPresenterImpl;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.NotificationImage;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.jalnovan.main.feature.AppGlobals;
import app.label.view.UserListView;
import app.common.album.KeyboardUtils;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择好友基类
 */
public abstract class BaseChatSelectActivity<P extends BaseChatUserPresenterImpl> extends BaseCommonActivity<P> implements UserListView {

    @BindView(R.id.rv_list_search)
    public LoadMoreRecyclerView rvListSearch;
    @BindView(R.id.rv_list)
    public LoadMoreRecyclerView rvList;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.publish)
    public TextView publish;
    @BindView(R.id.ll_group_select)
    public HorizontalScrollView llGroupSelect;
    @BindView(R.id.ll_user)
    public LinearLayout llUser;
    @BindView(R.id.back_icon)
    public NotificationImage backIcon;

    /**
     * Whether the screen was opened from a chat page. It is read once in initViews and passed to
     * the presenter with every text change.
     */
    public boolean fromChatPage;


    @Override
    public void initViews() {
        // Must run first, because every @BindView field used below stays null until the binding
        // fills it.
        ButterKnife.bind(this);
        updateTitle(presenter.getTitle());
        publish.setText(ScreenUtils.getString(R.string.preview_photo_send_pic_button));
        backIcon.setImageResource(R.mipmap.clear_black);
        // A missing groupId becomes an empty string, so the presenter never receives null for it.
        String groupId = null == getIntent().getStringExtra("groupId") ? "" : getIntent().getStringExtra("groupId");
        fromChatPage = getIntent().getBooleanExtra("fromChatPage", false);
        presenter.initRecycleView(rvList, rvListSearch, llGroupSelect, llUser, groupId,fromChatPage);
        UserProfileInfoEntity selectUserBean = (UserProfileInfoEntity) getIntent().getSerializableExtra("selectedUser");
        // The selectedUser extra may be absent, and it is passed to the presenter as it is.
        presenter.selectedUser(selectUserBean);
        // When the launcher did not supply them, current group size defaults to 2 and group type
        // to 0.
        presenter.setHasSelectNum(getIntent().getIntExtra("currentGroupSize", 2));
        presenter.setGroupType(getIntent().getIntExtra("groupType", 0));
        publish.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            submitSelection();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_chat_select;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        loadData();

    }

    /**
     * Subclasses start the first fetch here; it is called from initData.
     */
    public abstract void loadData();

    public void submitSelection() {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> uids = new ArrayList<>();
        List<UserBean> selectedUserList = presenter.getSelectedBeans();

        // With nothing selected, a toast is shown and nothing is submitted.
        if (CommonUtils.isEmptyList(selectedUserList)) {
            ToastUtils.showToast(getString(R.string.base_chat_select_toast));
            return;
        }

        if (!StringUtils.isEmpty(AppGlobals.daoManager.getUser().getNickName())) {
            stringBuilder.append(AppGlobals.daoManager.getUser().getNickName());
        }
        // Each selected name gets the separator in front of it. Own name "Amy" with "Bob" and
        // "Cat" selected gives "Amy、Bob、Cat"; with no own name, the result starts with the
        // separator.
        for (int i = 0; i < selectedUserList.size(); i++) {
            stringBuilder.append("、");
            stringBuilder.append(selectedUserList.get(i).getNickName());
        }
        String groupName = stringBuilder.toString();
        // The name is cut to its first 16 chars, so a 20-char joined string keeps chars 0 to 15.
        if (stringBuilder.length() > 16) {
            groupName = groupName.substring(0, 16);
        }
        // Uids follow the same order as the selection list that built the name.
        for (UserBean userBean : selectedUserList
        ) {
            uids.add(userBean.getUid());
        }
        presenter.submitResult(groupName, uids);
    }


    @Override
    public void reset() {

    }


    @OnClick(R.id.back_icon)
    public void onClick() {
        finish();
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // The chat-page flag goes along with each edit.
        presenter.onTextChanged(s, fromChatPage);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void showUsers(List<UserBean> userList) {
        updateTitle(presenter.getTitle());
        // Both branches set the same label. A non-empty list also clears the search box, which
        // fires onTextChanged again with empty text, and hides the keyboard.
        if (userList.size() == 0) {
            publish.setText(getString(R.string.base_chat_select_publish));
        } else {
            etContent.setText("");
            KeyboardUtils.toggleKeyboard(etContent, false);
            publish.setText(getResources().getString(R.string.base_chat_select_publish));
        }
    }
}
