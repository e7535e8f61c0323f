/*
 * Fills in and wires the shared top bar of lobby pages: gold and gem counts, the user's photo, a
 * per-mode title image, and the back, buy and profile buttons. Callers set the root view first and
 * then call applyMode. The listener classes created here read the helper's package-private
 * activity and mode fields when clicked. applyMode may be called again to switch modes, in which
 * case views are looked up again, new listeners replace the old ones, and the previous photo
 * bitmap is released before a new one is loaded.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

import java.io.File;

public final class ProfileTitleHelper {
    /**
     * Read by the click listeners to start or finish activities.
     */
    BaseActivity activity;
    /**
     * Owned by this helper and released at the next applyMode before it is replaced.
     */
    private Bitmap photoBitmap = null;
    
    /**
     * Set on every applyMode call, even when the views cannot be updated, and checked by the
     * gold-buy and profile listeners.
     */
    TitleMode mode;
    private ViewGroup rootView;
    
    private ImageView backView;
    private ImageView photoView;
    private ImageView goldBuyView;
    private ImageView gemBuyView;
    private ImageView switchAccountView;
    private ImageView goldIconView;
    private ImageView titleImage;
    
    private TextView goldText;
    private TextView gemText;
    
    public ProfileTitleHelper(BaseActivity activity) {  
        this.activity = activity;
    }
    
    /**
     * Returns this so the call can be chained with applyMode.
     */
    public final ProfileTitleHelper setRootView(ViewGroup rootView) {
        this.rootView = rootView;
        
        return this;
    }
    
    /**
     * Requires an earlier applyMode with a root view, because backView stays null until then. It
     * replaces the default BackClickListener.
     */
    public final void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(null);
        backView.setOnClickListener(listener);
    }

    public final void applyMode(TitleMode mode) {
        this.mode = mode;
        
        // Without an activity or root view, only the mode is stored.
        if (this.activity != null && this.rootView != null) {
            goldText = (TextView)this.rootView.findViewById(R.id.tv_top_gold_text);
            goldIconView = (ImageView)this.rootView.findViewById(R.id.iv_top_gold_icon);
            
            // Both branches show the same getSlotZ value; only the icon differs between exchange
            // mode and the other modes.
            if (mode == TitleMode.FOR_EXCHANGE) {
                goldIconView.setBackgroundResource(R.drawable.user_exchange_icon);
                goldText.setText(GameApplication.getInstance().getSlotZ() + "");
            } else {
                goldIconView.setBackgroundResource(R.drawable.lobby_gold_icon);
                goldText.setText(GameApplication.getInstance().getSlotZ() + "");
            }
                   
            gemText = (TextView)this.rootView.findViewById(R.id.tv_top_gem_text);
            gemText.setText(GameApplication.getInstance().getGem() + "");
            
            photoView = (ImageView)this.rootView.findViewById(R.id.iv_top_bar_photo);
            photoView.setOnClickListener(new ProfileInfoClickListener(this));
            
            switchAccountView = (ImageView)this.rootView.findViewById(R.id.iv_info_switch_account);
            switchAccountView.setOnClickListener(new ProfileInfoClickListener(this));
            
            // User mode swaps the photo for the switch-account image; both use the same profile
            // listener type.
            if(mode != TitleMode.FOR_USER){
                photoView.setVisibility(View.VISIBLE);
                switchAccountView.setVisibility(View.INVISIBLE);
            } else {
                photoView.setVisibility(View.INVISIBLE);
                switchAccountView.setVisibility(View.VISIBLE);
            }
                           
            backView = (ImageView)this.rootView.findViewById(R.id.iv_top_bar_back);
            backView.setOnClickListener(new BackClickListener(this));
            
            goldBuyView = (ImageView)this.rootView.findViewById(R.id.iv_top_gold_buy);
            goldBuyView.setOnClickListener(new GoldBuyClickListener(this));
            
            gemBuyView = (ImageView)this.rootView.findViewById(R.id.iv_top_gem_buy);
            gemBuyView.setOnClickListener(new GemBuyClickListener(this));
            
            // Looks for a cached head image named after the user id in the friend-head directory,
            // such as 1234.jpg.
            String fileName = GoldenFUtils.getFriendUserHeadPath() + "/" +  GameApplication.getInstance().getUserId() + ".jpg";
            File file = new File(fileName);
            // Releases the bitmap from a previous applyMode before a new one is assigned.
            GoldenFUtils.recycleBitmap(photoBitmap);
            if(file.exists()){        
            	BitmapFactory.Options Opt = new BitmapFactory.Options(); 
            	// inSampleSize 2 halves width and height, so a 200x200 file decodes to 100x100 and
            	// uses a quarter of the memory.
            	Opt.inSampleSize = 2;
                photoBitmap = BitmapFactory.decodeFile(fileName,Opt);
            } else {
            	// Without a cached file, gender 0 picks the boy placeholder and any other value
            	// picks the girl one.
            	if(GameApplication.getInstance().getGender() == 0)
            		photoBitmap = GoldenFUtils.decodeBitmap(this.activity, R.drawable.user_photo_boy);
            	else
            		photoBitmap = GoldenFUtils.decodeBitmap(this.activity, R.drawable.user_photo_girl);
            }

            // A failure to set the image is logged, and the rest of the bar is still configured.
            try {
                this.photoView.setImageBitmap(photoBitmap);
            } catch (Exception e) {
                Logger2.error("ProfileTitleHelper" , e.toString());
            }
            
            titleImage = (ImageView)this.rootView.findViewById(R.id.iv_top_bar_title);
            
            // Made visible first so that a previous shop-mode call does not leave the button
            // hidden.
            this.goldBuyView.setVisibility(View.VISIBLE);
            // Every TitleMode value picks a title image; shop and exchange share one image and
            // hide the gold-buy button.
            if (mode == TitleMode.FOR_REWARD) {
            	titleImage.setImageResource(R.drawable.reward_title);
            } else if (mode == TitleMode.FOR_SHOP || mode == TitleMode.FOR_EXCHANGE) {
            	titleImage.setImageResource(R.drawable.shop_title);
            	this.goldBuyView.setVisibility(View.INVISIBLE);
            } else if (mode == TitleMode.FOR_FRIEND) {
                titleImage.setImageResource(R.drawable.friend_title);
            } else if (mode == TitleMode.FOR_RANK) {
            	titleImage.setImageResource(R.drawable.rank_title);
            } else if (mode == TitleMode.FOR_HELP) {
            	titleImage.setImageResource(R.drawable.help_title);
            } else if (mode == TitleMode.FOR_USER) {
            	titleImage.setImageResource(R.drawable.user_title);
            } else if (mode == TitleMode.FOR_MATCH_RANK) {
            	titleImage.setImageResource(R.drawable.match_rank_title);
            	
            	// Match-rank mode also moves the title to the parent's right edge with an 18-pixel
            	// top margin by replacing its layout params; the other modes never reset them.
            	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
    					RelativeLayout.LayoutParams.WRAP_CONTENT,
    					RelativeLayout.LayoutParams.WRAP_CONTENT);
    			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    			lp.topMargin = 18;
    			titleImage.setLayoutParams(lp);
            } 
        }
    }
}
