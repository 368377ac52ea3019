/*
 * Database test of RemoteControl's static helpers: it saves two TV remotes, looks one up by
 * category, brand and name, pins it, pages through the list and then deletes it.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.vallerix.ykqjlds.bean.RemoteControl;

import org.junit.Test;

import java.util.List;

public class RemoteControlTest extends AppTest {

    private static RemoteControl remote(String name) {
        RemoteControl rc = new RemoteControl();
        rc.setCategoryName("电视");
        rc.setBrandName("海信");
        rc.setRemoteMap("c2b6g1");
        rc.setRemoteName(name);
        return rc;
    }

    @Test
    public void createFindDeleteAndPinnedFirstPaging() {
        long first = RemoteControl.createRemoteControl(remote("客厅"));
        long second = RemoteControl.createRemoteControl(remote("卧室"));
        assertNotEquals(first, second);
        // A lookup needs category, brand and name to match; changing only the category to 空调 finds
        // nothing.
        assertEquals(second, RemoteControl.findRemoteControlByName("电视", "海信", "卧室").getID());
        assertNull(RemoteControl.findRemoteControlByName("空调", "海信", "卧室"));

        RemoteControl pinned = RemoteControl.getRemoteControl(second);
        pinned.setTop(true);
        RemoteControl.updateRemoteControlIsTop(pinned);
        // The pinned remote comes first although it was saved later. The first argument is an
        // offset and the second a count: (0, 1) gives the pinned row, and (1, 20) starts at the
        // second row, 客厅.
        List<RemoteControl> page = RemoteControl.listRemoteControls(0, 1);
        assertEquals(1, page.size());
        assertEquals("卧室", page.get(0).getRemoteName());
        assertEquals("客厅", RemoteControl.listRemoteControls(1, 20).get(0).getRemoteName());

        RemoteControl.deleteRemoteControlById(second);
        assertNull(RemoteControl.getRemoteControl(second));
        // Only 客厅 is left after the delete.
        assertEquals(1, RemoteControl.listRemoteControls(0, 20).size());
    }
}
