/*
 * Holds one entry from the list parsed by UserListResponse, as plain fields with setters and
 * getters and no checks. That parser fills the base fields for every entry but only one tail.
 * State 1 sets friendFlag, level, prestige and the last* values, while any other state sets ready,
 * coins and lockedCoins; the group that is not filled stays at 0. Several getters are aliases that
 * return the same field under different names, so setting one field changes every alias reading
 * it.
 */
package com.evteza.GoldenFlower.response;

import java.io.Serializable;

public final class UserRecord implements Serializable
{
	
	public final void setGender(byte g) {
		gender = g;
	}
	public final void setUserId(int i) {
		userId = i;
	}
	public final void setNickname(String str) {
		nickname = str;
	}
	public final void setReady(byte r) {
		ready = r;
	}
	public final void setChips(int c) {
		chips = c;
	}
	public final void setSignature(String str) {
		signature = str;
	}
	public final void setFriendFlag(byte b) {
		friendFlag = b;
	}
	public final void setSeat(int s) {
		seat = s;
	}
	/**
	 * state drives the list parser: a value of 1 selects the 29-byte tail and anything else the
	 * 9-byte one, so it is set before the tail is read.
	 */
	public final void setState(int s) {
		state = s;
	}
	public final void setExperience(int e) {
		experience = e;
	}
	public final void setWinCount(int wc){
		winCount = wc;
	}
	public final void setLoseCount(int lc){
		loseCount = lc;
	}
	public final void setDrawCount(int dc){
		drawCount = dc;
	}
	public final void setVip(int v){
		vip = v;
	}
	public final void setAvatar(int a){
		avatar = a;
	}
	public final void setTicket(int t){
		ticket = t;
	}
	public final void setRanking(int r){
		ranking = r;
	}
	public final void setCoins(int c){
		coins = c;
	}
	public final void setLockedCoins(int c){
		lockedCoins = c;
	}
	public final void setLevel(int i){
		level = i;
	}
	public final void setPrestige(int i){
		prestige = i;
	}
	public final void setLastWin(int i){
		lastWin = i;
	}
	public final void setLastLose(int i){
		lastLose = i;
	}
	public final void setLastDraw(int i){
		lastDraw = i;
	}
	public final void setLastBet(int i){
		lastBet = i;
	}
	public final void setLastTime(int i){
		lastTime = i;
	}
	public final void setBet(int b) {
		this.bet = b;
	}
	public final int getChips() {
		return chips;
	}
	public final int getBet() {
		return bet;
	}
	public final String getNickname() {
		return nickname;
	}
	public final int getState() {
		return state;
	}
	public final int getExperience() {
		return experience;
	}
	public final int getWinCount() {
		return winCount;
	}
	public final int getAvatar() {
		return avatar;
	}
	public final int getTicket() {
		return ticket;
	}
	public final String getSignature() {
		return signature;
	}
	public final int getRanking(){
		return ranking;
	}
	/** A room's server address: the room list carries the IP in the signature and the port in the ranking. */
	public final String getIp() {
		// Same field as getSignature, so setSignature changes both.
		return signature;
	}
	public final int getPort() {
		// Same value as getRanking, the int read at offset 112 of each list record.
		return ranking;
	}
	/** A room record holds its server's address in signature and ranking (see LoginEventListener). */
	public final String getServerIp() {
		return signature;
	}
	public final int getServerPort() {
		return ranking;
	}
	/** The room's lowest gold to enter (the lobby reads it as getAvatar). */
	public final int getMinGold() {
		// Delegates to getAvatar, so it reports the int read at offset 72 of each record.
		return getAvatar();
	}
	public final int getCoins(){
		return coins;
	}
	public final int getLevel(){
		return level;
	}
	public final int getPrestige(){
		return prestige;
	}
	int userId;
	String nickname;
	byte gender;
	byte ready;
	int level;
	int prestige;
	byte friendFlag;
	int seat;
	int avatar;
	String signature;
	int experience;
	int ranking;
	int coins;
	int lockedCoins;
	int bet;
	int vip;
	int ticket;
	int state;
	int lastLose;
	int lastBet;
	int winCount;
	int chips;
	int loseCount;
	int lastDraw;
	int drawCount;
	int lastTime;
	int lastWin;
}
