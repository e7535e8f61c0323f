/*
 * Groups the icon, title and subtitle views of one activity row with that row's list position.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.ImageView;
import android.widget.TextView;

final class ActivityItemHolder {

	/**
	 * 图标
	 */
	ImageView iconView;

	/**
	 * 标题
	 */
	TextView titleView;

	/**
	 * 副标题
	 */
	TextView subtitleView;

	/**
	 * 对象位置
	 */
	int position;
}
