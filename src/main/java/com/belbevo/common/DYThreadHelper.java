package com.belbevo.common;

public class DYThreadHelper {
    /**
     * Calls target's public method(String) with param on the UI thread of BelbeVo.theActivity.
     */
    public static void runOnUIThread(final Object target, final String method, final String param) {
        BelbeVo.theActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    target.getClass().getMethod(method, String.class).invoke(target, param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
