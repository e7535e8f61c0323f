package com.evteza.GoldenFlower.game;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <br>类功能描述: 显示视图项目类
 * 
 */
final class ViewHolder
{

    /** 榜单类型 **/
    int rankType;
    
    /** 所在的位置 **/
    int position;
    
    /** 奖品图像 **/
    ImageView awardIcon;
    
    /** 文本一 **/
    TextView text1;

    /** 文本二 **/
    TextView text2;

    /** 文本三 **/
    TextView text3;
}
