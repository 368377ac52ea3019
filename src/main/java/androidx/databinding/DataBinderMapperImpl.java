/*
 * Resolves data-binding layouts to their binding classes. The static block fills LAYOUTS from two
 * parallel arrays, so getLayoutId can turn a root view's tag string into a layout resource id.
 * getDataBinder then switches on that id and builds the matching binding around the inflated root
 * view. activity_share and activity_user_agreement still get an id from getLayoutId, but
 * getDataBinder has no case for them. The multi-view lookup and the BR name lookup return null for
 * every input.
 */
package androidx.databinding;

import android.view.View;

import com.wywl.yaokongqi.jingling.R;

import java.util.HashMap;
import java.util.Map;

import app.databinding.AboutLayoutBindingImpl;
import app.databinding.ActivityBrandBinding;
import app.databinding.ActivityCategoryBinding;
import app.databinding.ActivityControlBinding;
import app.databinding.ActivityDeviceSettingBinding;
import app.databinding.ActivityFeedbackBinding;
import app.databinding.ActivityHelpBinding;
import app.databinding.CommonItemBindingImpl;
import app.databinding.HomeBindingImpl;
import app.databinding.LoadingBindingBase;
import app.databinding.MainLayoutBindingImpl;
import app.databinding.ToolbarBindingBase;
import app.databinding.VipBindingBase;

/**
 * Maps each binding layout (root tag "layout/NAME_0") to its binding class, as the data-binding
 * compiler would. activity_share and activity_user_agreement have no binding class and bind to
 * null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a tag string to a layout id. It is filled once in the static block and only read
     * afterwards.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // ids and names are parallel arrays: index i must be the same layout in both, and both
        // must keep the same length, because the loop walks ids.length and reads names[i]. A new
        // layout goes into both arrays at the same position.
        int[] ids = {R.layout.activity_about, R.layout.activity_brand, R.layout.activity_category, R.layout.activity_control,
                R.layout.activity_device_setting, R.layout.activity_feedback, R.layout.activity_help, R.layout.activity_main,
                R.layout.activity_pay_vip, R.layout.activity_share, R.layout.activity_test_button, R.layout.activity_user_agreement,
                R.layout.app_toolbar, R.layout.item_common_adapter, R.layout.nav_header_main};
        String[] names = {"activity_about", "activity_brand", "activity_category", "activity_control",
                "activity_device_setting", "activity_feedback", "activity_help", "activity_main",
                "activity_pay_vip", "activity_share", "activity_test_button", "activity_user_agreement",
                "app_toolbar", "item_common_adapter", "nav_header_main"};
        for (int i = 0; i < ids.length; i++) {
            // For example, "activity_brand" becomes the key "layout/activity_brand_0", mapped to
            // R.layout.activity_brand.
            LAYOUTS.put("layout/" + names[i] + "_0", ids[i]);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Some layouts use classes with other names: activity_main builds HomeBindingImpl,
        // activity_pay_vip VipBindingBase, activity_test_button LoadingBindingBase, and
        // nav_header_main MainLayoutBindingImpl.
        switch (layoutId) {
            case R.layout.activity_about:
                return new AboutLayoutBindingImpl(component, view);
            case R.layout.activity_brand:
                return new ActivityBrandBinding(component, view);
            case R.layout.activity_category:
                return new ActivityCategoryBinding(component, view);
            case R.layout.activity_control:
                return new ActivityControlBinding(component, view);
            case R.layout.activity_device_setting:
                return new ActivityDeviceSettingBinding(component, view);
            case R.layout.activity_feedback:
                return new ActivityFeedbackBinding(component, view);
            case R.layout.activity_help:
                return new ActivityHelpBinding(component, view);
            case R.layout.activity_main:
                return new HomeBindingImpl(component, view);
            case R.layout.activity_pay_vip:
                return new VipBindingBase(component, view);
            case R.layout.activity_test_button:
                return new LoadingBindingBase(component, view);
            case R.layout.app_toolbar:
                return new ToolbarBindingBase(component, view);
            case R.layout.item_common_adapter:
                return new CommonItemBindingImpl(component, view);
            case R.layout.nav_header_main:
                return new MainLayoutBindingImpl(component, view);
            // activity_share, activity_user_agreement and any unknown id end here with no binding.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not bound: every call gives null, whatever views are
        // passed.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or one missing from LAYOUTS gives 0. For example, "layout/app_toolbar_0"
        // gives R.layout.app_toolbar, while "layout/foo_0" gives 0.
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are named here, so every lookup gives null.
        return null;
    }
}
