/*
 * Declares four callback methods around charging that an implementer supplies; one returns a
 * String and the others return nothing.
 */
package cn.solvario.sdk.js;

public interface JavascriptInterface {
	public String getChargeData();
    public void onCharge(String rechargeChannel);
    public void onClickDeal();
    public void ChargeCallBack(String error);
}
