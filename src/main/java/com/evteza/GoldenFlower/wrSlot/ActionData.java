/*
 * Decodes a result byte array into a list of card values, a list of action codes, a game type and
 * eight per-column flags. parse clears all of this state and then rebuilds it. nextCard,
 * nextAction and remainingCards then walk the lists through their own cursors, while getCard reads
 * by absolute position without moving a cursor. Each stored card is the wire byte minus one. A
 * card sets a column flag through WrSlotPanel2.symbolColumn only when it comes from the last card
 * section of its format.
 */
package com.evteza.GoldenFlower.wrSlot;

import java.util.ArrayList;

import com.evteza.GoldenFlower.c.Logger2;

public final class ActionData
{

    /**
     * Action codes appended by parse; nextAction hands them out in order through actionIndex.
     */
    private ArrayList actions;
    /**
     * One flag per column, set by markCard; its size of 8 limits the column values it can accept.
     */
    private boolean cardFlags[];
    /**
     * Card values in wire order, including the unmarked leading cards of formats 2 and 8.
     */
    private ArrayList cards;
    private int actionIndex;
    private int cardIndex;
    private int gameType;
    private boolean typeTwo;

    public ActionData()
    {
        actions = new ArrayList();
        cards = new ArrayList();
        cardFlags = new boolean[8];
    }

    /**
     * Flags the column that WrSlotPanel2.symbolColumn gives for card i; a column outside 0..7
     * throws ArrayIndexOutOfBoundsException.
     */
    private void markCard(int i)
    {
        int j = WrSlotPanel2.symbolColumn(i);
        cardFlags[j] = true;
    }

    /**
     * Absolute read that ignores cardIndex; returns -1 past the end, e.g. index 2 of a two-card
     * list.
     */
    public final int getCard(int i)
    {
        int j;
        if(i < cards.size())
        {
            j = ((Integer)cards.get(i)).intValue();
        } else
        {
            j = -1;
        }
        return j;
    }

