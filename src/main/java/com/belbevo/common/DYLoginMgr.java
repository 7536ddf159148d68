/*
 * Routes sign-in, sign-out and role-entry requests from the scripts to one handler set at
 * start-up, and turns their outcomes into named events for the script function that asked. The
 * payment manager sends its results through the same DYCommon call, and both use the init event
 * names, so only the listener id tells sign-in init from payment init.
 */
package com.belbevo.common;

/**
 * What the scripts call for sign-in; it hands each call on to the channel's handler and each
 * result back to the script listener.
 */
public class DYLoginMgr {
    public interface DYLoginHandler {
        void init(String param, int listener);
        void login(String param, int listener);
        void logout(String param, int listener);
        void enter(String param, int listener);
        void updateEvent(String param, int listener);
    }

    private static DYLoginHandler mHandler = null;

    public static void setHandler(DYLoginHandler handler) {
        mHandler = handler;
    }

    /**
     * Like every forwarding method here, this calls mHandler directly, so setHandler has to come
     * first.
     */
    public static void init(String param, int listener) {
        mHandler.init(param, listener);
    }

    public static void login(String param, int listener) {
        mHandler.login(param, listener);
    }

    public static void logout(String param, int listener) {
        mHandler.logout(param, listener);
    }

    public static void enter(String param, int listener) {
        mHandler.enter(param, listener);
    }

    public static void onInitSucc(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_INIT_SUCC", param, listener);
    }

    public static void onInitFail(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_INIT_FAIL", param, listener);
    }

    public static void onLoginSucc(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_LOGIN_SUCC", param, listener);
    }

    public static void onLoginFail(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_LOGIN_FAIL", param, listener);
    }

    public static void onLogoutSucc(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_LOGOUT_SUCC", param, listener);
    }
}
