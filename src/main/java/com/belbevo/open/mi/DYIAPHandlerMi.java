/*
 * Passes in-app purchase requests from DYIAPMgr to the MiCommplatform SDK, one request at a time.
 * init and pay store the caller's listener in mListener, which also serves as a busy flag, and
 * then move to the UI thread by naming doInit or doPay. While the flag is set, any new init or pay
 * fails at once with the caller's own listener. afterPay reports the result with the stored param
 * and clears the flag.
 */
package com.belbevo.open.mi;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYThreadHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

public class DYIAPHandlerMi implements DYIAPMgr.DYIAPHandler {
    /**
     * -1 means idle. Any other value is the listener of the request in flight.
     */
    private int mListener = -1;

    private static DYIAPHandlerMi mInstance = null;
    public static DYIAPHandlerMi getInstance() {
        if(mInstance == null) {
            mInstance = new DYIAPHandlerMi();
        }
        return mInstance;
    }


    @Override
    public void init(String param, int listener) {
        if(mListener != -1) {
            DYIAPMgr.onInitFail(param, listener);
            return;
        }

        mListener = listener;
        // The method is named by a string, so renaming doInit means changing this string too.
        DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
    }

    public void doInit(String param) {
        DYIAPMgr.onInitSucc(param, mListener);
        mListener = -1;
    }

    @Override
    public void pay(String param, int listener) {
        if(mListener != -1) {
            DYIAPMgr.onPayFail(param, listener);
            return;
        }

        mListener = listener;
        // Kept so afterPay can report with the original param, because the SDK callback only
        // receives a code.
        mPayParam = param;
        DYThreadHelper.runOnUIThread(mInstance, "doPay", param);
    }


    private String mPayParam = "";
    public void doPay(String param) {
        JSONObject json = null;
        try {
            json = new JSONObject(param);
        } catch (Exception e) {
            e.printStackTrace();

            // mListener is already set at this point, so afterPay(false) reports the failure and
            // frees the handler.
            afterPay(false);
            return;
        }

        String orderId = json.optString("orderId");
        double price = json.optDouble("price", 0);
        // Rounded up to a whole coin count: a price of 9.2 becomes 10, and a missing price gives
        // 0.
        int realprice = (int)Math.ceil(price);

        // The price is paid as a count of the fixed coin product
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(orderId);
        miBuyInfo.setProductCode("HY_COIN_1");
        miBuyInfo.setCount(realprice);
        MiCommplatform.getInstance().miUniPay(BelbeVo.theActivity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                switch (code) {
                    case 0: // 购买成功
                        afterPay(true);
                        return;
                    // Reports nothing and leaves mListener set, so new init or pay calls keep
                    // failing until afterPay runs.
                    case -18006: // 正在处理中
                        return;
                    default: // 购买失败
                        afterPay(false);
                        return;
                }
            }
        });
    }

    public void afterPay(boolean succ) {
        // Prevents a second report: once the first result clears mListener, later calls do
        // nothing.
        if(mListener == -1) return;

        if(succ) {
            DYIAPMgr.onPaySucc(mPayParam, mListener);
        } else {
            DYIAPMgr.onPayFail(mPayParam, mListener);
        }
        mListener = -1;
    }

    @Override
    public void query(String param, int listener) {

    }

    @Override
    public void refund(String param, int listener) {
    }
}
