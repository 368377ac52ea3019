package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the main menu layout: the user header, the VIP card and the menu rows.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout cardAbout;
    @NonNull
    public final RelativeLayout cardPrivacy;
    @NonNull
    public final RelativeLayout cardQuestion;
    @NonNull
    public final RelativeLayout cardShare;
    @NonNull
    public final RelativeLayout cardUserAgreement;
    @NonNull
    public final RelativeLayout cardUserHelp;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final TextView tvVipSlogan;
    @NonNull
    public final TextView tvVipStatus;
    @NonNull
    public final TextView tvVipButton;
    @NonNull
    public final ConstraintLayout vipCardView;

    /**
     * ivVipIcon is accepted as an argument but is not kept as a field.
     */
    public MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout cardAbout2, RelativeLayout cardPrivacy2, RelativeLayout cardQuestion2, RelativeLayout cardShare2, RelativeLayout cardUserAgreement2, RelativeLayout cardUserHelp2, ImageView ivClose2, ImageView ivHead2, ImageView ivVipIcon, TextView tvPay2, TextView tvText2, TextView tvUserId2, TextView tvUserType2, TextView tvVipDes2, ConstraintLayout vipCardView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAbout = cardAbout2;
        this.cardPrivacy = cardPrivacy2;
        this.cardQuestion = cardQuestion2;
        this.cardShare = cardShare2;
        this.cardUserAgreement = cardUserAgreement2;
        this.cardUserHelp = cardUserHelp2;
        this.ivClose = ivClose2;
        this.ivHead = ivHead2;
        this.tvUserId = tvUserId2;
        this.tvUserType = tvUserType2;
        this.tvVipSlogan = tvVipDes2;
        this.tvVipStatus = tvText2;
        this.tvVipButton = tvPay2;
        this.vipCardView = vipCardView2;
    }
}
