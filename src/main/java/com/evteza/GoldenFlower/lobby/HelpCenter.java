/*
 * Shows one help page inside a scroll view. The page is picked by selectIndex from the launching
 * intent's data bundle: 0 gives the game rules, 1 the match rules, whose text is the title of
 * GameApplication's item list. The background bitmap comes from LobbyActivity.loadBitmap, so a
 * LobbyActivity instance must exist when this opens. onDestroy detaches the background and drops
 * the drawable.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataeye.DCAgent;
import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public class HelpCenter extends BaseActivity
  implements View.OnClickListener
{
  private Bitmap backgroundBitmap;
  private BitmapDrawable backgroundDrawable;
  private BitmapDrawable[] backgroundDrawables;
  private RelativeLayout rootLayout;
  private TextView matchRuleText;
  private ProfileTitleHelper titleBar;
  private ScrollView contentBox;
  /**
   * Stays 0 when the intent has no data bundle or an empty one.
   */
  private int selectIndex = 0;

  @Override
  public void onClick(View v)
  {
    v.getId();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle params = getIntent().getBundleExtra("data");
    if ((params != null) && (!params.isEmpty()))
      this.selectIndex = params.getInt("selectIndex");
    setContentView(R.layout.help_activity_layout);
    this.rootLayout = ((RelativeLayout)findViewById(R.id.hcbg));

    Bitmap bgBmp = LobbyActivity.getInstance().loadBitmap(R.drawable.lobby_bg_1);
    this.backgroundDrawable = new BitmapDrawable(bgBmp);
    if ((this.rootLayout != null) && (this.backgroundDrawable != null)) {
      this.rootLayout.setBackgroundDrawable(this.backgroundDrawable);
    }
    ViewGroup rootView = (ViewGroup)findViewById(R.id.vg_top_profile_title);
    this.titleBar = new ProfileTitleHelper(this).setRootView(rootView);
    this.titleBar.applyMode(TitleMode.FOR_HELP);

    this.contentBox = ((ScrollView)findViewById(R.id.hc_content_box));
    // Emptied first because a ScrollView may hold only one direct child.
    this.contentBox.removeAllViews();
    applyContent(this.selectIndex);
  }

  /**
   * Any index other than 0 or 1 leaves contentView null, and addView then throws.
   */
  private void applyContent(int index) {
    View contentView = null;
    LayoutInflater inflater = (LayoutInflater)getSystemService("layout_inflater");
    switch (index) {
    case 0:
      contentView = inflater.inflate(R.layout.hc_rule, null);
      break;
    case 1:
      contentView = inflater.inflate(R.layout.hc_match_rule, null);
      // Visibility 8 is View.GONE, so the second match text takes no space in the layout.
      contentView.findViewById(R.id.tv_hc_match1).setVisibility(8);
      this.matchRuleText = ((TextView)contentView.findViewById(R.id.tv_hc_match));
      this.matchRuleText.setText(GameApplication.getInstance().getItemList().getTitle());
    }

    this.contentBox.addView(contentView);
  }

  @Override
  protected void onPause() {
    super.onPause();
    DCAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    DCAgent.onResume(this);
  }

  @Override
  protected void onDestroy() {
    if (this.backgroundBitmap != null) {
      this.backgroundBitmap.recycle();
      this.backgroundBitmap = null;
    }

    if (this.backgroundDrawables != null) {
      for (int i = 0; i < this.backgroundDrawables.length; i++) {
        BitmapDrawable drawable = this.backgroundDrawables[i];
        if (drawable != null) {
          drawable.setCallback(null);
          drawable.getBitmap().recycle();
        }
        this.backgroundDrawables[i] = null;
      }
    }
    if (this.rootLayout != null) {
      // Detaches the background from the layout before the drawable is released below.
      this.rootLayout.setBackgroundResource(0);
    }
    if (this.backgroundDrawable != null) {
      // Clears the callback so the drawable no longer holds a reference to this activity's layout.
      this.backgroundDrawable.setCallback(null);
      this.backgroundDrawable = null;
    }
    super.onDestroy();
  }
}
