/*
 * Shows one image ad in a dialog that the user cannot cancel, and reports its lifecycle to an
 * optional AdEventListener. The constructor asks AdConfig for one ad. onCreate then either reports
 * failure and closes itself when none was returned, or sizes the image to the screen, loads it
 * through ApiCaller and reports the ad as shown. Tapping the ad content reports and records a
 * click and then closes the dialog, while the close button only closes it. The listener has to be
 * set before show() for onCreate to report to it.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.yingyongduoduo.ad.R;
import com.yingyongduoduo.ad.bean.ADBean;

import java.util.ArrayList;

import app.ad.core.config.AdConfig;
import app.ad.core.listener.AdEventListener;
import app.common.ApiCaller;

public class ImageAdDialog extends Dialog {

    public Context context;

    public ADBean ad;
    public ImageView adImage;

    /**
     * Optional; every call to it is guarded by a null check.
     */
    public AdEventListener listener;


    public View contentView, closeButton;


    public ImageAdDialog(Context context) {
        super(context, R.style.ad_prefix_dialog);
        this.context = context;

        // The ad is kept only when exactly one comes back. Any other count leaves ad null, which
        // onCreate treats as a failure.
        ArrayList<ADBean> adBeans = (ArrayList<ADBean>) AdConfig.loadAds(context, 1);
        if (adBeans.size() == 1) {
            ad = adBeans.get(0);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(context).inflate(R.layout.ad_prefix_selfcpdialog, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close it, so the dialog ends only through the close
        // button, a content tap or the no-ad path.
        setCancelable(false);
        if (ad == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            // Dismissing inside the first show() is ignored, so the dismiss runs once the view is attached.
            view.post(this::dismiss);
            return;
        }
        adImage = (ImageView) view.findViewById(R.id.my_image_view);

        contentView = view.findViewById(R.id.rl_content);

        closeButton = view.findViewById(R.id.ad_close);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
                // The listener hears about the click before AdConfig records it, and the dialog
                // closes last.
                AdConfig.recordAdClick(context, ad);
                dismiss();


            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
                System.out.println("广告被关闭");
            }
        });


        // get the dimensions of the screen
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        if (ad != null) {
            ViewGroup.LayoutParams params = adImage.getLayoutParams();
            // The width is 80% of the screen width and the height keeps the ad's scale. For
            // example, a 1080 px screen gives a width of 864 px, and a scale of 0.5 then gives a
            // height of 432 px.
            params.width = (int) ((display.getWidth()) * 0.8);
            params.height = (int) ((params.width * ad.getAd_thumbnailscal()));
            adImage.setLayoutParams(params);
            ApiCaller.loadImage(context, ad.getAd_banner(), adImage);

            if (listener != null) {
                listener.onAdShown(ad);
            }
        } else {
            if (listener != null) {
                listener.onAdFailed();
            }
            dismiss();

        }


    }


}
