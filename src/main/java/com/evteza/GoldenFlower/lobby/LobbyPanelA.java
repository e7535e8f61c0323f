/*
 * Lays out and animates a two-page lobby screen: six room buttons on one horizontal strip, with
 * the second three placed 800 pixels right of the first three, plus reward, shop, friend, rank,
 * back and page-turn buttons. Paging moves the whole strip by 800 pixels. A finger drag is shown
 * through dragBy and resolved on release in handleTouch; the page buttons start the same slide
 * through nextPage and prevPage. Each update call advances one step of whichever animation
 * animState selects, and draw paints the current positions. startIntro runs a separate animation
 * that raises every row by 88 pixels while the header bar moves up.
 */
package com.evteza.GoldenFlower.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kldyj.dz.R;

public final class LobbyPanelA
{
    /**
     * Owning activity: it loads the bitmaps and supplies the screen helper for drawing. The
     * listeners reach it through this package-private field to open rooms and screens.
     */
    LobbyActivity activity;

    private MenuButton leftRoom;
    private MenuButton centerRoom;
    private MenuButton rightRoom;
    /**
     * The far rooms make up page 1; the strip must move left by 800 before they reach the x values
     * the first three use on page 0.
     */
    private MenuButton farLeftRoom;
    private MenuButton farCenterRoom;
    private MenuButton farRightRoom;

    private MenuButton shopButton;
    private MenuButton rewardButton;
    private MenuButton friendButton;
    private MenuButton rankButton;

    private MenuButton backButton;

    private MenuButton nextPageButton;
    private MenuButton prevPageButton;

    /**
     * Resting x of each room for the current page. These change by 800 only when a slide
     * completes; drags and slides draw the rooms at these values plus an offset.
     */
    private int leftX;
    private int rightX;
    private int centerX;
    /**
     * Shared y of all six rooms: 191 at construction, reduced to 103 by the intro.
     */
    private int roomRowY;

    private int farLeftX;
    private int farCenterX;
    private int farRightX;

    /**
     * y of the reward, shop, friend and rank row: 492 before the intro, 404 after.
     */
    private int bottomRowY;
    /**
     * y of the back button, page-turn buttons and page background: 480 before the intro, 392
     * after.
     */
    private int navRowY;

    private Bitmap pageBackground;
    private Bitmap pageImage1;
    private Bitmap pageImage2;

    /**
     * Either 0 or 1; selects which page image is drawn and which page-turn button is drawn and
     * touched.
     */
    private int pageIndex;

    private MenuBar header;
    /**
     * 0 idle, 1 sliding to page 1, 2 sliding back to page 0, 3 intro. Package-private so the room
     * listeners can ignore taps while it is non-zero.
     */
    int animState;
    /**
     * Distance the strip has moved in the current slide; it grows by 128 per update and is
     * committed at 800.
     */
    private int slideDistance;
    /**
     * Last value given to dragBy; on release, its sign and size decide whether the page changes.
     */
    private int dragOffset;
    /**
     * Intro offset, 0 to 88 in steps of 22, subtracted from every row's starting y.
     */
    private int slideProgress;

