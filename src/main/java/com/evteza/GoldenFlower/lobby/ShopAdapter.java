/*
 * Supplies the shop list and routes each buy-button tap. getView picks a row layout by item kind
 * and binds icon, button text and badge, and the button's tag carries the ShopItem back to
 * onClick. onClick branches on kind: 0 is a gem purchase that may first need a top-up, 2 is an
 * exchange gated by two balances, and 3 fetches an order id over HTTP and opens a web payment
 * dialog. selectedId is the state that the exchange dialogs' callbacks read later.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.ZTracer;
import com.kldyj.dz.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShopAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Also read by ChargeConfirmListener to open the pay view.
     */
    Context context;
    /**
     * Id of the last kind-2 item tapped. ShopPurchaseCallback and ExchangeConfirmListener read it
     * only when their dialog finishes, so a later tap replaces the pending choice.
     */
    int selectedId;
    /**
     * Holds ShopItem objects and stays null until setItems; getCount dereferences it, so setItems
     * must run before the list asks for a count.
     */
    private ArrayList items = null;
    /**
     * One callback shared by every ExchangeDialog and PhoneNumberDialog this adapter opens.
     */
    private ExchangeCallback listener = new ShopPurchaseCallback(this);

    public ShopAdapter(Context ctx) {
        this.items = null;
        this.context = ctx;
    }

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged itself.
     */
    public final void setItems(ArrayList listStore) {
        this.items = listStore;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopItem shopItem;
        ShopItemHolder h;
        // With an empty list, a plain row is inflated and returned without binding or a holder
        // tag.
        if (this.items == null || this.items.size() == 0) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.shop_list_item, null);
        } else {
            shopItem = (ShopItem) this.items.get(position);
            // A recycled row is reused only if its holder's kind matches, because kind 3 uses a
            // different layout. A mismatch inflates a fresh row and holder.
            if (convertView == null || ((ShopItemHolder) convertView.getTag()).kind != shopItem.getKind()) {
                View convertView2;
                h = new ShopItemHolder();
                h.kind = shopItem.getKind();
                if (shopItem.getKind() == 3) {
                    convertView2 = LayoutInflater.from(this.context).inflate(R.layout.shop_exchangelist_item, null);
                } else {
                    convertView2 = LayoutInflater.from(this.context).inflate(R.layout.shop_list_item, null);
                }
                h.iconView = (ImageView) convertView2.findViewById(R.id.iv_shop_item_icon);
                h.badgeText = (TextView) convertView2.findViewById(R.id.iv_add_give_bg);
                h.buyButton = (Button) convertView2.findViewById(R.id.shop_buy_gold_btn);
                // The adapter listens on every row's button, and the tapped item travels in the
                // button's tag.
                h.buyButton.setOnClickListener(this);
                convertView2.setTag(h);
                convertView = convertView2;
            } else {
                h = (ShopItemHolder) convertView.getTag();
            }
            h.iconView.setImageBitmap(shopItem.getIcon());
            Button button = h.buyButton;
            // Kind -1 clears the tag, so onClick ignores that button; every other kind passes its
            // item through.
            if (shopItem.getKind() != -1) {
                button.setTag(shopItem);
            } else {
                button.setTag(null);
            }
            // Kind 0 shows pkgId on the button and giveAmount in the badge, for example 500 shows
            // "500". Kinds 1 and 2 hide the badge with INVISIBLE (4) so it keeps its space. Any
            // other kind shows the name in the badge, set VISIBLE (0) because the row may be
            // recycled.
            if (shopItem.getKind() == 0) {
                h.buyButton.setBackgroundResource(R.drawable.shop_btn_buy);
                h.buyButton.setText(shopItem.getPkgId());
                h.badgeText.setText(new StringBuilder(String.valueOf(shopItem.getGiveAmount())).toString());
                h.badgeText.setVisibility(0);
                return convertView;
            } else if (shopItem.getKind() == 1) {
                h.buyButton.setBackgroundResource(R.drawable.shop_btn_exch);
                h.buyButton.setText(shopItem.getExchangeLabel());
                h.badgeText.setVisibility(4);
                return convertView;
            } else if (shopItem.getKind() == 2) {
                h.buyButton.setBackgroundResource(R.drawable.shop_btn_exch);
                h.buyButton.setText(shopItem.getTitle());
                h.badgeText.setVisibility(4);
                return convertView;
            } else {
                h.buyButton.setBackgroundResource(R.drawable.shop_btn_eexch);
                h.buyButton.setText(shopItem.getTitle());
                h.badgeText.setText(shopItem.getName());
                h.badgeText.setVisibility(0);
                return convertView;
            }
        }
        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // Stays null unless the kind-3 request returns an id, and that gates the payment dialog.
        String orderId = null;
        ShopItem shopItem = (ShopItem) v.getTag();
        if (shopItem != null) {
            int itemId;
            int gemPrice;
            String itemName;
            String postParameters;
            if (shopItem.getKind() == 0) {
                ZTracer.recordEvent("BuyPropclick", "Good_" + shopItem.getId());
                int cGemCount = GameApplication.getInstance().getGem();
                itemId = shopItem.getId();
                gemPrice = shopItem.getGemPrice();
                itemName = shopItem.getName();

                // Shortfall path. For example, a price of 120 with 50 gems passes a gap of 70 to
                // getSuitableAmounts.
                if (cGemCount < gemPrice) {
                    double amount = GoldenFUtils.getSuitableAmounts(gemPrice - cGemCount);
                    // A non-zero getFirstCharge opens the first-charge dialog. That dialog is
                    // given only the amount, so purchaseInfo is filled here in charge mode first.
                    // Otherwise an alert offers charging through ChargeConfirmListener.
                    if (GameApplication.getInstance().getFirstCharge() != 0) {
                        ShopActivity.getInstance().purchaseInfo.setChargeMode(true);
                        ShopActivity.getInstance().purchaseInfo.setPrice(gemPrice);
                        ShopActivity.getInstance().purchaseInfo.setItemId(itemId);
                        ShopActivity.getInstance().purchaseInfo.setItemName(itemName);
                        new FirstChargeDialog(this.context, amount, false).show();
                        return;
                    }
                    new AlertDialog.Builder(ShopActivity.getInstance()).setMessage(R.string.game_gem_no_enough).setPositiveButton(R.string.game_charge_now, new ChargeConfirmListener(this, gemPrice, itemId, itemName)).setNegativeButton(R.string.CANCEL, new ChargeCancelListener(this)).show();
                    return;
                }
                // With enough gems, the user is asked to confirm buying itemName, and
                // PropConfirmListener commits the purchase.
                new AlertDialog.Builder(ShopActivity.getInstance()).setMessage("您正在请求购买" + itemName + "，确定购买吗？").setPositiveButton(R.string.CONFIRM, new PropConfirmListener(this, gemPrice, itemId, itemName)).setNegativeButton(R.string.CANCEL, new PropCancelListener(this)).show();
            } else if (shopItem.getKind() == 2) {
                // Set before the checks, so it changes even when a toast rejects the exchange.
                this.selectedId = shopItem.getId();
                // The first toast shows when getLevel() is below getCouponCost(), the second when
                // getSlotZ() is below getCoinFee(). They are checked in that order, so only the
                // first shortfall is reported.
                if (GameApplication.getInstance().getLevel() < shopItem.getCouponCost()) {
                    Toast.makeText(this.context, "兑换券不够!", Toast.LENGTH_LONG).show();
                } else if (GameApplication.getInstance().getSlotZ() < shopItem.getCoinFee()) {
                    Toast.makeText(this.context, "金币不够运费!", Toast.LENGTH_LONG).show();
                } else if (shopItem.getExchangeType() == 1) {
                    new ExchangeDialog(this.context, this.listener).show();
                } else if (shopItem.getExchangeType() == 0) {
                    new PhoneNumberDialog(this.context, this.listener).show();
                } else if (shopItem.getExchangeType() == 2) {
                    new AlertDialog.Builder(this.context).setMessage("是否兑换游戏道具？").setPositiveButton("确定", new ExchangeConfirmListener(this)).setNegativeButton("取消", new ExchangeCancelListener(this)).show();
                }
            } else if (shopItem.getKind() == 3) {
                JSONObject response;
                int userId = GameApplication.getInstance().getUserId();

                // For example, pkgId "p1" and user 42 give "pkgid=p1&userid=42".
                postParameters = String.format(Locale.getDefault(), "pkgid=%s&userid=%d", new Object[]{shopItem.getPkgId(), Integer.valueOf(userId)});
                try {
                    // The order address is a setting (network.fee.order.url); without one the built-in server is asked.
                    String orderUrl = AppConfig.getConfigValue("network.fee.order.url");
                    // The reply must be a JSON object with an orderId string. A parse failure or a
                    // missing key is caught and leaves orderId null, so no dialog opens.
                    response = new JSONObject(GoldenFUtils.doGetRequest(orderUrl != null ? orderUrl : "http://203.0.113.10:58182/zjhfee/tianyiorder", postParameters));
                    orderId = response.getString("orderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (orderId != null) {
                    // Orientation 1 is SCREEN_ORIENTATION_PORTRAIT, set before the payment page
                    // opens.
                    ShopActivity.getInstance().setRequestedOrientation(1);
                    new PayWebDialog(this.context, orderId).show();
                }
            }
        }
    }
}
