/*
 * Data holder for one shop row, fixed at construction to a kind and an id and filled through
 * setters. ShopAdapter switches layout and click handling on kind and reads other fields by kind:
 * pkgId, giveAmount and gem price for kind 0, exchangeLabel for kind 1, couponCost, coinFee and
 * exchangeType for kind 2, and pkgId for the kind-3 order request.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

public final class ShopItem {
    private String name;
    private int kind;
    private int id;
    private int quantity;
    /**
     * Reached through getGemPrice and setGemPrice; ShopAdapter compares it with the player's gem
     * count.
     */
    private int price;
    private String title;
    /**
     * ShopAdapter compares it with GameApplication's getLevel().
     */
    private int couponCost;
    private Bitmap icon;
    /**
     * ShopAdapter compares it with GameApplication's getSlotZ().
     */
    private int coinFee;
    private String exchangeLabel;
    private int exchangeType;
    private int stock;
    private int limit;
    private int giveAmount;
    private String pkgId;
    private Bitmap cachedImage;

    /**
     * kind and id have no setters, so they stay fixed for the item's life.
     */
    public ShopItem(int type, int itemId) {
        this.kind = type;
        this.id = itemId;
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setIcon(Bitmap img) {
        this.icon = img;
    }

    public final void setPkgId(String pid) {
        this.pkgId = pid;
    }

    public final int getId() {
        return this.id;
    }

    public final void setQuantity(int s) {
        this.quantity = s;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String t) {
        this.title = t;
    }

    public final int getCouponCost() {
        return this.couponCost;
    }

    public final Bitmap getIcon() {
        // Returns null for a missing or recycled bitmap, so setImageBitmap clears the view instead
        // of drawing a recycled bitmap, which Android rejects.
        return this.icon == null || this.icon.isRecycled() ? null : this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCoinFee(int k) {
        this.coinFee = k;
    }

    public final void clearCachedImage() {
        // Drops only cachedImage; icon is untouched.
        this.cachedImage = null;
    }

    public final int getCoinFee() {
        return this.coinFee;
    }

    public final int getExchangeType() {
        return this.exchangeType;
    }

    public final void setExchangeType(int t) {
        this.exchangeType = t;
    }

    public final void setCouponCost(int k) {
        this.couponCost = k;
    }

    public final int getStock() {
        return this.stock;
    }

    public final void setLimit(int l) {
        this.limit = l;
    }

    public final String getExchangeLabel() {
        return this.exchangeLabel;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final void setExchangeLabel(String label) {
        this.exchangeLabel = label;
    }

    public final int getGemPrice() {
        return this.price;
    }

    public final void setGemPrice(int p) {
        this.price = p;
    }

    public final void setName(String n) {
        this.name = n;
    }

    public final void setStock(int s) {
        this.stock = s;
    }

    public final int getGiveAmount() {
        return this.giveAmount;
    }

    public final void setGiveAmount(int g) {
        this.giveAmount = g;
    }

    public final String getPkgId() {
        return this.pkgId;
    }
}
