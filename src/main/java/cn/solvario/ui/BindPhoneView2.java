/*
 * Builds the phone-binding form in code. It shows a read-only account row and a masked password
 * row filled from CmgeAppService.session, a phone-number field beside a send-code button, a
 * numeric code field, a tip line and a bind button. Both buttons pass their clicks to the click
 * handler this view inherits, and the ids 20001 and 20002 are what tell them apart. The three
 * overrides at the end let outside code relabel the send-code button, lock or unlock phone entry
 * together with that button, and show a message in the code field.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

public class BindPhoneView2 extends AbstractTitleView2 {

    /**
     * These widgets are public and are assigned in initViews. tipView is added with no text, so it
     * shows nothing until other code sets its text.
     */
    public EditText phoneInput;
    public EditText codeInput;
    public TextView tipView;
    public Button sendCodeButton;
    /**
     * These hold the display size in raw pixels, read in initViews. The smaller of the two becomes
     * the form width.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * These are copies of the session's credentials, or empty strings when there is no session.
     * They only fill the two disabled fields.
     */
    private String userName;
    private String password;

    public BindPhoneView2(Context context) {
        // initViews runs after the base constructor and first calls the base initViews, before
        // adding anything to contentLayout.
        super(context);
        initViews(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Uses the shorter screen side as the form width. For example, 1080x1920 pixels gives
        // 1080, and so does 1920x1080, so the form keeps the same width in both orientations.
        int formWidth = screenWidth <= screenHeight ? screenWidth : screenHeight;

        setBackgroundColor(0xffe1e2dd);
        LinearLayout titleContainer = new LinearLayout(context);
        // -2 is LayoutParams.WRAP_CONTENT, so this row is only as wide as the title it centres.
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(-2, -2);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER);
        this.contentLayout.addView(titleContainer, titleLayout);


        // Without a session the form is still built, with an empty account and password. A toast
        // asks the user to log in again, but nothing here stops the bind flow.
        if (CmgeAppService.session == null) {
            userName = "";
            password = "";
            Toast.makeText(context, "请重新登录", 2000).show();
        } else {
            userName = CmgeAppService.session.userName;
            password = CmgeAppService.session.password;
        }

        TextView title = new TextView(context);
        title.setTextSize(20);
        title.setTextColor(0xff009cff);
        title.setText("帐号绑定手机");
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.bottomMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 5);
        titleParams.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        titleContainer.addView(title, titleParams);


        TextView line = new TextView(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1, -2);
        lineParams.rightMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        lineParams.leftMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        // A LINE-shaped GradientDrawable with a dashed stroke (1 dp thick, 5 dp dashes, 2 dp gaps)
        // becomes the background of an empty TextView, which acts as the divider under the title.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.LINE);
        drawable.setStroke(DensityUtil.dip2px(context, 1), 0xff8aafd3, DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 2));
        line.setBackgroundDrawable(drawable);
        this.contentLayout.addView(line, lineParams);


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(cn.solvario.sdk.util.DensityUtil.dip2px(context, 10),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 10),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 10),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 10));
        // The form gets the fixed width formWidth instead of MATCH_PARENT, plus 10 dp padding on
        // each side, so every row below spans formWidth minus 20 dp.
        LinearLayout.LayoutParams formLayout = new LinearLayout.LayoutParams(formWidth, -2);
        this.contentLayout.addView(linearLayout, formLayout);


        LinearLayout userLayout = new LinearLayout(context);
        userLayout.setOrientation(LinearLayout.HORIZONTAL);
        userLayout.setGravity(Gravity.CENTER_VERTICAL);
        userLayout.setBackgroundDrawable(cn.solvario.sdk.util.GradientHelper.createDiagonalGradient(0xfffafafa, 7, 0));
        LinearLayout.LayoutParams userParams = new LinearLayout.LayoutParams(-1, -2);
        userLayout.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
        linearLayout.addView(userLayout, userParams);

        ImageView user = new ImageView(context);
        Drawable userDrawable = BitmapLoader.loadDrawable(context, "solvario_res/login_user.png");
        user.setBackgroundDrawable(userDrawable);
        userLayout.addView(user, new LinearLayout.LayoutParams(-2, -2));

        // This field only displays the account name. Turning off both focusable and enabled means
        // it can neither be edited nor take focus. Single line with an end ellipsis keeps a long
        // name on one row.
        EditText userEdit = new EditText(context);
        userEdit.setBackgroundDrawable(null);
        LinearLayout.LayoutParams userEditParams = new LinearLayout.LayoutParams(-1, -2);
        userEdit.setText(userName);
        userEdit.setSingleLine(true);
        userEdit.setHorizontallyScrolling(true);
        userEdit.setEllipsize(TextUtils.TruncateAt.END);
        userEdit.setTextSize(18);
        userEdit.setTextColor(0xff5c5c5c);
        userEdit.setFocusable(false);
        userEdit.setEnabled(false);
        userLayout.addView(userEdit, userEditParams);


        LinearLayout passwordLayout = new LinearLayout(context);
        passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
        passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
        passwordLayout.setBackgroundDrawable(cn.solvario.sdk.util.GradientHelper.createDiagonalGradient(0xfffafafa, 7, 0));
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(-1, -2);
        passwordParams.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        passwordLayout.setPadding(cn.solvario.sdk.util.DensityUtil.dip2px(context, 10), 0, 0, 0);
        linearLayout.addView(passwordLayout, passwordParams);

        ImageView passwordIco = new ImageView(context);
        Drawable passwordDrawable = BitmapLoader.loadDrawable(context, "solvario_res/login_key.png");
        passwordIco.setBackgroundDrawable(passwordDrawable);
        passwordLayout.addView(passwordIco, new LinearLayout.LayoutParams(-2, -2));

        EditText passwordEdit = new EditText(context);
        passwordEdit.setBackgroundDrawable(null);
        LinearLayout.LayoutParams passwordEditParams = new LinearLayout.LayoutParams(-1, -2);
        // The password is shown masked, because a password input type is set on this field.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password comes from the session, and the field is disabled the same way as the
        // account field.
        passwordEdit.setText(this.password);
        passwordEdit.setTextSize(16);
        passwordEdit.setTextColor(0xff5c5c5c);
        passwordEdit.setFocusable(false);
        passwordEdit.setEnabled(false);
        passwordLayout.addView(passwordEdit, passwordEditParams);


        LinearLayout mobilePhoneLayout = new LinearLayout(context);
        mobilePhoneLayout.setOrientation(LinearLayout.HORIZONTAL);
        mobilePhoneLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams mobilePhoneParams = new LinearLayout.LayoutParams(-1, -2);
        mobilePhoneParams.topMargin = DensityUtil.dip2px(context, 10);
        linearLayout.addView(mobilePhoneLayout, mobilePhoneParams);


        LinearLayout phoneNumberLayout = new LinearLayout(context);
        phoneNumberLayout.setOrientation(LinearLayout.HORIZONTAL);
        phoneNumberLayout.setGravity(Gravity.CENTER_VERTICAL);
        phoneNumberLayout.setBackgroundDrawable(cn.solvario.sdk.util.GradientHelper.createDiagonalGradient(0xfffafafa, 7, 0));
        LinearLayout.LayoutParams phoneNumberLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        phoneNumberLayout.setPadding(cn.solvario.sdk.util.DensityUtil.dip2px(context, 10), 0, 0, 0);
        // Weight 1 lets this box take the row width left after the send-code button, which keeps
        // its wrapped size beside it.
        phoneNumberLayoutParams.weight = 1;
        mobilePhoneLayout.addView(phoneNumberLayout, phoneNumberLayoutParams);

        ImageView mobilePhone = new ImageView(context);
        Drawable phoneIco = BitmapLoader.loadDrawable(context, "solvario_res/moblie_ico.png");
        mobilePhone.setBackgroundDrawable(phoneIco);
        phoneNumberLayout.addView(mobilePhone, new LinearLayout.LayoutParams(-2, -2));

        phoneInput = new EditText(context);
        phoneInput.setBackgroundDrawable(null);
        phoneInput.setHint("请输入手机号码");
        phoneInput.setTextSize(16);
        phoneInput.setTextColor(0xff5c5c5c);
        // Together with setSingleLine below, IME_ACTION_DONE gives the keyboard a done key instead
        // of inserting a newline. TYPE_CLASS_NUMBER brings up a numeric keypad.
        phoneInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(-1, -2);
        phoneInput.setSingleLine();
        // LengthFilter(11) blocks typing or pasting past eleven characters. It sets no minimum, so
        // shorter numbers still reach the click handler.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneNumberLayout.addView(phoneInput, phoneInputParams);


        sendCodeButton = new Button(context);
        // Clicks go to the inherited click handler. The id 20001 set below is what identifies this
        // button there.
        sendCodeButton.setOnClickListener(this);
        sendCodeButton.setGravity(Gravity.CENTER);
        sendCodeButton.setPadding(cn.solvario.sdk.util.DensityUtil.dip2px(context, 5),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 8), cn.solvario.sdk.util.DensityUtil.dip2px(context, 5), cn.solvario.sdk.util.DensityUtil.dip2px(context, 8));
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setTextSize(18);
        sendCodeButton.setTextColor(0xffffffff);
        // setButtonEnabled(true) rebuilds this same rounded state drawable with these colours, so
        // a colour change here must also be made there.
        sendCodeButton.setBackgroundDrawable(SolvaRioSdkUtils.createRoundedStateDrawable(context, 0xffa9a9a9, 0xff5ea6e8, 7));
        sendCodeButton.setId(20001);
        LinearLayout.LayoutParams mobileBtnParams = new LinearLayout.LayoutParams(-2, -2);
        mobileBtnParams.leftMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 5);
        mobilePhoneLayout.addView(sendCodeButton, mobileBtnParams);


        LinearLayout codeLayout = new LinearLayout(context);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        codeLayout.setGravity(Gravity.CENTER_VERTICAL);
        codeLayout.setBackgroundDrawable(cn.solvario.sdk.util.GradientHelper.createDiagonalGradient(0xfffafafa, 7, 0));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        codeLayout.setPadding(cn.solvario.sdk.util.DensityUtil.dip2px(context, 10), 0, 0, 0);
        linearLayout.addView(codeLayout, layoutParams);

        ImageView codeImageView = new ImageView(context);
        Drawable codeIco = BitmapLoader.loadDrawable(context, "solvario_res/auth_ode_ico.png");
        codeImageView.setBackgroundDrawable(codeIco);
        codeLayout.addView(codeImageView, new LinearLayout.LayoutParams(-2, -2));


        codeInput = new EditText(context);
        codeInput.setHint("请输入短信验证码");
        codeInput.setTextColor(0xff5c5c5c);
        codeInput.setTextSize(16);
        // Accepts at most six characters on a numeric keypad. Unlike phoneInput, no single-line
        // mode or IME action is set.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setBackgroundDrawable(null);
        LinearLayout.LayoutParams codeInputLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        codeLayout.addView(codeInput, codeInputLayoutParams);


        // Added with no text or styling, so it takes up space only once something sets its text.
        tipView = new TextView(context);
        LinearLayout.LayoutParams TipViewParams = new LinearLayout.LayoutParams(-2, -2);
        TipViewParams.leftMargin = cn.solvario.sdk.util.DensityUtil.dip2px(context, 10);
        linearLayout.addView(tipView, TipViewParams);


        Button activeButton = new Button(context);
        activeButton.setOnClickListener(this);
        activeButton.setText("立即绑定");
        activeButton.setPadding(cn.solvario.sdk.util.DensityUtil.dip2px(context, 10), cn.solvario.sdk.util.DensityUtil.dip2px(context, 5),
                cn.solvario.sdk.util.DensityUtil.dip2px(context, 10), cn.solvario.sdk.util.DensityUtil.dip2px(context, 5));
        activeButton.setTextSize(22);
        activeButton.setTextColor(0xffffffff);
        activeButton.setGravity(Gravity.CENTER);
        activeButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(context, 0xffff7e00, 0xffe27000, 7));
        // Id 20002 marks the bind button for the shared click handler, alongside 20001 for the
        // send-code button.
        activeButton.setId(20002);
        LinearLayout.LayoutParams activeButtonParams = new LinearLayout.LayoutParams(-1, -2);
        activeButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(activeButton, activeButtonParams);
    }


    @Override
    public void setPhoneNumber(String text) {
        sendCodeButton.setText(text);
        sendCodeButton.setTextSize(15);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        phoneInput.setEnabled(enabled);
        sendCodeButton.setEnabled(enabled);
        if (enabled)
            sendCodeButton.setBackgroundDrawable(SolvaRioSdkUtils.createRoundedStateDrawable(getContext(), 0xffa9a9a9, 0xff5ea6e8, 7));
        else
            sendCodeButton.setBackgroundDrawable(cn.solvario.sdk.util.GradientHelper.createDiagonalGradient(0xffa9a9a9, 7, 0));
    }

    @Override
    public void setErrorMessage(String text) {
        codeInput.setHint(text);
        codeInput.setTextSize(16);
    }


}
