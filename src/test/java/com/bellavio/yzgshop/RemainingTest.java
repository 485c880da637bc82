/*
 * Robolectric tests for the country picker, the app-update flow, update-response parsing and
 * country sorting. The update tests rewrite the server's "app" record and then relaunch through
 * AppLauncher. Before each launch, ShadowAlertDialog is reset so that the latest dialog can only
 * come from that launch. Whether an offer appears, its title, the downloaded file and the toasts
 * are what get checked.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bellavio.yzgshop.activity.SkuSelectCountryActivity;
import com.bellavio.yzgshop.bean.SkuApkInfo;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.country.PinyinComparator;
import com.bellavio.yzgshop.country.SortedCountry;
import com.bellavio.yzgshop.util.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        // Both the left and the right title-bar areas must finish the activity, so each side gets
        // a newly built activity.
        for (int side : new int[]{R.id.ll_titlebar_left, R.id.ll_titlebar_right}) {
            Activity country = Robolectric.buildActivity(SkuSelectCountryActivity.class).setup().get();
            country.findViewById(side).performClick();
            assertTrue(country.isFinishing());
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloadedWholeEachTime() throws Exception {
        // The whole flow runs twice with different sizes, the second one smaller. The file's bytes
        // and length must match each time, so a second download has to replace the first file, not
        // add to it.
        for (int size : new int[]{10003, 7001}) {
            server.db.getAsJsonObject("app").addProperty("size", size);
            ShadowAlertDialog.reset();
            Activity login = AppLauncher.launch();
            AlertDialog offer = Wait.dialog();
            assertEquals(login.getString(R.string.update_title, "2.0.0"), shadowOf(offer).getTitle().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The install step is an ACTION_VIEW intent whose data path points at the downloaded
            // package.
            Intent install = nextStarted(login);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            File apk = new File(install.getData().getPath());
            assertArrayEquals(server.packageBytes(), Files.readAllBytes(apk.toPath()));
            assertEquals(size, apk.length());
            assertEquals(login.getString(R.string.update_downloaded), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Offers the server's version to the app's 1.0.0 at the start: the offer's title, or null. */
    private String offered(String version) throws Exception {
        server.db.getAsJsonObject("app").addProperty("version", version);
        ShadowAlertDialog.reset();
        Activity login = AppLauncher.launch();
        // The wait lasts until the app holds this exact version's info. Without it, a missing
        // dialog could just mean the check hadn't answered yet.
        Wait.until(() -> AppInfo.getInstance().getApkInfo() != null && version.equals(AppInfo.getInstance().getApkInfo().getApkVersion()));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Finishing the login keeps this launch from affecting the next one.
        login.finish();
        return offer == null ? null : shadowOf(offer).getTitle().toString();
    }

    @Test
    public void onlyANewerVersionIsOfferedWhicheverPartIsNewer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Newer patch and minor parts each bring an offer, while the same version and an older one
        // bring none.
        assertEquals(context.getString(R.string.update_title, "1.0.1"), offered("1.0.1"));
        assertEquals(context.getString(R.string.update_title, "1.10.0"), offered("1.10.0"));
        assertNull(offered("1.0.0"));
        assertNull(offered("0.9.0"));
    }

    @Test
    public void aDownloadThatCannotConnectSaysItFailed() throws Exception {
        Activity login = AppLauncher.launch();
        AlertDialog offer = Wait.dialog();
        // The server stops after the offer is shown but before it is accepted, so only the
        // download can fail.
        server.stop();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> login.getString(R.string.loding_failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUpdateAnswerWithoutItsAutoDownloadFlagStillReadsAsNotAutomatic() throws Exception {
        // The reply has no auto-download field, and the parsed value comes out as 0.
        SkuApkInfo info = (SkuApkInfo) ResponseParser.parseApkInfo("{\"code\":\"1000\",\"resData\":{\"version\":\"2.0.0\"}}").getResultData();
        assertEquals("2.0.0", info.getApkVersion());
        assertEquals(0, info.getIsAutoDownload());
    }

    @Test
    public void countriesUnderTheSameLetterSortAsEqual() {
        SortedCountry first = new SortedCountry("Atlantis", "1", "atlantis");
        SortedCountry second = new SortedCountry("Lemuria", "2", "lemuria");
        // Both countries are given the same sortLetter "#", and the comparator returns 0 even
        // though their names differ.
        first.sortLetter = "#";
        second.sortLetter = "#";
        assertEquals(0, new PinyinComparator().compare(first, second));
    }
}
