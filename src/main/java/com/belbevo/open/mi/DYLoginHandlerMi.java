/*
 * Passes login requests from DYLoginMgr to the MiCommplatform login flow. init and login share
 * mListener as both the pending callback and a busy flag. Only one of them runs at a time, and a
 * second request is rejected with its own listener. The work then moves to the UI thread by method
 * name. sdkLogin turns the SDK's account info into a JSON result for DYLoginMgr. logout skips the
 * busy check and reports success straight away.
 */
package com.belbevo.open.mi;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.common.DYThreadHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DYLoginHandlerMi implements DYLoginMgr.DYLoginHandler {
    /**
     * -1 means idle. Both init and login set this field and clear it.
     */
    private int mListener = -1;
    private int mAuthListener = -1;

    private static DYLoginHandlerMi mInstance = null;
    public static DYLoginHandlerMi getInstance() {
        if(mInstance == null) {
            mInstance = new DYLoginHandlerMi();
        }
        return mInstance;
    }


    @Override
    public void init(String param, int listener) {
        if(mListener != -1) {
            DYLoginMgr.onInitFail(param, listener);
            return;
        }

        mListener = listener;
        DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
    }

    public void doInit(String param) {
        DYLoginMgr.onInitSucc(param, mListener);
        mListener = -1;
    }

    @Override
    public void login(String param, int listener) {
        if(mListener != -1) {
            DYLoginMgr.onLoginFail(param, listener);
            return;
        }

        mListener = listener;
        DYThreadHelper.runOnUIThread(mInstance, "doLogin", param);
    }

    @Override
    public void enter(String param, int listener) {
    }

    @Override
    public void updateEvent(String param, int listener) {
    }

    public void doLogin(String param) {
        sdkLogin(param);
    }

    @Override
    public void logout(String param, int listener) {
        DYThreadHelper.runOnUIThread(mInstance, "doLogout", param);
    }

    public void doLogout(String param) {
        sdkLogout(param);
    }

    private void sdkLogin(String param) {
        MiCommplatform.getInstance().miLogin(BelbeVo.theActivity, new OnLoginProcessListener() {
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0: // 登录成功
                        String uid = String.valueOf(accountInfo.getUid());
                        String sessionId = accountInfo.getSessionId();

                        // On success the result is {"id":"","name":uid,"token":sessionId}, with
                        // the numeric uid converted to a string.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("id", "");
                            json.put("name", uid);
                            json.put("token", sessionId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DYLoginMgr.onLoginSucc(json.toString(), mListener);
                        mListener = -1;
                        break;
                    // Leaves mListener set, so later init or login calls are rejected until a
                    // success or failure code arrives.
                    case -18006:
                        // 登录操作正在进行中
                        break;
                    default:
                        // 登录失败
                        DYLoginMgr.onLoginFail("", mListener);
                        mListener = -1;
                        break;
                }
            }
        });
    }

    private void sdkLogout(String param) {
        // Ignores the listener passed to logout and reports with -1 and the original param.
        DYLoginMgr.onLogoutSucc(param, -1);
    }

    public void checkAuth(String param, int listener) {
        mAuthListener = listener;
        DYThreadHelper.runOnUIThread(mInstance, "doCheckAuth", param);
    }

}
