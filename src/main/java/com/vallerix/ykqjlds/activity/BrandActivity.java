/*
 * Lists the choices for one device category, in pages, and lets the user pick one. initViews reads
 * the category id and name from the intent, and loadData runs a loader on AppExecutors.runDbIO.
 * That loader is BrandDataTask for paged brands, or CityLoader for category 3. Each loader's
 * callback either replaces or extends the shared items list, depending on loadMode, and then sends
 * message 0. BrandHandler handles that message by pushing items into the SelectionAdapter and
 * ending the refresh animations. Id -1 shows a fixed list of five categories and never loads. For
 * category 3, backState lets the back button climb the city levels.
 */
package com.vallerix.ykqjlds.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.city.BrandDataTask;
import app.city.CityDataTask;
import app.city.CityLoader;
import app.common.ApiCaller;
import app.databinding.FragmentListBinding;
import app.listener.BrandSelectionCallback;
import app.ui.adapter.SelectionAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.AppExecutors;
import com.vallerix.ykqjlds.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.irext.webapi.model.Brand;
import net.irext.webapi.model.Category;
import net.irext.webapi.model.City;
import net.irext.webapi.model.StbOperator;
import remote.local.BrandActivityHolder;
import remote.local.BrandCallback;
import remote.local.StbActivityHolder;

public class BrandActivity extends BaseActivity<FragmentListBinding> {

    public BrandHandler handler;
    /**
     * A loadMode value meaning "replace the list"; loadMoreMode (1) means "append to it".
     */
    public static final int INIT_MODE = 0;
    /**
     * Reset to 0 on refresh and raised by one on each load-more; it is passed with pageSize to
     * BrandDataTask.
     */
    public int pageIndex = 0;
    public int pageSize = 20;
    public int loadMoreMode =1;

    /**
     * A raw list shared by the callbacks, the handler and the adapter; it holds brands, cities or
     * operators, depending on what was loaded last.
     */
    public List items;
    public SelectionAdapter adapter;
    public int loadMode = 0;
    public Category category;
    public Brand brand;
    public String categoryName;
    public int categoryId;
    /**
     * Installed as the adapter's click listener only on the path where categoryId is not -1.
     */
    public SelectionAdapter.OnItemClickListener adapterListener = new BrandSelectionCallback(this);
    /**
     * Used only for category 3: 0 lets back leave the screen, 1 reloads the top city list, and 2
     * reloads the sub-cities of selectedCity; loadData resets it to 0.
     */
    public int backState = 0;

    public City city;
    public StbOperator stbOperator;
    /**
     * Only its code is read here, by onBackPressed, to rebuild the sub-city list.
     */
    public City selectedCity;

