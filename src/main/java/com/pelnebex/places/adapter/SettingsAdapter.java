/*
 * Lists fixed settings rows from the parallel title and subtitle arrays in SettingOptions, taking
 * the row count from titles. On each bind the distance-unit row fills its subtitle with the unit
 * read from preferences.
 */
package com.pelnebex.places.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnebex.places.R;
import com.pelnebex.places.util.PrefsHelper;

/*
 * Adapter for Settings list
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    public SettingsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(SettingOptions.titles[position]);
        // Position 1 holds the only subtitle with a %s; e.g. a stored unit of km gives "Selected
        // distance unit: km". Reordering the rows means changing this index too.
        if (position == 1) {
            String distUnit = PrefsHelper.getDistanceUnit(context);
            holder.subtitleView.setText(String.format(SettingOptions.subtitles[position], distUnit));
        } else {
            holder.subtitleView.setText(SettingOptions.subtitles[position]);
        }
    }

    @Override
    public int getItemCount() {
        return SettingOptions.titles.length;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_settings_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    static class SettingOptions {
        /**
         * titles and subtitles are matched by index, so subtitles needs at least as many entries
         * as titles.
         */
        static final String[] titles = new String[]{"Move to SD", "Distance Unit"};
        static final String[] subtitles = new String[]{
                "Move \"Places\" to SD Card, if device supports", "Selected distance unit: %s"
        };
    }

    // View holder class
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            subtitleView = itemView.findViewById(R.id.tvSubTitle);
        }
    }
}
