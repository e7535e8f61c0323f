package com.evteza.GoldenFlower.lobby;

/**
 * 列表控件状态信息类
 * */
public final class ListState {

    boolean selected = false; // 选择
    int page = 0; // 页码
    int total = 0; // 总页数

}
