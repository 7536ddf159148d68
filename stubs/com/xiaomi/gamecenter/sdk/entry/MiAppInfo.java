/* Stand-in for the Xiaomi game center SDK's app id and key. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String mAppId;
    private String mAppKey;

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
