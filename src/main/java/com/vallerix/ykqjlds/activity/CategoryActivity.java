/*
 * Shows the grid of device types for adding a device. Each item opens BrandActivity with a fixed
 * category id and display name, and the help icon opens HelpActivity. Clicks come back to this
 * activity's onClick, because every item registers the activity as its listener.
 */
package com.vallerix.ykqjlds.activity;

import app.databinding.CategoryBinding;

import android.content.Intent;
import android.view.View;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.ykqjlds.base.BaseActivity;

public class CategoryActivity extends BaseActivity<CategoryBinding> {

    @Override
    public void initViews() {
        initBackButton();
        setTitle("");
        if (titleView != null) {
            titleView.setText("添加设备");
        }
        // The right-hand help icon gets its own listener, separate from the shared onClick.
        addRightIcon(R.drawable.ic_help);
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryActivity.this.startActivity(new Intent(CategoryActivity.this, HelpActivity.class));
            }
        });

        // Passing this works because the base class is a View.OnClickListener, so every item ends
        // in the onClick below.
        binding.itemTV.setOnClickListener(this);
        binding.itemKongtiao.setOnClickListener(this);
        binding.itemWangluohezi.setOnClickListener(this);
        binding.itemJidinghe.setOnClickListener(this);
        binding.itemFengshan.setOnClickListener(this);
        binding.itemTouyingyi.setOnClickListener(this);
        binding.itemYingxiang.setOnClickListener(this);
        binding.itemSaodejiqiren.setOnClickListener(this);
        binding.itemKongqijinghuaqi.setOnClickListener(this);
        binding.itemMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class's onClick runs before the category is picked.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.itemTV://电视
                BrandActivity.start(this, 2, "电视");
                break;
            case R.id.itemKongtiao://空调
                BrandActivity.start(this, 1, "空调");
                break;
            case R.id.itemWangluohezi://网络盒子
                BrandActivity.start(this, 4, "网络盒子");
                break;
            case R.id.itemJidinghe://机顶盒
                // Id 3 is the one BrandActivity treats specially, listing cities without paging.
                BrandActivity.start(this, 3, "机顶盒");
                break;
            case R.id.itemFengshan://风扇
                BrandActivity.start(this, 7, "风扇");
                break;
            case R.id.itemYingxiang://音箱
                BrandActivity.start(this, 9, "音箱");
                break;
            case R.id.itemTouyingyi://投影仪
                BrandActivity.start(this, 8, "投影仪");
                break;
            case R.id.itemSaodejiqiren://扫地机器人
                BrandActivity.start(this, 12, "扫地机器人");
                break;
            case R.id.itemKongqijinghuaqi://空气净化器
                BrandActivity.start(this, 13, "空气净化器");
                break;
            case R.id.itemMore://更多设备
                // -1 makes BrandActivity show its fixed category list instead of loading brands.
                BrandActivity.start(this, -1, "更多设备");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad is shown again on every resume, in adLinearLayout.
        adHelper.showAd(binding.adLinearLayout, this);
    }

    @Override
    public boolean needsAdHelper() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

}