    /**
     * Resets cursors, lists, flags and typeTwo first, but not gameType, so a null array leaves
     * empty lists and the previous game type. Byte 0 picks the layout, and each card section is a
     * count byte followed by that many card bytes.
     */
    public final void parse(byte abyte0[])
    {
        typeTwo = false;
        actionIndex = 0;
        cardIndex = 0;
        actions.clear();
        cards.clear();
        for(int i = 0; i < 8; i++)
        {
            cardFlags[i] = false;
        }

        if(abyte0 != null)
        {
            // Format 2 is [2, n, n cards, gameType, m, m marked cards]. Example: {2,1,4,10,1,6}
            // gives cards [3,5] with only 5 marked, gameType 10 and actions [1,2,3,7].
            byte byte0 = abyte0[0];
            if(byte0 == 2)
            {
                typeTwo = true;
                byte byte1 = abyte0[1];
                int k = 0;
                int l = 2;
                for(; k < byte1; l++)
                {
                    int l1 = abyte0[l] - 1;
                    cards.add(Integer.valueOf(l1));
                    k++;
                }

                int i1 = l + 1;
                gameType = abyte0[l];
                int j2 = i1 + 1;
                int k2 = abyte0[i1];
                int l2 = 0;
                for(; l2 < k2; j2++)
                {
                    int i3 = abyte0[j2] - 1;
                    cards.add(Integer.valueOf(i3));
                    markCard(i3);
                    l2++;
                }

                // Actions 1 and 2 always come before the type-specific code; types not listed add
                // nothing more before the final 7.
                actions.add(Integer.valueOf(1));
                actions.add(Integer.valueOf(2));
                switch(gameType)
                {
                case 3: // '\003'
                case 4: // '\004'
                    actions.add(Integer.valueOf(3));
                    break;
                case 7: // '\007'
                    actions.add(Integer.valueOf(5));
                    break;
                case 9: // '\t'
                    actions.add(Integer.valueOf(6));
                    break;
                case 10: // '\n'
                    actions.add(Integer.valueOf(3));
                    break;
                case 11: // '\013'
                    actions.add(Integer.valueOf(5));
                    break;
                case 12: // '\f'
                    actions.add(Integer.valueOf(3));
                    break;
                }
            } else
            if(byte0 == 8)
            {
                // Format 8 is [8, n, n unmarked cards, t, ...]. If t is 0 or less, gameType stays
                // 8 and only action 7 is queued; otherwise t becomes the game type and is followed
                // by a count and marked cards.
                gameType = 8;
                byte byte2 = abyte0[1];
                int i2 = 0;
                int j1 = 2;
                for(; i2 < byte2; j1++)
                {
                    int j3 = abyte0[j1] - 1;
                    cards.add(Integer.valueOf(j3));
                    i2++;
                }

                int k1 = j1 + 1;
                byte byte4 = abyte0[j1];
                if(byte4 > 0)
                {
                    gameType = byte4;
                    int l1 = k1 + 1;
                    int i3 = abyte0[k1];
                    int j2 = 0;
                    for(; j2 < i3; l1++)
                    {
                        int k3 = abyte0[l1] - 1;
                        cards.add(Integer.valueOf(k3));
                        markCard(k3);
                        j2++;
                    }

                    actions.add(Integer.valueOf(1));
                    actions.add(Integer.valueOf(2));
                    switch(gameType)
                    {
                    case 10: // '\n'
                        actions.add(Integer.valueOf(3));
                        break;
                    case 9: // '\t'
                        actions.add(Integer.valueOf(6));
                        break;
                    case 11: // '\013'
                        actions.add(Integer.valueOf(5));
                        break;
                    }
                }
            } else
            {
                // In the default format byte 0 is the game type itself, followed by one count and
                // cards that are all marked. Example: {5,2,3,7} gives cards [2,6], both marked,
                // and actions [4,7].
                gameType = byte0;
                byte byte3 = abyte0[1];
                int i1 = 0;
                int l1;
                for(l1 = 2; i1 < byte3; l1++)
                {
                    int k2 = abyte0[l1] - 1;
                    cards.add(Integer.valueOf(k2));
                    markCard(k2);
                    i1++;
                }

                switch(gameType)
                {
                default:
                    break;

                case 1: // '\001'
                    actions.add(Integer.valueOf(1));
                    break;

                case 3: // '\003'
                case 4: // '\004'
                case 8: // '\b'
                case 12: // '\f'
                    actions.add(Integer.valueOf(1));
                    actions.add(Integer.valueOf(2));
                    actions.add(Integer.valueOf(3));
                    break;

                case 7: // '\007'
                case 11: // '\013'
                    actions.add(Integer.valueOf(5));
                    break;

                case 5: // '\005'
                case 6: // '\006'
                    actions.add(Integer.valueOf(4));
                    break;

                case 9: // '\t'
                    actions.add(Integer.valueOf(6));
                    break;

                // Type 10 queues actions 2 and 3 only when more than one card was sent.
                case 10: // '\n'
                    actions.add(Integer.valueOf(1));
                    if(byte3 > 1)
                    {
                        actions.add(Integer.valueOf(2));
                        actions.add(Integer.valueOf(3));
                    }
                    break;
                }
            }
            // Added for every non-null input after any type-specific codes, so it is always the
            // last action.
            actions.add(Integer.valueOf(7));
        }
    }

    /**
     * Returns the internal array itself, so a later parse clears what callers hold and their
     * writes change this object.
     */
    public final boolean[] getCardFlags()
    {
        return cardFlags;
    }

    public final int getGameType()
    {
        return gameType;
    }

    public final ArrayList getCards()
    {
        return cards;
    }

    /**
     * Logs the cursor, then returns 0 once the queue is drained; each successful read advances
     * actionIndex.
     */
    public final int nextAction()
    {
        int i = 0;
        Logger2.info("WrSlot", (new StringBuilder()).append("-------- \u53D6\u7B2C[").append(actionIndex).append("]\u4E2A\u52A8\u4F5C").toString());
        if(actionIndex < actions.size())
        {
            i = ((Integer)actions.get(actionIndex)).intValue();
            actionIndex++;
        }
        return i;
    }

    public final boolean isTypeTwo()
    {
        return typeTwo;
    }

    /**
     * Sequential counterpart to getCard: returns -1 when drained, otherwise advances cardIndex.
     */
    public final int nextCard()
    {
        int i = -1;
        if(cardIndex < cards.size())
        {
            i = ((Integer)cards.get(cardIndex)).intValue();
            cardIndex++;
        }
        return i;
    }

    /**
     * Drains every card not yet taken by nextCard and leaves cardIndex at the end. It returns null
     * rather than an empty array when none remain, so a second call returns null.
     */
    public final int[] remainingCards()
    {
        int ai[] = null;
        if(cardIndex < cards.size())
        {
            int i = cards.size() - cardIndex;
            ai = new int[i];
            for(int j = 0; j < i; j++)
            {
                ai[j] = ((Integer)cards.get(cardIndex)).intValue();
                cardIndex++;
            }

        }
        return ai;
    }
}
