/*
 * Supplies a ViewPager with one page per string in the given array. Each page is inflated from
 * custom_pager, gets its string in image_text, and is added to the container; the pager later
 * removes it and matches pages to keys by identity.
 */
package com.zensalor.allaboutnumbers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pages of a number screen: one custom_pager view per string, showing it in image_text.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private final Context mContext;
	private final String[] mNumbers;

	public ImagePagerAdapter(Context context, String[] numbers) {
		mContext = context;
		mNumbers = numbers;
	}

	@Override
	public int getCount() {
		return mNumbers.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false so the page takes the container's layout params without being
		// attached; the addView below attaches it exactly once.
		View page = LayoutInflater.from(mContext).inflate(R.layout.custom_pager, container, false);
		((TextView) page.findViewById(R.id.image_text)).setText(mNumbers[position]);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity is enough.
		return view == object;
	}
}
