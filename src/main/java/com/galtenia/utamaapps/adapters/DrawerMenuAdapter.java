/*
 * Feeds a list with DrawerMenuItem entries, each drawn as an icon and a title from the fixed
 * drawer_menu_item layout. The adapter keeps the caller's list itself, so count and lookups follow
 * later changes to that list.
 */
package com.galtenia.utamaapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtenia.utamaapps.R;
import com.galtenia.utamaapps.models.DrawerMenuItem;

import java.util.ArrayList;

public class DrawerMenuAdapter extends BaseAdapter {

	private ArrayList<DrawerMenuItem> items;
	private Context context;
	
	public DrawerMenuAdapter(Context context, ArrayList<DrawerMenuItem> items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The row position serves as the id, so an entry's id changes when entries before it are
		// inserted or removed.
		return pos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.drawer_menu_item, null);
		}
		ImageView icon = view.findViewById(R.id.icon);
		TextView title = view.findViewById(R.id.title);
		
		// The icon is set again on every bind, replacing whatever a recycled row showed.
		int iconId = items.get(position).getIconRes();
		icon.setImageResource(iconId);
		title.setText(items.get(position).getTitle());
		
		return view;
	}

}
