/*
 * Builds a login panel inside the inherited contentLayout and sends each click on it through one
 * onClick that switches on the view id. The host supplies behaviour through the set...Listener
 * methods, and each call checks for null first. On a login click, onClick copies the trimmed
 * captcha into captchaText before calling the login listener. Afterwards it styles loadingDialog
 * only if that dialog is showing by then. LoadingDialog's back press and NetworkCheckTask call
 * onClick directly with a button, so that button's id alone picks the branch.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.task.TaskExecutor;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;

public class LoginDialog extends AbstractLayout implements View.OnClickListener {
    public static int loginMode = 1; 

    /**
     * Public so CaptchaHandler can set the downloaded bitmap; its id 10101 routes taps to
     * captchaListener.
     */
    public ImageView captchaImage;

    public EditText captchaInput;

    public EditText passwordInput;

    public LoadingDialog loadingDialog;

    /**
     * Set on each login click (id 10007), trimmed, just before loginListener runs, so the listener
     * reads the value typed at that moment.
     */
    public String captchaText;

    /**
     * Context for every view and drawable load; buildLayout reads it, so it must be assigned
     * before buildLayout is called.
     */
    Activity activity;

    Button loginButton;

    private View.OnClickListener menuListener;
    private View.OnClickListener switchListener;
    private View.OnClickListener captchaListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener loginListener;
    private View.OnClickListener registerListener;
    /**
     * Backs the "isCheck" flag, which the 10004 branch toggles and writes through prefsEditor.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private ImageView checkImage;
    /**
     * Re-read from prefs on each 10004 click, not tracked separately.
     */
    private boolean rememberChecked;
    private ImageView eyeImage;
    private boolean passwordVisible;
    private boolean autoLogin;

    private Handler uiHandler=new Handler();

    /**
     * Created with this object so that it can reach captchaImage; like uiHandler, it binds to the
     * Looper of the thread that constructs the dialog.
     */
    private Handler captchaHandler = new CaptchaHandler(this);

    private Runnable networkCheckTask = new NetworkCheckTask(this);

    public LoginDialog(Activity activity,boolean autoLogin,boolean flag) {
        super(activity,flag);
        // buildLayout uses this.activity, so both fields are assigned before it runs.
        this.autoLogin=autoLogin;
        this.activity = activity;
        buildLayout();
    }

    /**
     * Appends to contentLayout, in order, a title bar holding the logo and a scroll view holding
     * the section title, the captcha row and the login button; the ids set here are the ones
     * onClick switches on.
     */
    private void buildLayout(){
        final Activity act=this.activity;
        LinearLayout l=new LinearLayout(act);

        l.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l.setBackgroundDrawable(null);
        l.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity,"titlebg.9.png"));
        contentLayout.addView(l, params);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(act, 8);
        params.bottomMargin = DensityUtil.dip2px(act, 8);
        // params2 refers to the same object as params, not a copy; params is pointed at new
        // objects later, so the logo keeps the 8dp top and bottom margins.
        LinearLayout.LayoutParams params2 = params;
        ImageView logo=new ImageView(act);

        logo.setBackgroundDrawable(BitmapLoader.loadDrawable(act,"solvario_res/login_cmge_logo.png"));
        l.addView(logo, params2);



        RelativeLayout.LayoutParams  params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // ScrollView takes one direct child, so every form row goes into wrapContent.
        ScrollView scrollView=new ScrollView(act);
        scrollView.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity,"cmge_downback.9.png"));
        scrollView.setVerticalScrollBarEnabled(false);
        contentLayout.addView(scrollView, params3);
        LinearLayout wrapContent=new LinearLayout(act);
        wrapContent.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(wrapContent);
        wrapContent.setGravity(Gravity.CENTER_HORIZONTAL);

        RelativeLayout  llTitle=new RelativeLayout(activity);
        llTitle.setPadding(DensityUtil.dip2px(activity, 20), DensityUtil.dip2px(activity, 6),0, DensityUtil.dip2px(activity, 3));
        wrapContent.addView(llTitle);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView    ptitle=new TextView(activity);
        ptitle.setText("用户登录");
        ptitle.setTextColor(0xff7ba700);
        ptitle.setTextSize(16.0f);
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        llTitle.addView(ptitle, params4);


        // Horizontal row that puts the captcha input and the captcha image side by side.
        LinearLayout bombContent=new LinearLayout(act);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(act, 10);
        params.bottomMargin = DensityUtil.dip2px(act, 10);
        params.leftMargin = DensityUtil.dip2px(act, 15);
        params.rightMargin = DensityUtil.dip2px(act, 15);
        wrapContent.addView(bombContent, params);
        bombContent.setGravity(Gravity.CENTER_VERTICAL);
        bombContent.setOrientation(LinearLayout.HORIZONTAL);



        // With both widths FILL_PARENT, LinearLayout splits the negative leftover space by weight.
        // For a row width W this gives the input about W minus 2/5 W, which is 3/5 W, and the
        // image about 2/5 W, before margins. The input with weight 2 therefore ends up wider than
        // the image with weight 3.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DensityUtil.dip2px(act, 35));
        params.weight = 2.0f;
        captchaInput=new EditText(act);
        captchaInput.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity,"chargebackgrd.9.png"));
        captchaInput.setHint("请输入图片验证码");
        captchaInput.setSingleLine();
        captchaInput.setPadding(DensityUtil.dip2px(act, 10),DensityUtil.dip2px(act, 2),0,0);
        captchaInput.setId(134);
        captchaInput.setTextSize(18.0f);
        bombContent.addView(captchaInput,params);

        captchaImage =new ImageView(act);

        // Id 10101 plus setOnClickListener(this) sends taps on the image to captchaListener
        // through onClick.
        captchaImage.setId(10101);
        captchaImage.setScaleType(ImageView.ScaleType.FIT_XY);
        captchaImage.setPadding(0, 0, DensityUtil.dip2px(act, 10), 0);
        captchaImage.setImageDrawable(BitmapLoader.loadDrawable(act,"solvario_res/userviewbg.png"));
        captchaImage.setClickable(true);
        captchaImage.setOnClickListener(this);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DensityUtil.dip2px(act, 35));
        params.weight = 3.0f;
        params.leftMargin=DensityUtil.dip2px(act,10);
        bombContent.addView(captchaImage,params);

        loginButton = new Button(activity);
        // Id 10007 selects the login branch in onClick; NetworkCheckTask also passes this button
        // to onClick to replay a login.
        loginButton.setId(10007);
        loginButton.setTextSize(18.0f);
        loginButton.setTextColor(Color.WHITE);
        loginButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity,  0xff94c500,0xff7da600, 7));
        loginButton.setText("立即登录");
        loginButton.setGravity(Gravity.CENTER);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = DensityUtil.dip2px(act, 15);
        params.rightMargin = DensityUtil.dip2px(act, 15);
        params.bottomMargin = DensityUtil.dip2px(act, 10);
        wrapContent.addView(loginButton, params);

        loginButton.setOnClickListener(this);
    }

    /**
     * Does nothing when loadingDialog is null or already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.cancel();
    }

    /**
     * Each listener may stay null; the matching onClick branch then skips it.
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setCaptchaListener(View.OnClickListener listener) {
        this.captchaListener = listener;
    }

    public void setLoginListener(View.OnClickListener listener) {
        this.loginListener = listener;
    }

    public void setRegisterListener(View.OnClickListener listener) {
        this.registerListener = listener;
    }

    public void setMenuListener(View.OnClickListener listener) {
        this.menuListener = listener;
    }

    public void setSwitchListener(View.OnClickListener listener) {
        this.switchListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Logs every click id before dispatch, including ids with no branch.
        Logger.d(v.getId());
        switch(v.getId()) {
            case 110:
                // Cancels the loading dialog first, then hands CaptchaRequestTask to TaskExecutor
                // instead of reporting the event inline.
                loadingDialog.cancel();
                TaskExecutor.getInstance().execute(new CaptchaRequestTask(this));
                break;
            case 10007:
                // Captured before loginListener runs, so the listener can read captchaText.
                this.captchaText=this.captchaInput.getText().toString().trim();
                if (this.loginListener!=null){
                    this.loginListener.onClick(v);
                }
                // The listener may have opened loadingDialog; only a dialog that is showing gets
                // the loading text and padding.
                if ((this.loadingDialog == null) || (!this.loadingDialog.isShowing())){
                    break;
                }
                this.loadingDialog.applyLoadingStyle();
                break;
            case 10002:
                // 144: visible password text, 129: hidden password text
                if (this.passwordVisible){
                    this.eyeImage.setBackgroundDrawable(BitmapLoader.loadDrawable(this.activity, "solvario_res/cansee.png"));
                    this.passwordInput.setInputType(144);
                    // Each click flips the flag, so the two branches alternate.
                    this.passwordVisible = false;
                }else{
                    this.eyeImage.setBackgroundDrawable(BitmapLoader.loadDrawable(this.activity, "solvario_res/nosee.png"));
                    this.passwordInput.setInputType(129);
                    this.passwordVisible = true;
                }
                break;
            case 10003:
                // Ids 10003, 10005, 10009, 10010, 10001 and 10006 all reach menuListener with the
                // clicked view, which can tell them apart by its id.
                if (this.menuListener != null)
                    this.menuListener.onClick(v);
                break;
            case 10005:
            case 10009:
            case 10010:
                if (this.menuListener != null)
                    this.menuListener.onClick(v);
                break;
            case 10004:
                // A missing key reads as true, so the first click stores false and shows
                // login_check.png; commit writes synchronously before the image changes.
                this.rememberChecked =this.prefs.getBoolean("isCheck", true);
                if (this.rememberChecked){
                    this.prefsEditor.putBoolean("isCheck", false);
                    this.prefsEditor.commit();
                    this.checkImage.setBackgroundDrawable(BitmapLoader.loadDrawable(this.activity, "solvario_res/login_check.png"));
                }else{
                    this.prefsEditor.putBoolean("isCheck", true);
                    this.prefsEditor.commit();
                    this.checkImage.setBackgroundDrawable(BitmapLoader.loadDrawable(this.activity, "solvario_res/login_check_pressed.png"));
                }
                break;
            case 10001:
            case 10006:
                if(this.menuListener!=null){
                    this.menuListener.onClick(v);
                }
                break;
            case 10008:
                // The cancel listener runs first; if the loading dialog is showing after that, it
                // gets the loading style as in the login branch.
                if (this.cancelListener != null) {
                    this.cancelListener.onClick(v);
                }
                if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
                    this.loadingDialog.applyLoadingStyle();
                }
                break;
            case 10101:
                // Taps on captchaImage reach here by its id 10101.
                if (this.captchaListener != null) {
                    this.captchaListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }
}
