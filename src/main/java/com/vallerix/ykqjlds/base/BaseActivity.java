/*
 * Base for data-bound screens. onCreate inflates getLayoutId(), sets it as the content, binds it,
 * sets up the optional toolbar and title, and only then calls initViews, so subclasses can use
 * binding and titleView there. It also provides a reused progress dialog, toolbar helpers, an
 * AdHelper created only when needsAdHelper returns true, and a CompositeDisposable that is
 * disposed in onDestroy. TokenEvent triggers a re-login with cached credentials.
 */
package com.vallerix.ykqjlds.base;

import app.ads.core.AdHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.InterfaceManager.WelecomeInterface;
import com.vallerix.net.net.common.vo.UserPassword;
import com.vallerix.net.net.event.TokenEvent;

import app.ui.base.BackClickListener;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener {

    public ProgressDialog progressDialog;


    /**
     * Per instance and never reset, this caps the number of re-login attempts in tokenEvent at
     * two.
     */
    public int tokenRetryCount = 0;
    public V binding;
    public CompositeDisposable disposable;
    public AdHelper adHelper;
    public Activity activity;
    public TextView titleView;

    public abstract int getLayoutId();

    /**
     * 关闭加载框
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void addRightIcon(int id) {
        // Does nothing if the layout has no rightContainer; each call appends another icon.
        LinearLayout container = findViewById(R.id.rightContainer);
        if (container != null) {
            ImageView iconView = new ImageView(this);
            iconView.setImageResource(id);
            container.addView(iconView);
        }
    }

    public void initBackButton() {
        Toolbar topToolBar = findViewById(R.id.toolbar);
        if (topToolBar != null) {
            topToolBar.setNavigationIcon(R.drawable.ic_back);
            topToolBar.setNavigationOnClickListener(new BackClickListener(this));
        }
    }

    public void showLoading() {
        showProgress("", "加载中...", false);
    }

    /**
     * A single dialog is reused, and show is called only when it is not already visible, so
     * repeated calls just update the title, message and cancelable flag.
     */
    public void showProgress(String tittle, String msg, boolean cancel) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(tittle);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancel);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and then bound, so binding refers to the whole content view.
        View bindingView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(bindingView);
        binding = DataBindingUtil.bind(bindingView);
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        activity = this;
        disposable = new CompositeDisposable();
        // Subclasses that show ads override needsAdHelper; otherwise adHelper stays null, which
        // onDestroy checks for.
        if (needsAdHelper()) {
            adHelper = new AdHelper();
        }
        Toolbar topToolBar = findViewById(R.id.toolbar);
        if (topToolBar != null) {
            setSupportActionBar(topToolBar);
        }
        // May be null when the layout has no title view; setTitleText guards against that.
        titleView = (TextView) findViewById(R.id.toolbar_title);
        initViews();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public boolean needsAdHelper() {
        return false;
    }

    public abstract void initViews();

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cleared so that a later showProgress call builds a new dialog.
        progressDialog = null;
        if (adHelper != null) {
            adHelper.destroy();
        }

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }


    public void setRightListener(View.OnClickListener listener) {
        LinearLayout container = findViewById(R.id.rightContainer);
        if (container != null) {
            container.setOnClickListener(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEvent(TokenEvent event) {
        UserPassword userPassword = CacheUtils.getUserPassword();
        String username = userPassword.getUserName();
        if (!TextUtils.isEmpty(username)) {
            // Events 1 and 2 (count 0 and then 1) call registerLogin; later events only show the
            // toast, which appears on every event, even when no user name is cached.
            if (tokenRetryCount < 2) { //尝试失败，重新登录
                tokenRetryCount++;
                String password = userPassword.getPassword();
                WelecomeInterface.registerLogin(username, password);
            }
        }
        Toast.makeText(BaseActivity.this, "登录失效，请返回重新操作！", Toast.LENGTH_SHORT).show();
    }
}
