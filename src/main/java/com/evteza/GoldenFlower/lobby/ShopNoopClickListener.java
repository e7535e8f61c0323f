/*
 * A click handler for a shop dialog button that does nothing; closing the dialog is left to the
 * dialog itself.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class ShopNoopClickListener implements android.content.DialogInterface.OnClickListener
{
    final ShopActivity activity;

    ShopNoopClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
