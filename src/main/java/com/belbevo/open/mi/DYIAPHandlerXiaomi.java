/*
 * Connects purchase requests from DYIAPMgr to the MiCommplatform payment SDK. init and pay store
 * the caller's listener id in mListener, which also works as a busy flag: while it is not -1, a
 * new request fails at once. The actual work is posted to the UI thread by method name (doInit,
 * doPay). The SDK payment callback ends in afterPay, which reports to DYIAPMgr and sets mListener
 * back to -1. query and refund have empty bodies.
 */
package com.belbevo.open.mi;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYThreadHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

public class DYIAPHandlerXiaomi implements DYIAPMgr.DYIAPHandler {

	private static DYIAPHandlerXiaomi mInstance = null;

	public static DYIAPHandlerXiaomi getInstance() {
		if (mInstance == null) {
			mInstance = new DYIAPHandlerXiaomi();
		}
		return mInstance;
	}

	/**
	 * Listener id of the request in progress, or -1 when idle; init and pay share it, so one
	 * pending call blocks the other.
	 */
	private int mListener = -1;
	/**
	 * JSON of the current payment, kept so afterPay can hand the same text back to DYIAPMgr.
	 */
	private String mPayParam = "";

	@Override
	public void init(String param, int listener) {
		if (mListener != -1) {
			DYIAPMgr.onInitFail(param, listener);
		} else {
			mListener = listener;
			// doInit is named by string here, so renaming that method breaks this call.
			DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
		}
	}

	public void doInit(String param) {
		DYIAPMgr.onInitSucc(param, mListener);
		// Reset after reporting so the next init or pay is accepted.
		mListener = -1;
	}

	@Override
	public void pay(String param, int listener) {
		if (mListener != -1) {
			DYIAPMgr.onPayFail(param, listener);
		} else {
			mListener = listener;
			
			mPayParam = param;
			DYThreadHelper.runOnUIThread(mInstance, "doPay", param);
		}
	}

	public void doPay(String param) {
		sdkPay(param);
	}
	
	@Override
	public void query(String param, int listener) {
	}

	@Override
	public void refund(String param, int listener) {
	}

	/**
	 * Reports only while a listener is pending, so a callback arriving after the reset reports
	 * nothing.
	 */
	public void afterPay(boolean bSucc) {
		if (mListener != -1) {
			if (bSucc) {
				DYIAPMgr.onPaySucc(mPayParam, mListener);
			} else {
				DYIAPMgr.onPayFail(mPayParam, mListener);
			}
			mListener = -1;
		}
	}
	
	private void sdkPay(String param) {
		String pOrderId;
		int pPayment;
		JSONObject jObj;
		
		try {
			jObj = new JSONObject(param);

			pOrderId = jObj.optString("orderId");
			// The price is rounded up to a whole count, e.g. 9.01 becomes 10; a missing price
			// gives 0.
			pPayment = (int) Math.ceil(jObj.optDouble("price", 0));
		} catch (Exception e) {
			e.printStackTrace();
			// Unparseable JSON fails the payment at once and frees mListener.
			afterPay(false);
			return;
		}
		
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(pOrderId);
		miBuyInfo.setProductCode("HY_COIN_1");
		miBuyInfo.setCount(pPayment);
		
		MiCommplatform.getInstance().miUniPay(BelbeVo.theActivity, miBuyInfo, new OnPayProcessListener() {
			
			@Override
			public void finishPayProcess(int code) {
				switch (code) {
				// Only code 0 counts as success. -18006 waits for the final result; every other code
				// reports failure.
				case 0:
					// 支付成功
					afterPay(true);
					break;
				case -18006:
					// 正在处理中
					break;
				default:
					// 支付失败
					afterPay(false);
					break;
				}
			}
		});
	}

}
