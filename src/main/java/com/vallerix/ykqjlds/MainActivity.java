/*
 * Drives the home screen: a navigation drawer showing login and VIP status, shortcut cards that
 * open category and brand screens, and a paged list of RemoteControl entries. initViews must run
 * first, because it creates the RefreshHandler, registers with EventBus, binds the drawer header
 * and list adapter, and starts the first load. Pull-to-refresh, load-more and EventBus refresh
 * events all funnel into loadRemotes. RefreshHandler later reads remoteList from this activity and
 * switches between the list and the empty view. onResume refreshes the header and may show a
 * dialog at most once per calendar day.
 */
package com.vallerix.ykqjlds;

import app.common.ApiCaller;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.ad.dialog.ExitAdDialog;
import app.databinding.HomeBindingBase;
import app.databinding.MainLayoutBinding;
import app.handler.MainPayCallback;
import app.handler.PayNavigator;
import app.handler.RemoteControlLoader;
import app.ui.adapter.SelectionAdapter;
import app.ui.dialog.LoginDialog;
import app.ui.dialog.NewUserDialog;
import app.ad.core.config.AdConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.navigation.NavigationView;
import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.AppExecutors;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.net.net.util.PublicUtil;
import com.vallerix.net.net.util.SharePreferenceUtils;
import com.vallerix.ykqjlds.activity.AboutActivity;
import com.vallerix.ykqjlds.activity.BrandActivity;
import com.vallerix.ykqjlds.activity.CategoryActivity;
import com.vallerix.ykqjlds.activity.ControlActivity;
import com.vallerix.ykqjlds.activity.FeedbackActivity;
import com.vallerix.ykqjlds.activity.HelpActivity;
import com.vallerix.ykqjlds.activity.PayVipActivity;
import com.vallerix.ykqjlds.activity.ShareActivity;
import com.vallerix.ykqjlds.activity.UserAgreementActivity;
import com.vallerix.ykqjlds.base.BaseActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.vallerix.ykqjlds.bean.event.MainNotifyEvent;
import com.vallerix.ykqjlds.bean.event.MainRefreshEvent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every header card and home card is given this activity as its click listener, so all their
 * clicks are handled by the single onClick below.
 */
