// Stand-in for nend's banner ad view: an empty view that loads no ad and prints its calls.
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdView extends View
{
	private final String label;

	public NendAdView(Context context, int spotId, String apiKey){
		super(context);
		label = "spotId=" + spotId + ", apiKey=" + apiKey;
	}

	public void loadAd(){
		System.out.println("nend NendAdView.loadAd(" + label + ")");
	}
}