    public LobbyPanelA(LobbyActivity activity)
    {
        pageBackground = null;
        pageIndex = 0;
        animState = 0;
        dragOffset = 0;
        slideDistance = 0;
        slideProgress = 0;
        bottomRowY = 0;
        navRowY = 0;

        this.activity = activity;

        centerX = 290;
        roomRowY = 191;
        centerRoom = new MenuButton(activity, R.drawable.lobby_room_a_2, R.drawable.lobby_room_a_2, 0, centerX, roomRowY, new PanelACenterRoomListener(this));

        // Side rooms sit 219 plus a 40 gap away from the center: with centerX 290, leftX is 31 and
        // rightX is 549.
        leftX = centerX - 219 - 40;
        leftRoom = new MenuButton(activity, R.drawable.lobby_room_a_1, R.drawable.lobby_room_a_1, 0, leftX, roomRowY, new PanelALeftRoomListener(this));

        rightX = centerX + 219 + 40;
        rightRoom = new MenuButton(activity, R.drawable.lobby_room_a_3, R.drawable.lobby_room_a_3, 0, rightX, roomRowY, new PanelARightRoomListener(this));

        // Each far room is its page 0 counterpart plus 800, giving x 831, 1090 and 1349.
        farLeftX = leftX + 800;
        farLeftRoom = new MenuButton(activity, R.drawable.lobby_room_a_5, R.drawable.lobby_room_a_5, 0, farLeftX, roomRowY, new PanelAFarLeftRoomListener(this));

        farCenterX = centerX + 800;
        farCenterRoom = new MenuButton(activity, R.drawable.lobby_room_a_4, R.drawable.lobby_room_a_4, 0, farCenterX, roomRowY, new PanelAFarCenterRoomListener(this));

        farRightX = rightX + 800;
        farRightRoom = new MenuButton(activity, R.drawable.lobby_room_a_6, R.drawable.lobby_room_a_6, 0, farRightX, roomRowY, new PanelAFarRightRoomListener(this));

        bottomRowY = 492;
        navRowY = 480;

        pageBackground = activity.loadBitmap(R.drawable.lobby_page_bg);

        rewardButton = new MenuButton(activity, R.drawable.lobby_reward_btn_1, R.drawable.lobby_reward_btn_2, 0, 132, bottomRowY, new PanelARewardListener(this));
        shopButton = new MenuButton(activity, R.drawable.lobby_shop_btn_1, R.drawable.lobby_shop_btn_2, 0, 253, bottomRowY, new PanelAShopListener(this));
        friendButton = new MenuButton(activity, R.drawable.lobby_friend_btn_1, R.drawable.lobby_friend_btn_2, 0, 374, bottomRowY, new PanelAFriendListener(this));
        rankButton = new MenuButton(activity, R.drawable.lobby_rank_btn_1, R.drawable.lobby_rank_btn_2, 0, 495, bottomRowY, new PanelARankListener(this));
        backButton = new MenuButton(activity, R.drawable.lobby_back_btn_1, R.drawable.lobby_back_btn_2, 0, 0, navRowY, new PanelABackListener(this));
        // Next and previous share x 679, so they occupy one slot; pageIndex picks which one is
        // drawn and touched.
        nextPageButton = new MenuButton(activity, R.drawable.lobby_next_page_1, R.drawable.lobby_next_page_2, 0, 679, navRowY, new PanelANextPageListener(this));
        prevPageButton = new MenuButton(activity, R.drawable.lobby_pre_page_1, R.drawable.lobby_pre_page_2, 0, 679, navRowY, new PanelAPrevPageListener(this));

        pageImage1 = activity.loadBitmap(R.drawable.lobby_page_1);
        pageImage2 = activity.loadBitmap(R.drawable.lobby_page_2);

        header = new MenuBar(activity);
    }

    /**
     * Snaps every room to its resting x, dropping any drag or slide offset; it also applies a
     * changed roomRowY.
     */
    private void placeRooms()
    {
        centerRoom.setPosition(centerX, roomRowY);
        leftRoom.setPosition(leftX, roomRowY);
        rightRoom.setPosition(rightX, roomRowY);
        farLeftRoom.setPosition(farLeftX, roomRowY);
        farCenterRoom.setPosition(farCenterX, roomRowY);
        farRightRoom.setPosition(farRightX, roomRowY);
    }

    /**
     * Restarts the intro from zero. The header's move-up is stepped by update only while animState
     * is 3.
     */
    public final void startIntro()
    {
        header.startMoveUp();
        animState = 3;
        slideProgress = 0;
    }

    /**
     * Displaces the rooms by dx without changing the resting x values, so a release can either
     * snap back or start a slide from this offset.
     */
    public final void dragBy(int dx)
    {
        centerRoom.setPosition(centerX + dx, roomRowY);
        leftRoom.setPosition(leftX + dx, roomRowY);
        rightRoom.setPosition(rightX + dx, roomRowY);
        farLeftRoom.setPosition(farLeftX + dx, roomRowY);
        farCenterRoom.setPosition(farCenterX + dx, roomRowY);
        farRightRoom.setPosition(farRightX + dx, roomRowY);
        dragOffset = dx;
    }

