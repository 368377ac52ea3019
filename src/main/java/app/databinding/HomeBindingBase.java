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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the home screen views as non-null fields. Several fields are named differently from the
 * constructor parameters that fill them.
 */
public abstract class HomeBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout contentRelativeLayout;
    @NonNull
    public final CardView cardFirst;
    @NonNull
    public final CardView cardSecond;
    @NonNull
    public final CardView cardThird;
    @NonNull
    public final CardView cardFourth;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ImageView imageViewFirst;
    @NonNull
    public final ImageView imageViewSecond;
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    
    /**
     * Parameter-to-field mapping: ivAddDevice to imageViewFirst, ivAddMenu to imageViewSecond,
     * linearLayoutEmpty to footerLayout, recycler to recyclerView, rlMainLayout to
     * contentRelativeLayout, swipeToLoadLayout to smartRefreshLayout, topRel to bottomLayout.
     */
    public HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, CardView cardFirst, CardView cardSecond, CardView cardThird, CardView cardFourth, DrawerLayout drawerLayout, ImageView ivAddDevice, ImageView ivAddMenu, LinearLayout linearLayoutEmpty, NavigationView navigationView, RecyclerView recycler, RelativeLayout rlMainLayout, SmartRefreshLayout swipeToLoadLayout, LinearLayout topRel, TextView tvAddMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.drawerLayout = drawerLayout;
        this.imageViewFirst = ivAddDevice;
        this.imageViewSecond = ivAddMenu;
        this.footerLayout = linearLayoutEmpty;
        this.navigationView = navigationView;
        this.recyclerView = recycler;
        this.contentRelativeLayout = rlMainLayout;
        this.smartRefreshLayout = swipeToLoadLayout;
        this.bottomLayout = topRel;
    }

}
