/*
 * Receives load results for native express ad requests and keeps them in ExitAdDialog's shared
 * nativeAds list. A success replaces any earlier list, and a no-ad result clears it. The render,
 * exposure, click, close and leave callbacks do nothing.
 */
package app.ad.dialog;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    @Override
    public void onNoAD(AdError adError) {
        // A null list makes the next ExitAdDialog start a new request instead of showing an ad.
        ExitAdDialog.nativeAds = null;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The SDK's list is stored by reference, and ExitAdDialog removes one view from this same
        // list each time it shows.
        ExitAdDialog.nativeAds = list;
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }
}
