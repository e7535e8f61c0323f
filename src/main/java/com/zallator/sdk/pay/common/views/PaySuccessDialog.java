/*
 * Result dialog for a payment: shows a message built from a format string and the stored email,
 * plus one confirm button wired to the caller's listener. The four-argument constructor also shows
 * a success or failure image; the three-argument one leaves the image as the layout defines it.
 * Both make the window background transparent, remove the title and make the dialog not
 * cancelable, so back presses and outside taps do not close it.
 */
package com.zallator.sdk.pay.common.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallator.sdk.common.info.BaseInfoStore;
import com.zallator.sdk.utils.ResUtil;

public class PaySuccessDialog extends Dialog {

  private Activity activity;

  public PaySuccessDialog(Activity activity, String msg, boolean isSucess,
                          View.OnClickListener l) {
    super(activity);
    this.activity = activity;
    // ColorDrawable(0) is fully transparent, so the default dialog window background is not drawn.
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    // Must come before setContentView, because Android rejects window feature requests after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(ResUtil.getLayoutId(activity, "zallator_pay_success_dialog"));
    setCancelable(false);

    TextView description = (TextView) findViewById(ResUtil.getId(activity,
            "zallator_paysuccess_des"));
    Button comfirm = (Button) findViewById(ResUtil.getId(activity,
            "zallator_paysuccess_comfirm"));
    comfirm.setOnClickListener(l);
    String imgRes = isSucess ? "zallator_activity_success"
            : "zallator_activity_faid";
    ImageView tip = (ImageView) findViewById(ResUtil.getId(activity,
            "zallator_paysuccess_img"));
    tip.setBackgroundResource(ResUtil.getDrawableId(activity, imgRes));
    tip.setVisibility(View.VISIBLE);
    String email = BaseInfoStore.getEmail(this.activity
            .getBaseContext());
    // msg is a format string filled with the stored email, or with an empty string when none is
    // stored: "Sent to %s" with no email gives "Sent to ".
    if (email != null)
      description.setText(String.format(msg, new Object[]{email == null ? ""
              : email}));
    else
      description.setText(String.format(msg, ""));
  }

  public PaySuccessDialog(Activity activity, String msg,
                          View.OnClickListener l) {
    super(activity);
    this.activity = activity;
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(ResUtil.getLayoutId(activity, "zallator_pay_success_dialog"));
    setCancelable(false);

    TextView description = (TextView) findViewById(ResUtil.getId(activity,
            "zallator_paysuccess_des"));
    Button comfirm = (Button) findViewById(ResUtil.getId(activity,
            "zallator_paysuccess_comfirm"));

    comfirm.setOnClickListener(l);

    String email = BaseInfoStore.getEmail(this.activity
            .getBaseContext());
    if (email != null)
      description.setText(String.format(msg, new Object[]{email == null ? ""
              : email}));
    else
      description.setText(String.format(msg, ""));
  }
}
