// Stand-in for GameFeat's ranking: no server and no leaderboard; it prints its calls.
package jp.basicinc.gamefeat.ranking.android.sdk.controller;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;

public class GFRankingController
{
	public static void show(Activity activity, String rankingId){
		System.out.println("gamefeat show(" + rankingId + ")");
	}

	public static GFRankingController getIncetance(Context context){
		return new GFRankingController();
	}

	public void sendScore(String[] ids, String[] scores){
		System.out.println("gamefeat sendScore(" + Arrays.toString(ids) + ", " + Arrays.toString(scores) + ")");
	}
}
