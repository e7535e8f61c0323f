/*
 * Feeds the picker grid: each item is shown in a GridItemView, which is reused when the grid
 * passes one back.
 */
package cn.solvario.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

class TextItemAdapter extends BaseAdapter {
    final GridPickerDialog dialog;
    private List items;

    public TextItemAdapter(GridPickerDialog gridpickerdialog, List items) {
        super();
        dialog = gridpickerdialog;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    public long getItemId(int index) {
        return index;
    }

    public View getView(int index, View v, ViewGroup group) {
        // A recycled view can be cast because this adapter only ever returns GridItemView cells.
        GridItemView view = (GridItemView) v;
        if (view == null) {
            view = new GridItemView(this, dialog.context);
        }
        // Items must be Strings, or the cast throws; a null item shows as the text null.
        view.textView.setText("" + (String) items.get(index));
        return view;
    }
}
