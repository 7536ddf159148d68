/* Stand-in for the Xiaomi game center SDK's order: the game's order id, the product and its count. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String mCpOrderId;
    private String mProductCode;
    private int mCount;

    public void setCpOrderId(String cpOrderId) {
        mCpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public String getCpOrderId() {
        return mCpOrderId;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public int getCount() {
        return mCount;
    }
}
