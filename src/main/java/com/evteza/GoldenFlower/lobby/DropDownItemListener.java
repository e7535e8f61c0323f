/*
 * Deletes one saved username from the owner's login history, then either redraws the drop-down
 * with the names left or closes it and refreshes the history view.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class DropDownItemListener implements View.OnClickListener
{
    final DropdownAdapter adapter;
    final int index;

    DropDownItemListener(DropdownAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }

    public final void onClick(View v)
    {
        // index is this row's position, looked up in a fresh copy of the saved names; an empty
        // list skips the delete.
        String[] strings = adapter.owner.history.getUsernames();
        if (strings.length > 0)
        {
            adapter.owner.history.deleteUser(strings[index]);
        }
        // The list is read again after the delete, so the redrawn popup shows one row fewer.
        strings = adapter.owner.history.getUsernames();
        if (strings.length > 0)
        {
            adapter.owner.showPullDownList(strings);
            adapter.owner.pullDownPopup.showAsDropDown(adapter.owner.nameInput);
        } else
        {
            adapter.owner.pullDownPopup.dismiss();
            ExchangeDialog.refreshHistoryView(adapter.owner);
        }
    }
}
