/*
 * Abstract base that keeps fifteen final references to views of a layout with a drawer, a
 * navigation view, a refreshable list, an empty placeholder and four cards, so callers can reach
 * them directly. A caller passes the views to the constructor by position. Each one is stored
 * under its field, and the binding component, root and local field count go to ViewDataBinding.
 * The class adds no variables, observers or rebind logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final RelativeLayout rlAdd;
    @NonNull
    public final CardView cardTV;
    @NonNull
    public final CardView cardKongTiao;
    @NonNull
    public final CardView cardHezi;
    @NonNull
    public final CardView cardMore;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ImageView ivAddDevice;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView deviceTitle;
    
    /**
     * Parameter-to-field mapping: contentLayout to adContainer, cardFirst..cardFourth to cardTV,
     * cardKongTiao, cardHezi, cardMore, ivAddMenu to ivHelp, linearLayoutEmpty to emptyView,
     * navigationView to navView, recycler to recyclerView, rlMainLayout to rlAdd,
     * swipeToLoadLayout to refreshLayout, topRel to bottomLayout, tvAddMenu to deviceTitle.
     */
    public HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, CardView cardFirst, CardView cardSecond, CardView cardThird, CardView cardFourth, DrawerLayout drawerLayout, ImageView ivAddDevice, ImageView ivAddMenu, LinearLayout linearLayoutEmpty, NavigationView navigationView, RecyclerView recycler, RelativeLayout rlMainLayout, SmartRefreshLayout swipeToLoadLayout, LinearLayout topRel, TextView tvAddMenu) {
        // ViewDataBinding must be built first. Every field is final, so each is assigned exactly
        // once below and can't be changed later.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from field names, and neither order matches the field
        // declarations, so views are matched to fields only by their position in the parameter
        // list. Swapping two arguments of the same type, such as two CardViews, still compiles but
        // stores the wrong view in each field.
        this.adContainer = contentLayout;
        this.cardTV = cardFirst;
        this.cardKongTiao = cardSecond;
        this.cardHezi = cardThird;
        this.cardMore = cardFourth;
        this.drawerLayout = drawerLayout;
        this.ivAddDevice = ivAddDevice;
        this.ivHelp = ivAddMenu;
        this.emptyView = linearLayoutEmpty;
        this.navView = navigationView;
        this.recyclerView = recycler;
        this.rlAdd = rlMainLayout;
        this.refreshLayout = swipeToLoadLayout;
        this.bottomLayout = topRel;
        this.deviceTitle = tvAddMenu;
    }

}
