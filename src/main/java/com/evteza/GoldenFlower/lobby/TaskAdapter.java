/*
 * Shows the task list held by TaskCenter and forwards reward claims. It holds the same list object
 * that TaskCenter rebuilds, so notifyDataSetChanged is enough to show changes. getView reuses rows
 * through a TaskViewHolder tag and picks the state image. For state 0 it makes the button
 * clickable with the TaskItem as its tag, and onClick passes that item to
 * TaskCenter.instance.claimTask.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.List;

public final class TaskAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Kept by reference, not copied; TaskCenter clears and refills this same list.
     */
    private List tasks;

    public TaskAdapter(Context ctx, List tasks) {
        this.context = ctx;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TaskItem taskItem = (TaskItem) tasks.get(position);
        TaskViewHolder h;
        if (view == null) {
            h = new TaskViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.task_list_item, null);
            h.titleView = (TextView) view.findViewById(R.id.tv_task_text_1);
            h.amountView = (TextView) view.findViewById(R.id.tv_task_text_2);
            h.descView = (TextView) view.findViewById(R.id.tv_task_text_3);
            h.iconView = (ImageView) view.findViewById(R.id.iv_task_item_icon);
            h.stateButton = (ImageView) view.findViewById(R.id.iv_task_state_btn);
            view.setTag(h);
        } else {
            h = (TaskViewHolder) view.getTag();
        }
        h.titleView.setText(taskItem.title);
        // Appending to an empty string makes text; passing the int to setText directly would be
        // read as a string resource id.
        h.amountView.setText("" + taskItem.amount);
        h.descView.setText(taskItem.description);
        // Recycled or missing bitmaps become null so the image is cleared instead of drawn.
        h.iconView.setImageBitmap(taskItem.icon == null || taskItem.icon.isRecycled() ? null : taskItem.icon);
        // State 0 is claimable, 1 is done, and anything else is in progress. Rows are recycled, so
        // the non-zero branches set clickable false and a formerly claimable row stops taking
        // taps.
        if (taskItem.state == 0) {
            h.stateButton.setBackgroundResource(R.drawable.reward_btn_has);
            h.stateButton.setClickable(true);
            h.stateButton.setOnClickListener(this);
            h.stateButton.setTag(taskItem);
        } else if (taskItem.state == 1) {
            h.stateButton.setBackgroundResource(R.drawable.task_done);
            h.stateButton.setClickable(false);
        } else {
            h.stateButton.setBackgroundResource(R.drawable.task_doing);
            h.stateButton.setClickable(false);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        TaskItem taskItem = (TaskItem) view.getTag();
        // Only the state button's id is handled; any other view is ignored.
        switch (view.getId()) {
            case R.id.iv_task_state_btn:
                TaskCenter.instance.claimTask(taskItem);
                break;
            default:
                break;
        }
    }
}