public class MainActivity extends BaseActivity<HomeBindingBase>
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static nested Handler that keeps only a weak reference to the activity, so queued messages
     * do not keep a destroyed activity reachable. Once the activity is collected, messages are
     * dropped at the null check.
     */
    public static class RefreshHandler extends Handler {

        public WeakReference<MainActivity> activityRef;

        public RefreshHandler(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only command 1 in the "CMD" bundle entry does anything. Any other value is ignored,
            // including the 0 that getInt returns when the key is missing.
            int index = msg.getData().getInt("CMD");
            MainActivity activity = activityRef.get();
            if (activity == null) return;
            if (index == 1) {
                // A null or empty remoteList shows the empty view. Otherwise the adapter's items
                // are replaced with the same list reference and the whole list is redrawn.
                if (activity.remoteList != null && activity.remoteList.size() > 0) {
                    activity.binding.deviceTitle.setVisibility(View.VISIBLE);
                    activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.remoteAdapter.items = activity.remoteList;
                    activity.remoteAdapter.notifyDataSetChanged();
                } else {
                    activity.binding.deviceTitle.setVisibility(View.INVISIBLE);
                    activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    // An empty result passes false to setEnableLoadMore on the refresh layout, the opposite
                    // of the true passed on pull-to-refresh, so an empty list ends further paging.
                    activity.binding.refreshLayout.setEnableLoadMore(false);
                }
                // finishRefresh() and finishLoadMore() are called on both branches so that any pull or load-more in
                // progress is finished whether or not data arrived.
                activity.binding.refreshLayout.finishRefresh();
                activity.binding.refreshLayout.finishLoadMore();
            }
        }
    }

    public static long lastRemoteId = -1;

    public static final int NONE = 0;
    public RefreshHandler handler;
    public MainLayoutBinding headerBinding;
    /**
     * Raw list read by RefreshHandler. It starts null, so the adapter below is created with null
     * items until the first load reports.
     */
    public List remoteList;
    public SelectionAdapter remoteAdapter;

    /**
     * Paging state. Pull-to-refresh and MainRefreshEvent reset pageIndex and currentPage to 0.
     * Each load-more adds 1 to pageIndex and sets currentPage to startPage, so after two
     * load-mores pageIndex is 2 and currentPage is 1. pageSize stays 20 in this class.
     */
    public int pageIndex = 0;
    public int pageSize = 20;
    public int startPage = 1;
    public int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean needsAdHelper() {
        return true;
    }

    @Override
    public void initViews() {
        // The handler must exist before the first loadRemotes call at the end of this method.
        handler = new RefreshHandler(MainActivity.this);
        // Pairs with the unregister in onDestroy. Without this registration, the two subscriber
        // methods below never receive events.
        EventBus.getDefault().register(this);
        setTitle("");

        setTitleText(PublicUtil.getAppName(this));
        try {
            // Looks up a payment entry class by name under this package. If the class is absent,
            // the stack trace is printed and an alert that cannot be dismissed by tapping outside
            // it is shown, but setup continues.
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("还未添加微信支付").create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toggle ties the toolbar's navigation button to the drawer. syncState sets the icon
        // to match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ViewGroup.LayoutParams layoutParams = navigationView.getLayoutParams();
        // The drawer is 90% of the screen width, truncated to an int: on a 1080 px wide screen it
        // is 972 px.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        navigationView.setLayoutParams(layoutParams);
        // Inflates the header into the drawer and binds it. Header listeners and refreshUserInfo
        // are skipped when the binding is null.
        headerBinding = DataBindingUtil.bind(navigationView.inflateHeaderView(R.layout.nav_header_main));
        if (headerBinding != null) {
            headerBinding.cardQuestion.setOnClickListener(this);
            headerBinding.cardUserHelp.setOnClickListener(this);
            headerBinding.cardUserAgreement.setOnClickListener(this);
            headerBinding.cardPrivacy.setOnClickListener(this);
            headerBinding.cardShare.setOnClickListener(this);
            headerBinding.cardAbout.setOnClickListener(this);
            headerBinding.ivClose.setOnClickListener(this);

            // The VIP card reacts to clicks only if payment is required at this moment.
            // refreshUserInfo does not update this enabled state later.
            headerBinding.vipCardView.setEnabled(CacheUtils.isNeedPay());
            headerBinding.vipCardView.setOnClickListener(this);
            headerBinding.tvUserId.setOnClickListener(this);
            headerBinding.ivHead.setOnClickListener(this);
        }

        binding.cardTV.setOnClickListener(this);
        binding.cardKongTiao.setOnClickListener(this);
        binding.cardHezi.setOnClickListener(this);
        binding.cardMore.setOnClickListener(this);
        binding.ivAddDevice.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.rlAdd.setOnClickListener(this);
        // Starts in the empty state. RefreshHandler switches these three views once a load
        // reports.
        binding.deviceTitle.setVisibility(View.INVISIBLE);
        binding.refreshLayout.setVisibility(View.INVISIBLE);
        binding.emptyView.setVisibility(View.VISIBLE);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        remoteAdapter = new SelectionAdapter<>(this, remoteList);
        binding.recyclerView.setAdapter(remoteAdapter);
        // Only RemoteControl items open ControlActivity, which receives both the whole object and
        // its ID as a separate long. Items of other types are ignored.
        remoteAdapter.itemClickListener = new SelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                if (o instanceof RemoteControl) {
                    Activity activity = MainActivity.this;
                    RemoteControl control = (RemoteControl) o;
                    Intent intent = new Intent(activity, ControlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("remoteControl", control);
                    bundle.putLong("KEY_REMOTE_ID", control.getID());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        };
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh resets both paging counters and passes true to setEnableLoadMore, which
                // undoes the false set when a previous load came back empty.
                pageIndex = 0;
                currentPage = 0;//重置当前页
                binding.refreshLayout.setEnableLoadMore(true);
                loadRemotes();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more moves to the next page and leaves the current list visible until the
                // handler reports.
                pageIndex += 1;
                currentPage = startPage;
                loadRemotes();
            }
        });
        loadRemotes();
    }

    public final void loadRemotes() {
        // Every refresh, load-more and refresh event comes through here. Each call creates a new
        // RemoteControlLoader, gives it this activity and passes it to AppExecutors.runDbIO.
        AppExecutors.runDbIO(new RemoteControlLoader(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is shown again on every resume. The header is refreshed so that a login or
        // purchase made on another screen appears on return.
        adHelper.showAd(binding.adContainer, this);
        refreshUserInfo();
        // The dialog logic applies only when payment is required and the REMOTE_CONTROL feature is
        // still locked.
        if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL)) {
            String firstInstall = (String) SharePreferenceUtils.get("firstInstall", "");
            boolean firstDownload = true;
            // On the first qualifying resume the current stamp is stored and firstDownload stays
            // true, so no dialog appears that time.
            if (TextUtils.isEmpty(firstInstall)) {
                SharePreferenceUtils.put("firstInstall", ApiCaller.formatNow("yyMMddHHmm"));
            } else {
                try {
                    // the yyMMddHHmm value exceeds the int range, so it is compared as a long
                    long date = Long.valueOf(ApiCaller.formatNow("yyMMddHHmm"));
                    long diff = date - Long.valueOf(firstInstall);
                    // Any later stamp, even one minute later, marks the user as returning. A
                    // stored value that fails to parse leaves firstDownload true, so no dialog is
                    // shown.
                    if (diff > 0) {
                        firstDownload = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The yyyyMMdd stamp saved under dashangDate limits the dialog to at most one showing
            // per calendar day.
            if (!firstDownload && !ApiCaller.formatNow("yyyyMMdd").equals(SharePreferenceUtils.get("dashangDate", ""))) {
                new NewUserDialog(this).show();
                SharePreferenceUtils.put("dashangDate", ApiCaller.formatNow("yyyyMMdd"));
            }
        }
    }

    public final void refreshUserInfo() {
        if (headerBinding != null) {
            // An empty user name means nobody is logged in. Only then are the name label and
            // avatar clickable, which is what lets onClick open the login dialog.
            String userName = CacheUtils.getUserPassword().getUserName();
            headerBinding.tvUserId.setText(TextUtils.isEmpty(userName) ? "未登录" : "用户名:" + userName);
            headerBinding.tvUserId.setClickable(TextUtils.isEmpty(userName));
            headerBinding.ivHead.setClickable(TextUtils.isEmpty(userName));//是否已经登录了
            boolean needVip = CacheUtils.isNeedPay();
            // When payment is required, each label depends on whether REMOTE_CONTROL is usable.
            // Otherwise the VIP button is hidden and the labels only tell a guest from a logged-in
            // user.
            if (needVip) {
                headerBinding.tvVipButton.setVisibility(View.VISIBLE);
                headerBinding.tvUserType.setText(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL) ? "VIP用户" : "普通用户");
                headerBinding.tvUserType.setTextColor(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL) ? getResources().getColor(R.color.yellow) : getResources().getColor(R.color.dark_gray));
                headerBinding.tvVipButton.setText(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL) ? "已是VIP" : "立即加入");
                headerBinding.tvVipStatus.setText(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL) ? ApiCaller.getVipStatusText() : "VIP会员认证");
                headerBinding.tvVipSlogan.setText(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL) ? "悦享品质，万能掌控" : "订阅会员，解锁最佳权益");
            } else {
                headerBinding.tvVipButton.setVisibility(View.INVISIBLE);
                headerBinding.tvUserType.setText(TextUtils.isEmpty(userName) ? "游客" : "普通用户");
                headerBinding.tvVipStatus.setText(TextUtils.isEmpty(userName) ? "游客" : "普通用户");
                headerBinding.tvUserType.setTextColor(getResources().getColor(R.color.dark_gray));
                headerBinding.tvVipSlogan.setText("悦享品质，万能掌控");
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press. With the drawer closed, an exit dialog is shown
        // instead of leaving the screen directly.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (AdConfig.isAdEnabled()) {
                String currentAdType = AdConfig.getAdType();
                String id = AdConfig.config.ad_tp_idMap.get(currentAdType);
                if (!TextUtils.isEmpty(currentAdType) && "self".equals(currentAdType)) {
                    new ExitAdDialog(this).show();
                } else if (!TextUtils.isEmpty(id)) {
                    String[] ids = id.split(",");
                    if (ids.length == 2) {
                        String appId = ids[0];
                        String splashId = ids[1];
                        if ("gdtmb".equals(currentAdType))
                            new ExitAdDialog(this).show();
                        else
                            new ExitAdDialog(this).show();
                    } else new ExitAdDialog(this).show();
                } else new ExitAdDialog(this).show();
            } else new ExitAdDialog(this).show();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Every listener registered in initViews ends up here. A view id that is not listed does
        // nothing.
        switch (v.getId()) {
            case R.id.ivClose:
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.ivAddDevice:
            case R.id.rlAdd:
                intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                break;
            case R.id.tvUserId:
            case R.id.ivHead:
                // The login dialog opens only when nobody is logged in. It is given
                // refreshUserInfo as its listener, so the header can update afterwards.
                if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    LoginDialog loginDialog = new LoginDialog(this);
                    loginDialog.listener = this::refreshUserInfo;
                    loginDialog.show();
                }
                break;
            case R.id.ivHelp:
            case R.id.cardUserHelp:
                intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.cardQuestion:
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.cardAbout:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.cardUserAgreement:
                UserAgreementActivity.start(this, 1); // 用户协议
                break;
            case R.id.cardPrivacy:
                UserAgreementActivity.start(this, 2); // 隐私策略
                break;
            case R.id.cardTV:
                // Each shortcut card passes a numeric code and a display title to BrandActivity.
                BrandActivity.start(this, 2, "电视");
                break;
            case R.id.cardKongTiao:
                BrandActivity.start(this, 1, "空调");
                break;
            case R.id.cardHezi:
                BrandActivity.start(this, 4, "网络盒子");
                break;
            case R.id.cardMore:
                intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                break;
            case R.id.cardShare:
                intent = new Intent(this, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.vipCardView: {
                // If nobody is logged in, the user logs in first, with MainPayCallback as the
                // listener. If someone is logged in, the purchase screen opens only while payment
                // is required; otherwise the click does nothing.
                if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    LoginDialog loginDialog = new LoginDialog(this);
                    loginDialog.listener = new MainPayCallback(this);
                    loginDialog.show();
                } else if (CacheUtils.isNeedPay()) {
                    startActivity(new Intent(this, PayVipActivity.class));
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The VIP menu item is visible only when payment is required. This is checked once, when
        // the menu is created.
        menu.findItem(R.id.action_vip).setVisible(CacheUtils.isNeedPay());
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus chooses the subscriber by parameter type, so MainRefreshEvent reloads data while
     * MainNotifyEvent only redraws. MAIN_ORDERED queues both onto the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMainRefreshEvent(MainRefreshEvent event) {
        // An external refresh resets to the first page just like pull-to-refresh, but it does not
        // call setEnableLoadMore(true) on the layout.
        pageIndex = 0;
        currentPage = 0;
        loadRemotes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMainRefreshEvent(MainNotifyEvent message) {
        // Skips the redraw while remoteAdapter is still null.
        if (remoteAdapter != null) {
            remoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Matches the platform's menu implementation by simple class name. It then calls its
            // non-public setOptionalIconsVisible method through reflection so that overflow items
            // show their icons.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reflection failures are only logged, so the menu still opens, just without icons.
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        // Same login-then-pay flow as the VIP card, but with PayNavigator as the listener. Once a
        // user is logged in, there is no isNeedPay check before opening the purchase screen.
        if (id == R.id.action_vip) { // VIP会员
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                LoginDialog loginDialog = new LoginDialog(this);
                loginDialog.listener = new PayNavigator(this);
                loginDialog.show();
            } else {
                startActivity(new Intent(this, PayVipActivity.class));
            }
            return true;
        }
        if (id == R.id.action_use_help) {
            intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_feedback) {
            intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_add_device) {
            intent = new Intent(this, CategoryActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A drawer selection closes the drawer and is then handled exactly like an options-menu
        // item. The returned value reports whether the item was consumed.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return onOptionsItemSelected(item);
    }

}
