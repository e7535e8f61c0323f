package com.fenberix.live.sdk.gift.protocol;

/** Live service payload, read from the service's JSON by Gson. */
public class GiftInfo {

	private Long id;
	private String name;
	private Long versionId;
	private String type;
	private Integer price;
	private String checkCode;
	private String chatMsg;
	private String chatPicUrl;
	private String cartoonType;
	private String cartoonUrl;
	private String voiceUrl;
	private String iconUrl;
	private String currencyType;
	private String currencyName;
	private String noticeType;
	private Integer validTime;
	private Integer useTimes;
	private Integer charmValue;
	private String charmValueSwitch;
	private String ext;
	private String buyRequest;
	private String node;
	private transient boolean select;
	/** Icon download: 0 not tried, 1 running, 2 done. */
	public transient int iconDownloadState;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getVersionId() {
		return versionId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getPrice() {
		return price;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public String getChatMsg() {
		return chatMsg;
	}

	public String getChatPicUrl() {
		return chatPicUrl;
	}

	public void setChatPicUrl(String chatPicUrl) {
		this.chatPicUrl = chatPicUrl;
	}

	public String getCartoonType() {
		return cartoonType;
	}

	public String getCartoonUrl() {
		return cartoonUrl;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public Integer getValidTime() {
		return validTime;
	}

	public Integer getUseTimes() {
		return useTimes;
	}

	public void setUseTimes(Integer useTimes) {
		this.useTimes = useTimes;
	}

	public Integer getCharmValue() {
		return charmValue;
	}

	public String getCharmValueSwitch() {
		return charmValueSwitch;
	}

	public String getExt() {
		return ext;
	}

	public String getBuyRequest() {
		return buyRequest;
	}

	public String getNode() {
		return node;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
