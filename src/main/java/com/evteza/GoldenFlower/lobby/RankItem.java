/*
 * One row of a ranking list. The constructor fixes id, rank and name and fetches a rank icon from
 * the live rank activity. The other values are set later through setters and are read by
 * RankListAdapter3, which uses id to choose which pair to display. Items sort by ascending rank.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;

import com.evteza.GoldenFlower.com.GameApplication;

/**
 * 排行条目
 * */
public final class RankItem implements Comparable {

    /**
     * Board type; the adapter uses it to decide which values fill the two text columns and whether
     * a recycled row can be reused.
     */
    private int id; // 榜类型
    private int rank; // 排名
    private String name; // 玩家名称
    private Bitmap icon; // 排名图标
    private int titleId; // 头衔ID
    private int extraValue;
    private String extraText;

    private int valueA;
    private int valueB;
    private int valueC;
    private int valueD;


    /**
     * @param rank 排名
     * @param name 昵称
     * */
    public RankItem(int id, int rank, String name) {
        this.rank = rank; // 排名
        this.name = name; // 昵称
        this.id = id;
        // The icon index is rank minus one, so rank 1 takes icon 0; RankActivity.getInstance()
        // must be non-null at construction time.
        this.icon = RankActivity.getInstance().getIconBitmap(rank-1);
    }

    public final int getId() {
        return this.id;
    }

    public final void setTitleId(int id) {
        this.titleId = id;
    }

    public final void setExtraText(String text) {
        this.extraText = text;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setExtraValue(int value) {
        this.extraValue = value;
    }

    public final String getName() {
        return this.name;
    }

    public final void setValueA(int value){
        this.valueA = value;
    }

    public final int getTitleId() {
        return this.titleId;
    }

    public final void setValueB(int value){
        this.valueB = value;
    }

    public final int getExtraValue() {
        return this.extraValue;
    }

    public final void setValueC(int value){
        this.valueC = value;
    }

    public final String getExtraText() {
        return this.extraText;
    }

    public final void setValueD(int value){
        this.valueD = value;
    }

    public final Bitmap getIcon() {

        // Returns null for a missing or recycled bitmap, so the adapter clears the image rather
        // than drawing a recycled one.
        if (icon != null) {
            if (!icon.isRecycled()) {
                return icon;
            }
        }
        return null;
    }

    public final String getTitleText() {
        // Converts titleId to display text through the application's levelTitle lookup.
        return GameApplication.getInstance().levelTitle(titleId);
    }

    public final int getValueA(){
        return this.valueA;
    }

    public final int getValueB(){
        return this.valueB;
    }
    public final int getValueC(){
        return this.valueC;
    }
    public final int getValueD(){
        return this.valueD;
    }


    @Override
    public final int compareTo(Object i) {
        RankItem item = (RankItem) i;
        // The result is negative when this rank is lower, so ascending sorts put rank 1 first; for
        // example, ranks 3 and 5 give -2.
        return this.rank - item.rank;
    }

}
