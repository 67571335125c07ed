package com.mm.base_business.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the recorder's fragments: inflates getLayoutId, hands the view to initView, then onReady, finds views
 * in it, shows dialogs while attached and answers the back key.
 */
public abstract class BaseFragment extends Fragment {
    public View contentView;
    public boolean viewCreated;
    public Dialog dialog;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        viewCreated = true;
        onReady();
    }

    /** Runs once the view is set up. */
    public void onReady() {
    }

    @Override
    public void onDestroyView() {
        closeDialog();
        viewCreated = false;
        contentView = null;
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /** Shows the dialog, closing the one shown before; nothing while detached. */
    public void showDialog(Dialog d) {
        if (d == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dialog != null && dialog != d) {
            closeDialog();
        }
        dialog = d;
        d.show();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** Whether the fragment handled the back key; false lets the activity handle it. */
    public boolean onBackPressed() {
        return false;
    }
}
