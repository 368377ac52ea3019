/*
 * Abstract holder for the views of the main account screen. It holds six rows (about, privacy,
 * question, share, user agreement, user help), a close button, the avatar, user id and type texts,
 * and a card with three VIP texts. The constructor stores the views a subclass passes in, but
 * three of them go under names that differ from their parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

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
     * Callers must pass views in this parameter order, which is not the order of the field
     * declarations.
     */
    public MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout cardAbout, RelativeLayout cardPrivacy, RelativeLayout cardQuestion, RelativeLayout cardShare, RelativeLayout cardUserAgreement, RelativeLayout cardUserHelp, ImageView ivClose, ImageView ivHead, ImageView ivVipIcon, TextView tvPay, TextView tvText, TextView tvUserId, TextView tvUserType, TextView tvVipDes, ConstraintLayout vipCardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAbout = cardAbout;
        this.cardPrivacy = cardPrivacy;
        this.cardQuestion = cardQuestion;
        this.cardShare = cardShare;
        this.cardUserAgreement = cardUserAgreement;
        this.cardUserHelp = cardUserHelp;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.tvUserId = tvUserId;
        this.tvUserType = tvUserType;
        // Three texts are stored under other names: tvVipDes becomes tvVipSlogan, tvText becomes
        // tvVipStatus and tvPay becomes tvVipButton.
        this.tvVipSlogan = tvVipDes;
        this.tvVipStatus = tvText;
        this.tvVipButton = tvPay;
        this.vipCardView = vipCardView;
    }
}
