/*
 * Runs a second two-page lobby screen, with the same layout, paging and intro as LobbyPanelA but
 * its own room images and listeners. Six rooms sit on one strip, with the second three 800 pixels
 * right of the first. A drag offset from dragBy or a page button starts a slide that update steps
 * by 128 pixels per call, committing when it reaches 800. shiftRooms draws the strip at an offset
 * from the resting x values; placeRooms restores them. startIntro raises all rows by 88 pixels
 * over a few update calls while the header moves up.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class LobbyPanelB
{
    /**
     * Owning activity: it loads the bitmaps and supplies the drawing helper. The listeners read
     * this field to open rooms and screens.
     */
    LobbyActivity activity;

    private MenuButton leftRoom;
    private MenuButton centerRoom;
    private MenuButton rightRoom;
    private MenuButton farLeftRoom;
    private MenuButton farCenterRoom;
    private MenuButton farRightRoom;

    private MenuButton nextPageButton;
    private MenuButton prevPageButton;

    private MenuButton shopButton;
    private MenuButton rewardButton;
    private MenuButton friendButton;
    private MenuButton rankButton;

    private MenuButton backButton;

    /**
     * Resting x of each room on the current page; these change by 800 only when a slide is
     * committed.
     */
    private int leftX;
    private int rightX;
    private int centerX;
    /**
     * Shared room y: 191 at construction and 103 after the intro.
     */
    private int roomRowY;

    private int farLeftX;
    private int farCenterX;
    private int farRightX;

    /**
     * The lower button row starts at 492 and the back, page-button and page-background row at 480;
     * the intro lowers both values by 88.
     */
    private int bottomRowY;
    private int navRowY;

    private Bitmap pageBackground;
    private Bitmap pageImage1;
    private Bitmap pageImage2;

    /**
     * Either 0 or 1; picks the page image and which page-turn button is drawn and touched.
     */
    private int pageIndex;

    private MenuBar header;
    /**
     * 0 idle, 1 sliding to page 1, 2 sliding to page 0, 3 intro. The room listeners ignore taps
     * unless it is 0.
     */
    int animState;
    /**
     * Distance moved in the current slide; it starts from 0 or from the released drag distance.
     */
    private int slideDistance;
    /**
     * Offset from the last dragBy; handleTouch reads it on release.
     */
    private int dragOffset;
    /**
     * Intro offset from 0 to 88, subtracted from each row's starting y.
     */
    private int slideProgress;

    public LobbyPanelB(LobbyActivity activity)
    {
        pageBackground = null;
        pageIndex = 0;
        animState = 0;
        slideProgress = 0;
        dragOffset = 0;
        slideDistance = 0;
        bottomRowY = 0;
        navRowY = 0;

        this.activity = activity;

        centerX = 290;
        roomRowY = 191;
        centerRoom = new MenuButton(activity, R.drawable.lobby_room_b_2, R.drawable.lobby_room_b_2, 0, centerX, roomRowY, new PanelBCenterRoomListener(this));
        // With centerX 290 and a spacing of 219 plus 40, leftX is 31 and rightX is 549.
        leftX = centerX - 219 - 40;
        leftRoom = new MenuButton(activity, R.drawable.lobby_room_b_1, R.drawable.lobby_room_b_1, 0, leftX, roomRowY, new PanelBLeftRoomListener(this));
        rightX = centerX + 219 + 40;
        rightRoom = new MenuButton(activity, R.drawable.lobby_room_b_3, R.drawable.lobby_room_b_3, 0, rightX, roomRowY, new PanelBRightRoomListener(this));

        // The page 1 rooms are their page 0 counterparts plus 800: 831, 1090 and 1349.
        farLeftX = leftX + 800;
        farLeftRoom = new MenuButton(activity, R.drawable.lobby_room_b_4, R.drawable.lobby_room_b_4, 0, farLeftX, roomRowY, new PanelBFarLeftRoomListener(this));

        farCenterX = centerX + 800;
        farCenterRoom = new MenuButton(activity, R.drawable.lobby_room_b_5, R.drawable.lobby_room_b_5, 0, farCenterX, roomRowY, new PanelBFarCenterRoomListener(this));

        farRightX = rightX + 800;
        farRightRoom = new MenuButton(activity, R.drawable.lobby_room_b_6, R.drawable.lobby_room_b_6, 0, farRightX, roomRowY, new PanelBFarRightRoomListener(this));

        bottomRowY = 492;
        navRowY = 480;

        pageBackground = activity.loadBitmap(R.drawable.lobby_page_bg);
        rewardButton = new MenuButton(activity, R.drawable.lobby_reward_btn_1, R.drawable.lobby_reward_btn_2, 0, 132, bottomRowY, new PanelBRewardListener(this));
        shopButton = new MenuButton(activity, R.drawable.lobby_shop_btn_1, R.drawable.lobby_shop_btn_2, 0, 253, bottomRowY, new PanelBShopListener(this));
        friendButton = new MenuButton(activity, R.drawable.lobby_friend_btn_1, R.drawable.lobby_friend_btn_2, 0, 374, bottomRowY, new PanelBFriendListener(this));
        rankButton = new MenuButton(activity, R.drawable.lobby_rank_btn_1, R.drawable.lobby_rank_btn_2, 0, 495, bottomRowY, new PanelBRankListener(this));
        backButton = new MenuButton(activity, R.drawable.lobby_back_btn_1, R.drawable.lobby_back_btn_2, 0, 0, navRowY, new PanelBBackListener(this));
        nextPageButton = new MenuButton(activity, R.drawable.lobby_next_page_1, R.drawable.lobby_next_page_2, 0, 679, navRowY, new PanelBNextPageListener(this));
        // Both page-turn buttons share x 679; pageIndex decides which one is active.
        prevPageButton = new MenuButton(activity, R.drawable.lobby_pre_page_1, R.drawable.lobby_pre_page_2, 0, 679, navRowY, new PanelBPrevPageListener(this));

        pageImage1 = activity.loadBitmap(R.drawable.lobby_page_1);
        pageImage2 = activity.loadBitmap(R.drawable.lobby_page_2);

        header = new MenuBar(activity);
    }

    /**
     * Moves each room to its resting x plus dx, leaving the resting values unchanged. update
     * passes the negated distance when sliding toward page 1.
     */
    private void shiftRooms(int dx)
    {
        leftRoom.setPosition(leftX + dx, roomRowY);
        centerRoom.setPosition(centerX + dx, roomRowY);
        rightRoom.setPosition(rightX + dx, roomRowY);
        farLeftRoom.setPosition(farLeftX + dx, roomRowY);
        farCenterRoom.setPosition(farCenterX + dx, roomRowY);
        farRightRoom.setPosition(farRightX + dx, roomRowY);
    }

    /**
     * Restores resting positions and applies the current roomRowY.
     */
    private void placeRooms()
    {
        leftRoom.setPosition(leftX, roomRowY);
        centerRoom.setPosition(centerX, roomRowY);
        rightRoom.setPosition(rightX, roomRowY);
        farLeftRoom.setPosition(farLeftX, roomRowY);
        farCenterRoom.setPosition(farCenterX, roomRowY);
        farRightRoom.setPosition(farRightX, roomRowY);
    }

    /**
     * Restarts the intro from 0 and starts the header moving up; update steps both while animState
     * is 3.
     */
    public final void startIntro()
    {
        header.startMoveUp();
        animState = 3;
        slideProgress = 0;
    }

    /**
     * Shows the dragged strip and keeps dx so the release can decide between a snap-back and a
     * slide.
     */
    public final void dragBy(int dx)
    {
        shiftRooms(dx);
        dragOffset = dx;
    }

    /**
     * Painted back to front: header, rooms, buttons, then the page indicator. The page image stays
     * at a fixed 375, 368.
     */
    public final void draw(Canvas canvas, Paint paint)
    {
        header.draw(canvas, paint);
        leftRoom.draw(canvas, paint);
        centerRoom.draw(canvas, paint);
        rightRoom.draw(canvas, paint);
        farLeftRoom.draw(canvas, paint);
        farCenterRoom.draw(canvas, paint);
        farRightRoom.draw(canvas, paint);
        rewardButton.draw(canvas, paint);
        shopButton.draw(canvas, paint);
        friendButton.draw(canvas, paint);
        rankButton.draw(canvas, paint);
        backButton.draw(canvas, paint);
        // Uses navRowY, so it rises with the back button during the intro.
        activity.getScreenHelper().drawBitmap(pageBackground, 679F, navRowY, canvas, paint);
        if(pageIndex == 0)
        {
            activity.getScreenHelper().drawBitmap(pageImage1, 375F, 368F, canvas, paint);
            nextPageButton.draw(canvas, paint);
        } else
        if(pageIndex == 1)
        {
            activity.getScreenHelper().drawBitmap(pageImage2, 375F, 368F, canvas, paint);
            prevPageButton.draw(canvas, paint);
        }
    }

    /**
     * Returns true if any button accepts the touch. A release first settles the drag. The
     * short-circuit chain stops at the first button that accepts, so later buttons miss that
     * event.
     */
    public final boolean handleTouch(int x, int y, boolean down)
    {
        // on release, a drag of more than 32 pixels turns the page, otherwise the rooms snap back
        if(!down)
        {
            // A rightward drag past 32 pixels only pages back from page 1; for example, a 50-pixel
            // release there starts animState 2 at slideDistance 50.
            if(dragOffset >= 0 && Math.abs(dragOffset) > 32)
            {
                int distance = Math.abs(dragOffset);
                if(pageIndex != 1)
                    placeRooms();
                else
                {
                    slideDistance = distance;
                    animState = 2;
                }
                dragOffset = 0;
            } else
            if(dragOffset < 0 && Math.abs(dragOffset) > 32)
            {
                int distance = Math.abs(dragOffset);
                if(pageIndex != 0)
                    placeRooms();
                else
                {
                    slideDistance = distance;
                    animState = 1;
                }
                dragOffset = 0;
            } else
            {
                // A drag of 32 pixels or less is treated as no drag, and the rooms snap back.
                placeRooms();
            }
        }
        // Each clause stays true while its button declines; the whole expression is false only
        // when every tried button declines.
        return (pageIndex != 0 || !nextPageButton.handleTouch(x, y, down)) && (pageIndex != 1 || !prevPageButton.handleTouch(x, y, down)) && (!leftRoom.handleTouch(x, y, down) && !centerRoom.handleTouch(x, y, down) && !rightRoom.handleTouch(x, y, down) && !farLeftRoom.handleTouch(x, y, down) && !farCenterRoom.handleTouch(x, y, down) && !farRightRoom.handleTouch(x, y, down) && !rewardButton.handleTouch(x, y, down) && !shopButton.handleTouch(x, y, down) && !friendButton.handleTouch(x, y, down) && !rankButton.handleTouch(x, y, down) && !backButton.handleTouch(x, y, down)) ? false : true;
    }

    /**
     * One animation step per call, chosen by animState; state 0 does nothing.
     */
    public final void update()
    {
        if(animState == 1)
        {
            if(pageIndex == 0)
                if(slideDistance >= 800)
                {
                    // Once slideDistance is at least 800, it is clamped to 800 and all resting x
                    // values drop by 800, so centerX becomes -510 and farCenterX becomes 290.
                    slideDistance = 800;
                    pageIndex = 1;
                    animState = 0;
                    leftX -= slideDistance;
                    centerX -= slideDistance;
                    rightX -= slideDistance;
                    farLeftX -= slideDistance;
                    farCenterX -= slideDistance;
                    farRightX -= slideDistance;
                    placeRooms();
                } else
                {
                    // From 0 the distance runs 128 … 896 over seven calls before the commit on the
                    // eighth.
                    slideDistance += 128;
                    shiftRooms(-slideDistance);
                }
        } else
        if(animState == 2)
        {
            if(pageIndex == 1)
                if(slideDistance >= 800)
                {
                    // Adds 800 back to every resting x, returning centerX to 290.
                    slideDistance = 800;
                    pageIndex = 0;
                    animState = 0;
                    leftX += slideDistance;
                    centerX += slideDistance;
                    rightX += slideDistance;
                    farLeftX += slideDistance;
                    farCenterX += slideDistance;
                    farRightX += slideDistance;
                    placeRooms();
                } else
                {
                    // The rooms shift right by the growing distance from their page 1 resting
                    // places.
                    slideDistance += 128;
                    shiftRooms(slideDistance);
                }
        } else
        if(animState == 3)
        {
            // Four steps of 22 reach 88; the next call clamps it and returns to idle.
            if(slideProgress >= 88)
            {
                slideProgress = 88;
                animState = 0;
            } else
            {
                slideProgress += 22;
            }
            roomRowY = 191 - slideProgress;
            bottomRowY = 492 - slideProgress;
            navRowY = 480 - slideProgress;
            rewardButton.setPosition(132, bottomRowY);
            shopButton.setPosition(253, bottomRowY);
            friendButton.setPosition(374, bottomRowY);
            rankButton.setPosition(495, bottomRowY);
            backButton.setPosition(0, navRowY);
            prevPageButton.setPosition(679, navRowY);
            nextPageButton.setPosition(679, navRowY);
            // The rooms receive the new roomRowY only through setPosition, so they are re-placed
            // each intro step.
            placeRooms();
            header.update();
        }
    }

    /**
     * From page 0 this starts a slide from rest; on page 1 it only re-places the rooms.
     */
    public final void nextPage()
    {
        if(pageIndex != 0)
            placeRooms();
        else
        {
            slideDistance = 0;
            animState = 1;
        }
    }

    /**
     * From page 1 this starts the slide back from rest; on page 0 it only re-places the rooms.
     */
    public final void prevPage()
    {
        if(pageIndex != 1)
            placeRooms();
        else
        {
            slideDistance = 0;
            animState = 2;
        }
    }

}
