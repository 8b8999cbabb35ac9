/*
 * Binds DataMp3 entries to list rows, and each entry's title decides whether its row shows a
 * track, with title and formatted length, or an ad slot. A ViewHolder is attached as the row tag
 * on first inflation, and its fields are looked up again on every bind. Ad rows hand their
 * containers to the shared AdManager, which fills them asynchronously, while track rows hide those
 * containers. Binding a track also writes the formatted length back into the entry through
 * setLength.
 */
package com.galtenia.utamaapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtenia.utamaapps.R;
import com.galtenia.utamaapps.ads.AdManager;
import com.galtenia.utamaapps.ads.TimeFormatter;
import com.galtenia.utamaapps.models.DataMp3;

import java.util.List;

public class Mp3ListAdapter extends ArrayAdapter<DataMp3> {

    private int layoutId;
    private List<DataMp3> items;
    private Context context;
    private final AdManager adManager;
    /**
     * Holds the last entry bound by getView and is overwritten on each call, so it does not tell
     * which row is visible.
     */
    DataMp3 currentItem;

    public Mp3ListAdapter(Context context, int layoutId, List<DataMp3> items, AdManager adManager) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
        this.adManager = adManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if(v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, null);
            v.setTag(new ViewHolder());
        }
        final ViewHolder holder = (ViewHolder) v.getTag();
        // A position past the end returns the row without rebinding it; position 3, for example,
        // needs at least 4 entries.
        if (items != null && (position + 1) <= items.size()) {

            currentItem = items.get(position);
            holder.bannerAdsLayout = v.findViewById(R.id.bannerads);
            holder.contentLayout = v.findViewById(R.id.content);
            holder.startLayout = v.findViewById(R.id.start_lay);
            // Ad views of an earlier bind go, whichever entry the row shows now.
            holder.bannerAdsLayout.removeAllViews();

            // Placeholder entries with this title show an ad instead of a track
            if ("iklannya".equals(currentItem.getTitle())) {
                holder.bannerAdsLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.startLayout.setVisibility(View.GONE);
                holder.thumbnail = v.findViewById(R.id.thumb);
                holder.titleAdsView = v.findViewById(R.id.title_ads);
                holder.durationAdsView = v.findViewById(R.id.dur_ads);

                // Every bind of an ad row calls the ad manager again. That advances its counter
                // and adds a new ad view; the one from an earlier bind was removed above.
                adManager.addNativeAd(holder.bannerAdsLayout, holder.startLayout, holder.thumbnail, holder.titleAdsView, holder.durationAdsView);
            }else {
                holder.bannerAdsLayout.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                // A failed ad load in AdManager makes startLayout visible, so every bind hides it
                // again in case this row was recycled from an ad row.
                holder.startLayout.setVisibility(View.GONE);

                holder.titleView = v.findViewById(R.id.title);

                // An untitled track shows its file name instead.
                if (currentItem.getTitle() == null || currentItem.getTitle().isEmpty()) {
                    holder.titleView.setText(currentItem.getFilename());
                } else {
                    holder.titleView.setText(currentItem.getTitle());
                }

                holder.lengthView = v.findViewById(R.id.length);
                try {
                    // The duration string is read as seconds, rounded, and passed to TimeFormatter
                    // in milliseconds, so "125.6" becomes 126 and then 126000. A null or
                    // non-numeric string throws and falls into the catch.
                    double duration = Double.parseDouble(currentItem.getDuration());
                    long durationInSec = Math.round(duration);
                    String sDurationRounded = TimeFormatter.format(durationInSec * 1000);
                    currentItem.setLength(sDurationRounded);
                    holder.lengthView.setText("Length: " + sDurationRounded);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A recycled row would otherwise keep another track's length.
                    holder.lengthView.setText("");
                }
            }
        }
        return v;
    }
    /**
     * One instance belongs to each inflated row; it is stored as that row's tag and reused on
     * every later bind of the row.
     */
    public class ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public TextView lengthView;
        public TextView titleAdsView;
        public TextView durationAdsView;
        public RelativeLayout startLayout;
        public LinearLayout bannerAdsLayout;
        public LinearLayout contentLayout;
       }
}
