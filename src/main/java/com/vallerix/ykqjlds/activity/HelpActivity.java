/*
 * Shows the static help page under the title "使用帮助" and, on each resume, an ad in adLinearLayout.
 */
package com.vallerix.ykqjlds.activity;

import app.databinding.HelpBinding;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.ykqjlds.base.BaseActivity;

public class HelpActivity extends BaseActivity<HelpBinding> {

    @Override
    public void initViews() {
        initBackButton();
        setTitle("");
        if (titleView != null) {
            titleView.setText("使用帮助");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsAdHelper returns true, and the ad is requested again on each resume.
        adHelper.showAd(binding.adLinearLayout, this);
    }

    @Override
    public boolean needsAdHelper() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

}
