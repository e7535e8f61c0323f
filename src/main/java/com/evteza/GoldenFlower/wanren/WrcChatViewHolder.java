package com.evteza.GoldenFlower.wanren;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 界面缓存对象和状态
 */
final class WrcChatViewHolder {
	
	/**
	 * 自己或他人的状态
	 */
	int type;
	
	/**
	 * 图像
	 */
	ImageView head;
	
	/**
	 * 显示内容
	 */
	TextView content;
}
