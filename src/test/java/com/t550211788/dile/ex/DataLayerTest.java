/*
 * Drives the Api singletons directly against the test server, each call handing its result to a
 * Got callback that await polls until done. It checks how a reply and a refusal come back for
 * sign-in, the profile, phone binding, gifts and coin exchange. A reply arrives as the value. A
 * refusal arrives either as a null value with the server's message in error, or as a bean whose
 * message field carries it. signIn must run first wherever the server needs a session.
 */
package com.t550211788.dile.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.t550211788.dile.ServerTest;
import com.t550211788.dile.mvp.entity.LoginModel;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.bookcontent.DashangMessage;
import com.t550211788.dile.mvp.model.bindphone.BindPhoneApi;
import com.t550211788.dile.mvp.model.bindphone.BindPhoneBean;
import com.t550211788.dile.mvp.model.bookcontent.BookContentApi;
import com.t550211788.dile.mvp.model.goldcoin.GoldCoinApi;
import com.t550211788.dile.mvp.model.login.LoginApi;
import com.t550211788.dile.mvp.model.mine.MineApi;

import org.junit.Test;

/** RoResponseEx as the Api classes use it, and the server's refusals that the jobs rest on. */
public class DataLayerTest extends ServerTest {

    /**
     * Blocks through waitFor until got reports done, then returns got.value, which the tests below
     * find null when the server refuses.
     */
    static <T> T await(Got<T> got) throws InterruptedException {
        waitFor(got::done);
        return got.value;
    }

    static void signIn() throws InterruptedException {
        Got<LoginModel> login = new Got<>();
        LoginApi.getInstance().login("13800000001", "reader01", login);
        assertEquals(0, await(login).getCode());
    }

    @Test
    public void aReplyReachesOnSuccessAndARefusalOnErrorWithTheServersMessage() throws Exception {
        Got<MineModel> signedOut = new Got<>();
        MineApi.getInstance().getMineInfo(signedOut);
        // Before signIn there is no session, so the Mine request yields no value and the message
        // '请登录'.
        assertNull(await(signedOut));
        assertEquals("请登录", signedOut.error);

        signIn();
        Got<MineModel> mine = new Got<>();
        MineApi.getInstance().getMineInfo(mine);
        assertEquals("书友1001", await(mine).getNickname());
    }

    @Test
    public void aWrongBindingCodeIsRefused() throws Exception {
        signIn();
        Got<Object> sent = new Got<>();
        BindPhoneApi.getInstance().getBindCode("1001", "13911112222", "4", "", sent);
        await(sent);
        String code = server.sentCode("13911112222");
        Got<BindPhoneBean> wrong = new Got<>();
        // Picks a code that cannot equal the one sent: if the server sent '0000' the wrong code is
        // '1111', otherwise '0000'.
        BindPhoneApi.getInstance().getBindCode("1001", "13911112222", code.equals("0000") ? "1111" : "0000", wrong);
        assertEquals("验证码错误", await(wrong).getMsg());
        Got<BindPhoneBean> right = new Got<>();
        BindPhoneApi.getInstance().getBindCode("1001", "13911112222", code, right);
        assertEquals(0, await(right).getCode());
    }

    @Test
    public void tooFewCoinsOrGoldAreRefused() throws Exception {
        signIn();
        Got<DashangMessage> gift = new Got<>();
        BookContentApi.getInstance().albumReward("101", "100000", "1", gift);
        // Here the refusal comes back inside the DashangMessage as errmsg, while the exchange
        // below reports it through error with a null value.
        assertEquals("余额不足", await(gift).getErrmsg());
        Got<Object> exchange = new Got<>();
        GoldCoinApi.getInstance().getConversion("1001", "1", "1000", exchange);
        assertNull(await(exchange));
        assertEquals("金币不足", exchange.error);
    }
}
