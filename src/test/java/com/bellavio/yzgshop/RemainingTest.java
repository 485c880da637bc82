package com.bellavio.yzgshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bellavio.yzgshop.activity.SkuSelectCountryActivity;
import com.bellavio.yzgshop.bean.SkuApkInfo;
import com.bellavio.yzgshop.common.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemainingTest extends ShopTestBase {
    @Test
    public void theCountryScreenClosesFromEitherSide() {
        for (int side : new int[]{R.id.ll_titlebar_left, R.id.ll_titlebar_right}) {
            Activity country = Robolectric.buildActivity(SkuSelectCountryActivity.class).setup().get();
            country.findViewById(side).performClick();
            assertTrue(country.isFinishing());
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloadedWhole() throws Exception {
        Activity login = AppLauncher.launch();
        Wait.dialog();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.update_title, "2.0.0"), shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(install.getData().getPath());
        assertArrayEquals(server.packageBytes(), Files.readAllBytes(apk.toPath()));
        assertEquals(10003, apk.length());
    }

    @Test
    public void theSameVersionOffersNone() throws Exception {
        server.db.getAsJsonObject("app").addProperty("version", "1.0.0");
        AppLauncher.launch();
        Wait.until(() -> AppInfo.getInstance().getApkInfo() != null);
        SkuApkInfo apk = AppInfo.getInstance().getApkInfo();
        assertEquals("1.0.0", apk.getApkVersion());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
