/*
 * Supplies the home page grid's cells from a list of ItemInfo, reusing inflated item views through
 * a GridViewHolder stored as the view's tag. Each cell shows the item's label, takes its
 * background from getCount() and its icon from getSize().
 */
package com.fenlaren.jinsha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.model.ItemInfo;
import com.fenlaren.jinsha.util.DeviceInfo;

import java.util.List;

/**
 * 首页gridview的adapter
 */
public class GridAdapter extends BaseAdapter {

	private List<ItemInfo> items;
	private Context context;
	private int itemWidth;
	private int itemHeight;

	public GridAdapter(Context context, List<ItemInfo> items) {
		this.items = items;
		this.context = context;
		// Four columns share the screen width after three 2dp gaps; if the width is 1080 and
		// dpToPx returns 6, each item is (1080 - 18) / 4 = 265 pixels wide.
		itemWidth = (DeviceInfo.getScreenWidth(context) - DeviceInfo.dpToPx(
				context, 2.0f) * 3) / 4;
		// Half the width plus a fixed 100: a width of 265 gives 132 + 100 = 232.
		itemHeight = itemWidth / 2 + 100;

	}

	@Override
	public int getCount() {

		// A null list yields an empty grid rather than an exception.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		// Every cell reports id 0, so ids cannot tell cells apart.
		return 0;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridViewHolder gridViewHolder;

		if (convertView == null) {

			gridViewHolder = new GridViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gridview, parent, false);

			gridViewHolder.findViews(convertView);

			convertView.setTag(gridViewHolder);

		} else {
			// A recycled view already carries its holder, so the child lookups run only once per
			// inflated cell.
			gridViewHolder = (GridViewHolder) convertView.getTag();
		}

		ItemInfo item = items.get(position);
		gridViewHolder.name.setText(item.getLabel());

		// getCount() is a colour resource id and getSize() a drawable resource id.
		gridViewHolder.container.setBackgroundResource(item.getCount());
		gridViewHolder.icon.setImageResource(item.getSize());

		return convertView;
	}

	public class GridViewHolder {

		public ImageView icon;
		public TextView name;
		public LinearLayout container;

		/**
		 * If an id is missing from item_gridview, findViewById returns null and the matching field
		 * stays null.
		 */
		public void findViews(View v) {
			icon = (ImageView) v.findViewById(R.id.ivIcon);
			name = (TextView) v.findViewById(R.id.tvName);
			container = (LinearLayout) v.findViewById(R.id.llContainer);
		}

	}

}
