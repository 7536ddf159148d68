/*
 * Stand-in for the Xiaomi game center SDK's entry point (a sign-in and billing service that is not
 * rebuilt here). Sign-in answers with the account that a test or the example signed in, else fails;
 * billing answers unpaid unless a test's own call set another code. Sign-in keeps its last listener, so
 * a test can answer again as the SDK does when a sign-in in progress ends.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int LOGIN_FAILED = -1;
    public static final int PAY_UNPAID = -1;

    private static final MiCommplatform mInstance = new MiCommplatform();

    private MiAppInfo mAppInfo;
    private MiAccountInfo mAccount;
    private MiBuyInfo mBuyInfo;
    private int mPayCode = PAY_UNPAID;
    private int mLoginCode = 0;
    private OnLoginProcessListener mLoginListener;

    public static void Init(Context context, MiAppInfo appInfo) {
        mInstance.mAppInfo = appInfo;
    }

    public static MiCommplatform getInstance() {
        return mInstance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        mLoginListener = listener;
        if (mLoginCode != 0) {
            listener.finishLoginProcess(mLoginCode, null);
        } else if (mAccount == null) {
            listener.finishLoginProcess(LOGIN_FAILED, null);
        } else {
            listener.finishLoginProcess(0, mAccount);
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        mBuyInfo = buyInfo;
        listener.finishPayProcess(mPayCode);
    }

    /** The account that the next sign-ins answer with; null signs out. */
    public void signIn(MiAccountInfo account) {
        mAccount = account;
    }

    /** The code that the next payments answer with; only a test sets it. */
    public void setPayCode(int code) {
        mPayCode = code;
    }

    /** A code, other than 0, that the next sign-ins answer with instead; only a test sets it. */
    public void setLoginCode(int code) {
        mLoginCode = code;
    }

    public OnLoginProcessListener getLoginListener() {
        return mLoginListener;
    }

    public MiAppInfo getAppInfo() {
        return mAppInfo;
    }

    public MiBuyInfo getBuyInfo() {
        return mBuyInfo;
    }
}
