package cn.solvario.ui;

import android.support.v4.view.ViewPager;

import cn.solvario.sdk.util.BitmapLoader;
import cn.solvario.sdk.util.GradientHelper;

/**
 * Keeps RecoveryPanelView.currentPage and the look of its two tabs in step with the pager's
 * selected page. Taps and swipes both reach onPageSelected, because tab taps go through
 * pager.setCurrentItem.
 */
class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final RecoveryPanelView owner;

    TabPageChangeListener2(RecoveryPanelView owner) {
        super();
        this.owner = owner;
    }

    /**
     * Gives the tab of the selected page a blue gradient and white text, and the other tab its
     * image background and gray text. Indexes other than 0 and 1 leave both tabs unchanged.
     */
    private void updateTabs(int i) {
        switch (i) {
            case 0: {
                owner.bindTab.setBackgroundDrawable(GradientHelper.createDiagonalGradient(0XFF00B1EB, 4, 0));
                owner.bindTab.setTextColor(0XFFFFFFFF);
                owner.appealTab.setBackgroundDrawable(
                        BitmapLoader.loadDrawable(owner.context, "solvario_res/complan_serch.png"));
                owner.appealTab.setTextColor(0XFF6B6B6B);
                break;
            }
            case 1: {
                owner.bindTab.setBackgroundDrawable(
                        BitmapLoader.loadDrawable(owner.context, "solvario_res/bind_serch.png"));
                owner.bindTab.setTextColor(0XFF6B6B6B);
                owner.appealTab.setBackgroundDrawable(GradientHelper.createDiagonalGradient(0XFF00B1EB, 3, 0));
                owner.appealTab.setTextColor(0XFFFFFFFF);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // currentPage is updated before restyling, for any index, even one that updateTabs
        // ignores.
        owner.currentPage = i;
        updateTabs(i);
    }
}
