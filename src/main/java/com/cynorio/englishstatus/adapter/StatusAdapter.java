/*
 * Lists status strings in cards and reports the tapped card's position through a
 * StatusClickListener. The list passed to the constructor is used as-is, so getItemCount and
 * onBindViewHolder follow whatever that list holds, and the caller maps the reported position back
 * into its own list.
 */
package com.cynorio.englishstatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorio.englishstatus.R;
import com.cynorio.englishstatus.utils.StatusClickListener;
import com.cynorio.englishstatus.utils.Utility;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {
    private ArrayList<String> statusList = new ArrayList<>();
    private StatusClickListener statusClickListener;
    private Context context;

    /**
     * Keeps the caller's list reference in place of the empty default; getItemCount later calls
     * size on it, so it must not be null.
     */
    public StatusAdapter(Activity context, ArrayList<String> list) {
        this.context = context;
        this.statusList = list;
    }

    @NonNull
    @Override
    public StatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liststatus_item, parent, false);
        return new ViewHolder(view);
    }

    public void setStatusClickListener(StatusClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.txtName.setText(statusList.get(position));
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        TextView txtName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            cardView = itemView.findViewById(R.id.cardView);
            // The whole card is the tap target, not just the text.
            cardView.setOnClickListener(this);
            // The font comes from the Utility singleton, which ApplicationClass.onCreate
            // initialises; before that getFont returns null and the TextView keeps its default
            // typeface.
            txtName.setTypeface(Utility.getInstance().getFont());
            txtName.setEllipsize(TextUtils.TruncateAt.END);
            // Long statuses show at most two lines ending in an ellipsis, so the full text is not
            // shown in this list.
            txtName.setMaxLines(2);

        }

        @Override
        public void onClick(View v) {
            int pos = getLayoutPosition();
            if (statusClickListener != null) {
                statusClickListener.statusItemClick(pos);
            }
        }
    }
}
