/*
 * Hosts a Cocos2d-x game in a full-screen activity and exposes static bridge methods that the
 * native game calls to show ads, share text, open URLs, check the network and submit ranking
 * scores. onCreate computes a scale factor and letterbox margins that fit a 640x960 design area
 * (640x1136 on tall screens) to the display. It then posts a setup task on the main-thread Handler
 * that builds the ad controllers, icon row and banner from those values. Every static bridge
 * method goes through the static instance set in onCreate, and most of them post a Runnable to the
 * same Handler, so their UI work runs in posting order after the setup task.
 */
package jp.lannero.app.yoyo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.util.LinkedList;
import java.util.List;

import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;
import jp.live_aid.aid.AdController;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class yoyo extends Cocos2dxActivity
{
	/**
	 * Design resolution in game pixels; static and non-final because onCreate may raise one side
	 * to 1136, and that value then persists for the rest of the process.
	 */
	private static int DSP_W = 640;
	private static int DSP_H = 960;

	// 広告表示形態種別
	private static final int AD_DISPLAY_TYPE_NONE	= 0;
	/**
	 * Values passed to showDisplayAd; only AD_DISPLAY_TYPE_AID leads to any action.
	 */
	private static final int AD_DISPLAY_TYPE_APPC	= 1;
	private static final int AD_DISPLAY_TYPE_AID	= 2;

	// 広告CPI種別
	private static final int AD_CPI_TYPE_NONE	= 0;
	/**
	 * Values passed to showCPIAdWall; only AD_CPI_TYPE_APPLIPROMOTION opens a screen, and the
	 * other cases do nothing.
	 */
	private static final int AD_CPI_TYPE_GAMEFEAT	= 1;
	private static final int AD_CPI_TYPE_APPC	= 2;
	private static final int AD_CPI_TYPE_APPLIPROMOTION	= 3;

	// 広告アイコン種別
	private static final int AD_ICON_TYPE_NONE     = 0;
	/**
	 * Values for showIconAd and hideIconAd; only AD_ICON_TYPE_NEND changes the icon row.
	 */
	private static final int AD_ICON_TYPE_GAMEFEAT = 1;
	private static final int AD_ICON_TYPE_NEND     = 2;
	
	// 広告バナー種別
	private static final int AD_BANNER_TYPE_NONE = 0;
	/**
	 * Stored by showAD into adTypeBanner, but the banner task does not read it, so every type
	 * shows the same bottom banner.
	 */
	private static final int AD_BANNER_TYPE_TOP  = 1;
	private static final int AD_BANNER_TYPE_BOTTOM  = 2;

	// 広告終了種別
	private static final int AD_TERMINATE_TYPE_NONE = 0;
	/**
	 * Values for showTerminateAd; only AD_TERMINATE_TYPE_AID shows anything.
	 */
	private static final int AD_TERMINATE_TYPE_BEAD = 1;
	private static final int AD_TERMINATE_TYPE_APPC = 2;
	private static final int AD_TERMINATE_TYPE_AID  = 3;

	/**
	 * Parallel to AID_STYLE and indexed by AID_MEDIA_TEXT and AID_MEDIA_IMAGE; both arrays need
	 * AID_MEDIA_MAX entries because the setup loop reads indexes 0 to AID_MEDIA_MAX-1.
	 */
	private static final String[] AID_MEDIA_CODE =
	{
		"YOUR_AID_MEDIA_CODE_TEXT",
		"YOUR_AID_MEDIA_CODE_IMAGE",
	};

	private static final AdController.CreativeStyle[] AID_STYLE =
	{
		AdController.CreativeStyle.PLAIN_TEXT,
		AdController.CreativeStyle.POPUP_IMAGE,
	};

	/**
	 * The text controller serves showDisplayAd and the image controller serves showTerminateAd.
	 */
	private static final int AID_MEDIA_TEXT  = 0;
	private static final int AID_MEDIA_IMAGE = 1;
	private static final int AID_MEDIA_MAX   = 2;

	// AD controller
	private AdController[] mAidAdController;


	/**
	 * Banner and icon credentials, read only by the setup task posted in onCreate.
	 */
	private static final String NEND_BANNER_API_KEY  = "YOUR_NEND_BANNER_API_KEY";
	private static final int NEND_BANNER_SPOT_ID   = 0; // YOUR_NEND_BANNER_SPOT_ID
	private static final String NEND_ICON_API_KEY  = "YOUR_NEND_ICON_API_KEY";
	private static final int NEND_ICON_SPOT_ID   = 0; // YOUR_NEND_ICON_SPOT_ID

	// ランキング種別
	private static final int RANKING_ID_NONE        = 0;
	/**
	 * Indexes into RANKING_IDS; setScore uses its type argument directly as the index, so type
	 * must lie in 0 to 5.
	 */
	private static final int RANKING_ID_SCORE       = 1;
	private static final int RANKING_ID_PLAY_COUNT  = 2;
	private static final int RANKING_ID_DAY_COUNT   = 3;
	private static final int RANKING_ID_COIN_TOTAL  = 4;
	private static final int RANKING_ID_POINT_TOTAL = 5;
	/**
	 * Only the RANKING_ID_SCORE slot holds an id; a score filed under any other index is queued
	 * with an empty id.
	 */
	private static final String[] RANKING_IDS =
	{
		"",										// なし
		"jp.lannero.app.yoyo.score",		// ハイスコア
		"",										// プレイ回数
		"", 									// プレイ日数
		"", 									// コイン累計
		"", 									// ポイント累計
	};

	/**
	 * Four icons, each 120 design pixels wide, converted to screen pixels in the setup task by
	 * dividing by scaleMaster.
	 */
	private static final int NEND_ICON_NUM = 4;
	private static final int NEND_ICON_SIZE = 120;


	/**
	 * Set at the start of onCreate; every static bridge method dereferences it, so none may be
	 * called before onCreate.
	 */
	private static yoyo instance;

	static {
		// Loads the native game library when the class initializes, which binds the native methods
		// twitterSuccess and appFinish.
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Last ad type each bridge method was given; the posted tasks read these fields when they run,
	 * not the argument.
	 */
	private int adTypeBanner;
	private int adTypeIcon;
	private int adTypeCPI;
	private int adTypeDisplay;
	private int adTypeTerminate;

	/**
	 * Passed to startActivityForResult by sendTwitterWithResult and matched in onActivityResult.
	 */
	private static final int TWITTER_REQUEST_CODE=1001;
	
	/**
	 * Created in onCreate on the main thread, so every posted Runnable runs on the UI thread in
	 * posting order.
	 */
	private Handler mHandler;
	/**
	 * scaleMaster is design pixels per screen pixel; the margins are screen pixels of letterbox on
	 * each side.
	 */
	private float scaleMaster =  1.f;
	private float marginWidth  = 0.f;
	private float marginHeight = 0.f;

	private FrameLayout mainLayout = null;
	private ImageView splashView = null;

	/**
	 * Builds the window, splash and ad containers synchronously, then defers the ad objects to a
	 * posted task that needs scaleMaster and marginHeight already computed.
	 */
	@Override protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		/////////// 画面全画面表示 ///////////
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/////////// 画面輝度変化対策 ///////////
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Assigned before anything is posted, because the setup task and bridge methods reach the
		// activity through this field.
		instance = this;

		mHandler = new Handler();

		mainLayout = new FrameLayout(this);
		FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams
			(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// addContentView layers the frame over the GL view created by the Cocos2d-x base class, so
		// the splash covers the game.
		this.addContentView(mainLayout, mainParams);

		// Stays on screen until native code calls initPlatform.
		splashView = new ImageView(this);
		splashView.setImageResource(R.drawable.splash);
	 	mainLayout.addView(splashView, new FrameLayout.LayoutParams(
	 								ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT) );
	 	
		/*設定画面サイズの拡縮率算出*/
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float display_w=disp.getWidth();
		float display_h=disp.getHeight();
		// With the default 640x960 this is false, so the ratio below is height over width.
		boolean isHorizontalMode=DSP_W>DSP_H;
		// Long side over short side of the physical display.
		float display_asp=isHorizontalMode?display_w/display_h:display_h/display_w;

		// Example: a 1080x1920 screen gives 1.778, which is at least 1136/640 = 1.775, so DSP_H
		// becomes 1136; a 480x800 screen gives 1.667 and keeps 960.
		if (display_asp >= 1136.f / 640.f){
			if(isHorizontalMode){
				DSP_W = 1136;
			}else{
				DSP_H = 1136;
			}
		}
		
		// Design pixels per screen pixel on each axis; the larger one decides the scale so the
		// whole design area fits.
		float rate_dsp_w=DSP_W/display_w;
		float rate_dsp_h=DSP_H/display_h;

		scaleMaster = 1.0f;
		marginWidth  = 0.0f;
		marginHeight = 0.0f;

		// マージン計算
		if (rate_dsp_w > rate_dsp_h){
			float tmp_h = DSP_H / rate_dsp_w;
			marginHeight = (display_h - tmp_h)/2.0f;
			scaleMaster = rate_dsp_w;
		} else {
			float tmp_w = DSP_W / rate_dsp_h;
			marginWidth = (display_w - tmp_w)/2.0f;			
			scaleMaster = rate_dsp_h;		
		}

		/*ローカル設定メンバ*/
		twitterRewardIdx =-1;

		// Bottom-centred container that the setup task fills with the banner; it is created here
		// so it exists before that task runs.
		adLayout = new LinearLayout(this);
		adLayout.setOrientation(LinearLayout.VERTICAL);				
		adLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);				
		addContentView(adLayout,new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.FILL_PARENT,
												LinearLayout.LayoutParams.FILL_PARENT));

		// No ad mode is active until the native side calls a bridge method.
		adTypeBanner    = AD_BANNER_TYPE_NONE;
		adTypeCPI       = AD_CPI_TYPE_NONE;
		adTypeDisplay   = AD_DISPLAY_TYPE_NONE;
		adTypeTerminate = AD_TERMINATE_TYPE_NONE;
		adTypeIcon      = AD_ICON_TYPE_NONE;

		
		/* ローカルメンバ初期化 */
		queueScore = new LinkedList<Integer>();
		// Both queues must exist before setScore, which locks on queueId.
		queueId = new LinkedList<String>();
		
		/* AD系モジュールの初期化　*/
		mHandler.post(new Runnable() {
			// Runs after onCreate returns; bridge tasks posted later queue behind it, though a
			// posted ad call can still find a field unset if it was posted before this task.
			@Override
			public void run() {
                // Aid広告
        		mAidAdController = new AdController[AID_MEDIA_MAX];
				for (int i=0; i<AID_MEDIA_MAX; i++) {
		    		// Each controller takes the media code and style from the same index and
		    		// begins preloading immediately.
		    		mAidAdController[i] = new AdController(AID_MEDIA_CODE[i], instance);
		    		mAidAdController[i].setCreativeStyle(AID_STYLE[i]);		    		
		    		mAidAdController[i].startPreloading();
				}
				
				// NendIconAd
		    	nendIconLoader = new NendAdIconLoader(instance, NEND_ICON_SPOT_ID, NEND_ICON_API_KEY);
				// Top-right row kept GONE until showIconAd with AD_ICON_TYPE_NEND makes it
				// visible.
				nendIconLayout = new LinearLayout(instance);
				nendIconLayout.setOrientation(LinearLayout.HORIZONTAL);				
				nendIconLayout.setGravity(Gravity.TOP|Gravity.RIGHT);
				nendIconLayout.setVisibility(View.GONE);
				addContentView(nendIconLayout,new LinearLayout.LayoutParams(
			            LinearLayout.LayoutParams.FILL_PARENT,
			            LinearLayout.LayoutParams.FILL_PARENT));
				nendIconViews = new NendAdIconView[NEND_ICON_NUM];
				// Example: with scaleMaster 1.333, 120 design pixels become 90 screen pixels.
				int iconSize = (int)(NEND_ICON_SIZE / scaleMaster);
				for (int i = 0; i < NEND_ICON_NUM; i++) {
					nendIconViews[i] = new NendAdIconView(instance);
					nendIconViews[i].setTitleVisible (false);
					nendIconViews[i].setIconSpaceEnabled(false);
					nendIconLoader.addIconView(nendIconViews[i]);

					// レイアウトを指定して（アイコンサイズを画面倍率に合わせる）
					LinearLayout.LayoutParams param;
					param = new LinearLayout.LayoutParams(iconSize, iconSize);
					param.rightMargin = (int)(32.f / scaleMaster);
					// Adds the letterbox height so icons sit inside the design area; with
					// scaleMaster 1.333 and marginHeight 40 this is 7 + 40 = 47.
					param.topMargin   = (int)(10.0 / scaleMaster) + (int)marginHeight;
					nendIconLayout.addView(nendIconViews[i], param);
				}
				nendIconLoader.loadAd();

                // NendBanner広告
				{
					LinearLayout.LayoutParams param;
					param = new LinearLayout.LayoutParams
						(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
					// Lifts the banner above the lower letterbox bar by the same margin.
					param.bottomMargin = (int)marginHeight;
					nendAdView = new NendAdView(getApplicationContext(), NEND_BANNER_SPOT_ID, 
							NEND_BANNER_API_KEY);
					adLayout.addView(nendAdView, param);
					// The banner starts loading now but stays hidden until showAD.
					nendAdView.loadAd();
					nendAdView.setVisibility(View.GONE);
				}
				
                // AMO広告
		    	AMoAdSdk.sendUUID(instance);
			}
		});
	}

	 @Override
	 public  void onStart()
	 {
	 	 super.onStart();
	 	 System.out.println("onStart()");
	 }

	 @Override
	 protected   void  onPause()
	 {
	 	 super.onPause();
	 	 System.out.println("onPause()");

	 	 // ＮＥＮＤアイコン
	 	 mHandler.post(new Runnable() {
			@Override
			public void run() {
			 	 // The loader is assigned only in the setup task, so the check skips pausing when
			 	 // that task has not run.
			 	 if (nendIconLoader!=null) {
				     yoyo.this.nendIconLoader.pause();
			 	 }
			}
		 });
	     
	 }

	 @Override
	 protected  void onResume()
	 {
	    super.onResume();
	 	System.out.println("onResume()");
	   
	 	 // ＮＥＮＤアイコン
	 	mHandler.post(new Runnable() {
			@Override
			public void run() {
			 	 // Same guard as onPause, since resume can be posted before the loader is
			 	 // assigned.
			 	 if (nendIconLoader!=null) {
					 yoyo.this.nendIconLoader.resume();
			 	 }
			}
		 });
	 }
	// ビューが消される際の処理
	 @Override
	 protected  void  onDestroy()
	 { 	 
	 	 // Only logs; the ad views and controllers are left to the framework.
	 	 super.onDestroy();
	 	 System.out.println("onDestroy()");
	 }
	 
	/*---------------------------------------------------------------------------------*/
	/* ランキング通信用	*/
	LinkedList<Integer> queueScore;
	/**
	 * Paired with queueScore by position; queueId also serves as the lock for both lists.
	 */
	LinkedList<String> queueId;

	private NendAdView nendAdView = null;
	private LinearLayout nendIconLayout = null;

    private NendAdIconView[] nendIconViews;

    private NendAdIconLoader nendIconLoader = null;
	
	// twitterコールバック用
	private int twitterRewardIdx = -1;
	
	/**
	 * Implemented in the native library; receives the index that sendTwitterWithResult stored.
	 */
	private native void twitterSuccess(int idx);
	
		@Override
		public void onActivityResult(int requestCode,int resultCode,Intent intent){

			System.out.println("onActivityResult(" + requestCode + "," + resultCode + ")");
			/*成功した*/
			if(requestCode==TWITTER_REQUEST_CODE && resultCode==RESULT_OK ){
            	// Any OK result for this request code reports the last stored index, which is -1
            	// if sendTwitterWithResult was never called.
            	twitterSuccess(twitterRewardIdx);
			}
		}
		
	// ビューシステムの作成
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
       	// RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
       	glSurfaceView.setEGLConfigChooser(5,6,5,0,16, 8);
    	return glSurfaceView;
    }
	private LinearLayout adLayout;
		
	// ネイティブ側ファイナライズ
	private native void appFinish();
	
	// 終了の瞬間
	@Override
	public void finish(){
		super.finish();
	 	 System.out.println("finish()");
		// Runs after super.finish so native cleanup follows the activity's finish call.
		appFinish();
	}
	
	public Handler getHandler(){
		return this.mHandler;
	}
	
	// プラットホーム初期化
	public static void initPlatform(){
		// Posted because view removal must happen on the UI thread; splashView is cleared
		// afterwards, so later calls do nothing.
		instance.mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(instance.mainLayout!=null && instance.splashView!=null){
					instance.splashView.setVisibility(View.INVISIBLE);
					instance.mainLayout.removeView(instance.splashView);
					instance.splashView=null;
				}
			}
		});
	}
	
	public static String getLanguage(){
		// Two-letter language of the current configuration locale, for example "ja".
		return instance.getResources().getConfiguration().locale.getLanguage();
	}
	
	public static String getModelName(){
		return Build.MODEL;
	}
	
	public static String getOSVersion(){
		return Build.VERSION.RELEASE;
	}
	
	// ConnectivityManagerが取得できない場合は接続ありとみなす
	public static boolean isNetworked(){
		boolean ret=true;
		// When the service is unavailable, ret keeps its default of true.
		ConnectivityManager conMgr=
                (ConnectivityManager)instance.getSystemService(CONNECTIVITY_SERVICE);
		if (conMgr != null) {
		    NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		    // No active network or one that is not connected counts as offline.
		    if (activeNetwork == null || !activeNetwork.isConnected()) {
		    	 ret=false;
		    }
		}

		return ret;
	}
	
	/* 端末間通信メソッド */
	
	/* URLを開く */
	public static void openURL(final String str_URL){
		System.out.println("java openURL(" + str_URL + ")");
		Intent i = new Intent(
		              Intent.ACTION_VIEW, Uri.parse(str_URL));
		// Opens the URL with whatever activity handles ACTION_VIEW for it.
		instance.startActivity(i);
	}
	
	public static void sendTwitter(final String str_data){
		System.out.println("java sendTwitter");
		// No target component is set, so the system picks the receiving app; sendFacebook builds
		// the identical intent.
		Intent i=new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT,str_data);
		instance.startActivity(i);
	}
	
	/* Twitterアプリが見つかり起動できればtrueが返る */
	/* 成功時はindexがtwitterSuccessに渡される */
	public static boolean sendTwitterWithResult(String str_data,int index){
		boolean ret=false;
		 System.out.println("java sendTwitterWithResult");
		// Stored before the search, so even a false return overwrites the previous index.
		instance.twitterRewardIdx=index;
		
	     try {
	    	
	         Intent shareIntent = new Intent(Intent.ACTION_SEND);
	         	shareIntent.setType("text/plain");
	         	shareIntent.putExtra(Intent.EXTRA_TEXT, str_data);
	            String appName = "twitter";
	            List<ResolveInfo> activityList = instance.getPackageManager().queryIntentActivities(shareIntent, 0);
	            final int N = activityList.size();
	            for (int i = 0; i < N; i++) {
	                ResolveInfo app = activityList.get(i);
	                // Case-sensitive substring match on the activity class name; the first match
	                // in the list wins and the rest are skipped.
	                if (app.activityInfo.name.contains(appName)) {
	                    ActivityInfo activity = app.activityInfo;
	                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	                    shareIntent.setComponent(name);
	                    // The result comes back through onActivityResult with
	                    // TWITTER_REQUEST_CODE.
	                    instance.startActivityForResult(shareIntent,TWITTER_REQUEST_CODE);
	                    ret=true;
	                    break;
	                }
	            }
	            
	    } catch (Exception e) {
	    	// Any failure while querying or launching reports false.
	    	return false;
	    }
		return ret;
	}
	
	public static void sendFacebook(String str_data){
		System.out.println("java sendFacebook");
		// Sends the same plain-text share intent as sendTwitter, with no specific target.
		Intent i=new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT,str_data);
		instance.startActivity(i);
	}
	
	public static boolean isInstalled(final String package_name){
		boolean ret=false;
		// An empty name returns false without a lookup.
		if(!package_name.equals("")){
			try {
				PackageManager pm= instance.getPackageManager();
				// Throws NameNotFoundException when the package is absent, which leaves ret false.
				pm.getApplicationInfo(package_name, PackageManager.GET_META_DATA);
				ret=true;
   			}catch (PackageManager.NameNotFoundException e) {
			}
		}
		return ret;
	}

	/* 他のアプリケーションを起動させる */
	public static void execApp(final String package_name){
		if(!package_name.equals("")){
			try {
				PackageManager pm=instance.getPackageManager();
				// Any exception from the lookup or launch is swallowed, so a package that cannot
				// be started does nothing.
				Intent intent = pm.getLaunchIntentForPackage(package_name);
				instance.startActivity(intent);
   			}catch (Exception e) {
   				/*握りつぶす*/
			}
		}
	}


	/* Ad系通信用命令	*/
	public static void showAD(final int type){
		System.out.println("java showAD(" + type + ")");
		// Recorded only; the posted task shows the banner whatever the type.
		instance.adTypeBanner = type;
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				if (instance.nendAdView!=null) { 
					instance.nendAdView.setVisibility(View.VISIBLE);
					instance.nendAdView.setEnabled(true);
					// Redraws the banner after enabling it.
					instance.nendAdView.refreshDrawableState();
				}
			}
		});
	}
	
	public static void hideAD(){
		System.out.println("java hideAD");
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				if (instance.nendAdView!=null) {
					instance.nendAdView.setVisibility(View.GONE);		
					instance.nendAdView.setEnabled(false);
					// Redraws the banner after disabling it; the view keeps its slot in adLayout.
					instance.nendAdView.refreshDrawableState();
				}
			}
		});


	}

	public static void showCPIAdWall(final int type){
		System.out.println("java showCPIAdWall(" + type + ")");
		instance.adTypeCPI = type;
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				// Reads the field rather than type, so two quick calls both act on the later
				// value.
				switch (instance.adTypeCPI) {
				case AD_CPI_TYPE_APPLIPROMOTION:
					{
						// Opens the offer-wall activity supplied by the ad library.
						Intent intent = new Intent(instance, AMoAdSdkWallActivity.class);
						instance.startActivity(intent);
					}
					break;
				case AD_CPI_TYPE_APPC:
				case AD_CPI_TYPE_GAMEFEAT:
				case AD_CPI_TYPE_NONE:
				default:
					break;
				}
			}
		});
	}

	public static void showDisplayAd(final int type){
		System.out.println("java showDisplayAd(" + type + ")");
		instance.adTypeDisplay = type;
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				switch (instance.adTypeDisplay) {
				case AD_DISPLAY_TYPE_AID:
					// mAidAdController is created by the setup task posted in onCreate; this must
					// run after it.
					if (instance.mAidAdController[AID_MEDIA_TEXT] != null) {
						// ON_DEMAND shows the text controller's dialog at the time of the call.
						instance.mAidAdController[AID_MEDIA_TEXT].showDialog(AdController.DialogType.ON_DEMAND);
					}
					break;
				case AD_DISPLAY_TYPE_APPC:
				case AD_DISPLAY_TYPE_NONE:
				default:
					break;
				}
			}
		});
	}

	public static void showTerminateAd(final int type){
		System.out.println("java showTerminateAd(" + type + ")");
		instance.adTypeTerminate = type;
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				switch (instance.adTypeTerminate) {
				case AD_TERMINATE_TYPE_AID:
					if (instance.mAidAdController[AID_MEDIA_IMAGE] != null) {
						// ON_EXIT asks the image controller for its exit dialog.
						instance.mAidAdController[AID_MEDIA_IMAGE].showDialog(AdController.DialogType.ON_EXIT);
					}
					break;
				case AD_TERMINATE_TYPE_APPC:
				case AD_TERMINATE_TYPE_BEAD:
				case AD_TERMINATE_TYPE_NONE:
				default:
					break;
				}
			}
		});
	}

	public static void showIconAd(final int type){
		System.out.println("java showIconAd(" + type + ")");
		instance.adTypeIcon = type;
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				switch (instance.adTypeIcon) {
				case AD_ICON_TYPE_NEND:
					// Guards against a call made before the setup task has created the row.
					if (instance.nendIconLayout!=null) {
						instance.nendIconLayout.setVisibility(View.VISIBLE);
					}
					break;
				case AD_ICON_TYPE_GAMEFEAT:
				case AD_ICON_TYPE_NONE:
				default:
					break;
				}
			}
		});
	}

	public static void hideIconAd(final int type){
		System.out.println("java hideIconAd(" + type + ")");
		// Hiding also overwrites adTypeIcon with the given type.
		instance.adTypeIcon = type;
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				switch (instance.adTypeIcon) {
				case AD_ICON_TYPE_NEND:
					if (instance.nendIconLayout!=null) {
						instance.nendIconLayout.setVisibility(View.GONE);
					}
					break;
				case AD_ICON_TYPE_GAMEFEAT:
				case AD_ICON_TYPE_NONE:
				default:
					break;
				}
			}
		});
	}
	
	
	/**
	 * The posted task is empty, so this call only logs.
	 */
	public static void showTextAd(){
		System.out.println("java showTextAd()");
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
			}
		});
	}
	
	/**
	 * Only logs; the posted task does nothing.
	 */
	public static void hideTextAd(){
		System.out.println("java hideTextAd()");
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
			}
		});
	}
	/* 今日初めて遊んだかチェック*/
	public static boolean isFirstTimeInToday(){
	    // Delegates to the ad library's first-launch-today check and logs the answer.
	    boolean isFirst = AMoAdSdk.isFirstOnToday(instance);
		System.out.println("java isFirstTimeInToday=" + (isFirst ? "true" : "false"));
		return isFirst;
	}

	
	public static void showLeaderBoard(){
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				// Always shows the high-score board, whatever ranking other ids hold.
				GFRankingController.show(instance, RANKING_IDS[RANKING_ID_SCORE]);
			}
		});
	}
	
	// スコアを登録
	public static void setScore(int type, int score){
		// Queues the pair and posts one send task, so each call leads to exactly one poll.
		System.out.println("java setScore(" + type + ", " + score + ")");
		// スコアIDを設定 (the UI thread polls these lists, so both sides hold queueId's lock)
		synchronized(instance.queueId){
			// Both offers happen inside one lock, so the two queues stay aligned pair by pair.
			instance.queueScore.offer(score);
			instance.queueId.offer(RANKING_IDS[type]);
		}

		// スコアを登録
		sendScore();
	}
	
	// スコアをハイスコア・ランキングサーバーに送信します
	private static void sendScore(){
		// Each posted task takes one pair in first-in order, so sends follow the order of setScore
		// calls.
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
				
				String ranking_id;
				Integer score;
				synchronized(instance.queueId){
					ranking_id = instance.queueId.poll();
					score = instance.queueScore.poll();
				
					// A null id means the queue is empty; both lists are cleared to keep them in
					// step.
					if(ranking_id == null){
						instance.queueScore.clear();
						instance.queueId.clear();
						return;
					}
				}
				
		        //ランキングにスコアを送信 
				System.out.println("sendScore() score=" + score + ", id=" + ranking_id);
		        String[] gameIds = {ranking_id};
				// The ranking API takes scores as decimal strings, for example 1500 becomes
				// "1500".
				String[] scores = {"" + score};
		        // The singleton getter is named getIncetance in the ranking library.
		        GFRankingController appController = GFRankingController.getIncetance(instance);
		        appController.sendScore(gameIds, scores);
			}
		});
	}
	
	/**
	 * Posts an empty task, so only the log line has an effect.
	 */
	public static void showChatButton(){
		System.out.println("java showChatButton");
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
			}
		});
	}

	/**
	 * Only logs; the posted task is empty.
	 */
	public static void hideChatButton(){
		System.out.println("java hideChatButton");
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
			}
		});
	}

	/**
	 * Only logs; nothing is shown.
	 */
	public static void showPurchase(){
		System.out.println("java showPurchase");
		instance.getHandler().post(new Runnable() {
			@Override
			public void run(){
			}
		});
	}

}
