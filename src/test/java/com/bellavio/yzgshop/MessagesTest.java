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
import com.bellavio.yzgshop.common.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private static String unread(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.iv_sku_order_news_item_num)).getText().toString();
    }

    @Test
    public void openingAMessageMarksItReadAndOpensItsTarget() throws Exception {
        SkuOrderNewsActivity news = Robolectric.buildActivity(SkuOrderNewsActivity.class).setup().get();
        ListView categories = (ListView) news.findViewById(R.id.lv_sku_order_news);
        Wait.until(() -> categories.getAdapter().getCount() == 3);
        assertEquals("1", unread(categories, 0));
        categories.performItemClick(null, 0, 0);
        Intent open = shadowOf(news).getNextStartedActivityForResult().intent;
        assertEquals("1", open.getStringExtra("category"));

        SkuMessageInfoActivity info = Robolectric.buildActivity(SkuMessageInfoActivity.class, open).setup().get();
        RecyclerView messages = (RecyclerView) info.findViewById(R.id.lv_sku_message_info);
        Wait.until(() -> messages.getAdapter().getItemCount() == 2);
        while (shadowOf(info).getNextStartedActivity() != null) {
            // only the activity the row opens is looked at below
        }
        RecyclerView.ViewHolder row = messages.getAdapter().createViewHolder(messages, 0);
        messages.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.rl_lookup_more).performClick();
        Wait.until(() -> server.find("announcements", "uid", "m-1").getAsJsonArray("viewedBy").size() == 1);
        Wait.until(() -> shadowOf(info).getResultCode() == 1001);
        Intent detail = nextStarted(info);
        assertEquals(SkuOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO1001", detail.getStringExtra("SkuOrderCode"));

        shadowOf(news).receiveResult(open, 1001, shadowOf(info).getResultIntent());
        assertEquals(View.GONE, categories.getAdapter().getView(0, null, categories).findViewById(R.id.iv_sku_order_news_item_num).getVisibility());
    }

    private static void push(String action, Bundle extras) {
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), action, extras);
    }

    private static Intent nextFromApp() throws Exception {
        AtomicReference<Intent> started = new AtomicReference<>();
        Wait.until(() -> {
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    private static Intent opened(String extra) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", extra);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", extras);
        return nextFromApp();
    }

    @Test
    public void aPushedOrderPostsANotificationAndAnAlertIsSpoken() throws Exception {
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
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", alert);
        Wait.until(() -> VoiceUtils.a(null).spoken().contains("Stock is low"));
    }

    @Test
    public void anOpenedNotificationOpensTheScreenItsToUrlNames() throws Exception {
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
        Intent quick = opened("{\"toUrl\":\"9\",\"parameter\":\"SO1005\"}");
        assertEquals(SkuQuickBuyDetailActivity.class.getName(), quick.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(SkuQuickBuyDetailActivity.class, quick).setup().get();
        assertEquals("SO1005", ((TextView) detail.findViewById(R.id.tv_sku_order_detail_code)).getText().toString());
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
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://127.0.0.1/rules.html", null);
        assertEquals(View.GONE, hidden.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/rules.html");
        Wait.until(() -> hidden.getVisibility() == View.VISIBLE);
    }
}
