/*
 * Handles a tap on one dropdown row: it fills the name, phone and address inputs from the saved
 * history entry at this row's index, then closes the popup. The index must be within the usernames
 * array.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class TypeSelectListener implements View.OnClickListener {
	DropdownAdapter owner;
	final int index;

	TypeSelectListener(final DropdownAdapter adapter, int i) {
		owner = adapter;
		index = i;
	}


    @Override
	public void onClick(View v) {
		String[] names = owner.owner.history.getUsernames();
		owner.owner.nameInput.setText(names[index]);
		owner.owner.phoneInput.setText(owner.owner.history
				.getMobile(names[index]));
		owner.owner.addressInput.setText(owner.owner.history
				.getAddress(names[index]));
		owner.owner.pullDownPopup.dismiss();
	}

}
