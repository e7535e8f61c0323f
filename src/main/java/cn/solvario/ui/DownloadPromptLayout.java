/*
 * Builds the download prompt's content entirely in code. It is a fixed 180 by 250 dp card with a
 * diagonal-gradient background, holding a logo, two icon-and-text feature lines and two stacked
 * buttons. The buttons are public fields carrying ids 1 and 2, which DownloadPromptDialog
 * registers itself on and switches over, so changing an id here changes which action a button
 * triggers. All sizes pass through DensityUtil.dpToPx, so the card keeps its proportions across
 * screen densities.
 */
package cn.solvario.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.DensityUtil;
import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.GradientHelper;


public class DownloadPromptLayout extends LinearLayout {
	
	public LinearLayout container;
	public Button laterDownloadButton;
	public Button downloadNowButton;
    
    public DownloadPromptLayout(Context context) { 
        super(context);  
        // Passed to GradientHelper.createDiagonalGradient with the fill colour and 0; it affects
        // only the card background.
        int dw = 7;
        
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundDrawable(GradientHelper.createDiagonalGradient(0xfff8f8f8, dw, 0));
        // The card's size is fixed in dp, so content taller than 250dp is cut off instead of
        // enlarging the card.
        LayoutParams params = new LayoutParams(DensityUtil.dpToPx(context, 180), DensityUtil.dpToPx(context, 250));
        addView(container, params);
        
        {
        	LinearLayout.LayoutParams tmp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        	// Gravity on the child's params centres the logo horizontally in the vertical
        	// container, with 15dp of space above and below.
        	tmp.gravity = Gravity.CENTER;
        	tmp.topMargin = DensityUtil.dpToPx(context, 15);
        	tmp.bottomMargin = DensityUtil.dpToPx(context, 15);
        	ImageView logo = new ImageView(context);
        	container.addView(logo, tmp);
        	// Padding set after addView still applies, because it is read at the next layout pass.
        	logo.setPadding(0,DensityUtil.dpToPx(context, 10), 0 ,DensityUtil.dpToPx(context, 10));
        	logo.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/float_icon.png"));
        }
        
        
        {
        	LinearLayout.LayoutParams tmp= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        	// The same params object, with its 25dp left margin, goes to both feature rows, so
        	// editing it shifts both lines together.
        	tmp.leftMargin = DensityUtil.dpToPx(context, 25);
        	LinearLayout layout1 = new LinearLayout(context);
        	layout1.setOrientation(LinearLayout.HORIZONTAL);
        	layout1.setGravity(Gravity.CENTER);
        	container.addView(layout1, tmp);
        	
        	// Each row pairs the same bullet image with a 12sp dark-grey caption padded 5dp away
        	// from it.
        	ImageView image1 = new ImageView(context);
        	image1.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/dailog_tishi.png"));
        	layout1.addView(image1);
	        
        	TextView text1 = new TextView(context);
        	text1.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 0), DensityUtil.dpToPx(context, 0), DensityUtil.dpToPx(context, 0));
        	text1.setText("集结市场最热最新潮游戏");
			text1.setTextSize(12);
			text1.setTextColor(0xff323232);
        	layout1.addView(text1);
        	
        	LinearLayout layout2 = new LinearLayout(context);
        	layout2.setOrientation(LinearLayout.HORIZONTAL);
        	layout2.setGravity(Gravity.CENTER);
        	container.addView( layout2, tmp);
        	
        	ImageView image2 = new ImageView(context);
        	image2.setBackgroundDrawable(BitmapLoader.loadDrawable(context, "solvario_res/dailog_tishi.png"));
        	layout2.addView(image2);
	        
        	TextView text2 = new TextView(context);
        	layout2.addView(text2);
			text2.setTextColor(0xff323232);
        	text2.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 0), DensityUtil.dpToPx(context, 0), DensityUtil.dpToPx(context, 0));
        	text2.setText("海量游戏免费下载");
			text2.setTextSize(12);
        }
        
    
        {
        	LinearLayout layout3 = new LinearLayout(context);
        	layout3.setGravity(Gravity.CENTER);
        	LinearLayout.LayoutParams tmp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        	// A 20dp top margin separates the button area from the feature lines.
        	tmp.topMargin = DensityUtil.dpToPx(context, 20);
        	container.addView(layout3, tmp);
        	
        	downloadNowButton = new Button(context);
        	downloadNowButton.setGravity(Gravity.CENTER_HORIZONTAL);
        	// Shared padding for both buttons, 20dp left and right and 5dp top and bottom, so they
        	// get the same inner spacing.
        	int width = DensityUtil.dpToPx(context, 20);
        	int height = DensityUtil.dpToPx(context, 5);
            Drawable d = SolvaRioSdkUtils.createCornerStateDrawable(context, 0xffe39900, 0xfff9b11b);
			downloadNowButton.setBackgroundDrawable(d);
        	downloadNowButton.setTextColor(Color.WHITE);
        	downloadNowButton.setText("立即下载");
        	// Id 1 is the case DownloadPromptDialog.onClick treats as the download action.
        	downloadNowButton.setId(1);
        	downloadNowButton.setTextSize(14);
            downloadNowButton.setPadding(width,height,width, height);
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            para.setMargins(0, DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10));	
        	layout3.addView(downloadNowButton, para);
	        	
	        LinearLayout layout4 = new LinearLayout(context);
	        layout4.setGravity(Gravity.CENTER);
	        // Its own row keeps the later button centred below the download button, not beside it.
	        container.addView(layout4, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        
        	laterDownloadButton = new Button(context);
            LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        	laterDownloadButton.setText("下次下载");
        	// Id 2 makes DownloadPromptDialog only dismiss.
        	laterDownloadButton.setId(2);
        	Drawable d1 = SolvaRioSdkUtils.createCornerStateDrawable(context,  0xff858585, 0xffadadad);
        	laterDownloadButton.setBackgroundDrawable(d1);
        	laterDownloadButton.setTextColor(Color.WHITE);
        	laterDownloadButton.setTextSize(14);
        	laterDownloadButton.setPadding(width, height,width, height);
        	layout4.addView(laterDownloadButton, para1);
        }
    }  
}
