/*
 * Walks the add-remote flows end to end: a category and brand, or a set-top-box city and operator,
 * lead to TestButtonActivity, where candidate key groups are tried and SaveDeviceDialog stores the
 * result as a RemoteControl. Shared helpers lay out and click list rows, answer the test dialogs
 * and wait until the decoder holds a group's binary. Each IR send is counted through the
 * transmitted and frequencies lists of ShadowConsumerIrManager. Each test then checks the stored
 * name and remote map, and where it applies the home list or the replace prompt.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallerix.ykqjlds.activity.BrandActivity;
import com.vallerix.ykqjlds.activity.CategoryActivity;
import com.vallerix.ykqjlds.activity.TestButtonActivity;
import com.vallerix.ykqjlds.bean.RemoteControl;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;

import java.util.List;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SaveDeviceDialog;
import app.ui.dialog.TestConfirmDialog;
import standin.ShadowConsumerIrManager;

public class AddDeviceTest extends AppTest {

    /**
     * Robolectric does no layout on its own, so the list is measured and laid out at 1080 by 4000
     * pixels before the holder is looked up. The method first waits until the adapter has more
     * than position rows.
     */
    static void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Tests candidates key by key until the save dialog, then saves under the given name.
     */
    static void testAndSave(TestButtonActivity test, int groupsWithoutResponse, String name) {
        // The candidates are not ready at launch, so nothing is pressed until test.loaded turns
        // true.
        waitFor(() -> test.loaded);
        // For each group without a response, the key is pressed, "no response" is chosen, and the
        // next group's binary is awaited before the next press.
        for (int i = 0; i < groupsWithoutResponse; i++) {
            click(test.binding.backButton);
            click(latestDialog(TestConfirmDialog.class).findViewById(R.id.cardUnResponse));
            waitForBinary(test);
        }
        // Two keys answered with "response" lead to the save dialog. Each press must add exactly
        // one frame at 38000 Hz: with 3 frames already sent, transmitted grows to 4 and
        // frequencies.get(3) is 38000.
        for (int step = 0; step < 2; step++) {
            int sent = ShadowConsumerIrManager.transmitted.size();
            click(test.binding.backButton);
            assertEquals(sent + 1, ShadowConsumerIrManager.transmitted.size());
            assertEquals(38000, (int) ShadowConsumerIrManager.frequencies.get(sent));
            click(latestDialog(TestConfirmDialog.class).findViewById(R.id.cardResponse));
        }
        // latestDialog fails unless SaveDeviceDialog is the newest showing dialog, which also
        // proves the second response ended the testing.
        SaveDeviceDialog save = latestDialog(SaveDeviceDialog.class);
        save.nameEdit.setText(name);
        click(save.findViewById(R.id.cardSave));
    }

    /**
     * Waits until the decoder holds the selected group's binary: opened at once when its file is
     * there, else once command 3 has written it.
     */
    static void waitForBinary(TestButtonActivity test) {
        // A non-empty result from decodeBinary, called with a fresh ACStatus, is taken as the sign
        // that a binary is loaded.
        waitFor(() -> test.irDecode.decodeBinary(0, new net.irext.decode.sdk.bean.ACStatus(), 0).length > 0);
    }

    @Test
    public void brandFlowSavesTheRemoteTheHomeListShows() {
        CategoryActivity category = launch(CategoryActivity.class);
        click(category.binding.itemTV);
        BrandActivity brands = follow(category, BrandActivity.class);
        // The brand list fills 20 rows first, and one load-more brings it to 22.
        waitFor(() -> brands.adapter.getItemCount() == 20);
        brands.binding.refreshLayout.autoLoadMore();
        waitFor(() -> brands.adapter.getItemCount() == 22);
        clickRow(brands.binding.recyclerView, 0);
        TestButtonActivity test = follow(brands, TestButtonActivity.class);
        // The dialog's context is a ContextWrapper around the test activity, which shows the
        // dialog belongs to that screen.
        assertSame(test, ((android.content.ContextWrapper) org.robolectric.shadows.ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // The first group is skipped, and the padded name must come back trimmed.
        testAndSave(test, 1, "  客厅电视 ");
        List<RemoteControl> saved = RemoteControl.listRemoteControls(0, 20);
        assertEquals(1, saved.size());
        assertEquals("客厅电视", saved.get(0).getRemoteName());
        assertEquals("c2b6g2", saved.get(0).getRemoteMap());
        MainActivity home = follow(test, MainActivity.class);
        waitFor(() -> home.remoteAdapter.getItemCount() == 1);
    }

    @Test
    public void setTopBoxWalkBacksUpAndSavesAnOperatorsRemote() {
        // The screen starts on category 3 and lists cities and operators rather than brands.
        BrandActivity brands = launch(BrandActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("categoryId", 3).putExtra("name", "机顶盒"));
        waitFor(() -> brands.adapter.getItemCount() == 3);
        clickRow(brands.binding.recyclerView, 2);
        waitFor(() -> shows(brands, "深圳市"));
        clickRow(brands.binding.recyclerView, 1);
        waitFor(() -> shows(brands, "深圳市有线电视"));
        // Back from the operator level returns to the city list instead of closing the screen, so
        // a different city can then be picked.
        brands.onBackPressed();
        waitFor(() -> shows(brands, "广州市"));
        clickRow(brands.binding.recyclerView, 0);
        waitFor(() -> shows(brands, "广州市有线电视"));
        clickRow(brands.binding.recyclerView, 0);
        TestButtonActivity test = follow(brands, TestButtonActivity.class);
        // An empty name is saved as 遥控器1.
        testAndSave(test, 0, "");
        RemoteControl saved = RemoteControl.listRemoteControls(0, 20).get(0);
        assertEquals("遥控器1", saved.getRemoteName());
        assertEquals("stb44010005g1", saved.getRemoteMap());
    }

    @Test
    public void pastTheLastGroupTheRetryDialogStartsOver() {
        TestButtonActivity test = launch(TestButtonActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TestButtonActivity.class)
                .putExtra("brand", brand(7, "创维")).putExtra("category", new net.irext.webapi.model.Category().setId(2).setName("电视")));
        waitFor(() -> test.loaded);
        // Both groups of brand 7 fail, which leads to the retry dialog instead of the save dialog.
        for (int i = 0; i < 2; i++) {
            click(test.binding.backButton);
            click(latestDialog(TestConfirmDialog.class).findViewById(R.id.cardUnResponse));
            waitForBinary(test);
        }
        ConfirmDialog retry = latestDialog(ConfirmDialog.class);
        assertEquals("抱歉，没有找到匹配的遥控器。", retry.messageView.getText().toString());
        // Confirming the retry starts over, so the title reads 1 of 2 again and the screen stays
        // open.
        click(retry.findViewById(R.id.cardResponse));
        assertEquals("剩余(1/2)", test.binding.titleText.getText().toString());
        assertTrue(!test.isFinishing());
        testAndSave(test, 0, "卧室电视");
        // Frames 0 and 2 come from the first group before and after the restart, so they must
        // match; frame 1 came from the second group.
        assertTrue(java.util.Arrays.equals(ShadowConsumerIrManager.transmitted.get(0), ShadowConsumerIrManager.transmitted.get(2)));
        assertTrue(!java.util.Arrays.equals(ShadowConsumerIrManager.transmitted.get(1), ShadowConsumerIrManager.transmitted.get(2)));
        assertEquals("c2b7g1", RemoteControl.listRemoteControls(0, 20).get(0).getRemoteMap());
    }

    /**
     * An item matches on a City's name or a StbOperator's operator name; items of any other type
     * compare against "" and never match.
     */
    static boolean shows(BrandActivity brands, String name) {
        for (Object item : brands.adapter.items) {
            String shown = item instanceof net.irext.webapi.model.City ? ((net.irext.webapi.model.City) item).getName()
                    : item instanceof net.irext.webapi.model.StbOperator ? ((net.irext.webapi.model.StbOperator) item).getOperatorName() : "";
            if (name.equals(shown)) {
                return true;
            }
        }
        return false;
    }

    static net.irext.webapi.model.Brand brand(int id, String name) {
        net.irext.webapi.model.Brand brand = new net.irext.webapi.model.Brand();
        brand.setId(id);
        brand.setName(name);
        return brand;
    }

    @Test
    public void aNameClashAsksAndReplaces() {
        // This remote has the same category, brand and name as the one saved below, so saving must
        // ask before replacing.
        RemoteControl old = new RemoteControl();
        old.setCategoryName("电视");
        old.setBrandName("创维");
        old.setRemoteName("客厅");
        RemoteControl.createRemoteControl(old);
        TestButtonActivity test = launch(TestButtonActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TestButtonActivity.class)
                .putExtra("brand", brand(7, "创维")).putExtra("category", new net.irext.webapi.model.Category().setId(2).setName("电视")));
        testAndSave(test, 0, "客厅");
        ConfirmDialog replace = latestDialog(ConfirmDialog.class);
        click(replace.findViewById(R.id.cardResponse));
        List<RemoteControl> saved = RemoteControl.listRemoteControls(0, 20);
        // Confirming the replace leaves one row, not two.
        assertEquals(1, saved.size());
        assertNotNull(saved.get(0).getRemoteMap());
    }
}
