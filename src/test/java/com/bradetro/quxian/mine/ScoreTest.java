/*
 * Walks the coin and payment screens reached from the Mine tab, following each started activity
 * with follow. Signing in is tapped twice to show that the second tap is refused and the balance
 * stays put, and that balance is then checked on the VIP and record screens. Each pay tap in these
 * tests ends in 订单未支付, so orders stay unpaid, can be cancelled and then deleted, and a coupon
 * taken by an unpaid order shows as unavailable. The last test has every request answered with
 * only result and message, and checks that lists still stop refreshing.
 */
package com.bradetro.quxian.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradetro.quxian.MainActivity;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.CouponActivity;
import com.bradetro.quxian.activity.OrderActivity;
import com.bradetro.quxian.activity.OrderGenerateActivity;
import com.bradetro.quxian.activity.PayActivity;
import com.bradetro.quxian.activity.ScoreActivity;
import com.bradetro.quxian.activity.ScoreGetActivity;
import com.bradetro.quxian.activity.SignActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.activity.VipActivity;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.bean.Order;
import com.bradetro.quxian.views.SignView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins (sign-in, records, packages) and paying: orders, coupons, the billing stand-in that never pays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ScoreTest extends MineTestBase {

    @Test
    public void signingInAddsCoinsOnceADayAndTheCoinPagesShowTheBalanceAndRecords() throws Exception {
        login("13900000000", "abc123");
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = mineTab();
        click(mine(main).findViewById(R.id.mine_sign));
        SignView coins = follow(SignActivity.class).findViewById(R.id.score);
        // The coin view gets its click listener only after loading, so waiting for it keeps the
        // first tap from being lost.
        await(() -> coins.hasOnClickListeners());
        int before = coins.getScore();
        click(coins);
        // Either the balance rises or the day was already signed by an earlier run; both are
        // accepted so the test can run again on the same day.
        await(() -> coins.getScore() > before || toast("今天已经签到过了"));
        int after = coins.getScore();
        click(coins);
        await(() -> toast("今天已经签到过了"));
        assertEquals(after, coins.getScore());
        // The global current user's score must match the view after the refused second tap.
        assertEquals(after, MyApplication.cUser.getScore());

        click(mine(main).findViewById(R.id.score));
        VipActivity vip = follow(VipActivity.class);
        // The VIP page shows the balance in 金币 and the record page in 积分, with at least one 连续签到第
        // record row.
        assertTrue(shows(vip, "当前剩余金币" + after + "金币"));
        click(vip, R.id.history);
        ScoreActivity score = follow(ScoreActivity.class);
        await(() -> shows(score, after + "积分") && row(list(score.getWindow().getDecorView()), "连续签到第") != null);
        click(score, R.id.earn);
        assertTrue(shows(follow(ScoreGetActivity.class), "签到"));
    }

    @Test
    public void aCoinPackageOrderStaysUnpaidAndIsCancelledThenDeletedFromTheOrders() throws Exception {
        login("13900000000", "abc123");
        MainActivity main = mineTab();
        click(mine(main).findViewById(R.id.score));
        VipActivity vip = follow(VipActivity.class);
        await(() -> shows(vip, "500金币"));
        // clickText climbs from the 500金币 label to the package cell that takes clicks; the open
        // button then places the order.
        clickText(vip.findViewById(R.id.vip_package), "500金币");
        click(vip, R.id.open);
        Intent payIntent = next(PayActivity.class);
        // The order is read from the pay intent's serialized extra so that its number can find the
        // row in the order list later.
        Order order = (Order) payIntent.getSerializableExtra("data");
        PayActivity pay = open(PayActivity.class, payIntent);
        assertTrue(shows(pay, "500金币") && shows(pay, "订单总额:45.0元"));
        click(pay, R.id.pay);
        await(() -> toast("订单未支付"));
        // After the failed payment the pay screen stays open.
        assertFalse(pay.isFinishing());

        click(mine(main).findViewById(R.id.wallet));
        View orders = follow(OrderActivity.class).getWindow().getDecorView();
        View row = await(() -> row(list(orders), order.getOrderNumber()));
        // An unpaid order row offers both 取消订单 and 去支付.
        assertTrue(text(row).contains("取消订单") && text(row).contains("去支付"));
        click(row.findViewById(R.id.go));
        // The go button reopens payment for the same order number.
        assertEquals(order.getOrderNumber(), ((Order) next(PayActivity.class).getSerializableExtra("data")).getOrderNumber());
        click(row.findViewById(R.id.delete));
        // The first delete tap cancels the order; the row is awaited until it reads 删除订单. text()
        // returns an empty string for a null row, so a missing row keeps await waiting.
        View cancelled = await(() -> text(row(list(orders), order.getOrderNumber())).contains("删除订单")
                ? row(list(orders), order.getOrderNumber()) : null);
        click(cancelled.findViewById(R.id.delete));
        // A second delete tap removes the order, after which row() finds nothing.
        await(() -> row(list(orders), order.getOrderNumber()) == null);
    }

    @Test
    public void aDocumentIsOrderedWithAFittingCouponOnlyAndFreeDocumentsNeedNoOrder() throws Exception {
        login("13800000000", "123456");
        MainActivity main = mineTab();
        // Waits until the Mine tab's list includes the document rows before any purchase is tried.
        RecyclerView docs = await(() -> listWith(mine(main), "乡村振兴政策解读"));
        buy(docs, "渠县2024年政府工作报告");
        // A free document is refused with 该文档无需购买 and no order screen opens.
        await(() -> toast("该文档无需购买"));

        buy(docs, "乡村振兴政策解读");
        OrderGenerateActivity cheap = follow(OrderGenerateActivity.class);
        CouponActivity coupons = open(CouponActivity.class, coupons(cheap));
        click(await(() -> row(list(coupons.getWindow().getDecorView()), "满5元可用")));
        // The coupon that needs a total of 5 yuan is refused for this cheaper document.
        await(() -> toast("该优惠券不满足使用条件"));

        buy(docs, "渠县黄花种植技术手册");
        OrderGenerateActivity og = follow(OrderGenerateActivity.class);
        assertTrue(shows(og, "5.0元") && shows(og, "不使用优惠券"));
        Intent pick = coupons(og);
        CouponActivity fits = open(CouponActivity.class, pick);
        click(await(() -> row(list(fits.getWindow().getDecorView()), "满5元可用")));
        assertEquals(200, shadowOf(fits).getResultCode());
        shadowOf(og).receiveResult(pick, 200, shadowOf(fits).getResultIntent());
        // 5.0-3.0=2.0 shows that the coupon is worth 3 and the amount to pay falls from 5.0 to
        // 2.0.
        assertTrue(shows(og, "5.0-3.0=2.0元"));
        click(og, R.id.buy);
        PayActivity pay = follow(PayActivity.class);
        assertTrue(shows(pay, "渠县黄花种植技术手册") && shows(pay, "订单总额:2.0元"));
        click(pay, R.id.pay);
        await(() -> toast("订单未支付"));

        CouponActivity used = open(CouponActivity.class, coupons(og));
        View row = await(() -> row(list(used.getWindow().getDecorView()), "满5元可用"));
        // After the unpaid order has taken the coupon, its row reads 不可用 and tapping it is
        // refused.
        assertTrue(text(row).contains("不可用"));
        click(row);
        await(() -> toast("优惠券无法使用"));
    }

    @Test
    public void aRefreshRedrawsTheClearedRecordsAndListsStopRefreshingOnAnAnswerWithoutInfo() throws Exception {
        login("13900000000", "abc123");
        ScoreActivity score = open(ScoreActivity.class, null);
        RecyclerView records = await(() -> listWith(score, "注册奖励"));
        // A one-element array lets the anonymous observer set a flag that the test can read.
        boolean[] redrawn = {false};
        records.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        answerEverything("{\"result\":200,\"message\":\"ok\"}");
        RecyclerWrapView rec = score.findViewById(R.id.rec);
        rec.startFresh();
        // startFresh clears the records and notifies the adapter before any answer comes, so the
        // flag and the empty count are checked right after the call.
        assertTrue(redrawn[0] && records.getAdapter().getItemCount() == 0);
        await(() -> !rec.isRefreshing());
        RecyclerWrapView coupons = open(CouponActivity.class, null).findViewById(R.id.rec);
        // Both the records list and the coupon list must leave the refreshing state even though
        // the answer holds nothing to show.
        await(() -> !coupons.isRefreshing());
    }

    /** Opens the document from the Mine tab's list and taps 购买 in its menu. */
    private static void buy(RecyclerView docs, String title) throws Exception {
        click(row(docs, title));
        TextDetailActivity detail = follow(TextDetailActivity.class);
        click(detail, R.id.handle);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's 购买 item is awaited before clickText climbs from its label to the parent that
        // takes clicks.
        await(() -> text(menu).contains("购买"));
        clickText(menu, "购买");
    }

    /** Asks the order screen for the coupon list to pick from. */
    private static Intent coupons(OrderGenerateActivity og) throws Exception {
        click(og, R.id.coupon);
        return next(CouponActivity.class);
    }
}
