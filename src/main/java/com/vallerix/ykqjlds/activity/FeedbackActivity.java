/*
 * Collects feedback with a phone number. The submit button checks, in order, that the phone is
 * non-empty, that it matches PhoneValidator.PHONE_PATTERN, and that the remark is non-empty. The
 * first failure shows a Snackbar and stops. When all checks pass, the only step taken is a
 * progress dialog and a FeedbackCountDownTimer given this activity.
 */
package com.vallerix.ykqjlds.activity;

import app.databinding.FeedbackBinding;
import app.listener.FeedbackCountDownTimer;
import app.util.PhoneValidator;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.wywl.yaokongqi.jingling.R;
import com.vallerix.ykqjlds.base.BaseActivity;

public class FeedbackActivity extends BaseActivity<FeedbackBinding> implements View.OnClickListener {
    public static final int INIT_MODE = 0;

    @Override
    public void initViews() {
        initBackButton();
        setTitle("");
        if (titleView != null) {
            titleView.setText("意见反馈");
        }
        // btCommit is found by id and wired to this activity's onClick.
        findViewById(R.id.btCommit).setOnClickListener(this);
        binding.etRemark.setHintText("请输入你的反馈内容");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btCommit) {
            if (TextUtils.isEmpty(binding.etPhone.getEditableText().toString().trim())) {
                // An empty error string puts the field into its error state with no message, and
                // the Snackbar carries the text.
                binding.etPhone.setError("");
                Snackbar.make(binding.etPhone, "请输入手机号码", Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            // The trimmed text is matched, so spaces before or after the number do not cause a
            // mismatch.
            if (!PhoneValidator.PHONE_PATTERN.matcher(binding.etPhone.getEditableText().toString().trim()).matches()) {
                binding.etPhone.setError("");
                Snackbar.make(binding.etPhone, "请输入正确的手机号码", Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            // A remark of only spaces counts as empty.
            if (TextUtils.isEmpty(binding.etRemark.getContentText().trim())) {
                Snackbar.make(binding.etRemark, "请输入反馈内容", Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            // 提交反馈
            showProgress("提示", "提交中...", false);
            // The timer runs 2000 ms with a tick every 1000 ms, so it ticks about twice before
            // finishing.
            FeedbackCountDownTimer timer = new FeedbackCountDownTimer(this, 2000L, 1000L);
            timer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.showAd((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean needsAdHelper() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

}
