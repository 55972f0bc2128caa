// Stand-in for nend's icon ad view: an empty view that prints its calls.
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdIconView extends View
{
	public NendAdIconView(Context context){
		super(context);
	}

	public void setTitleVisible(boolean visible){
		System.out.println("nend NendAdIconView.setTitleVisible(" + visible + ")");
	}

	public void setIconSpaceEnabled(boolean enabled){
		System.out.println("nend NendAdIconView.setIconSpaceEnabled(" + enabled + ")");
	}
}
