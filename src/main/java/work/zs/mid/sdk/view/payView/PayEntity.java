/*
 * Alipay's result map reduced to two strings.
 */
package work.zs.mid.sdk.view.payView;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus 为 "9000" 表示成功
 */
public class PayEntity {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, and so does a key that is missing.
     */
    public PayEntity(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
