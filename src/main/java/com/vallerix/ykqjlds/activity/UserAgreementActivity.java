/*
 * Shows the user agreement, the privacy policy or both in a WebView, chosen by the integer type
 * extra given to start. Types 1 and 3 load bundled asset pages and expose WebAppInterface, so
 * their scripts can read the app name, company name and keFuQQ value. Type 2 instead passes those
 * same values as query parameters to a remote page. Only type 3 shows the bottom bar, whose
 * buttons go to AgreementAcceptListener and AgreementDeclineListener.
 */
package com.vallerix.ykqjlds.activity;

import app.listener.AgreementAcceptListener;
import app.listener.AgreementDeclineListener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.util.PublicUtil;
import com.vallerix.ykqjlds.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {

    /**
     * Defaults to 1, the user agreement, when the extra is missing.
     */
    public int type = 1;

    public static void start(Context context, int type){
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static class WebAppInterface {

        public String appName;
        public String keFuQQ;
        public String companyName;

        public WebAppInterface(Context context, String appName, String companyName, String keFuQQ) {
            this.keFuQQ = keFuQQ;
            this.appName = appName;
            this.companyName = companyName;
        }

        @JavascriptInterface
        public String getAppName(){
            return this.appName;
        }

        @JavascriptInterface
        public String getCompanyName(){
            return this.companyName;
        }

        @JavascriptInterface
        public String getKeFuQQ(){
            return this.keFuQQ;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initViews() {
        if(getIntent() != null) {
            // Any type other than 1, 2 or 3 loads no page and leaves the title unset.
            type = getIntent().getIntExtra("type", 1);
        }
        initBackButton();
        setTitle("");
        AppCompatButton btReject = findViewById(R.id.btReject);
        AppCompatButton btCommit = findViewById(R.id.btCommit);
        LinearLayout llBottom = findViewById(R.id.llBottom);
        TextView tvAddText = findViewById(R.id.tvAddText);
        // Hidden by default, and only type 3 makes it visible. The accept and decline listeners
        // therefore matter only on the combined page.
        llBottom.setVisibility(View.GONE);
        btCommit.setOnClickListener(new AgreementAcceptListener(this));
        btReject.setOnClickListener(new AgreementDeclineListener(this));

        WebView mWebView = findViewById(R.id.webView);

        WebSettings mWebSettings = mWebView.getSettings();
        // The metadata is looked up by the keys COMPANY_NAME and KEFU_QQ.
        WebAppInterface appInterface = new WebAppInterface(this,
                PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"),
                PublicUtil.metadata(this, "KEFU_QQ"));

        if (type == 1 || type == 3) {
            // The page reaches the interface as the global "DuanZiObject". Type 2 does not
            // register it and receives the values in its URL instead.
            mWebView.addJavascriptInterface(appInterface, "DuanZiObject");
        }

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);

        if(type == 1) {
            if(titleView != null) {
                titleView.setText("用户协议");
            }
            tvAddText.setText("用户使用协议说明");
            mWebView.loadUrl("file:///android_asset/user_agreement.html");
        }else if(type == 2) {
            if(titleView != null) {
                titleView.setText("隐私政策");
            }
            tvAddText.setText("用户隐私政策说明");
            // The values are inserted into the query as they are, in the order app name, company
            // name, then keFuQQ.
            mWebView.loadUrl(String.format("http://privacy.example/policy.html?n=%s&gs=%s&qq=%s",
                    PublicUtil.getAppName(this),
                    PublicUtil.metadata(this, "COMPANY_NAME"),
                    PublicUtil.metadata(this, "KEFU_QQ")));
        }else if(type == 3) {
            if(titleView != null) {
                titleView.setText("用户协议和隐私政策");
            }
            tvAddText.setText("用户协议和隐私政策说明");
            mWebView.loadUrl("file:///android_asset/user_agreement_and_privacy_policy.html");
            llBottom.setVisibility(View.VISIBLE);
        }
    }
}
