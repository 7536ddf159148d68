/*
 * Runs the activity under Robolectric and drives the managers as the scripts would, checking the
 * exact strings recorded for script functions, the order given to the SDK, the stored role and the
 * rate dialog. MiCommplatform and the call log are static, so setUp resets both before each test.
 */
package com.belbevo.hyqs.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.open.mi.DYIAPHandlerMi;
import com.belbevo.open.mi.DYIAPHandlerXiaomi;
import com.belbevo.open.mi.DYLoginHandlerMi;
import com.belbevo.open.mi.DYLoginHandlerXiaomi;
import com.belbevo.open.mi.DYRateDlg;
import com.belbevo.open.mi.MiPlayerInfo;
import com.belbevo.open.mi.MiSdkConfig;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Shared pay request, expected back unchanged as the param of every pay result.
     */
    private static final String PAY = "{\"orderId\":\"o1\",\"id\":\"gem\",\"price\":6.01}";

    private AppActivity mActivity;
    private MiCommplatform mSdk = MiCommplatform.getInstance();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Signed out, unpaid, no forced sign-in code and an empty log, so no test sees another
        // test's state.
        mSdk.signIn(null);
        mSdk.setPayCode(MiCommplatform.PAY_UNPAID);
        mSdk.setLoginCode(0);
        Cocos2dxLuaJavaBridge.calls.clear();
    }

    /** What script function listener gets for event with param. */
    private static String script(int listener, String event, String param) throws Exception {
        // Mirrors the recorded form, e.g. 1 {"event":"EVENT_INIT_SUCC","param":""}, building the
        // JSON the same way DYCommon does.
        return listener + " " + new JSONObject().put("event", event).put("param", param);
    }

    private static String lastCall() {
        // Throws if nothing was recorded, which fails the test.
        return Cocos2dxLuaJavaBridge.calls.get(Cocos2dxLuaJavaBridge.calls.size() - 1);
    }

    @Test
    public void sdkInitGivesTheConfiguredIdAndKey() throws Exception {
        assertSame(mActivity, BelbeVo.theActivity);
        DYLoginMgr.init("", 1);
        assertEquals(MiSdkConfig.APP_ID, mSdk.getAppInfo().getAppId());
        assertEquals(MiSdkConfig.APP_KEY, mSdk.getAppInfo().getAppKey());
        assertEquals(script(1, "EVENT_INIT_SUCC", ""), lastCall());
    }

    @Test
    public void loginReportsTheAccountOrFails() throws Exception {
        DYLoginMgr.login("", 2);
        assertEquals(script(2, "EVENT_LOGIN_FAIL", ""), lastCall());

        mSdk.signIn(new MiAccountInfo(12345, "s1"));
        DYLoginMgr.login("", 3);
        // The Xiaomi handler is expected to send the uid as a JSON number under name, with an
        // empty id.
        assertEquals(script(3, "EVENT_LOGIN_SUCC", "{\"id\":\"\",\"name\":12345,\"token\":\"s1\"}"), lastCall());
    }

    @Test
    public void inProgressCodesWaitForTheResult() throws Exception {
        // A -18006 sign-in answer is expected to send nothing; listener 2 hears only from the
        // later callback with code 0.
        mSdk.setLoginCode(-18006);
        DYLoginMgr.login("", 2);
        mSdk.getLoginListener().finishLoginProcess(0, new MiAccountInfo(7, "s3"));
        mSdk.setPayCode(-18006);
        DYIAPMgr.pay(PAY, 6);
        DYIAPHandlerXiaomi.getInstance().afterPay(true);
        // Two calls in all: neither -18006 answer reached a script.
        assertEquals(2, Cocos2dxLuaJavaBridge.calls.size());
        assertEquals(script(2, "EVENT_LOGIN_SUCC", "{\"id\":\"\",\"name\":7,\"token\":\"s3\"}"),
                Cocos2dxLuaJavaBridge.calls.get(0));
        assertEquals(script(6, "EVENT_PAY_SUCC", PAY), lastCall());
    }

    @Test
    public void enterKeepsTheRole() {
        DYLoginMgr.enter("{\"regionId\":\"1\",\"regionName\":\"East\",\"roleId\":\"r9\",\"roleName\":\"Ann\",\"roleLevel\":\"12\"}", 4);
        MiPlayerInfo info = DYLoginHandlerXiaomi.getInstance().getPlayerInfo();
        // info is taken before the malformed enter and read after it, so that enter must leave the
        // stored role unchanged.
        DYLoginMgr.enter("{not json", 4);
        // No roleVipLevel was passed, yet VIP0 is expected.
        assertEquals("1 East r9 Ann 12 VIP0", info.zoneId + " " + info.zoneName + " " + info.roleId + " "
                + info.roleName + " " + info.roleLevel + " " + info.roleVipLevel);
    }

    @Test
    public void paymentInitAnswersWithTheParam() throws Exception {
        DYIAPMgr.init("p", 5);
        assertEquals(script(5, "EVENT_INIT_SUCC", "p"), lastCall());
    }

    @Test
    public void payReportsWithTheOriginalParam() throws Exception {
        DYIAPMgr.pay(PAY, 6);
        MiBuyInfo buy = mSdk.getBuyInfo();
        // Price 6.01 is expected to become product HY_COIN_1 with count 7, while the order id
        // passes through.
        assertEquals("o1 HY_COIN_1 7", buy.getCpOrderId() + " " + buy.getProductCode() + " " + buy.getCount());
        // The PAY_UNPAID code from setUp makes this payment fail.
        assertEquals(script(6, "EVENT_PAY_FAIL", PAY), lastCall());

        mSdk.setPayCode(0);
        DYIAPMgr.pay(PAY, 7);
        assertEquals(script(7, "EVENT_PAY_SUCC", PAY), lastCall());

        DYIAPMgr.pay("{bad", 8);
        assertEquals(script(8, "EVENT_PAY_FAIL", "{bad"), lastCall());
    }

    @Test
    public void miHandlersWork() throws Exception {
        // Only for this test: the next setUp relaunches the activity, which installs the Xiaomi
        // handlers again.
        DYLoginMgr.setHandler(DYLoginHandlerMi.getInstance());
        DYIAPMgr.setHandler(DYIAPHandlerMi.getInstance());
        DYLoginMgr.init("a", 1);
        assertEquals(script(1, "EVENT_INIT_SUCC", "a"), lastCall());
        mSdk.signIn(new MiAccountInfo(42, "s2"));
        DYLoginMgr.login("", 2);
        // Unlike with the Xiaomi handler, the uid is expected as a string.
        assertEquals(script(2, "EVENT_LOGIN_SUCC", "{\"id\":\"\",\"name\":\"42\",\"token\":\"s2\"}"), lastCall());
        DYLoginMgr.logout("b", 3);
        // Logout success is expected on listener -1, not on the 3 passed in.
        assertEquals(script(-1, "EVENT_LOGOUT_SUCC", "b"), lastCall());

        mSdk.setPayCode(-18006);
        Cocos2dxLuaJavaBridge.calls.clear();
        DYIAPMgr.pay(PAY, 4);
        assertEquals(0, Cocos2dxLuaJavaBridge.calls.size());
        DYIAPMgr.pay(PAY, 5);
        // While payment 4 waits after its -18006 answer, a second pay is expected to fail at once;
        // afterPay then ends payment 4.
        assertEquals(script(5, "EVENT_PAY_FAIL", PAY), lastCall());
        DYIAPHandlerMi.getInstance().afterPay(false);
        assertEquals(script(4, "EVENT_PAY_FAIL", PAY), lastCall());
    }

    @Test
    public void rateButtonsReachTheScript() throws Exception {
        int[] buttons = {R.id.btn_rate, R.id.btn_cancel, R.id.btn_skip};
        String[] events = {"EVENT_RATE", "EVENT_CANCEL", "EVENT_SKIP"};
        for (int i = 0; i < buttons.length; i++) {
            // Shown anew each round, since each press must dismiss it.
            DYRateDlg.showRate(9);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(script(9, events[i], ""), lastCall());
        }
        // getNextStartedActivity returns the earliest start still queued, so one of the presses
        // must have opened the app's market page.
        assertEquals("market://details?id=com.belbevo.hyqs.mi",
                shadowOf(mActivity).getNextStartedActivity().getDataString());
    }
}
