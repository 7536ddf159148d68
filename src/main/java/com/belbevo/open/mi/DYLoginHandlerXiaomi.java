/*
 * Connects login requests from DYLoginMgr to the MiCommplatform SDK. init and login store the
 * caller's listener id in mListener as a busy flag and post doInit or doLogin to the UI thread by
 * name. Each result goes to DYLoginMgr, and mListener then returns to -1. enter copies role data
 * from JSON into mPlayerInfo, which getPlayerInfo exposes. updateEvent and logout have empty
 * bodies.
 */
package com.belbevo.open.mi;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.common.DYThreadHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DYLoginHandlerXiaomi implements DYLoginMgr.DYLoginHandler {

	private static DYLoginHandlerXiaomi mInstance;

	public static DYLoginHandlerXiaomi getInstance() {
		if (mInstance == null) {
			mInstance = new DYLoginHandlerXiaomi();
		}
		return mInstance;
	}

	/**
	 * Listener id of the pending init or login, or -1 when idle; a second request while it is set
	 * fails immediately.
	 */
	private int mListener = -1;

	private MiPlayerInfo mPlayerInfo = new MiPlayerInfo();

	@Override
	public void init(String param, int listener) {
		if (mListener != -1) {
			DYLoginMgr.onInitFail(param, listener);
		} else {
			mListener = listener;
			DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
		}
	}

	public void doInit(String param) {
		sdkInit();
	}

	@Override
	public void updateEvent(String param, int listener) {
	}

	@Override
	public void login(String param, int listener) {
		if (mListener != -1) {
			DYLoginMgr.onLoginFail(param, listener);
		} else {
			mListener = listener;
			DYThreadHelper.runOnUIThread(mInstance, "doLogin", param);
		}
	}

	public void doLogin(String param) {
		sdkLogin();
	}

	@Override
	public void logout(String param, int listener) {
	}

	@Override
	public void enter(String param, int listener) {
		// Unlike init and login, enter skips the busy check and reports nothing back.
		DYThreadHelper.runOnUIThread(mInstance, "doEnter", param);
	}

	public void doEnter(String param) {
		try {
			JSONObject jObj = new JSONObject(param);
			String zoneId = jObj.optString("regionId");
			String zoneName = jObj.optString("regionName");
			String roleId = jObj.optString("roleId");
			String roleName = jObj.optString("roleName");
			String roleLevel = jObj.optString("roleLevel");
			// Unlike the other fields, a missing VIP level falls back to VIP0 rather than an empty
			// string.
			String roleVipLevel = jObj.optString("roleVipLevel", "VIP0");

			// Any parse error leaves the previous player info unchanged.
			mPlayerInfo.reset(zoneId, zoneName, roleId, roleName, roleLevel, roleVipLevel);
		} catch (Exception e) {

		}
	}

	public MiPlayerInfo getPlayerInfo() {
		return mPlayerInfo;
	}

	private void sdkInit() {
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(MiSdkConfig.APP_ID);
		appInfo.setAppKey(MiSdkConfig.APP_KEY);

		MiCommplatform.Init(BelbeVo.theActivity, appInfo);

		// Success is reported as soon as Init returns, with an empty payload, without waiting on
		// any SDK callback.
		DYLoginMgr.onInitSucc("", mListener);
		mListener = -1;
	}

	private void sdkLogin() {
		MiCommplatform.getInstance().miLogin(BelbeVo.theActivity, new OnLoginProcessListener() {

			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {

				switch (code) {
				case 0:
					// 登陆成功，接下来根据accountInfo做相应操作
					long uid = accountInfo.getUid();
					String session = accountInfo.getSessionId();
				
					// Build login result
					JSONObject jObj = new JSONObject();
					try {
						jObj.put("id", "");
						// The numeric uid is sent as the name, the session id as the token, and id
						// is left empty.
						jObj.put("name", uid);
						jObj.put("token", session);
					} catch (JSONException e) {
						// On a put error, whatever was already added is still reported as a
						// success.
						e.printStackTrace();
					}

					DYLoginMgr.onLoginSucc(jObj.toString(), mListener);
					mListener = -1;
					break;
				case -18006:
					// 登录操作正在进行中
					break;
				default:
					// 登陆失败
					DYLoginMgr.onLoginFail("", mListener);
					mListener = -1;
					break;

				}
			}
		});
	}
}
