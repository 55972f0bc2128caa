// Stand-in for AMoAd's SDK: sends nothing; the first play of the day is kept in SharedPreferences.
package com.amoad.amoadsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AMoAdSdk
{
	public static void sendUUID(Context context){
		System.out.println("amoad sendUUID(" + context.getPackageName() + ")");
	}

	public static boolean isFirstOnToday(Context context){
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		SharedPreferences prefs = context.getSharedPreferences("amoad", Context.MODE_PRIVATE);
		boolean first = !today.equals(prefs.getString("lastDay", null));
		prefs.edit().putString("lastDay", today).commit();
		System.out.println("amoad isFirstOnToday=" + first);
		return first;
	}
}
