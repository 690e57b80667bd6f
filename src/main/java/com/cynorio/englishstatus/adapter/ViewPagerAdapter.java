/*
 * Pages through status strings one per page, each page showing the text and an "n/total" counter
 * in the app font. instantiateItem inflates a fresh page, adds it to the container and returns the
 * view itself as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view. getSelectedContent lets the caller read the string behind a given page.
 */
package com.cynorio.englishstatus.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cynorio.englishstatus.R;
import com.cynorio.englishstatus.utils.Utility;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<String> messageList;
    private Context context;
    private int total;
    private Utility utility;
    /**
     * Taken once in the constructor from the context's system service and reused for every page.
     */
    private LayoutInflater inflater = null;


    /**
     * total sets the page count separately from messageList. It must not exceed the list size, or
     * messageList.get throws when that page is built.
     */
    public ViewPagerAdapter(Context context, int total, ArrayList<String> messageList) {
        this.messageList = messageList;
        this.total = total;
        this.context = context;
        utility =Utility.getInstance();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return total;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.main_status_item, collection, false);
        // Built fresh for each page and not stored; it only groups the two text views while they
        // are set up.
        ViewHolder holder = new ViewHolder();
        holder.txtstatus = view.findViewById(R.id.txtstatus);
        holder.txtindicator = view.findViewById(R.id.txtindicator);
        holder.txtstatus.setTypeface(utility.getFont());
        holder.txtindicator.setTypeface(utility.getFont());
        // Position is zero-based, so the first of 10 pages reads "1/10".
        holder.txtindicator.setText((position+1) + "/" + total);
        holder.txtstatus.setText(messageList.get(position));
        collection.addView(view);
        return view;
    }

    /**
     * Reads straight from the list, so pos must be below its size.
     */
    public String getSelectedContent(int pos) {
        return messageList.get(pos);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state.
        return null;
    }

    public class ViewHolder {
        TextView txtstatus;
        TextView txtindicator;
    }
}
