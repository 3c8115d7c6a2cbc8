package com.teldevia.User_project;

import android.app.Activity;
import android.widget.RadioGroup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stage A, job a: the launcher opens MainActivity with its four tabs and takes the stand-in's position. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensFourTabsAndLocates() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        RadioGroup bar = activity.findViewById(R.id.rg_tab_bar);
        assertEquals(4, bar.getChildCount());
        assertEquals("预约技师", texts(bar).split("\n")[1]);
        waitFor("location", () -> MyApplication.lat != null);
        assertEquals(31.2304, MyApplication.lat, 1e-6);
        assertEquals(121.4737, MyApplication.lon, 1e-6);
        assertEquals("上海市", MyApplication.city);
        assertEquals(MyApplication.lation, SystemParams.getInstance().getString("location"));
    }
}
