/*
 * Builds the gift, voice, room and car folder paths from the ConfigManager root path once, when
 * this class first loads, so later root changes are not seen.
 */
package com.fenberix.live.sdk.ui.constants;

import com.fenberix.live.sdk.interfaces.update.ConfigManager;

public class DemoConstants {  
	
	
	  /**
	   * 图片存放路径
	   */
	  public static final String gift_path =  ConfigManager.getInstance().getRootPath()+ "/gift";
	  public static final String voice_path = ConfigManager.getInstance().getRootPath()+ "/voice";
	  public static final String room_path =  ConfigManager.getInstance().getRootPath()+ "/gift";
	  public static final String car_path =  ConfigManager.getInstance().getRootPath()+ "/car";
}
