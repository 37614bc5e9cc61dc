/*
 * Feeds the home page's wide banner images to a gallery, optionally as an endless carousel. When
 * looping is on and there are at least two items, it reports Integer.MAX_VALUE rows, and
 * mapPosition folds each position back onto the real list. Each row is a recycled view holder
 * whose image view is sized to the full screen width and the banner height. The image is then
 * loaded through ImageLoader from the item's second string.
 */
package com.fenlaren.jinsha.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.model.StringTriple;
import com.fenlaren.jinsha.util.DeviceInfo;
import com.fenlaren.jinsha.util.LogUtil;
import com.fenlaren.jinsha.util.image.ImageLoader;
import com.fenlaren.jinsha.util.image.ImageOptions;
import com.fenlaren.jinsha.util.image.LoaderImageView;
import com.fenlaren.jinsha.view.AutoScrollGallery;

import java.util.List;

/**
 * 首页长图
 */
public class GalleryAdapter extends BaseAdapter implements
		AutoScrollGallery.CyclicAdapter {

	private static final String TAG = "GalleryAdapter";

	private List<StringTriple> list;
	
	//是否循环滚动
	private boolean loop = true;

	private Context context;

	// 数据图片的宽高比是640:290
	private int screenWidth = -1;
	/**
	 * -1 means the height is not yet known; getImageHeight then derives it from the screen width
	 * on first use, so passing -1 to the constructor selects the 640:290 ratio.
	 */
	private int imageHeight = -1;

	public GalleryAdapter(Context context, List<StringTriple> list, int height) {
		this.context = context;
		this.list = list;
		this.imageHeight = height;

	}

	// 设置是否循环滚动
	public void setLoop(boolean loop) {
		this.loop = loop;
		
	}
	
	@Override
	public int getCount() {
		// Looping only applies with two or more items: a single item gives a count of 1, while 3
		// items give Integer.MAX_VALUE positions that wrap to 0, 1, 2, 0 and so on.
		return loop ? (list.size()>1 ? Integer.MAX_VALUE :list.size()) : list.size();
		
	}

	@Override
	public Object getItem(int position) {
		// Any failure, such as an out-of-range index when not looping or an empty list, is caught
		// and answered with an empty StringTriple instead of an exception.
		try {
			StringTriple stringTriple;

			if (loop) {
				int p = mapPosition(position);
				stringTriple = list.get(p);
			} else {
				stringTriple = list.get(position);
			}

			return stringTriple;
		} catch (Exception e) {
			e.printStackTrace();
			return new StringTriple();
		}

	}

	@Override
	public long getItemId(int position) {
		// The raw, unwrapped position is returned, so two looped rows showing the same item still
		// get distinct ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GalleryViewHolder galleryViewHolder = null;
		try {

			// realPosition only feeds the log line; the item itself comes from getItem, which does
			// its own wrapping.
			int realPosition = mapPosition(position);

			// BaseAdapter's default getItemViewType returns 0, so initView takes its sizing
			// branch.
			int layoutType = this.getItemViewType(position);

			LogUtil.log(TAG, "-->position:" + position + "--realPostion:"
					+ realPosition + "-->layoutType:" + layoutType);

			if (convertView == null) {

				galleryViewHolder = new GalleryViewHolder();

				convertView = LayoutInflater.from(context).inflate(
						R.layout.ad_gallery_item, parent, false);

				galleryViewHolder.initView(convertView, layoutType);
				// 将GalleryViewHolder当作inflateView的Tag返回给外界调用者
				convertView.setTag(galleryViewHolder);

			} else {

				galleryViewHolder = (GalleryViewHolder) convertView.getTag();

			}

			try {
				// The triple's second string is the image URL; errors here are caught separately
				// so the inflated row is still returned.
				String url = ((StringTriple) getItem(position)).getSecond();
				
				ImageOptions options = new ImageOptions();
				options.backgroundRes = R.color.dynamic_image_bg;
				options.scaleType = ImageView.ScaleType.FIT_XY;

				ImageLoader.getInstance().displayImage(context.getApplicationContext(),
						galleryViewHolder.imageView, url, options, null);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * 处理视图
	 */
	private class GalleryViewHolder {

		public int layoutType;// 记录分类

		// 长图的imageView
		public LoaderImageView imageView;

		private void initView(View convertView, int layoutType) {

			this.layoutType = layoutType;

			switch (layoutType) {
			case 0:

				// Each row is as wide as the screen and as tall as the banner height, so one
				// banner fills the visible width.
				convertView
						.setLayoutParams(new Gallery.LayoutParams(
								getScreenWidth(), getImageHeight()));

				imageView = (LoaderImageView) convertView
						.findViewById(R.id.image);

				break;

			default:
				break;
			}

		}

	}

	/**
	 * 长图显示容器的宽度
	 */
	public int getScreenWidth() {

		// Read once from the display metrics and cached for later rows.
		if (screenWidth == -1) {
			DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			this.screenWidth = metrics.widthPixels;
		}

		return screenWidth;
	}

	/**
	 * 长图显示的高度
	 */
	public int getImageHeight() {

		if (imageHeight == -1) {
			// Multiplying before dividing keeps integer precision: a screen width of 1080 gives
			// 1080 * 290 / 640 = 489.
			imageHeight = DeviceInfo.getScreenWidth(context)
					* 290 / 640;
		}

		return imageHeight;
	}

	@Override
	public int getCount2() {

		return list.size();
	}

	@Override
	public int mapPosition(int position) {

		// The zero check avoids a modulo by zero on an empty list; with 3 items, position 7 maps
		// to 7 % 3 = 1.
		return getCount2() == 0 ? 0 : position % getCount2();
	}

}
