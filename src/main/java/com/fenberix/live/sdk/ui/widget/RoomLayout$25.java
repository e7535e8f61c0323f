/*
 * Animation listener bound to one LinearLayout: it redraws the layout when the animation starts or
 * repeats and sets it to GONE once the animation ends.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class RoomLayout$25 implements Animation.AnimationListener {
    final RoomLayout roomLayout;
    private final LinearLayout linearLayout;

    RoomLayout$25(RoomLayout roomLayout, LinearLayout layout) {
        this.roomLayout = roomLayout;
        linearLayout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE takes the view out of layout, so it leaves no blank space after the animation.
        this.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        this.linearLayout.invalidate();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.linearLayout.invalidate();
    }
}
