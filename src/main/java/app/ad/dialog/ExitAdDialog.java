/*
 * Shows an exit confirmation dialog that holds a cached native express ad view when one is ready,
 * and otherwise starts a request so ads are cached for a later showing. The static nativeAds list
 * is shared state: NativeExpressAdListener fills or clears it from load callbacks, and each
 * onCreate removes one view from it, so a cached view is handed out only once. A per-dialog flag
 * picks at random which of the two buttons finishes the hosting Activity, and buttonListener reads
 * that flag.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yingyongduoduo.ad.R;

import java.util.List;
import java.util.Random;

import app.ad.core.config.AdConfig;

public class ExitAdDialog extends Dialog {

    public Context context;


    public RelativeLayout adContainer;
    /**
     * Shared by all dialog instances and written by the load callback. It is null until a load
     * succeeds, and again after a load reports no ad.
     */
    public static List<NativeExpressADView> nativeAds;

    public NativeExpressADView adView;
    public TextView lookButton, quitButton;

    /**
     * When true the quit button finishes the activity and the look button only dismisses; when
     * false the roles are reversed.
     */
    public Boolean exitOnQuit;

    /**
     * The context is later cast to Activity in order to finish it, so it must be an Activity.
     */
    public ExitAdDialog(Context context) {
        super(context, R.style.ad_prefix_dialog);
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(context).inflate(R.layout.ad_prefix_selfmubantuipingdialog, null);

        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(view);

        setCanceledOnTouchOutside(false);

        lookButton = (TextView) findViewById(R.id.bt_look);
        quitButton = (TextView) findViewById(R.id.bt_quit);
        quitButton.setOnClickListener(buttonListener);
        lookButton.setOnClickListener(buttonListener);
        Random random = new Random(System.currentTimeMillis());

        // randomly swap which button actually exits
        exitOnQuit = random.nextBoolean();

        // Each label follows the flag, so the button showing the exit text is always the one
        // buttonListener treats as exiting.
        if (exitOnQuit) {
            quitButton.setText("确定退出");
            lookButton.setText("取消");
        } else {
            quitButton.setText("取消");
            lookButton.setText("确定退出");
        }


        adContainer = (RelativeLayout) view.findViewById(R.id.rl_content);

        // Setting a listener makes the container clickable, so taps on its own empty area are
        // consumed here and do nothing.
        adContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        if (nativeAds != null && nativeAds.size() > 0) {
            adContainer.setVisibility(View.VISIBLE);
            random = new Random(System.currentTimeMillis());
            // A random index from 0 to size-1 picks the view. Removing it from the shared list
            // means later dialogs get other views; with 3 cached, the next two showings use the
            // remaining ones before a new load.
            adView = nativeAds.remove(random.nextInt(nativeAds.size()));
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            // A view can have only one parent, so addView would throw if the ad view were still
            // attached to an earlier dialog's container; that parent is emptied first.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {

                parent.removeAllViews();

            }
            if (adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            adContainer.addView(adView);
            // The express view is rendered only after it has been attached to the container.
            adView.render();
        } else {

            // no cached ads: request a new batch for the next time
            // Loading happens only when ads are enabled and the id entry is exactly "appId,posId".
            // Any other form is ignored without loading.
            if (AdConfig.isAdEnabled()) {
                String adType = AdConfig.getAdType();
                String ids = AdConfig.config.ad_tp_idMap.get(adType);
                if (!TextUtils.isEmpty(ids)) {
                    String[] idParts = ids.split(",");
                    if (idParts.length == 2) {
                        String appId = idParts[0];
                        String posId = idParts[1];
                        if ("gdtmb".equals(adType)) {
                            ADSize adSize = new ADSize(-1, -2);
                            // Results arrive later through NativeExpressAdListener, so this dialog
                            // still shows no ad; up to 10 views are requested for the dialogs that
                            // follow.
                            new NativeExpressAD(context, adSize, posId, new NativeExpressAdListener()).loadAD(10);
                        }
                    }
                }
            }

            // Without an ad, a text message takes the place of the ad area. The labels are set
            // again from the same flag, so they end up as they were set above.
            adContainer.setVisibility(View.GONE);
            findViewById(R.id.tvMsg).setVisibility(View.VISIBLE);
            if (exitOnQuit) {
                quitButton.setText("确定退出");
                lookButton.setText("取消");
            } else {
                quitButton.setText("取消");
                lookButton.setText("确定退出");
            }
        }


    }

    /**
     * Every branch dismisses first; only the button that matches the flag also finishes the
     * activity, and that cast throws ClassCastException if the context is not an Activity.
     */
    public View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == R.id.bt_look) {

                if (exitOnQuit) {


                    dismiss();

                } else {

                    dismiss();
                    ((Activity) context).finish();
                }


            } else if (id == R.id.bt_quit) {

                if (exitOnQuit) {

                    dismiss();
                    ((Activity) context).finish();


                } else {

                    dismiss();


                }
            }
        }
    };
}
