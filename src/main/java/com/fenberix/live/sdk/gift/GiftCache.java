package com.fenberix.live.sdk.gift;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.interfaces.logic.model.MatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide static holders shared by every caller; nothing here synchronizes access, so each
 * collection is shared mutable state.
 */
public class GiftCache {

	public static List<GiftInfo> gifts = new ArrayList<GiftInfo>();

	public static List<GiftInfo> giftBuffer = new ArrayList<GiftInfo>();

	public static HashMap<Long, GiftInfo> giftsById = new HashMap<Long, GiftInfo>();
	
	public static List<MatInfo> matInfos = new ArrayList<MatInfo>();

}
