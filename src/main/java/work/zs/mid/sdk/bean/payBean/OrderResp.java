/*
 * Order answer holding tokenId and payInfo, read only through getters.
 */
package work.zs.mid.sdk.bean.payBean;

public class OrderResp {
    private String tokenId;
    private String payInfo;

    public String getTokenId() {
        return tokenId;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
