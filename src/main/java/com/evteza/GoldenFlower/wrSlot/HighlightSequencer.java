/*
 * Plays one announcement sound per winning item after results are shown, holding each sound for 31
 * frames. After a further 31-frame pause it moves FruitManager to state 8. start reads the game
 * type and cards from the data store to set how many sounds there are and which comes first.
 * update then steps index through the remaining cards. symbolToEffect maps a card value to a sound
 * id.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.ArrayList;

public final class HighlightSequencer
{
	private int phase;			//阶段
	private WrSlotActivity activity;
	private final int maxFrames = 30;			//最大帧
	private final int holdFrames = 30;			//保留帧间隔
	private int frameCounter;					//帧数
	private int total;							//总数
	private int index;							//当前索引
	private int effectId;					//结果的音乐ID
	private int symbolId;					//图标Id
	private ArrayList indices;					//索引列表
	
	//构造函数
	public HighlightSequencer(WrSlotActivity wrSslotActivity)
	{
		activity = wrSslotActivity;
		indices = new ArrayList();
	}
	
	//symbol到特效的映射
	private static int symbolToEffect(int symbol)
	{
		int effect = 0;
		switch(symbol)
		{
			case 0:
				effect = 26;
				break;

			case 4:
				effect = 25;
				break;

			case 8:
				effect = 25;
				break;

			case 6:
				effect = 22;
				break;

			case 16:
				effect = 22;
				break;

			case 10:
				effect = 22;
				break;

			case 3:
				effect = 26;
				break;

			case 1:
				effect = 23;
				break;

			case 15:
				effect = 23;
				break;

			case 5:
				effect = 21;
				break;

			case 2:
				effect = 21;
				break;

			case 11:
				effect = 21;
				break;

			case 12:
				effect = 24;
				break;

			case 13:
				effect = 24;
				break;

			case 7:
				effect = 27;
				break;

			case 14:
				effect = 27;
				break;

			case 9:
				effect = 0;
				break;

			case 17:
				effect = 28;
				break;

			case 18:
				effect = 28;
				break;
		}
		return effect;
	}

	
	/**
	 * Only records the phase and resets the frame count; update holds all the timing.
	 */
	private void setPhase(int i)
	{
		frameCounter = 0;
		phase = i;
	}
	
	 public final void start()
	    {
	        indices.clear();
	        index = 0;
	        switch(activity.getTableManager().getDataStore().getGameType())
	        {
	        default:
	            break;

	        // A single sound chosen from the first card.
	        case 1:
	            total = 1;
	            symbolId = activity.getTableManager().getDataStore().getCard(0);
	            effectId = symbolToEffect(symbolId);
	            break;

	        // Game types 3, 4 and 7 play one fixed sound without looking at the cards.
	        case 3:
	        	total = 1;
	        	effectId = 44;
	        	break;

	        case 4:
	        	total = 1;
	        	effectId = 43;
	        	break;

	        case 5:
	        case 6:
	            total = activity.getTableManager().getDataStore().getCards().size();
	            effectId = symbolToEffect(activity.getTableManager().getDataStore().getCard(index));
	            break;

	        case 7:
	        	total = 1;
	        	effectId = 45;
	        	break;

	        case 8:
	            total = activity.getTableManager().getDataStore().getCards().size();
	            effectId = symbolToEffect(activity.getTableManager().getDataStore().getCard(index));
	            break;

	        case 9:
	        case 10:
	        case 11:
	        case 12:
	            // When isTypeTwo is true, the first card is skipped: total is one less and lookups
	            // are offset by one. For cards [a, b, c] the sounds are for b and then c.
	            if(activity.getTableManager().getDataStore().isTypeTwo())
	            {
	                total = activity.getTableManager().getDataStore().getCards().size() - 1;
	                effectId = symbolToEffect(activity.getTableManager().getDataStore().getCard(index + 1));
	            } else
	            {
	                total = activity.getTableManager().getDataStore().getCards().size();
	                effectId = symbolToEffect(activity.getTableManager().getDataStore().getCard(index));
	            }
	            break;	
	        }
	        // The first sound plays at once; update plays the later ones.
	        activity.getSoundPlayer().play(effectId, 0);
	        setPhase(1);
	    }
	 
	 //按阶段逐帧更新
	    public final void update()
	    {
	        switch(phase)
	        {
	        default:
	            break;

	        case 1: //阶段1--保留阶段
	            // Each sound is held for 31 calls before the next card is looked at.
	            if(frameCounter < 30)
	                frameCounter++;
	            else
	            {
	                frameCounter = 0;
	                // With zero or one item, or once index passes total, the sequence moves to the
	                // closing pause.
	                if(total > 1)
	                {
	                    index++;
	                    if(index < total)
	                    {
	                        if(activity.getTableManager().getDataStore().isTypeTwo())
	                            effectId = symbolToEffect(activity.getTableManager().getDataStore().getCard(index + 1));
	                        else
	                            effectId = symbolToEffect(activity.getTableManager().getDataStore().getCard(index));
	                        activity.getSoundPlayer().play(effectId, 0);
	                    } else
	                    {
	                        setPhase(2);
	                    }
	                } else
	                {
	                    setPhase(2);
	                }
	            }
	            break;

	        case 2: //阶段2--结束
	            if(frameCounter < 30)
	            {
	                frameCounter++;
	            } else
	            {
	                indices.clear();
	                setPhase(0);
	                // FruitManager state 8 starts WinFadeEffect.
	                activity.getTableManager().getSeats().setState(8);
	            }
	            break;
	        }
	    }
}
