/*
 * Covers sign-in as merchant and as clerk, refusal of wrong or missing input, the return to login
 * on a bad token, and user lookups for the RongIM user cards. Most tests start from the real
 * launcher through AppLauncher.launch and drive it with signIn, which reports either the next
 * started screen or null after a toast. Results are read back from the preferences the app writes.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuLoginActivity;
import com.bellavio.yzgshop.activity.SkuShopActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.util.SalesOutletApi;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ShopTestBase {
    /**
     * Fills the form and taps sign-in, then polls until a screen is started or any toast appears;
     * returns the started intent, or null when only a toast came.
     */
    static Intent signIn(Activity login, String name, String clerkCode, String password) throws Exception {
        // A clerk code first taps the mode switch, then fills the clerk code field.
        if (clerkCode != null) {
            login.findViewById(R.id.btn_sku_login_cat).performClick();
            ((EditText) login.findViewById(R.id.et_sku_login_clerk_code)).setText(clerkCode);
        }
        ((EditText) login.findViewById(R.id.et_sku_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_sku_login_password)).setText(password);
        login.findViewById(R.id.btn_sku_login).performClick();
        // getNextStartedActivity removes the intent it returns, so the first non-null one must be
        // kept; the holder lets the lambda store it.
        final AtomicReference<Intent> started = new AtomicReference<>();
        Wait.until(() -> {
            started.set(shadowOf(login).getNextStartedActivity());
            return started.get() != null || ShadowToast.getLatestToast() != null;
        });
        return started.get();
    }

    @Test
    public void merchantSignsInAndLandsOnHomeWithTokenStoreAndBadge() throws Exception {
        Activity login = AppLauncher.launch();
        Intent home = signIn(login, "merchant", null, "secret1");
        assertEquals(SkuShopActivity.class.getName(), home.getComponent().getClassName());
        // Merchant sign-in stores the token, uid, sku_gwnumber, store and outlet, and marks the
        // user as not a clerk.
        assertFalse(pref(PreferenceConst.SKU_TOKEN).isEmpty());
        assertEquals("u-merchant-1", pref("uid"));
        assertEquals("GW1001", pref("sku_gwnumber"));
        assertEquals("store-1", pref(PreferenceConst.SKU_STORE_UID));
        assertEquals("outlet-1", pref(PreferenceConst.SKU_SALESOUTLET_UID));
        assertEquals("false", pref(PreferenceConst.SKU_IS_WAITER));

        // The home screen is built from the intent the login started.
        Activity shop = Robolectric.buildActivity(SkuShopActivity.class, home).setup().get();
        TextView badge = (TextView) shop.findViewById(R.id.tv_sku_shop2_message_num);
        // The message count loads after the screen appears, so the badge is polled until it shows.
        Wait.until(() -> badge.isShown());
        assertEquals("Messages: 3", badge.getText().toString());
    }

    @Test
    public void clerkSignsInWithTheMerchantsNameAndTheClerkCode() throws Exception {
        Activity login = AppLauncher.launch();
        Intent home = signIn(login, "merchant", "GW2001", "secret2");
        assertEquals(SkuShopActivity.class.getName(), home.getComponent().getClassName());
        // A clerk keeps the clerk code as sku_gwnumber and the typed name as
        // SKU_LOGIN_PARTNER_GWNUMBER.
        assertEquals("true", pref(PreferenceConst.SKU_IS_WAITER));
        assertEquals("GW2001", pref("sku_gwnumber"));
        assertEquals("merchant", pref(PreferenceConst.SKU_LOGIN_PARTNER_GWNUMBER));
        assertEquals("outlet-1", pref(PreferenceConst.SKU_SALESOUTLET_UID));
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndStays() throws Exception {
        Activity login = AppLauncher.launch();
        assertNull(signIn(login, "merchant", null, "wrong"));
        // The server's reason is shown verbatim as the toast, and no token is stored.
        assertEquals("Wrong login name or password", ShadowToast.getTextOfLatestToast());
        assertTrue(pref(PreferenceConst.SKU_TOKEN).isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = AppLauncher.launch();
        ((EditText) login.findViewById(R.id.et_sku_login_name)).setText("merchant");
        login.findViewById(R.id.btn_sku_login).performClick();
        // The toast is checked without waiting, so the empty-password refusal happens within the
        // click itself, with no progress dialog and no new screen.
        assertEquals(login.getString(R.string.sku_login_fill_in), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aBadTokenLeadsBackToTheLoginScreen() throws Exception {
        setPref(PreferenceConst.SKU_TOKEN, "stale");
        Activity shop = Robolectric.buildActivity(SkuShopActivity.class).setup().get();
        // The stale token draws an answer shown as an alert on the home screen; its positive
        // button leads back to login.
        Wait.dialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted before the started activity is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The login screen is started from the application, not from the home activity, so the
        // application's queue is read.
        Intent next = shadowOf(AppInfo.getInstance()).getNextStartedActivity();
        assertEquals(SkuLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pref(PreferenceConst.SKU_TOKEN).isEmpty());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void rongImUserLookupRefreshesTheUsersCard() throws Exception {
        // Signs in through SalesOutletApi directly, without screens, so the lookups below run
        // signed in.
        SalesOutletApi.getInstance().login(AppInfo.getInstance(), "merchant", "secret1", "device", "");
        // An uncached user gives null at once; the answer arrives later and fills RongIM's cache.
        assertNull(AppInfo.getInstance().getUserInfo("u-clerk-1"));
        AppInfo.getInstance().getUserInfo("u-merchant-1");
        Thread.sleep(500); // both lookups answer before the main thread takes either
        Wait.until(() -> RongIM.getInstance().getCachedUserInfo("u-clerk-1") != null
                && RongIM.getInstance().getCachedUserInfo("u-merchant-1") != null);
        UserInfo user = RongIM.getInstance().getCachedUserInfo("u-clerk-1");
        assertEquals("Wang Fang", user.getName());
        assertEquals("Li Ming", RongIM.getInstance().getCachedUserInfo("u-merchant-1").getName());
    }
}
