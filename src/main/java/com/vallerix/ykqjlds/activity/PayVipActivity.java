/*
 * Shows up to three membership products, lets the user pick one and pay with one of two payment
 * types, then waits for the order to be confirmed. The flow runs through EventBus. initViews
 * registers the activity and asks PayInterface for the product list. VipBus fills the containers
 * when the list arrives, payEvent starts a PayOrderPollTask thread once an order is placed, and
 * payResultEvent reports the outcome. selectMonth, setMonthSelected and startPay share the choice
 * through selectedIndex and selectedProduct. A LoginEvent either requests the products again or
 * closes the screen.
 */
package com.vallerix.ykqjlds.activity;

import app.common.ApiCaller;
import app.databinding.VipBindingBase;
import app.listener.PayOrderPollTask;
import app.listener.PayProductRefreshListener;
import app.listener.PayVipDialogCallback;
import app.listener.ProductFeatureConverter;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.MergeFeatureDialog;
import app.util.PhoneValidator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.snackbar.Snackbar;
import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.InterfaceManager.PayInterface;
import com.vallerix.net.net.Linq;
import com.vallerix.net.net.common.vo.ProductVO;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.net.net.constants.PayTypeEnum;
import com.vallerix.net.net.event.LoginEvent;
import com.vallerix.net.net.event.PayEvent;
import com.vallerix.net.net.event.PayResultEvent;
import com.vallerix.ykqjlds.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayVipActivity extends BaseActivity<VipBindingBase> {


    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled by VipBus in reverse of the delivered order, with positions 0 to 2 mapped to the
     * three month containers; it is never cleared, so each delivery is inserted in front of what
     * is already there.
     */
    public List<ProductVO> productList;

    public ProductVO selectedProduct;

    public TextView priceView1;
    public TextView priceView2;
    public TextView priceView3;
    public TextView monthText1;
    public TextView monthText2;
    public TextView monthText3;
    public LinearLayout monthContainer1;
    public LinearLayout monthContainer2;
    public LinearLayout monthContainer3;
    public TextView aliPayButton;
    public TextView wechatPayButton;
    public TextView vipDesView;
    public AppCompatEditText phoneEditText;
    /**
     * -1 means nothing is selected yet; selectMonth compares the requested index against this to
     * decide whether the marks must change.
     */
    public int selectedIndex = -1;
    public MonthClickListener monthClickListener;
    /**
     * Set to true in payEvent just before the polling thread is started, so the flag is already up
     * when the thread runs.
     */
    public AtomicBoolean paying = new AtomicBoolean();


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_vip;
    }

    @Override
    public void initViews() {
        // The four @Subscribe methods only receive events while registered, and registering before
        // the product request means a reply posted to the bus is not missed; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initBackButton();
        setTitle("");
        if (titleView != null) {
            titleView.setText("订阅VIP会员");
        }

        phoneEditText = findViewById(R.id.etPhone);
        aliPayButton = findViewById(R.id.btAliyPay);
        wechatPayButton = findViewById(R.id.btWechatPay);
        vipDesView = findViewById(R.id.tvVipDes);
        priceView1 = findViewById(R.id.priceCurrent1);
        priceView2 = findViewById(R.id.priceCurrent2);
        priceView3 = findViewById(R.id.priceCurrent3);
        monthContainer1 = findViewById(R.id.llMonthContainer1);
        monthContainer2 = findViewById(R.id.llMonthContainer2);
        monthContainer3 = findViewById(R.id.llMonthContainer3);
        monthText1 = findViewById(R.id.tvMonth1);
        monthText2 = findViewById(R.id.tvMonth2);
        monthText3 = findViewById(R.id.tvMonth3);
        aliPayButton.setOnClickListener(this);
        wechatPayButton.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
        // Members see the description from ApiCaller, everyone else sees the fixed purchase
        // prompt.
        vipDesView.setText(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL) ? ApiCaller.getVipDescription() : "订购会员，解锁最佳权益");
        monthClickListener = new MonthClickListener();
        // The loading indicator stays until VipBus or loginEvent calls dismissProgress.
        showLoading();
        PayInterface.getProductList();

        // WeChat Pay is hidden when the login config has no wxappId value (the default is empty),
        // while Alipay is hidden only when disableAlipay is true.
        boolean hideWechat = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        wechatPayButton.setVisibility(hideWechat ? View.GONE : View.VISIBLE);

        boolean hideAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        aliPayButton.setVisibility(hideAlipay ? View.GONE : View.VISIBLE);

        // 已是会员时提醒勿重复购买
        if (CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL)) {
            // message and confirmText are set as fields and are also written into the views when
            // those already exist, so the text is right whether the views are built before or
            // during show().
            ConfirmDialog notifyDialog = new ConfirmDialog(this);
            notifyDialog.message = "已是VIP会员，请慎重购买！";
            TextView messageView = notifyDialog.messageView;
            if (messageView != null) {
                messageView.setText("已是VIP会员，请慎重购买！");
            }
            notifyDialog.confirmText = "知道了";
            TextView confirmView = notifyDialog.okButton;
            if (confirmView != null) {
                confirmView.setText("知道了");
            }
            notifyDialog.show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(List<ProductVO> productVOList) {
        dismissProgress();
        if (productVOList != null && productVOList.size() > 0) {
            if (productList == null) {
                productList = new ArrayList<>();
            }
            for (ProductVO productVO : productVOList) {
                productList.add(0, productVO);
            }
            // All containers are hidden first, and setMonthSelected makes visible only those that
            // get a product: with two products, containers 1 and 2 show unselected and container 3
            // stays hidden. Entries past index 2 match no case and are not drawn.
            if (productList != null) {
                monthContainer1.setVisibility(View.GONE);
                monthContainer2.setVisibility(View.GONE);
                monthContainer3.setVisibility(View.GONE);
                for (int i = 0; i < productList.size(); i++) {
                    switch (i) {
                        case 0:
                            // The tag holds the list index that MonthClickListener passes to
                            // selectMonth.
                            monthContainer1.setTag(i);
                            monthContainer1.setOnClickListener(monthClickListener);
                            break;
                        case 1:
                            monthContainer2.setTag(i);
                            monthContainer2.setOnClickListener(monthClickListener);
                            break;
                        case 2:
                            monthContainer3.setTag(i);
                            monthContainer3.setOnClickListener(monthClickListener);
                            break;
                    }
                    setMonthSelected(false, i);


                    ProductVO vo = productList.get(i);
                    // Each feature is mapped through a ProductFeatureConverter built for this
                    // product, and the results are joined one per line.
                    String features = Linq.of(vo.getProductFeatures()).map(new ProductFeatureConverter(vo)).join("\n");

                    switch (i) {
                        case 0:
                            monthText1.setText(features);
                            break;
                        case 1:
                            monthText2.setText(features);
                            break;
                        case 2:
                            monthText3.setText(features);
                            break;
                    }

                    ProductVO productVO = productList.get(i);

                    if (productVO != null) {
                        // The pattern keeps exactly one decimal with HALF_EVEN rounding, so a
                        // price of 12 shows as 12.0元 and 9.99 shows as 10.0元.
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        String priceStr = decimalFormat.format(productVO.getPrice()) + "元";

                        switch (i) {
                            case 0:
                                priceView1.setText(priceStr);
                                break;
                            case 1:
                                priceView2.setText(priceStr);
                                break;
                            case 2:
                                priceView3.setText(priceStr);
                                break;
                        }
                    }
                }
            }
            // Selects the first entry, which after the reversal is the last product delivered. The
            // marks were all cleared above, so it is marked again even if it was selected before.
            selectedIndex = -1;
            selectMonth(DEFAULT_INDEX);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(PayVipActivity.this).setTitle("提示").setMessage("初始化数据失败，请重试！").setCancelable(true)
                    .setPositiveButton("重试", new PayProductRefreshListener(this)).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btAliyPay:
                startPay(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechatPay:
                startPay(PayTypeEnum.WXPAY_APP);
                break;
            case R.id.btMerge:
                MergeFeatureDialog mergeFeatureDialog = new MergeFeatureDialog(this);
                mergeFeatureDialog.listener = new PayVipDialogCallback(this);
                mergeFeatureDialog.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent.isSucceed()) {
            String orderNo = payEvent.getOrderNo();
            showLoading();
            paying.set(true);
            new Thread(new PayOrderPollTask(this, orderNo)).start();

        } else {
            Toast.makeText(activity, payEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent payEvent) {

        dismissProgress();

        if (payEvent != null) {
            if (payEvent.isSuccess()) {
                ConfirmDialog payResultDialog = new ConfirmDialog(this);
                payResultDialog.setCancelable(false);
                payResultDialog.message = "购买成功";
                TextView messageView = payResultDialog.messageView;
                if (messageView != null) {
                    messageView.setText("购买成功");
                }
                payResultDialog.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        onBackPressed();
                    }

                    @Override
                    public void onCancel() {
                        onBackPressed();
                    }
                };
                payResultDialog.show();


            } else {
                Toast.makeText(activity, payEvent.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sets the selected state of one container and always makes it visible; indexes outside 0 to 2
     * match no case and change nothing.
     */
    public final void setMonthSelected(boolean selected, int index) {
        switch (index) {
            case 0:
                monthContainer1.setSelected(selected);
                monthContainer1.setVisibility(View.VISIBLE);
                break;
            case 1:
                monthContainer2.setSelected(selected);
                monthContainer2.setVisibility(View.VISIBLE);
                break;
            case 2:
                monthContainer3.setSelected(selected);
                monthContainer3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Three checks run in order: an active, connected network; a non-empty phone number that
     * matches PhoneValidator.PHONE_PATTERN; and a chosen product. The first failed check shows a
     * message and returns before PayInterface.pay is called.
     */
    public final void startPay(PayTypeEnum payType) {

        // 0：无网络，1：WiFi，2：移动网络
        int network = 0;

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission")
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            int netType = networkInfo.getType();
            // A connected type that is neither mobile nor WiFi leaves network at 0, so it is
            // handled the same as being offline.
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                network = 2;
            } else if (netType == ConnectivityManager.TYPE_WIFI) {
                network = 1;
            }
        } else {
            network = 0;
        }

        if (network == 0) {
            Toast.makeText(activity, "请链接网络", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phoneEditText.getEditableText().toString().trim())) {
            phoneEditText.setError("");
            Snackbar.make(binding.inputEdit, "请输入联系号码", Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            String phone = binding.inputEdit.getEditableText().toString().trim();
            if (!PhoneValidator.PHONE_PATTERN.matcher(phone).matches()) {
                binding.inputEdit.setError("");
                Snackbar.make(binding.inputEdit, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                return;
            }
        }

        if (selectedProduct != null) {
            // Reached only when every check above passed.
            PayInterface.pay(this, selectedProduct, payType, "", "");
        } else {
            Toast.makeText(activity, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the selection mark and the selected product to the given index. The previous index is
     * clamped to 0, so the first call (previous -1) clears container 1 and then marks the new one.
     * With previous 2 and a click on index 0, container 3 is cleared and container 1 marked.
     */
    public final void selectMonth(int selectedIndex) {
        if (selectedIndex != this.selectedIndex) {
            setMonthSelected(false, this.selectedIndex > 0 ? this.selectedIndex : 0);
            setMonthSelected(true, selectedIndex);
        }

        // selectedProduct is replaced only when the list has an entry at this index; otherwise the
        // earlier product stays chosen.
        if (productList != null && productList.size() > selectedIndex) {
            selectedProduct = productList.get(selectedIndex);
        }

        // Stored even when the list had no entry at this index.
        this.selectedIndex = selectedIndex;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {

        dismissProgress();

        if (event != null && event.isSucceed()) {
            PayInterface.getProductList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Relies on the Integer tag that VipBus sets on each container together with this listener.
     */
    public class MonthClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectMonth((int) v.getTag());
        }
    }
}
