/*
 * A serializable charge order, which lets a whole OrderReq travel as an Intent extra, as the test
 * does with putExtra("orderReq", order). Most fields are strings; only payAmt is an int. Some
 * fields have setters only, some getters only.
 */
package work.zs.mid.sdk.bean.payBean;

import java.io.Serializable;

/**
 * 充值订单请求；payAmt 以分为单位
 */
public class OrderReq implements Serializable {
    private String appId;
    private String account;
    private String orderId;
    private String equId;
    private String goodsId;
    private String goodsName;
    private String game;
    /**
     * In fen (hundredths of a yuan), so 600 stands for 6.00; an int caps an order at
     * Integer.MAX_VALUE fen.
     */
    private int payAmt;
    private String payType;
    private String isPhone;
    private String notifyUrl;
    private String state;
    private String remark;
    private String osType;
    private String reyun_report;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * account has a setter but no getter in this class, and so does equId.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setEquId(String equId) {
        this.equId = equId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public int getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(int payAmt) {
        this.payAmt = payAmt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * isPhone, notifyUrl, state, osType and reyun_report have getters but no setters here.
     */
    public String getIsPhone() {
        return isPhone;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOsType() {
        return osType;
    }

    public String getReyun_report() {
        return reyun_report;
    }
}
