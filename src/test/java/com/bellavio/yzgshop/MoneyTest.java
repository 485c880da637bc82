/*
 * Robolectric tests of the store account, withdrawal, trade and points screens, and of the date
 * and decimal helpers. Each screen loads from the fake server after setup, so checks first wait
 * for a text or an adapter count. Balances are read back from the server with field to confirm
 * what a submit changed. The rows helper flattens month-grouped lists into "month X" headers
 * followed by row texts.
 */
package com.bellavio.yzgshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.yzgshop.activity.SkuIntegralWithdrawActivity;
import com.bellavio.yzgshop.activity.SkuOnSaleIntegralDetailActivity;
import com.bellavio.yzgshop.activity.SkuShopAccountActivity;
import com.bellavio.yzgshop.activity.SkuTradeDetailActivity;
import com.bellavio.yzgshop.activity.SkuWithdrawDetailActivity;
import com.bellavio.yzgshop.activity.SkuWithdrawFundActivity;
import com.bellavio.yzgshop.activity.SkuWithdrawRecordActivity;
import com.bellavio.yzgshop.bean.PreferenceConst;
import com.bellavio.yzgshop.bean.SkuStoreInfo;
import com.bellavio.yzgshop.util.DateUtils;
import com.bellavio.yzgshop.util.DecimalUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends ShopTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the rows a RecyclerView's adapter draws. */
    private static List<String> rows(RecyclerView list, int textId) {
        // Each position gets a fresh holder of its own view type. A holder that contains
        // tv_sku_month is a month header and yields "month " plus its text; any other holder
        // yields the text of textId. For example, two withdrawals in two months give [month
        // 2026-11, 100.00, month <this month>, 100].
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView month = (TextView) holder.itemView.findViewById(R.id.tv_sku_month);
            texts.add(month != null ? "month " + month.getText() : ((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theAccountShowsItsBalancesAndSwitchesTheStore() throws Exception {
        SkuShopAccountActivity account = Robolectric.buildActivity(SkuShopAccountActivity.class).setup().get();
        ListView stores = (ListView) account.findViewById(R.id.lv_account_stores);
        Wait.until(() -> stores.getAdapter().getCount() == 2);
        assertEquals("Balance: 500.00", text(account, R.id.tv_account_balance));
        assertEquals("Kept back: 100.00", text(account, R.id.tv_account_keep));
        // Choosing the second store must save its UID and name to preferences and return it as
        // RESULT_OK with a SkuStoreInfo extra.
        stores.performItemClick(null, 1, 1);
        stores.getAdapter().getView(1, null, stores);
        assertEquals("outlet-2", pref(PreferenceConst.SKU_SALESOUTLET_UID));
        assertEquals("Riverside Market", pref(PreferenceConst.SKU_SHOP_NAME));
        SkuStoreInfo chosen = (SkuStoreInfo) shadowOf(account).getResultIntent().getSerializableExtra("SkuStoreInfo");
        assertNotNull(chosen.getPromotionData());
        // Writing the chosen store to an ObjectOutputStream throws if the store or its promotion
        // data holds a field that cannot be serialized, and that would fail the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(chosen);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    @Test
    public void aClerkSeesTheAccountOfItsStore() throws Exception {
        // Signs in again as a clerk, so the account below must show that store's balances and bank
        // account for this login.
        LoginTest.signIn(AppLauncher.launch(), "merchant", "GW2001", "secret2");
        SkuShopAccountActivity account = Robolectric.buildActivity(SkuShopAccountActivity.class).setup().get();
        // Balance and bank are separate fields that may fill at different times, so the wait
        // covers both.
        Wait.until(() -> !text(account, R.id.tv_account_balance).isEmpty() && !text(account, R.id.tv_account_bank).isEmpty());
        assertEquals("Balance: 500.00", text(account, R.id.tv_account_balance));
        assertEquals("Kept back: 100.00", text(account, R.id.tv_account_keep));
        assertEquals("ICBC 6222 **** 0001", text(account, R.id.tv_account_bank));
    }

    @Test
    public void aWithdrawalIsAppliedForAndShowsInItsMonthWithItsDetail() throws Exception {
        SkuWithdrawFundActivity fund = Robolectric.buildActivity(SkuWithdrawFundActivity.class).setup().get();
        Wait.until(() -> !text(fund, R.id.tv_sku_withdraw_fund_balance).isEmpty());
        assertEquals("500.00", text(fund, R.id.tv_sku_withdraw_fund_balance));
        fund.findViewById(R.id.rl_sku_withdraw_fund_apply).performClick();
        Intent apply = nextStarted(fund);
        SkuIntegralWithdrawActivity withdraw = Robolectric.buildActivity(SkuIntegralWithdrawActivity.class, apply).setup().get();
        Wait.until(() -> !text(withdraw, R.id.tv_sku_integral_withdraw_procedure).isEmpty()
                && !text(withdraw, R.id.tv_withdraw_balance).isEmpty());
        assertEquals("2.00", text(withdraw, R.id.tv_sku_integral_withdraw_procedure));
        EditText amount = (EditText) withdraw.findViewById(R.id.et_withdraw_amount);
        // Three submits run in order. The empty amount is refused. 499 is refused as too large,
        // although it is below the 500.00 balance. 100 is accepted and closes the screen, and the
        // server balance falls by the amount plus the 2.00 fee: 500.00 − 100 − 2.00 = 398.00.
        withdraw.findViewById(R.id.btn_withdraw_submit).performClick();
        assertEquals(withdraw.getString(R.string.withdraw_amount_empty), ShadowToast.getTextOfLatestToast());
        amount.setText("499");
        withdraw.findViewById(R.id.btn_withdraw_submit).performClick();
        assertEquals(withdraw.getString(R.string.withdraw_amount_too_large), ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        withdraw.findViewById(R.id.btn_withdraw_submit).performClick();
        Wait.until(withdraw::isFinishing);
        assertEquals("398.00", field("accounts", "userUID", "u-merchant-1", "balance"));

        fund.findViewById(R.id.rl_sku_withdraw_fund_withdraw_record).performClick();
        SkuWithdrawRecordActivity records = Robolectric.buildActivity(SkuWithdrawRecordActivity.class, nextStarted(fund)).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.lv_sku_withdraw_record);
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
        // This month is computed at run time, so the new withdrawal's header matches whenever the
        // test runs; the older record stays under 2026-11.
        String thisMonth = OrderMonth.now();
        assertEquals("[month 2026-11, 100.00, month " + thisMonth + ", 100]", rows(list, R.id.tv_sku_withdraw_record_cash).toString());
        // Stripping ".00" lets the total match whether it is shown as "200" or "200.00".
        assertEquals("200", text(records, R.id.tv_sku_withdraw_record_total_amount).replace(".00", ""));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), SkuWithdrawDetailActivity.class).putExtra("withdrawUID", "w-1");
        SkuWithdrawDetailActivity detailScreen = Robolectric.buildActivity(SkuWithdrawDetailActivity.class, detail).setup().get();
        Wait.until(() -> !text(detailScreen, R.id.tv_sku_withdraw_detail_amount).isEmpty());
        assertEquals("Paid", text(detailScreen, R.id.tv_sku_withdraw_detail_status));
        RecyclerView steps = (RecyclerView) detailScreen.findViewById(R.id.rv_sku_withdraw_detail);
        assertEquals(3, steps.getAdapter().getItemCount());
        RecyclerView.ViewHolder step = steps.getAdapter().createViewHolder(steps, 0);
        // Binding the same holder twice to position 0 must leave one progress child, so a rebind
        // must not add a second progress view.
        steps.getAdapter().bindViewHolder(step, 0);
        steps.getAdapter().bindViewHolder(step, 0);
        assertEquals(1, ((ViewGroup) step.itemView.findViewById(R.id.rl_sku_withdraw_detail_progress)).getChildCount());
    }

    @Test
    public void tradeIncomeAndPointsHistoriesShow() throws Exception {
        SkuTradeDetailActivity trade = Robolectric.buildActivity(SkuTradeDetailActivity.class).setup().get();
        ListView rows = (ListView) trade.findViewById(R.id.lv_trade);
        Wait.until(() -> rows.getAdapter().getCount() == 2);
        assertEquals("Balance: 500.00", text(trade, R.id.tv_trade_summary));
        ((LinearLayout) trade.findViewById(R.id.ll_trade_tabs)).getChildAt(1).performClick();
        Wait.until(() -> text(trade, R.id.tv_trade_summary).startsWith("Total income"));
        assertEquals("Total income: 52.00", text(trade, R.id.tv_trade_summary));

        SkuOnSaleIntegralDetailActivity points = Robolectric.buildActivity(SkuOnSaleIntegralDetailActivity.class).setup().get();
        RecyclerView list = (RecyclerView) points.findViewById(R.id.lrv_sku_on_sale_integral_detail);
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("20", text(points, R.id.tv_sku_on_sale_integral_detail_blance));
        // Points rows run newest month first, and each month header is followed by its entry's
        // name.
        assertEquals("[month 2026-12, Points sale, month 2026-11, Points used]", rows(list, R.id.tv_sku_on_sale_integral_detail_name).toString());
    }

    @Test
    public void datesAndAmountsFollowTheirFormatsInAnyMonthAndLocale() {
        // formatDate must give the same text as a yyyy-MM-dd SimpleDateFormat in the default
        // locale and time zone, checked here at the epoch.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(0)), DateUtils.formatDate(new Date(0)));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Calendar.JUNE is the zero-based month 5, so the previous month's end is the last second
        // of May 31.
        assertEquals("2026-05-31 23:59:59", day.format(new Date(DateUtils.getPreviousMonthEndMillis(2026, Calendar.JUNE))));
        Locale locale = Locale.getDefault();
        // German writes decimals with a comma, so this checks that rounding up 1.234 gives exactly
        // 1.24 under that locale; the finally block restores the default locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.24, DecimalUtils.roundUpToCent(1.234), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
