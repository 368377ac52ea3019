/*
 * Fragment base that can own a presenter and a single progress dialog. onCreateView creates the
 * presenter only when needsPresenter returns true, and onDestroy detaches it and dismisses the
 * dialog. showProgress builds the dialog on first use and reuses it afterward.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.presenter.Presenter;

public class BaseProgressFragment extends Fragment {
    public Presenter presenter;
    public ProgressDialog progressDialog;

    /**
     * Subclasses return true to get a presenter.
     */
    public boolean needsPresenter() {
        return false;
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (needsPresenter()) {
            this.presenter = new Presenter();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detach();
        }
        dismissProgress();
    }

    public void showProgress(boolean cancelable) {
        // The dialog is built only once, so cancelable takes effect only on the call that creates
        // it.
        if (getActivity() != null && this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getActivity());
            this.progressDialog.setCancelable(cancelable);
            this.progressDialog.setMessage("请稍候...");
        }
        // Shows the dialog only if it is not already showing and the host activity is present and
        // not finishing. With no activity attached, nothing happens.
        if (this.progressDialog != null && !this.progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            this.progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Keeps the dialog object so showProgress can reuse it.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
