/*
 * Shows a fixed grid of category images in a RecyclerView and reports taps by list position only.
 * The constructor fills an ordered list of drawable ids, onBindViewHolder paints one per cell, and
 * each ViewHolder forwards a tap on its image to the listener given through
 * setStatusClickListener. Only the index leaves this class, so the code handling the click must
 * map positions to categories in the same order the constructor adds them.
 */
package com.cynorio.englishstatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorio.englishstatus.R;
import com.cynorio.englishstatus.utils.SquareImageView;
import com.cynorio.englishstatus.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * Filled once in the constructor and never changed afterwards, so getItemCount stays fixed at
     * the number of adds.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * May stay null, in which case taps are ignored rather than failing.
     */
    private StatusClickListener statusClickListener;

    /**
     * The order of these adds is the numbering the click listener sees: life is position 0,
     * friendship 1, love 2, and the last entry, other, is position 61 of 62. Inserting or
     * reordering a line shifts every later position, so the code receiving the index must change
     * with it.
     */
    public CategoryAdapter(Context context) {
        items.add(new Item(R.drawable.life));
        items.add(new Item(R.drawable.friendship));
        items.add(new Item(R.drawable.love));
        items.add(new Item(R.drawable.hate));
        items.add(new Item(R.drawable.sad));
        items.add(new Item(R.drawable.angry));
        items.add(new Item(R.drawable.trust));
        items.add(new Item(R.drawable.crush));
        items.add(new Item(R.drawable.sorry));
        items.add(new Item(R.drawable.missyou));
        items.add(new Item(R.drawable.thankyou));
        items.add(new Item(R.drawable.cute));
        items.add(new Item(R.drawable.cool));
        items.add(new Item(R.drawable.alone));
        items.add(new Item(R.drawable.attitude));
        items.add(new Item(R.drawable.flirt));
        items.add(new Item(R.drawable.crazy));
        items.add(new Item(R.drawable.funny));
        items.add(new Item(R.drawable.busy));
        items.add(new Item(R.drawable.romantic));
        items.add(new Item(R.drawable.valentine));
        items.add(new Item(R.drawable.breakup));
        items.add(new Item(R.drawable.beststatus));
        items.add(new Item(R.drawable.wise));
        items.add(new Item(R.drawable.god));
        items.add(new Item(R.drawable.festival));
        items.add(new Item(R.drawable.birthday));
        items.add(new Item(R.drawable.engagement));
        items.add(new Item(R.drawable.marriage));
        items.add(new Item(R.drawable.anyversy));
        items.add(new Item(R.drawable.wife));
        items.add(new Item(R.drawable.husband));
        items.add(new Item(R.drawable.motivational));
        items.add(new Item(R.drawable.success));
        items.add(new Item(R.drawable.family));
        items.add(new Item(R.drawable.cheat));
        items.add(new Item(R.drawable.emotional));
        items.add(new Item(R.drawable.jealus));
        items.add(new Item(R.drawable.happy));
        items.add(new Item(R.drawable.exam));
        items.add(new Item(R.drawable.dance));
        items.add(new Item(R.drawable.childhood));
        items.add(new Item(R.drawable.colleage));
        items.add(new Item(R.drawable.hurt));
        items.add(new Item(R.drawable.quotes));
        items.add(new Item(R.drawable.selfish));
        items.add(new Item(R.drawable.insult));
        items.add(new Item(R.drawable.inspirational));
        items.add(new Item(R.drawable.food));
        items.add(new Item(R.drawable.trues));
        items.add(new Item(R.drawable.single));
        items.add(new Item(R.drawable.sick));
        items.add(new Item(R.drawable.party));
        items.add(new Item(R.drawable.tont));
        items.add(new Item(R.drawable.naughty));
        items.add(new Item(R.drawable.bike));
        items.add(new Item(R.drawable.gym));
        items.add(new Item(R.drawable.work));
        items.add(new Item(R.drawable.sunday));
        items.add(new Item(R.drawable.morning));
        items.add(new Item(R.drawable.night));
        items.add(new Item(R.drawable.other));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_grid_item, parent, false));
    }

    /**
     * Can be set at any time; each ViewHolder reads the field when a tap happens, so rows created
     * earlier still reach a listener set later.
     */
    public void setStatusClickListener(StatusClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the image is set; a cell holds no other per-position state.
        holder.ivCategory.setImageResource(getItem(position).drawableId);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private Item getItem(int position) {
        return items.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SquareImageView ivCategory;

        ViewHolder(View view) {
            super(view);
            // The click handler sits on the image rather than the row root, so only taps inside
            // the square image count.
            ivCategory = view.findViewById(R.id.ivCategory);
            ivCategory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the position as last laid out, for example 2 for the third
            // cell, love.
            int pos = getLayoutPosition();
            if (statusClickListener != null) {
                statusClickListener.statusItemClick(pos);
            }
        }
    }

    /**
     * Wraps one drawable resource id; final, so a bound cell always shows the id the constructor
     * stored.
     */
    private class Item {
        final int drawableId;

        Item(int drawableId) {
            this.drawableId = drawableId;
        }
    }
}