    /**
     * In INIT_MODE the received list itself becomes items, so a later load-more appends into that
     * same list object. A page shorter than pageSize ends paging: with pageSize 20, a load-more
     * returning 7 brands disables further pulls. A null result becomes an empty list, so the
     * handler never gets null.
     */
    public BrandListCallback brandCallback = new BrandListCallback() {
        @Override
        public void onLoaded(List<Brand> brands) {
            if (loadMode == INIT_MODE) {
                items = brands;
            } else if (loadMode == loadMoreMode) {
                items.addAll(brands);
                if (brands.size() < pageSize) { // 加载更多结束
                    binding.refreshLayout.setEnableLoadMore(false); // 设置上拉控件是否可用
                }
            }
            if (items == null) {
                items = new ArrayList();
            }
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Unlike the brand callback, paging here stops only on an empty page, because city lists are
     * not cut to pageSize.
     */
    public CityCallback cityCallback = new CityCallback() {
        @Override
        public void onLoaded(List<City> cities) {
            if (loadMode == INIT_MODE) {
                items = cities;
            } else if (loadMode == loadMoreMode) {
                items.addAll(cities);
                if (cities.size() == 0) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }
            if (items == null) {
                items = new ArrayList();
            }
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Receives the sub-cities that onBackPressed requests through CityDataTask, with the same
     * replace, append and empty-stop rules.
     */
    public CityListCallback subCityCallback = new CityListCallback() {
        @Override
        public void onLoaded(List<City> cities) {
            if (loadMode == INIT_MODE) {
                items = cities;
            } else if (loadMode == loadMoreMode) {
                items.addAll(cities);
                if (cities.size() == 0) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }
            if (items == null) {
                items = new ArrayList();
            }
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Receives set-top-box operators through the BrandActivityHolder interface and stops load-more
     * on an empty page.
     */
    public OperatorListCallback operatorCallback = new OperatorListCallback() {
        @Override
        public void onLoaded(List<StbOperator> operators) {
            if (loadMode == INIT_MODE) {
                items = operators;
            } else if (loadMode == loadMoreMode) {
                items.addAll(operators);
                if (operators.size() == 0) {
                    binding.refreshLayout.setEnableLoadMore(false); // 设置上拉控件是否可用
                }
            }
            if (items == null) {
                items = new ArrayList();
            }
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * The loaders' callbacks: each hands its list to onLoaded, and a failed load reaches owner's
     * handler.
     */
    public abstract class ListCallback<T> {
        /**
         * Points at the enclosing activity, so code that holds only a callback can still reach its
         * state.
         */
        public final BrandActivity owner = BrandActivity.this;

        public abstract void onLoaded(List<T> items);
    }

    /**
     * Adapts the ArrayList that BrandCallback delivers to the generic onLoaded.
     */
    public abstract class BrandListCallback extends ListCallback<Brand> implements BrandCallback {
        public void onBrandsLoaded(ArrayList<Brand> brands) {
            onLoaded(brands);
        }
    }

    /**
     * Adapts the city list that BrandCityCallback delivers, as used by CityLoader, to onLoaded.
     */
    public abstract class CityCallback extends ListCallback<City> implements contract.data.load.BrandCityCallback {
        public void onCitiesLoaded(ArrayList<City> cities) {
            onLoaded(cities);
        }
    }

    /**
     * Adapts the StbActivityHolder city callback to onLoaded.
     */
    public abstract class CityListCallback extends ListCallback<City> implements StbActivityHolder {
        public void onCitiesLoaded(ArrayList<City> cities) {
            onLoaded(cities);
        }
    }

    /**
     * Adapts the operator list that BrandActivityHolder delivers to onLoaded.
     */
    public abstract class OperatorListCallback extends ListCallback<StbOperator> implements BrandActivityHolder {
        public void onOperatorsLoaded(ArrayList<StbOperator> operators) {
            onLoaded(operators);
        }
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity alive;
     * once it has been collected, messages are dropped.
     */
    public static class BrandHandler extends Handler {
        public WeakReference<BrandActivity> activityRef;

        public BrandHandler(BrandActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BrandActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            // The progress indicator is dismissed for any message, but only what 0 updates the
            // list.
            activity.dismissProgress();

            if (msg.what == 0) {
                if (activity.loadMode == INIT_MODE) {
                    // The adapter is created here only if initViews has not already made one;
                    // otherwise only its items reference is swapped.
                    if (activity.adapter == null) {
                        activity.adapter = new SelectionAdapter(activity, activity.items);
                        activity.binding.recyclerView.setAdapter(activity.adapter);
                    }

                    activity.adapter.items = activity.items;
                } else if (activity.loadMode == activity.loadMoreMode) {
                    // A load-more before any adapter exists changes nothing on screen, although
                    // items has still been extended.
                    if (activity.adapter != null) {
                        activity.adapter.items = activity.items;
                    }
                }

                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }

                activity.binding.recyclerView.setVisibility(View.VISIBLE);
                // Both animations are finished each time, because one message follows either a
                // refresh or a load-more.
                activity.binding.refreshLayout.finishRefresh();
                activity.binding.refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * The extras "categoryId" and "name" are read back in initViews; passing -1 shows the fixed
     * category list instead of loading.
     */
    public static void start(Context context, int categoryId, String categoryName) {
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", categoryName);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle("");

        handler = new BrandHandler(this);

        // A missing extra yields -1, which takes the same path as the "more devices" entry.
        categoryId = getIntent().getIntExtra("categoryId", -1);
        categoryName = getIntent().getStringExtra("name");
        category = new Category()
                .setId(categoryId).setName(categoryName);
        setTitleText(categoryName);

        ApiCaller.setCategoryIcon(categoryId, binding.ivEmpty);
        // The "更多设备" name gets a different empty-state label; every other name is formatted into
        // the brand prompt.
        if ("更多设备".equals(categoryName)) {
            binding.tvEmpty.setText("其他设备");
        } else {
            binding.tvEmpty.setText(String.format("请选择%s品牌", categoryName));
        }

        if (categoryId != -1) {
            // Category 3 loads its whole city list at once through CityLoader, which takes no page
            // arguments, so both pull gestures are turned off.
            if (categoryId == 3) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.refreshLayout.setEnableRefresh(false);
            }

            // items is still null here; the first handled message replaces the adapter's items.
            adapter = new SelectionAdapter<>(this, items);
            adapter.itemClickListener = adapterListener;

            binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageIndex = 0;
                    loadMode = INIT_MODE;

                    // Load-more is re-enabled because a short or empty earlier page may have
                    // switched it off.
                    binding.refreshLayout.setEnableLoadMore(true);
                    loadData();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page number rises before loading, so the first load-more after a refresh
                    // asks for page 1.
                    pageIndex++;
                    loadMode = loadMoreMode;
                    loadData();
                }
            });
        } else {
            // Id -1 gets this fixed set of five categories, and no loader runs for it.
            List<Category> categories = new ArrayList<>();
            categories.add(new Category().setName("DVD").setId(6));
            categories.add(new Category().setName("機顶盒").setId(11));
            categories.add(new Category().setName("IPTV").setId(5));
            categories.add(new Category().setName("灯").setId(10));
            categories.add(new Category().setName("Dyson").setId(14));
            adapter = new SelectionAdapter<>(this, categories);
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setEnableRefresh(false);

        }

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (categoryId != -1) {
            loadData();
        }
    }

    /**
     * Every call loads the page given by the current pageIndex and loadMode, so callers set those
     * first. For category 3 it reloads the top city level and resets backState to 0, so the next
     * back press leaves the screen.
     */
    public final void loadData() {
        // 获取数据
        if (categoryId != 3) {
            showLoading();
            AppExecutors.runDbIO(new BrandDataTask(categoryId, pageIndex, pageSize, brandCallback));
        } else {
            showLoading();
            backState = 0;
            AppExecutors.runDbIO(new CityLoader(cityCallback));
        }
    }

    /**
     * 机顶盒分类按城市层级逐级返回
     */
    @Override
    public void onBackPressed() {
        // Level 1 reloads the top cities through loadData. Level 2 steps up to level 1 and reloads
        // the sub-cities under the first two characters of the selected city's code; for a code
        // "110105", CityDataTask gets "11". With no selected city, only the level changes.
        if (categoryId == 3) {
            if (backState == 0) {
                super.onBackPressed();
            } else if (1 == backState) {
                loadData();
            } else if (2 == backState) {
                if (null != selectedCity) {
                    String code = selectedCity.getCode().substring(0, 2);
                    backState = 1;
                    showLoading();
                    AppExecutors.runDbIO(new CityDataTask(code, subCityCallback));
                } else {
                    backState = 1;
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the other screens, the ad goes into emptyContainer.
        adHelper.showAd(binding.emptyContainer, this);
    }

    @Override
    public boolean needsAdHelper() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }
}
