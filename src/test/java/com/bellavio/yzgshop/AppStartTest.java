/*
 * Starts the real application and its launcher, then checks that the application is AppInfo, that
 * the launcher is SkuLoginActivity showing the title string and version text, and that AppInfo
 * records it as the top activity.
 */
package com.bellavio.yzgshop;

import android.app.Activity;

import com.bellavio.yzgshop.activity.SkuLoginActivity;
import com.bellavio.yzgshop.common.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsAndTheLauncherShowsTitleAndVersion() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppInfo);
        Activity activity = AppLauncher.launch();
        assertTrue(activity instanceof SkuLoginActivity);
        List<String> texts = AppLauncher.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.sku_login_title)));
        assertTrue(texts.toString(), texts.contains("Version 1.0.0"));
        // AppInfo must report this activity as top right after launch, with no further looper
        // work.
        assertEquals(activity, AppInfo.getInstance().getTopActivity());
    }
}
