/*
 * Builds a payment confirmation panel: an optional row naming the chosen channel, a message area,
 * confirm and cancel buttons, a remote banner image and, when the app values and a channel are
 * both present, a tip box. The constructor stores its arguments, starts a background download when
 * imageUrl contains "http", then calls init to build the views. ImageLoadTask fetches the bitmap
 * through downloadBitmap and hands it to ImageHandler, which swaps the spinner for the image.
 * Callers set text through setMessage and attach one click listener through setBackClickListener,
 * both after construction.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.BannerInfo;
import cn.solvario.sdk.model.ChannelMessage;
import cn.solvario.sdk.model.ChargeRequest;
import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PayConfirmView extends BaseTitleView
{
	private TextView messageView;
	private TextView confirmButton;
	private TextView cancelButton;
	private TextView agreementView;
	/**
	 * The Activity passed to the constructor. It is used for sizing and by OpenLinkListener to
	 * start the view intent.
	 */
	Context context;
	/**
	 * Banner source. A download starts only when the value contains "http".
	 */
	String imageUrl=null;
	/**
	 * Target opened when the banner image is tapped.
	 */
	String linkUrl=null;
	ImageView imageView;
	/**
	 * Created in init and shown while the banner loads; ImageHandler hides it once a result
	 * arrives.
	 */
	ProgressBar progressBar=null;
	/**
	 * Built with the no-argument Handler constructor, so it delivers to the Looper of the thread
	 * that constructs this view; that thread needs a Looper.
	 */
	Handler imageHandler=new ImageHandler(this);
	/**
	 * Built for every instance but started only from the constructor, and at most once, since a
	 * Thread cannot be started twice.
	 */
	Thread loadThread = new Thread(new ImageLoadTask(this));
	
	/**
	 * The channel the user picked. Null leaves out the chosen-channel row, the tip box and the
	 * agreement link, and gives the message a top margin instead.
	 */
	private ChannelMessage selectedItem;

	
	public PayConfirmView(Activity activity, ChannelMessage selectedItem,
			String imageUrl,String linkUrl)
	{
		super(activity);
		context=activity;
		this.imageUrl=imageUrl;
		this.linkUrl=linkUrl;
		this.selectedItem = selectedItem;
		// The thread starts before init creates imageView. ImageHandler ignores results while
		// imageView is still null.
		if(imageUrl!=null&&imageUrl.contains("http")){
		  loadThread.start();
		}
		init(activity);
	}

	/**
	 * Restyles an already built view: nine-patch background, hidden title bar, and 10 dp side
	 * margins on the message in place of the 30 dp set in init. It reads messageView, so it must
	 * run after init.
	 */
	public void adjustLayout()
	{
		//换背景图
		setBackgroundDrawable(BitmapLoader.loadNinePatch(context, "chargebackgrd.9.png"));//背景图大小自适应
		titleBar.setVisibility(View.GONE);
		android.widget.LinearLayout.LayoutParams tipParams = 
			new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top margin applies only when no chosen-channel row sits above the message.
		if(selectedItem == null) {
			tipParams.topMargin = DensityUtil.dip2px(context, 10);
		}
		tipParams.leftMargin = DensityUtil.dip2px(context, 10);
		tipParams.rightMargin = DensityUtil.dip2px(context, 10);
		messageView.setLayoutParams(tipParams);
	}

	@Override
	protected void init(final Activity activity)
	{	
		super.init(activity);
		
		android.widget.LinearLayout.LayoutParams llParams = 
			new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		
		if(selectedItem != null) {
			OptionItemView chosenItemView = new OptionItemView(this, activity);
			// Html.fromHtml renders the channel name inside a coloured font tag.
			chosenItemView.label.setText(Html.fromHtml(
				"您已选择 <font color='#f97b00'>\"" 
					+ selectedItem.paymentName + "\"</font> 支付"
			));
			
			android.widget.LinearLayout.LayoutParams params = 
				new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
				);
			params.topMargin = DensityUtil.dip2px(activity, 10);
			// setMargins sets all four sides, replacing the topMargin assigned just above with the
			// same 10 dp value.
			params.setMargins(
				DensityUtil.dip2px(activity, 30), 
				DensityUtil.dip2px(activity, 10),
				DensityUtil.dip2px(activity, 30), 
				DensityUtil.dip2px(activity, 10)
			);
			contentContainer.addView(chosenItemView, params);
		}
		// A ScrollView takes one direct child, so every later view goes into the vertical layout m
		// inside it.
		ScrollView scrollView = new ScrollView(activity);
		android.widget.LinearLayout.LayoutParams slParams = 
				new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		contentContainer.addView(scrollView, slParams);
		LinearLayout m = new LinearLayout(activity);
		android.widget.LinearLayout.LayoutParams mParams = 
				new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		mParams.setMargins(
				DensityUtil.dip2px(activity, 10), 
				DensityUtil.dip2px(activity, 10),
				DensityUtil.dip2px(activity, 10), 
				DensityUtil.dip2px(activity, 10));
		m.setPadding(DensityUtil.dip2px(activity, 30), 0, DensityUtil.dip2px(activity, 30), DensityUtil.dip2px(activity, 10));
		m.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(m,mParams);

		messageView = new TextView(activity);
		messageView.setTextSize(18);
		messageView.setTextColor(0xff92acbc);
		android.widget.LinearLayout.LayoutParams tipParams = 
			new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		// As in adjustLayout, the 30 dp top margin applies only when no chosen-channel row is
		// shown.
		if(selectedItem == null) {
			tipParams.topMargin = DensityUtil.dip2px(activity, 30);
		}
		tipParams.leftMargin = DensityUtil.dip2px(activity, 30);
		tipParams.rightMargin = DensityUtil.dip2px(activity, 30);
		m.addView(messageView, tipParams);
				
		LinearLayout buttonPanel = new LinearLayout(activity);			
		buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
		buttonPanel.setGravity(Gravity.CENTER_HORIZONTAL);
		
		android.widget.LinearLayout.LayoutParams bpParams = 
				new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		bpParams.topMargin = DensityUtil.dip2px(activity, 30);
                m.addView(buttonPanel, bpParams);
		
		confirmButton = new TextView(activity);
                // Fixed ids give the one listener passed to setBackClickListener a way to tell
                // confirm from cancel.
                confirmButton.setId(80001);
                confirmButton.setText("  确   定  ");
                confirmButton.setTextSize(20);
                confirmButton.setTextColor(0xffffffff);
                confirmButton.setPadding(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 5), DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 5));
                confirmButton.setBackgroundDrawable(SolvaRioSdkUtils.createBorderedStateDrawable(activity, 0xffff7e00, 0xffe27000, 7));
		LinearLayout.LayoutParams cBParams = 
			new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each button has 20 dp on its inner side, which puts 40 dp between the two
                // buttons.
                cBParams.rightMargin = DensityUtil.dip2px(activity, 20);
                buttonPanel.addView(confirmButton, cBParams);
		
		cancelButton = new TextView(activity);
                cancelButton.setId(40002);
                cancelButton.setText("  取   消  ");
                cancelButton.setTextSize(20);
                cancelButton.setTextColor(0xffffffff);
                cancelButton.setPadding(DensityUtil.dip2px(activity, 10), 
                                   DensityUtil.dip2px(activity, 5),
                                   DensityUtil.dip2px(activity, 10),
                                   DensityUtil.dip2px(activity, 5));
                cancelButton.setBackgroundDrawable(
                                                   SolvaRioSdkUtils.createBorderedStateDrawable(activity, 0xffbebebe, 0xff969696, 7));
		LinearLayout.LayoutParams cParams = 
			new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
                cParams.leftMargin = DensityUtil.dip2px(activity, 20);
                buttonPanel.addView(cancelButton, cParams);		
                // The spinner and the image share one FrameLayout cell, so swapping their
                // visibility shows one in the other's place.
                FrameLayout frameLayout =new FrameLayout(activity);
		 LinearLayout.LayoutParams fParams = 
                         new LinearLayout.LayoutParams(
                                                       LinearLayout.LayoutParams.MATCH_PARENT,
                                                       LinearLayout.LayoutParams.WRAP_CONTENT);
	      	 fParams.topMargin=  DensityUtil.dip2px(activity, 6);
                 m.addView(frameLayout, fParams);
                 progressBar=new ProgressBar(activity);
		// Hides the spinner in the cases where the constructor starts no download: null, empty, or
		// any text without "http".
		if(imageUrl==null||!imageUrl.contains("http")||imageUrl.length()==0){
	 	progressBar.setVisibility(View.GONE);
		}
	 	LinearLayout.LayoutParams pParams = 
                         new LinearLayout.LayoutParams(
                                             LinearLayout.LayoutParams.MATCH_PARENT,
                                             LinearLayout.LayoutParams.MATCH_PARENT);
                frameLayout.addView(progressBar,pParams);
		imageView =new ImageView(activity);
		// FIT_XY stretches the bitmap to fill the frame without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY );//填充控件
		// Tapping the banner opens linkUrl through OpenLinkListener.
		imageView.setOnClickListener(new OpenLinkListener(this));
    		LinearLayout.LayoutParams iParams = 
                         new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
		// Stays hidden until ImageHandler receives a bitmap.
		imageView.setVisibility(View.GONE);
		frameLayout.addView(imageView, iParams);

                //显示提示文字提示框 start
		if(CmgeAppService.appId != null && CmgeAppService.appKey != null) {
                        if(selectedItem != null) {
                            LinearLayout layout=new LinearLayout(activity);
                            layout.setOrientation(LinearLayout.HORIZONTAL);
			    // The agreement row is built and added to the layout, but it starts hidden.
			    layout.setVisibility(View.GONE);
                            ImageView ra=new ImageView(activity);
                            ra.setImageDrawable(BitmapLoader.loadDrawable(activity, "solvario_res/login_check_pressed.png"));
                            layout.addView(ra);
                            agreementView = new TextView(activity);
                            // Fixed id for the agreement link, which receives the same listener as
                            // the buttons.
                            agreementView.setId(7);
                            agreementView.setPadding(DensityUtil.dip2px(this.activity, 5), 0, 0, 0);

                            agreementView.setText("蓝星互娱用户协议");
			    agreementView.setTextSize(14);
                            agreementView.setTextColor(0xffff0000);
                            android.widget.LinearLayout.LayoutParams claParams =
                                    new android.widget.LinearLayout.LayoutParams(
                                            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                                            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                            claParams.topMargin = DensityUtil.dip2px(this.activity, 10);
                            layout.addView(agreementView);
                            m.addView(layout, claParams);
                            // This RelativeLayout stacks the boxed content and the heading. The
                            // heading is added second, so it draws on top, while the 18 dp top
                            // margin on the content text leaves room for it.
                            RelativeLayout relativeLayout=new RelativeLayout(this.activity);
                            android.widget.LinearLayout.LayoutParams relaParams =
                                    new android.widget.LinearLayout.LayoutParams(
                                            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            relaParams.topMargin = DensityUtil.dip2px(this.activity, 10);
                            m.addView(relativeLayout,relaParams);
                            LinearLayout layout1 = new LinearLayout(this.activity);
                            layout1.setOrientation(LinearLayout.VERTICAL);
                            //设置背景
                            layout1.setBackgroundDrawable(BitmapLoader.loadNinePatch(activity, "chargebackgrd.9.png"));
                            layout1.setPadding(DensityUtil.dip2px(this.activity, 5), DensityUtil.dip2px(this.activity, 5),  DensityUtil.dip2px(this.activity, 10), DensityUtil.dip2px(this.activity, 5));
                            relativeLayout.addView(layout1, new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            TextView textView = new TextView(activity);
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                            RelativeLayout.LayoutParams te = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            te.leftMargin = DensityUtil.dip2px(activity, 5);
                            textView.setPadding(DensityUtil.dip2px(this.activity, 10), DensityUtil.dip2px(this.activity, 3), DensityUtil.dip2px(this.activity, 8), DensityUtil.dip2px(this.activity, 5));
                            textView.setTextSize(16);
                            textView.setText("温馨提示");
                            textView.setTextColor(0xff272727);
                            relativeLayout.addView(textView, te);
                            //内容
                            TextView tv = new TextView(activity);
                            LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            tvp.topMargin = DensityUtil.dip2px(activity, 18);
                            tvp.leftMargin = DensityUtil.dip2px(activity, 10);
                            // The body text is the chosen channel's desc.
                            tv.setText(selectedItem.desc);
                            tv.setTextColor(0xff272727);
                            tv.setTextSize(14);
                            layout1.addView(tv, tvp);
                            LinearLayout nameLinear = new LinearLayout(activity);
                            nameLinear.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams namep = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            namep.leftMargin = DensityUtil.dip2px(activity, 10);
                            layout1.addView(nameLinear, namep);
                            TextView nameTextView = new TextView(activity);
                            // Phone numbers in the text become tappable links, coloured like the
                            // plain text.
                            nameTextView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                            nameTextView.setLinkTextColor(0xff272727);
                            // The two text rows show CmgeAppService.appId and
                            // CmgeAppService.appKey as given.
                            nameTextView.setText(CmgeAppService.appId);
                            nameTextView.setTextColor(0xff272727);
                            nameTextView.setTextSize(14);
                            LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            nameLinear.addView(nameTextView, linearParams1);
                            //描述文字
                            TextView descTextView = new TextView(activity);
                            descTextView.setText(CmgeAppService.appKey);
                            descTextView.setTextColor(0xff272727);
                            descTextView.setTextSize(14);
                            // Adds 5 dp of extra line spacing with a multiplier of 1.
                            descTextView.setLineSpacing(DensityUtil.dip2px(activity, 5), 1);
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            nameLinear.addView(descTextView, linearParams);
                        }
		}
                //end
	}

	/**
	 * Gives one listener to the base back control, both buttons and, when it exists, the agreement
	 * link. This must be called after init, because the buttons are created there.
	 */
	@Override
	public void setBackClickListener(final View.OnClickListener listener)
	{
		super.setBackClickListener(listener);
		confirmButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		if(CmgeAppService.appId != null && CmgeAppService.appKey != null) {
                    if(selectedItem != null) {
			agreementView.setOnClickListener(listener);
                    }
		}
	}
	/**
	 * Fetches a bitmap with a GET on the calling thread, so it runs from ImageLoadTask rather than
	 * the UI thread. The connect timeout is 30 seconds. HttpURLConnection's getInputStream throws
	 * IOException for error status codes, and a malformed URL throws MalformedURLException. Both
	 * propagate to the caller.
	 */
	public Bitmap downloadBitmap(String strUrl) throws IOException {
                    Bitmap ret = null;
                    URL url = new URL(strUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setRequestMethod("GET");
                    InputStream in = conn.getInputStream();
                    int responseCode = conn.getResponseCode();
                    // Only status 200 is decoded, and decodeStream returns null for data that is
                    // not an image. A null result therefore means either another success status or
                    // undecodable data.
                    if (responseCode == 200) {
                       ret = BitmapFactory.decodeStream(in);
                    }
                    in.close();
                    return ret;
      }

	@Override
	public ChargeRequest getPresenter()
	{
		// This view has no presenter; the override returns null.
		return null;
	}

	@Override
	public BannerInfo getNavigator()
	{
		// This view has no navigator either; the override returns null.
		return null;
	}
        /**
         * Null or empty messages are ignored, leaving the previous text. The auto-link mask is set
         * before setText because links are found when text is set. The message is parsed as HTML,
         * then the phone numbers in it are linked in their own colour.
         */
        public void setMessage(String message) {
                if(message != null && !"".equals(message)){
			messageView.setAutoLinkMask(Linkify.PHONE_NUMBERS );
			messageView.setLinkTextColor(0xffffea00);
			messageView.setText(Html.fromHtml(message));
		}
        }
}
