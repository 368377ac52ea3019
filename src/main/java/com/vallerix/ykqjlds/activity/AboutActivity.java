/*
 * Shows the about screen: initViews puts the app name and version into the layout and hands each
 * of the three cards its own listener, each built with this activity. Each onResume then asks the
 * base class's adHelper for an ad in adLinearLayout, and needsAdHelper returns true.
 */
package com.vallerix.ykqjlds.activity;

import app.databinding.AboutLayoutBinding;
import app.listener.AboutLoginListener;
import app.listener.AboutRedeemListener;
import app.listener.AboutUpdateListener;

import android.view.View;
import android.widget.LinearLayout;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.util.PublicUtil;
import com.vallerix.ykqjlds.base.BaseActivity;

public class AboutActivity extends BaseActivity<AboutLayoutBinding> implements View.OnClickListener {
    @Override
    public void initViews() {
        initBackButton();
        // The window title is cleared, and the text goes into the base class's titleView only when
        // one exists.
        setTitle("");
        if (titleView != null) {
            titleView.setText("关于我们");
        }
        binding.tvAppName.setText(PublicUtil.getAppName(this));
        // The version name gets a "V" prefix, so a version name of 2.1 displays as V2.1.
        binding.tvVersion.setText("V" + PublicUtil.getVersionName(this));
        binding.cardUpdate.setOnClickListener(new AboutUpdateListener(this));
        binding.cardLayout.setOnClickListener(new AboutRedeemListener(this));
        binding.cardMergeFeature.setOnClickListener(new AboutLoginListener(this));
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
        return R.layout.activity_about;
    }
}
