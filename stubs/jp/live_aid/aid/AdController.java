// Stand-in for Aid's ad controller: it shows no dialog and prints its calls.
package jp.live_aid.aid;

import android.app.Activity;

/**
 * Keeps the media code and style, ignores the activity, and only prints its calls.
 */
public class AdController
{
	public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	private final String mediaCode;
	private CreativeStyle style;

	public AdController(String mediaCode, Activity activity){
		this.mediaCode = mediaCode;
	}

	public void setCreativeStyle(CreativeStyle style){
		this.style = style;
	}

	public void startPreloading(){
		System.out.println("aid startPreloading(" + mediaCode + ", " + style + ")");
	}

	public void showDialog(DialogType type){
		System.out.println("aid showDialog(" + type + ") " + mediaCode + ", " + style);
	}
}
