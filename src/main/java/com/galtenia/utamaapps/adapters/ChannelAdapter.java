/*
 * Renders a list of Channel objects as rows, showing each channel's name in the row's title view.
 */
package com.galtenia.utamaapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtenia.utamaapps.R;
import com.galtenia.utamaapps.models.Channel;

import java.util.ArrayList;

public class ChannelAdapter extends ArrayAdapter<Channel>{

	private int layoutId;
	private Context context;
	
	public ChannelAdapter(Context context, int layoutId, ArrayList<Channel> items) {
		super(context, layoutId, items);
        this.layoutId = layoutId;
        this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a row reused from another position, so only its text is
		// rewritten; the layout must contain a TextView with id title.
		View v = convertView;
		if(v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(layoutId, null);
		}
		Channel item = getItem(position);
		TextView titleView = v.findViewById(R.id.title);
		titleView.setText(item.getName());
		return v;
	}
}
