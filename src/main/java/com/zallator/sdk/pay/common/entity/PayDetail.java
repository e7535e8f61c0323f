/*
 * A plain holder for one payment's type, channel, amount, extra data, product, order, charge, pay
 * code, role and server, read and written only through getters and setters, with no JSON
 * conversion of its own.
 */
package com.zallator.sdk.pay.common.entity;

/**************************
 *	支付信息
 */
public class PayDetail {

	/**
	 * Defaults to 0 until setPayType is called.
	 */
	private int payType;

	private String channel;
	/**
	 * Kept as a double, the same type that ChargeStyle and Pay use for amounts.
	 */
	private double money;
	private String extra;

	private String productId;
	private String orderId;

	private String chargeId;
	private String payCode;
	private String roleId;
	private String serverId;

	public String getChargeId() {
		return chargeId;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setChargeId(String chargeId) {
		this.chargeId = chargeId;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public double getMoney() {
		return money;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getChannel() {
		return channel;
	}

	public String getExtra() {
		return extra;
	}
}
