/*
 * Supplies the ad grid's rows as AsyncImageViews, each loading its image from an ad's appKey.
 * getCount returns 1, so only ads[0] is shown even when the list holds more.
 */
package cn.solvario.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.solvario.sdk.util.SolvaRioSdkUtils;

class GameAdapter extends BaseAdapter {
	final GameAdView adView;

	GameAdapter(GameAdView adView) {
		this.adView = adView;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return adView.ads[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new view, full width and 300 units tall on the 800
		// scale, is built only when none is passed in.
		AsyncImageView iv = (AsyncImageView) convertView;

		if (iv == null) {
			iv = new AsyncImageView(adView.getContext());

			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					SolvaRioSdkUtils.scaleBy800(adView.getContext(), 300)));
		}

		iv.setImageUrl(adView.ads[position].appKey);

		return iv;
	}
}
