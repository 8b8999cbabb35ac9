/*
 * Shows download entries as rows, each with a title and a stop button, backed by the very list the
 * caller passes in. Pressing a stop button resets that row's progress bar and sends the entry and
 * its position to AudioDownloaderService. It then removes the entry from the shared list and
 * redraws, so the caller's list shrinks as well.
 */
package com.galtenia.utamaapps.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtenia.utamaapps.R;
import com.galtenia.utamaapps.constants.IntentKeys;
import com.galtenia.utamaapps.models.DataMp3;
import com.galtenia.utamaapps.services.AudioDownloaderService;

import java.util.ArrayList;

public class DownloadAdapter extends ArrayAdapter<DataMp3> implements View.OnClickListener  {

	private int layoutId;
	ArrayList<DataMp3> items;
	private Context context;

	public DownloadAdapter(Context context, int layoutId, ArrayList<DataMp3> items) {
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
		}
		DataMp3 item = getItem(position);
		TextView titleView = v.findViewById(R.id.title);
		titleView.setText(item.getTitle());
		ImageButton btnStop = v.findViewById(R.id.btnState);
        // Rows are recycled, so the position tag is rewritten on every bind and onClick reads the
        // row's current position.
        btnStop.setTag(position);
        btnStop.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		final int position = (Integer)v.getTag();
        final DataMp3 data = items.get(position);

		// The progress bar is found through the button's direct parent, so the button must sit
		// directly inside the view that holds download_prg.
		View row = (View)v.getParent();
		ProgressBar progressBar = row.findViewById(R.id.download_prg);
            progressBar.setProgress(0);


		Intent intent=new Intent(context, AudioDownloaderService.class);
		intent.putExtra("STOP_ID_KEY",position);
		intent.putExtra(IntentKeys.MP3_DATA, data);
		context.startService(intent);

		items.remove(position);
		notifyDataSetChanged();
	}
}
