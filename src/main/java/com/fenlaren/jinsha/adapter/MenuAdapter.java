/*
 * Fills the left-side menu list from MenuItem objects, each row showing a title and an icon loaded
 * through ImageLoader. One row, tracked by selectedPosition and starting at 0, has its title drawn
 * in the highlight colour. setSelectedPosition moves that highlight and refreshes the list. Row
 * views are recycled through MenuViewHolder tags.
 */
package com.fenlaren.jinsha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.model.MenuItem;
import com.fenlaren.jinsha.util.image.ImageLoader;
import com.fenlaren.jinsha.util.image.ImageOptions;
import com.fenlaren.jinsha.util.image.LoaderImageView;

import java.util.List;

/**
 * 左侧菜单
 */
public class MenuAdapter extends BaseAdapter {

    List<MenuItem> items;
    Context context;

    /**
     * notifyDataSetChanged makes the list call getView again, so the old row loses the highlight
     * colour and the new row gains it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    int selectedPosition = 0;

    public MenuAdapter(Context context, List<MenuItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();

    }

    @Override
    public Object getItem(int position) {

        // Delegates to getItemAt, which hands callers a typed MenuItem for the same position.
        return getItemAt(position);
    }

    public MenuItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuViewHolder menuViewHolder = null;

        if (convertView == null) {
            menuViewHolder = new MenuViewHolder();
            // Inflated without a parent, so the root layout parameters in item_menu_left are not
            // applied and the list assigns its own.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_left, null);
            menuViewHolder.findViews(convertView);
            convertView.setTag(menuViewHolder);
        } else {
            menuViewHolder = (MenuViewHolder) convertView.getTag();
        }

        // Both branches set the colour because a recycled row may still carry the highlight from
        // another position.
        if (selectedPosition == position) {
            menuViewHolder.name.setTextColor(context.getResources().getColor(
                    R.color.menu_red_color));
        } else {
            menuViewHolder.name.setTextColor(context.getResources().getColor(
                    R.color.menu_color));
        }

        // Only the first row shows the top divider; hiding it elsewhere clears it from recycled
        // views.
        if (position == 0) {
            menuViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            menuViewHolder.divider.setVisibility(View.GONE);
        }

        MenuItem item = items.get(position);

        menuViewHolder.name.setText(item.getTitle());

        String url = item.getIcon();

        ImageOptions imageOptions = new ImageOptions();
        // FIT_XY stretches the icon to the view bounds whatever its aspect ratio.
        imageOptions.scaleType = ImageView.ScaleType.FIT_XY;

        ImageLoader.getInstance().displayImage(context, menuViewHolder.icon, url, imageOptions,
                null);

        return convertView;
    }


    public class MenuViewHolder {
        public LoaderImageView icon;
        public TextView name;
        public View divider;

        public void findViews(View v) {

            icon = (LoaderImageView) v.findViewById(R.id.iv_icon);

            name = (TextView) v.findViewById(R.id.tv_name);

            divider = v.findViewById(R.id.top_divid);

        }

    }


}
