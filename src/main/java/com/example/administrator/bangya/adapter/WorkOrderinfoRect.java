/*
 * Adapts a list of WorkOrder_macor entries into one TextView button each, built from the
 * workorder_hong_item layout. The owner calls ref with a new list and a flag, and the adapter
 * redraws every row. Taps go to the listener set through setOnItemClickListener, together with the
 * row's position at the moment of the tap.
 */
package com.example.administrator.bangya.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.onRecyclerViewItemClickListener;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrder_macor;

import java.util.ArrayList;
import java.util.List;

/**
 * The macro bar under the ticket: one button a macro, greyed while the ticket can't be edited.
 */
public class WorkOrderinfoRect extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<WorkOrder_macor> list = new ArrayList<>();
    private boolean isRead;
    private onRecyclerViewItemClickListener listener;

    public WorkOrderinfoRect(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void ref(List<WorkOrder_macor> list, boolean isRead) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // ref is called again.
        this.list = new ArrayList<>(list);
        this.isRead = isRead;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.workorder_hong_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView;
        name.setText(list.get(position).name);
        // A true isRead gives the blue drawable and text colour #3c9efa; false gives the grey ones
        // and #9c9c9c.
        name.setBackgroundResource(isRead ? R.drawable.workorder_hong : R.drawable.workorder_hong_hui);
        name.setTextColor(Color.parseColor(isRead ? "#3c9efa" : "#9c9c9c"));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // stays right after rows move. A tap with no listener set does nothing.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
