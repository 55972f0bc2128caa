// Stand-in for nend's icon ad loader: it keeps its icon views, loads no ad and prints its calls.
package net.nend.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NendAdIconLoader
{
	private final String label;
	private final List<NendAdIconView> iconViews = new ArrayList<NendAdIconView>();

	public NendAdIconLoader(Context context, int spotId, String apiKey){
		label = "spotId=" + spotId + ", apiKey=" + apiKey;
	}

	public void addIconView(NendAdIconView view){
		iconViews.add(view);
		System.out.println("nend NendAdIconLoader.addIconView(" + iconViews.size() + ")");
	}

	public void loadAd(){
		System.out.println("nend NendAdIconLoader.loadAd(" + label + ", icons=" + iconViews.size() + ")");
	}

	public void pause(){
		System.out.println("nend NendAdIconLoader.pause()");
	}

	public void resume(){
		System.out.println("nend NendAdIconLoader.resume()");
	}
}
