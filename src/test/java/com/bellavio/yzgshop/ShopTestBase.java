/*
 * Base class for the Robolectric UI tests. Before each test it starts a fresh ShopServer and
 * points AppConfig at it, and after each test it stops that server, so no test sees data another
 * test changed. Subclasses call signIn first to log in and store the merchant, store and outlet
 * UIDs that the screens read from preferences. They then check server rows with field and started
 * screens with nextStarted, usually inside Wait.until.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.content.Intent;

import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.common.AppConfig;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.server.ShopServer;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the replacement shop server in-process for each test, and a signed-in merchant.
 */
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer(0);
        // This must follow the server's construction, because its URL is only known once it is
        // running.
        AppConfig.setApiUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the merchant in through the API and keeps its first store, as the login screen does. */
    protected void signIn() {
        // The login reply is not inspected here. The preferences below are written directly, so
        // every screen finds the same uid, store-1 and outlet-1 whatever the login stored.
        SalesOutletApi.getInstance().login(AppInfo.getInstance(), "merchant", "secret1", "device", "");
        setPref("uid", "u-merchant-1");
        setPref("sku_gwnumber", "GW1001");
        setPref(PreferenceConst.SKU_STORE_UID, "store-1");
        setPref(PreferenceConst.SKU_SALESOUTLET_UID, "outlet-1");
    }

    protected static void setPref(String key, String value) {
        PreferenceUtil.putString(AppInfo.getInstance(), PreferenceConst.PRE_NAME, key, value);
    }

    protected static String pref(String key) {
        return PreferenceUtil.getString(AppInfo.getInstance(), PreferenceConst.PRE_NAME, key, "");
    }

    protected String field(String table, String idField, String id, String field) {
        // This re-reads the server row on every call, which is why tests poll it inside Wait.until
        // until a saved value shows up.
        return server.find(table, idField, id).get(field).getAsString();
    }

    /** Waits for the next activity the given one starts. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        final AtomicReference<Intent> started = new AtomicReference<>();
        Wait.until(() -> {
            // Robolectric's getNextStartedActivity removes the intent it returns, so the value is
            // kept in the reference rather than read a second time.
            started.set(shadowOf(activity).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }
}
