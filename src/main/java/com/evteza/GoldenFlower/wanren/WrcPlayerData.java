/*
 * Plain holder for a player's id, name, online flag and avatar URL, set and read through matching
 * accessors with no checks; unset fields keep Java defaults (0, null, false).
 */
package com.evteza.GoldenFlower.wanren;

/**
 * 玩家数据
 */
public final class WrcPlayerData {

	/**
	 * 获取用户ID
	 */
	public final int getId() {
		return this.id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setOnline(boolean online) {
		this.online = online;
	}

	/**
	 * 获取用户名称
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * The URL is kept as text; no image is loaded here.
	 */
	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/***
	 * 是否在线
	 */
	public final boolean isOnline() {
		return this.online;
	}

	/**
	 * 获取用户头像
	 */
	public final String getAvatarUrl() {
		return this.avatarUrl;
	}

	/**
	 * 用户ID
	 */
	private int id;

	/**
	 * 用户名称
	 */
	private String name;

	/**
	 * 是否在线
	 */
	private boolean online;

	/**
	 * 头像URL
	 */
	private String avatarUrl;
}
