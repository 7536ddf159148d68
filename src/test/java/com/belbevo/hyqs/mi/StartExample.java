/*
 * Launches the activity, signs an account in, and makes the sign-in and payment calls in start-up
 * order, then prints each recorded listener call and the stored role.
 */
package com.belbevo.hyqs.mi;

import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.open.mi.DYLoginHandlerXiaomi;
import com.belbevo.open.mi.MiPlayerInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric as Android does, then does the scripts' part:
 * mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Without this account, login would be answered with a failure.
        MiCommplatform.getInstance().signIn(new MiAccountInfo(10001, "session-1"));

        DYLoginMgr.init("", 1);
        DYLoginMgr.login("", 2);
        DYLoginMgr.enter("{\"regionId\":\"1\",\"regionName\":\"S1\",\"roleId\":\"7\",\"roleName\":\"Hero\",\"roleLevel\":\"3\"}", 3);
        DYIAPMgr.init("iap", 4);
        // No pay code is set here, so the answer is whatever code MiCommplatform holds, unpaid
        // unless changed.
        DYIAPMgr.pay("{\"orderId\":\"order-1\",\"id\":\"gem60\",\"price\":6}", 5);

        for (String call : Cocos2dxLuaJavaBridge.calls) {
            System.out.println("script listener " + call);
        }
        MiPlayerInfo role = DYLoginHandlerXiaomi.getInstance().getPlayerInfo();
        // The enter above gives no VIP level, so the last field prints whatever the handler filled
        // in.
        System.out.println("role: " + role.zoneName + " " + role.roleName + " level " + role.roleLevel + " " + role.roleVipLevel);
    }
}
