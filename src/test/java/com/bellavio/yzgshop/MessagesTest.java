/*
 * Robolectric tests of the message and push flows, run after signing in against the fake server.
 * Screens are built with Robolectric.buildActivity and their lists fill after a load, so each
 * check first waits on an adapter count or a server field. Started activities are read from the
 * shadow queues in order, and each read removes the intent it returns, so every expected screen
 * needs exactly one read. Some tests edit the records server.find returns before a screen loads
 * them, and the screen then shows the edited values.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.qzs.voiceannouncementlibrary.VoiceUtils;
import com.bellavio.yzgshop.activity.ActivitySettingActivity;
import com.bellavio.yzgshop.activity.SkuMessageInfoActivity;
import com.bellavio.yzgshop.activity.SkuOrderActivity;
import com.bellavio.yzgshop.activity.SkuOrderDetailActivity;
import com.bellavio.yzgshop.activity.SkuOrderNewsActivity;
import com.bellavio.yzgshop.activity.SkuQuickBuyDetailActivity;
import com.bellavio.yzgshop.activity.SkuStockActivity;
import com.bellavio.yzgshop.activity.SkuWebActivity;
import com.bellavio.yzgshop.activity.SkuWithdrawDetailActivity;
import com.bellavio.yzgshop.adapter.OrderNewsAdapter;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuMessageCenter;
import com.bellavio.yzgshop.common.AppInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ShopTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    /**
     * Draws the row for this position with no recycled view and reads its unread badge, so the
     * text reflects the adapter's current data.
     */
    private static String unread(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.iv_sku_order_news_item_num)).getText().toString();
    }

    @Test
    public void openingAMessageMarksItReadAndOpensItsTarget() throws Exception {
        SkuOrderNewsActivity news = Robolectric.buildActivity(SkuOrderNewsActivity.class).setup().get();
        ListView categories = (ListView) news.findViewById(R.id.lv_sku_order_news);
        // Three categories must load before any row is read; the first one starts with one unread
        // message.
        Wait.until(() -> categories.getAdapter().getCount() == 3);
        assertEquals("1", unread(categories, 0));
        // Clicks position 0 with a null view; the news screen starts the info screen for a result,
        // so its intent comes from the for-result queue and is later handed back through
        // receiveResult.
        categories.performItemClick(null, 0, 0);
        Intent open = shadowOf(news).getNextStartedActivityForResult().intent;
        assertEquals("1", open.getStringExtra("category"));

        SkuMessageInfoActivity info = Robolectric.buildActivity(SkuMessageInfoActivity.class, open).setup().get();
        RecyclerView messages = (RecyclerView) info.findViewById(R.id.lv_sku_message_info);
        Wait.until(() -> messages.getAdapter().getItemCount() == 2);
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the nextStarted call below sees the row's target first.
        while (shadowOf(info).getNextStartedActivity() != null) {
            // only the activity the row opens is looked at below
        }
        // The row is created and bound through the adapter directly, so the click below reaches
        // the listener set up for position 0.
        RecyclerView.ViewHolder row = messages.getAdapter().createViewHolder(messages, 0);
        messages.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.rl_lookup_more).performClick();
        // Reading the message is checked on the server: record m-1 must gain one viewedBy entry,
        // and the info screen must set result code 1001 before it starts the order detail.
        Wait.until(() -> server.find("announcements", "uid", "m-1").getAsJsonArray("viewedBy").size() == 1);
        Wait.until(() -> shadowOf(info).getResultCode() == 1001);
        Intent detail = nextStarted(info);
        assertEquals(SkuOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO1001", detail.getStringExtra("SkuOrderCode"));

        // Passes the info screen's result back to the news screen with the same request intent;
        // after this the first badge must be hidden rather than showing "1".
        shadowOf(news).receiveResult(open, 1001, shadowOf(info).getResultIntent());
        assertEquals(View.GONE, categories.getAdapter().getView(0, null, categories).findViewById(R.id.iv_sku_order_news_item_num).getVisibility());
    }

    /**
     * Every push in these tests enters here, as an action name plus extras, with the application
     * as context.
     */
    private static void push(String action, Bundle extras) {
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), action, extras);
    }

    /**
     * Polls the application's started-activity queue until an intent appears. The AtomicReference
     * carries the intent out of the lambda, which cannot assign a local, and each poll consumes
     * what it reads.
     */
    private static Intent nextFromApp() throws Exception {
        AtomicReference<Intent> started = new AtomicReference<>();
        Wait.until(() -> {
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    /**
     * Wraps a JSON payload in the EXTRA key of a NOTIFICATION_OPENED push and returns the first
     * activity the app then starts; calls made in a row each get their own intent.
     */
    private static Intent opened(String extra) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", extra);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", extras);
        return nextFromApp();
    }

    @Test
    public void aPushedOrderPostsANotificationAndAnAlertIsSpoken() throws Exception {
        // A MESSAGE_RECEIVED push carrying only the order code must post exactly one notification;
        // the intent saved in its PendingIntent is read through the shadow.
        Bundle message = new Bundle();
        message.putString("cn.jpush.android.MESSAGE", "SO1001");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Wait.until(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Intent content = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SkuOrderActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("SO1001", content.getStringExtra("cn.jpush.android.MESSAGE"));

        Bundle alert = new Bundle();
        alert.putString("cn.jpush.android.ALERT", "Stock is low");
        // The alert is sent as a NOTIFICATION_RECEIVED push, and the wait below looks for that
        // exact text.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", alert);
        Wait.until(() -> VoiceUtils.a(null).spoken().contains("Stock is low"));
    }

    @Test
    public void anOpenedNotificationOpensTheScreenItsToUrlNames() throws Exception {
        // Checks each toUrl target in turn: "9" with a parameter opens the order detail with
        // SkuOrderCode set, "11" opens stock with a flag extra, "12" opens the withdrawal detail
        // and "23" opens the activity settings.
        Intent order = opened("{\"toUrl\":\"9\",\"parameter\":\"SO1001\"}");
        assertEquals(SkuOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SO1001", order.getStringExtra("SkuOrderCode"));
        Intent stock = opened("{\"toUrl\":\"11\"}");
        assertEquals(SkuStockActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("下", stock.getStringExtra("flag"));
        Intent withdraw = opened("{\"toUrl\":\"12\",\"withdrawUID\":\"w-1\"}");
        assertEquals(SkuWithdrawDetailActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(ActivitySettingActivity.class.getName(), opened("{\"toUrl\":\"23\"}").getComponent().getClassName());
    }

    @Test
    public void aQuickPayOrderOpenedFromANotificationShowsNoNull() throws Exception {
        // The same toUrl "9" opens SkuQuickBuyDetailActivity for SO1005, so the screen chosen
        // depends on the order as well as on toUrl.
        Intent quick = opened("{\"toUrl\":\"9\",\"parameter\":\"SO1005\"}");
        assertEquals(SkuQuickBuyDetailActivity.class.getName(), quick.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(SkuQuickBuyDetailActivity.class, quick).setup().get();
        assertEquals("SO1005", ((TextView) detail.findViewById(R.id.tv_sku_order_detail_code)).getText().toString());
        // With only what the notification intent carries, both price views stay empty and no
        // visible text may contain "null"; the collected texts also serve as the failure message.
        assertEquals("", ((TextView) detail.findViewById(R.id.sku_order_price)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_sku_quick_buy_detail_total_price)).getText().toString());
        assertFalse(AppLauncher.visibleTexts(detail).toString(), AppLauncher.visibleTexts(detail).toString().contains("null"));
    }

    @Test
    public void theWebPageShowsTheMessagesUrl() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuWebActivity.class).putExtra("url", "http://127.0.0.1/rules.html");
        Activity web = Robolectric.buildActivity(SkuWebActivity.class, intent).setup().get();
        WebView page = (WebView) web.findViewById(R.id.sku_webview);
        assertEquals("http://127.0.0.1/rules.html", shadowOf(page).getLastLoadedUrl());
        View hidden = web.findViewById(R.id.sku_view);
        // The WebViewClient callbacks are invoked directly: sku_view must be hidden once a page
        // starts and shown again once it finishes.
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://127.0.0.1/rules.html", null);
        assertEquals(View.GONE, hidden.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/rules.html");
        Wait.until(() -> hidden.getVisibility() == View.VISIBLE);
    }

    @Test
    public void messageRowsShowTheShopsDollarSignAndNoDetailLeftFromARecycledRow() throws Exception {
        // Sets the shop's symbol to "$", gives m-1 JSON content whose text uses ¥, and gives m-3
        // empty content.
        setPref("sku_shop_currencySymbol", "$");
        server.find("announcements", "uid", "m-1").addProperty("content", "{\"Content\":\"Paid ¥52.00\",\"Parameter\":\"SO1001\"}");
        server.find("announcements", "uid", "m-3").addProperty("content", "");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SkuMessageInfoActivity.class).putExtra("category", "1");
        SkuMessageInfoActivity info = Robolectric.buildActivity(SkuMessageInfoActivity.class, open).setup().get();
        RecyclerView messages = (RecyclerView) info.findViewById(R.id.lv_sku_message_info);
        Wait.until(() -> messages.getAdapter().getItemCount() == 2);
        // One holder is bound to both positions in turn, the way a recycled row would be, so its
        // views are looked up only once.
        RecyclerView.ViewHolder row = messages.getAdapter().createViewHolder(messages, 0);
        TextView title = (TextView) row.itemView.findViewById(R.id.tv_title);
        TextView detail = (TextView) row.itemView.findViewById(R.id.tv_message_details);
        messages.getAdapter().bindViewHolder(row, 0);
        // Message order is not fixed, so the first bind finds the position titled "New order", the
        // record whose content was replaced. For example, if position 0 shows "New order", paid is
        // 0 and its detail reads "Paid $52.00"; rebinding to position 1 must then clear the detail
        // to "".
        int paid = "New order".equals(title.getText().toString()) ? 0 : 1;
        messages.getAdapter().bindViewHolder(row, paid);
        assertEquals("Paid $52.00", detail.getText().toString());
        messages.getAdapter().bindViewHolder(row, 1 - paid);
        assertEquals("", detail.getText().toString());
    }

    @Test
    public void inAppModeARowRecycledFromTheHiddenBillCategoryShowsItsIconAndName() {
        // With SKU_IS_WAITER set to "true", the category 7 row is hidden; the category 1 row,
        // built on top of that view, must show its layout, icon and type name again.
        setPref(PreferenceConst.SKU_IS_WAITER, "true");
        Gson gson = new Gson();
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        OrderNewsAdapter adapter = new OrderNewsAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{\"category\":\"7\",\"unreadCount\":\"0\"}", SkuMessageCenter.class),
                gson.fromJson("{\"category\":\"1\",\"unreadCount\":\"2\"}", SkuMessageCenter.class)));
        View bill = adapter.getView(0, null, list);
        assertEquals(View.GONE, bill.findViewById(R.id.layout).getVisibility());
        View order = adapter.getView(1, bill, list);
        assertEquals(View.VISIBLE, order.findViewById(R.id.layout).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.iv_sku_order_news_item).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_sku_order_news_item_type).getVisibility());
    }

    @Test
    public void aPushBroadcastWithNoExtrasIsTakenQuietly() {
        // A CONNECTION broadcast with no extras is aimed at the app's own package. Idling the main
        // looper runs any receiver, and the test has no assertions, so it passes as long as
        // nothing throws.
        Intent bare = new Intent("cn.jpush.android.intent.CONNECTION").addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(bare);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
