/*
 * Formats the date picked in the profile dialog as a zero-padded year-month-day string and shows
 * it in that dialog's birthday view.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final EditProfileDialog owner;
	
	 DateSetListener(final EditProfileDialog dialog) {
		 owner = dialog;
	 }
	
	 @Override
	 public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
		 	// DatePicker months are zero-based, so one is added. Month 0 becomes "01", day 5
		 	// becomes "05", and the year is padded to four digits.
		 	owner.birthday = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
		 	owner.birthdayView.setText(owner.birthday);
	 }
	
}
