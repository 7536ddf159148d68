/*
 * Routes payment requests from the scripts to one handler set at start-up, and turns payment
 * outcomes into named events for the caller's script function; setHandler must run before init or
 * pay, since both call straight into the handler.
 */
package com.belbevo.common;

/**
 * What the scripts call for payment; it hands each call on to the channel's handler and each
 * result back to the script listener.
 */
public class DYIAPMgr {
    public interface DYIAPHandler {
        void init(String param, int listener);
        void pay(String param, int listener);
        void query(String param, int listener);
        void refund(String param, int listener);
    }

    /**
     * Static, so one handler serves the whole process; a later setHandler replaces it for every
     * call after it.
     */
    private static DYIAPHandler mHandler = null;

    public static void setHandler(DYIAPHandler handler) {
        mHandler = handler;
    }

    public static void init(String param, int listener) {
        mHandler.init(param, listener);
    }

    public static void pay(String param, int listener) {
        mHandler.pay(param, listener);
    }

    /**
     * Each outcome passes param through unchanged under its own event name.
     */
    public static void onInitSucc(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_INIT_SUCC", param, listener);
    }

    public static void onInitFail(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_INIT_FAIL", param, listener);
    }

    public static void onPaySucc(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_PAY_SUCC", param, listener);
    }

    public static void onPayFail(String param, int listener) {
        DYCommon.notifyScriptListener("EVENT_PAY_FAIL", param, listener);
    }
}
