/*
 * Binds DataMp3 entries to rows with a title and a formatted length, using the same track binding
 * as Mp3ListAdapter's non-ad branch but with no ad rows. A SimpleViewHolder is attached as the tag
 * when a row is first inflated. Binding also stores the formatted length back into each entry
 * through setLength.
 */
package com.galtenia.utamaapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtenia.utamaapps.R;
import com.galtenia.utamaapps.ads.TimeFormatter;
import com.galtenia.utamaapps.models.DataMp3;

import java.util.List;

public class SimpleMp3Adapter extends ArrayAdapter<DataMp3> {

    private int layoutId;
    private List<DataMp3> items;
    private Context context;

    /**
     * Overwritten on every getView call with the entry being bound.
     */
    DataMp3 currentItem;

    public SimpleMp3Adapter(Context context, int layoutId, List<DataMp3> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if(v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, null);
            v.setTag(new SimpleViewHolder());
        }
        SimpleViewHolder holder = (SimpleViewHolder) v.getTag();
        // Out-of-range positions return the row unbound, so it keeps whatever it showed before.
        if (items != null && (position + 1) <= items.size()) {
            currentItem = items.get(position);

            holder.titleView = v.findViewById(R.id.title);

            // A null or empty title falls back to the file name.
            if (currentItem.getTitle() == null || currentItem.getTitle().isEmpty()) {
                holder.titleView.setText(currentItem.getFilename());
            } else {
                holder.titleView.setText(currentItem.getTitle());
            }

            holder.lengthView = v.findViewById(R.id.length);
            try {
                // A seconds string such as "59.5" rounds to 60, so TimeFormatter gets 60000 ms; a
                // null or unparsable string throws, and the length text is cleared.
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
        return v;
    }

    public class SimpleViewHolder {
        public TextView titleView;
        public TextView lengthView;
        }
}
