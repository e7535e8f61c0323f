package com.evteza.GoldenFlower.treasurebox;

public interface BoxListener {
    /**
     * pos is the index of the box whose pulse just ended.
     */
    public void onBoxFinished(int pos);
}