    /**
     * Paint order sets the overlap: header first, then rooms, then buttons and page indicator on
     * top. The page image stays at a fixed 375, 368 that the intro does not move.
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
        // Drawn at navRowY, so it rises with the back and page buttons during the intro.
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
     * Returns true when some button consumed the touch. On release the drag is settled first, then
     * buttons are tried in order. Because the && chain short-circuits, buttons after the first one
     * to accept never see this event.
     */
    public final boolean handleTouch(int x, int y, boolean down)
    {
        // on release, a drag of more than 32 pixels turns the page, otherwise the rooms snap back
        if(!down)
        {
            // Rightward drag past 32 pixels: on page 1 the slide back to page 0 continues from the
            // dragged distance; on page 0 the rooms just snap back. Example: release at dragOffset
            // 40 on page 1 gives slideDistance 40 and animState 2.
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
                // A drag of 32 pixels or less in either direction counts as no page change.
                placeRooms();
            }
        }
        // Only the page-turn button that matches pageIndex is tried. Each clause stays true while
        // its button declines, and the ternary turns the all-declined case into false.
        return (pageIndex != 0 || !nextPageButton.handleTouch(x, y, down)) && (pageIndex != 1 || !prevPageButton.handleTouch(x, y, down)) && (!leftRoom.handleTouch(x, y, down) && !centerRoom.handleTouch(x, y, down) && !rightRoom.handleTouch(x, y, down) && !farLeftRoom.handleTouch(x, y, down) && !farCenterRoom.handleTouch(x, y, down) && !farRightRoom.handleTouch(x, y, down) && !rewardButton.handleTouch(x, y, down) && !shopButton.handleTouch(x, y, down) && !friendButton.handleTouch(x, y, down) && !rankButton.handleTouch(x, y, down) && !backButton.handleTouch(x, y, down)) ? false : true;
    }

    /**
     * Does one step of the animation animState selects; at 0 it does nothing.
     */
    public final void update()
    {
        if(animState == 1)
        {
            if(pageIndex == 0)
            {
                // Commit: the update after slideDistance reaches 800 clamps it to 800 and moves
                // every resting x left by 800. centerX goes from 290 to -510 and farCenterX from
                // 1090 to 290.
                if(slideDistance >= 800)
                {
                    slideDistance = 800;
                    pageIndex = 1;
                    animState = 0;
                    centerX -= slideDistance;
                    leftX -= slideDistance;
                    rightX -= slideDistance;
                    farLeftX -= slideDistance;
                    farCenterX -= slideDistance;
                    farRightX -= slideDistance;
                    centerRoom.setPosition(centerX, roomRowY);
                    leftRoom.setPosition(leftX, roomRowY);
                    rightRoom.setPosition(rightX, roomRowY);
                    farLeftRoom.setPosition(farLeftX, roomRowY);
                    farCenterRoom.setPosition(farCenterX, roomRowY);
                    farRightRoom.setPosition(farRightX, roomRowY);
                } else
                {
                    // From a button press the distance runs 128, 256 … 896 over seven updates, and
                    // the eighth commits; from a 40-pixel drag it starts at 168.
                    slideDistance += 128;
                    centerRoom.setPosition(centerX - slideDistance, roomRowY);
                    leftRoom.setPosition(leftX - slideDistance, roomRowY);
                    rightRoom.setPosition(rightX - slideDistance, roomRowY);
                    farLeftRoom.setPosition(farLeftX - slideDistance, roomRowY);
                    farCenterRoom.setPosition(farCenterX - slideDistance, roomRowY);
                    farRightRoom.setPosition(farRightX - slideDistance, roomRowY);
                }
            }
        }
        else if(animState == 2)
        {
            if(pageIndex == 1)
            {
                // Mirror of the forward commit: 800 is added back to every resting x, restoring
                // the page 0 layout with centerX 290.
                if(slideDistance >= 800)
                {
                    slideDistance = 800;
                    pageIndex = 0;
                    animState = 0;
                    centerX += slideDistance;
                    leftX += slideDistance;
                    rightX += slideDistance;
                    farLeftX += slideDistance;
                    farCenterX += slideDistance;
                    farRightX += slideDistance;
                    centerRoom.setPosition(centerX, roomRowY);
                    leftRoom.setPosition(leftX, roomRowY);
                    rightRoom.setPosition(rightX, roomRowY);
                    farLeftRoom.setPosition(farLeftX, roomRowY);
                    farCenterRoom.setPosition(farCenterX, roomRowY);
                    farRightRoom.setPosition(farRightX, roomRowY);
                } else
                {
                    slideDistance += 128;
                    // Rooms move right by the growing distance while the resting x values keep
                    // their page 1 positions.
                    centerRoom.setPosition(centerX + slideDistance, roomRowY);
                    leftRoom.setPosition(leftX + slideDistance, roomRowY);
                    rightRoom.setPosition(rightX + slideDistance, roomRowY);
                    farLeftRoom.setPosition(farLeftX + slideDistance, roomRowY);
                    farCenterRoom.setPosition(farCenterX + slideDistance, roomRowY);
                    farRightRoom.setPosition(farRightX + slideDistance, roomRowY);
                }
            }
        }
        else if(animState == 3)
        {
            // Steps of 22 reach 88 after four updates; the fifth clamps to 88 and returns to idle,
            // leaving rows at 103, 404 and 392.
            if(slideProgress >= 88)
            {
                slideProgress = 88;
                animState = 0;
            } else
            {
                slideProgress += 22;
            }
            // Each row is recomputed from its starting y rather than decremented, so the clamp on
            // slideProgress fixes the final layout.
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
            // Rooms pick up the new roomRowY only through setPosition, so they are re-placed on
            // every intro step.
            placeRooms();
            header.update();
        }
    }

    /**
     * From page 0 this starts a slide to page 1 from rest; on page 1 it only re-places the rooms.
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
     * From page 1 this starts the slide back to page 0 from rest; on page 0 it only re-places the
     * rooms.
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
