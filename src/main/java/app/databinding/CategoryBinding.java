/*
 * Abstract binding base that keeps final references to eleven LinearLayout rows of a layout: a
 * bottom container and ten item rows. A subclass maps the views and passes them to the constructor
 * by position, and the constructor stores each row under its field. The superclass receives the
 * binding component, the root view and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adLinearLayout;
    @NonNull
    public final LinearLayout itemFengshan;
    @NonNull
    public final LinearLayout itemJidinghe;
    @NonNull
    public final LinearLayout itemKongqijinghuaqi;
    @NonNull
    public final LinearLayout itemKongtiao;
    @NonNull
    public final LinearLayout itemMore;
    @NonNull
    public final LinearLayout itemSaodejiqiren;
    @NonNull
    public final LinearLayout itemTV;
    @NonNull
    public final LinearLayout itemTouyingyi;
    @NonNull
    public final LinearLayout itemWangluohezi;
    @NonNull
    public final LinearLayout itemYingxiang;
    /**
     * Parameters run in alphabetical order of view name, and ActivityCategoryBinding fills them by
     * position. Reordering or adding a parameter means reordering that subclass's casts to match.
     */
    public CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, LinearLayout itemFengshan, LinearLayout itemJidinghe, LinearLayout itemKongqijinghuaqi, LinearLayout itemKongtiao, LinearLayout itemMore, LinearLayout itemSaodejiqiren, LinearLayout itemTV, LinearLayout itemTouyingyi, LinearLayout itemWangluohezi, LinearLayout itemYingxiang, ImageView ivAddDevice, LinearLayout topRel, TextView tvAddText) {
        // ViewDataBinding has to be set up before any field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.itemFengshan = itemFengshan;
        this.itemJidinghe = itemJidinghe;
        this.itemKongqijinghuaqi = itemKongqijinghuaqi;
        this.itemKongtiao = itemKongtiao;
        this.itemMore = itemMore;
        this.itemSaodejiqiren = itemSaodejiqiren;
        this.itemTV = itemTV;
        this.itemTouyingyi = itemTouyingyi;
        this.itemWangluohezi = itemWangluohezi;
        this.itemYingxiang = itemYingxiang;
    }

}
