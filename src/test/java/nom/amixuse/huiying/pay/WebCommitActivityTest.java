/*
 * Opens the order confirmation screen with isReal set, either for cart items 1 and 2 or for a
 * single goods id, and reads its fields once the server's replies have filled them. The cart test
 * goes from goods and address to a voucher pick and a WeChat payment that stays unpaid. It then
 * checks the voucher ids the server stored on the user's unpaid entry. The other two tests pay in
 * coins: a balance short of the price turns the button into a way to the wallet, and a set pay
 * password brings up a bottom sheet first.
 */
package nom.amixuse.huiying.pay;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.web.WebCommitActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Confirm a goods order (zhangsan's cart: 2 x 59 with 10 shipping, 1 x 199), pick a voucher, then pay. */
@RunWith(RobolectricTestRunner.class)
public class WebCommitActivityTest extends PayTestBase {

    @Test
    public void cartOrderShowsGoodsAddressAmountsAndWeChatPayStaysUnpaid() throws Exception {
        login();
        WebCommitActivity commit = start(WebCommitActivity.class, new Intent().putExtra("isReal", true)
                .putStringArrayListExtra("mShoppingCartIds", new ArrayList<>(Arrays.asList("1", "2"))));
        // 3 is the two items at 59 plus the one at 199; the count and the voucher hint are awaited
        // together.
        waitFor(() -> "共 3 件 ".equals(text(commit.goodsCountText)) && "有1张代金券可用".equals(text(commit.couponText)));
        assertEquals(View.VISIBLE, commit.multiGoodsLayout.getVisibility());
        assertEquals("张三", text(commit.consigneeNameText));
        // 317 is 2 x 59 + 199, without the shipping, which has its own row.
        assertEquals("￥ 317", text(commit.goodsAmountText));
        assertEquals("￥ 10", text(commit.shippingText));

        // the picker (VoucherActivity) returns voucher 13, 10 off
        click(commit.couponsLayout);
        // The picker's reply is fed in by hand: code 201 with string extras "id" and
        // "decreasePrice", the shape that VoucherActivity sets on its own result.
        shadowOf(commit).receiveResult(shadowOf(commit).getNextStartedActivityForResult().intent, 201,
                new Intent().putExtra("id", "13").putExtra("decreasePrice", "10"));
        // The amount checked equals the goods total of 317, so the coupon text is awaited with it;
        // without it, the check could pass before the voucher reply.
        waitFor(() -> commit.totalAmount == 317 && "-¥10.0".equals(text(commit.couponText)));
        click(commit.wechatCheck);
        assertEquals("实付款：￥ 317.0", text(commit.commitButton));
        click(commit.commitButton);
        waitForToast("支付未完成");
        // The test reads the unpaid entry that the server stored on the user record: its
        // bonus_id[] field must hold the picked voucher id as a one-element JSON array.
        assertEquals("[\"13\"]", zhangsan().getAsJsonObject("unpaid").get("bonus_id[]").toString());
    }

    /** One goods without shipping: no freight row; 120.5 coins are short of 199, so the button goes to the wallet. */
    @Test
    public void shortBalanceLeadsToTheWallet() throws Exception {
        login();
        WebCommitActivity commit = start(WebCommitActivity.class, new Intent().putExtra("isReal", true).putExtra("mGoodsId", "402"));
        // balance > 0 shows that the coin balance has arrived, and the button text checked below
        // depends on it.
        waitFor(() -> "K线训练营".equals(text(commit.goodsTitleText)) && commit.balance > 0);
        assertEquals(View.GONE, commit.freightLayout.getVisibility());
        assertEquals("￥ 199", text(commit.goodsPriceText));

        click(commit.balancePayCheck);
        // 120.5 coins against the 199 price is 78.5 short, so the button offers a recharge without
        // any server call.
        assertEquals("余额不足，去充值", text(commit.commitButton));
        assertEquals("余额不足（剩余120.5汇盈币）", text(commit.balanceHintText));
        click(commit.commitButton);
        assertEquals(MyMoneyActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a pay password set, paying in coins asks for the password first. */
    @Test
    public void coinPaymentAsksForThePayPassword() throws Exception {
        login();
        // The pay password goes onto the server record before the screen starts; the test needs
        // only that one is set, not its value.
        zhangsan().addProperty("pay_password", "x");
        WebCommitActivity commit = start(WebCommitActivity.class, new Intent().putExtra("isReal", true).putExtra("mGoodsId", "401"));
        waitFor(() -> "股票入门实战".equals(text(commit.goodsTitleText)) && commit.balance > 0);
        click(commit.balancePayCheck);
        click(commit.commitButton);
        // ShadowDialog keeps only the latest dialog, so any dialog shown after the prompt would
        // make this check fail.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
