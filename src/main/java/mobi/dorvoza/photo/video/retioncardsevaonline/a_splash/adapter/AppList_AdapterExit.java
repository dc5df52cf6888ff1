/*
 * Binds a list of AppList entries to rows of an AdapterView, each row showing the app name and its
 * icon loaded through Glide. The isExit flag picks one of two row layouts. A ViewHolder stored in
 * each row's tag lets recycled rows skip the findViewById lookups.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mobi.dorvoza.photo.video.retioncardsevaonline.R;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.model.AppList;

public class AppList_AdapterExit extends BaseAdapter {
    private static LayoutInflater inflater = null;
    ArrayList<AppList> appLists = new ArrayList<AppList>();
    private Activity activity;
    int width;
    boolean isExit;

    /**
     * The caller's list is held by reference, so getCount and getView always reflect its current
     * contents. The activity must be non-null because it supplies the inflater, the resources and
     * the Glide context.
     */
    public AppList_AdapterExit(Activity activity, ArrayList<AppList> appLists, boolean isExit) {
        this.activity = activity;
        this.appLists = appLists;
        this.isExit = isExit;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.appLists.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the AppList, so callers that need the
        // entry must index appLists.
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        this.width = displayMetrics.widthPixels;
        ViewHolder holder;
        // A row is inflated only when there is no view to recycle. Because isExit is fixed for the
        // adapter's lifetime, a recycled row already has the right layout, and its holder can be
        // read from the tag.
        if (view == null) {
            if (isExit) {
                view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_exit, viewGroup, false);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_splash, viewGroup, false);
            }
            holder = new ViewHolder();
            holder.logoView = view.findViewById(R.id.imglogo);
            holder.nameView = view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(appLists.get(i).getAppName());
        // Selecting the name view is what lets a TextView set to marquee ellipsizing scroll a long
        // name.
        holder.nameView.setSelected(true);
        // The icon URL loads asynchronously and the launcher icon shows until it arrives. Loading
        // into the holder's view lets Glide replace a pending load when the row is reused for
        // another position.
        Glide.with(activity)
                .load(appLists.get(i).getAppImage())
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .crossFade()
                .into(holder.logoView);
        System.gc();
        return view;
    }

    static class ViewHolder {
        ImageView logoView;
        TextView nameView;
    }


}
