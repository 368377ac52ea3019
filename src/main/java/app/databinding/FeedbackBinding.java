package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.classichu.lineseditview.LinesEditView;

/**
 * Abstract binding base that keeps final references to two input views, a phone field and a
 * multi-line remark editor. A subclass hands over these and other views positionally.
 */
public abstract class FeedbackBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText etPhone;
    @NonNull
    public final LinesEditView etRemark;
    /**
     * ActivityFeedbackBinding passes its casted slots in exactly this parameter order, so the two
     * lists must stay aligned.
     */
    public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, AppCompatButton btCommit, AppCompatEditText etPhone, LinesEditView etRemark, ConstraintLayout headImageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etRemark = etRemark;
    }

}
