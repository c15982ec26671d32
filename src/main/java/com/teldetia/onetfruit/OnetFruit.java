/*
 * Hosts an embedded Unity player in a landscape activity and connects it to Android services: a
 * banner and an interstitial ad, Play Games sign-in with two leaderboards, store and social links,
 * and encoded save files. String events reach onEvent, which filters the key and posts a numbered
 * Message to myHandler. The handler runs the matching action, and results go back to Unity through
 * UnityPlayer.UnitySendMessage to the "AndroidManager" object. onCreate must run its setup steps
 * in order, because later calls read the flags and views that earlier ones create. Two timers
 * share state with the UI thread: one starts the first sign-in after a delay, and the other paces
 * interstitials through canShowInterstitial and InterWaitNum.
 */
package com.teldetia.onetfruit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class OnetFruit extends AppCompatActivity {

    /**
     * Key passed to jiaMi and jieMi for the save files; text written under one key and read under
     * another decodes differently, and ReadGameData drops any result that has no '|'.
     */
    public static String KeyStr = "Fish";
    public static String FeedBack_url = "http://www.examplestudio.example/contact.html";
    public static String Facebook_url = "http://www.facebook.com/examplestudio";
    public static String twitter_url = "https://twitter.com/examplestudio";
    public static String showAll_url = "";
    public static String detail_url = "";
    /**
     * Compared in initPath; any value other than the one checked there, including this one, builds
     * Play Store links.
     */
    public static String ChannelName = "GooglePlay";
    public static String amazonStorePath = "http://www.amazon.com/gp/mas/dl/android";
    public static String googleStorePath = "https://play.google.com/store";
    /**
     * The constructor replaces this value before any use, and it is part of the save-file names,
     * so changing it moves where game data is written and read.
     */
    private static String TAG = "PipeConnect";
    /**
     * Gates every Log call in the class.
     */
    private boolean isDebug = true;
    private UnityPlayer mUnityPlayer;


    //admobile
    private LinearLayout gameLayout;
    private LinearLayout topAdLayout;
    private LinearLayout buttonAdLayout;
    private AdView adsView = null;
    private Context mcontext;
    /**
     * True only when leaderboards are enabled and Play services report SUCCESS;
     * checkGoogleSeviceAvailability sets it once in onCreate.
     */
    private boolean googleserviceFlag = false;

    /**
     * Set by CheackGoogleAppId from the app_id resource; false turns off all sign-in and
     * leaderboard setup.
     */
    private boolean enableLeaderBoard = false;
    /**
     * Set once a load for that board succeeds, so later silent sign-ins stop reloading it.
     */
    private boolean loadEasyScoreSuccess = false;
    private boolean loadHardScoreSuccess = false;


    /**
     * Holds the best score seen per board in this process; -1 means none yet, and
     * pushAccomplishments skips negative values.
     */
    private final AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
    private LeaderboardsClient mLeaderboardsClient;

    private final static int RC_UNUSED = 5001;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Static reference set in onCreate; the sign-in client and the leaderboard listeners use it as
     * their Activity.
     */
    private static OnetFruit instance;
    private static final int RC_SIGN_IN = 9001;
    private TimerTask task;
    /**
     * Runs the delayed sign-in trigger from delayCheckGoogleService; a cancelled Timer cannot
     * schedule again.
     */
    private final Timer timer = new Timer();
    private final Timer adTimer = new Timer();
    /**
     * Starts true, so ticks before the first onResume do not count; volatile because the adTimer
     * thread reads it.
     */
    private volatile boolean GamePaused = true;
    /**
     * Set by the first Back press that reaches the ad roll, so later Back presses go straight to
     * the quit dialog.
     */
    private boolean exitAdBool = false;
    /**
     * Cleared by Unity's "HideAds" and set again by "ShowAds" or showAdPostion; a focus regain or
     * a banner load shows the banner only while this is true.
     */
    private boolean adCanShow = true;
    /**
     * Marks that the current interstitial was opened by the exit flow, so closing it reopens the
     * exit path instead of loading the next ad.
     */
    private boolean showExit = false;
    /**
     * The roll x runs from 1 to 100 and only values below this threshold show the exit ad, so
     * 1..29 hit, a 29 in 100 chance.
     */
    private static final int ramExitAdShow = 30;
    boolean mInterstitialLoad = false;
    /**
     * 1 puts the banner in the top layout and 2 in the bottom layout; CreatAdsView starts it at 2.
     */
    private int ad_postion = 1;
    /**
     * Starts true; showInterstitial clears it and the adTask tick sets it again. It is volatile
     * because both threads touch it.
     */
    private volatile boolean canShowInterstitial = true;
    /**
     * Ticks counted since the last reset; the next re-allow needs more than 20 * InterWaitSpeed of
     * them.
     */
    private int InterWaitNum = 0;
    private int InterWaitSpeed = 1;

    /**
     * Builds both store links from ChannelName and the package name, and must run before
     * showMoreNor or shareHandle reads them. For the default channel, showAll_url is
     * googleStorePath + "/search?q=pub:" + the developer_id resource.
     */
    private void initPath() {
        if (ChannelName.equals("Amazon")) {
            showAll_url = amazonStorePath + "?p=" + getPackageName() + "&showAll=1";
            detail_url = amazonStorePath + "?p=" + getPackageName();
        } else {
            showAll_url = googleStorePath + "/search?q=pub:" + getString(R.string.developer_id);
            detail_url = googleStorePath + "/apps/details?id=" + getPackageName();
        }
    }


    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mcontext = this;
        instance = this;
        initPath();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stores the display size in pixels on TApplication's static fields before the layout is
        // built.
        TApplication.stageWidth = metrics.widthPixels;
        TApplication.stageHeight = metrics.heightPixels;

        setContentView(R.layout.mainlayout);
        gameLayout = findViewById(R.id.gamelayout);
        topAdLayout = findViewById(R.id.topadlayout);
        buttonAdLayout = findViewById(R.id.butttonadlayout);

        mUnityPlayer = new UnityPlayer(this);

        // hide_status_bar defaults to true when the setting is absent.
        boolean hideStatusBar = mUnityPlayer.getSettings().getBoolean("hide_status_bar", true);

        if (hideStatusBar) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        View playerView = mUnityPlayer.getView();
        // The Unity view goes inside gamelayout, so the two ad layouts can sit beside it.
        gameLayout.addView(playerView);

        mUnityPlayer.requestFocus();


        // Order matters here: CheackGoogleAppId sets enableLeaderBoard,
        // checkGoogleSeviceAvailability reads it to set googleserviceFlag, and
        // delayCheckGoogleService needs both. CreatAdsView also needs buttonAdLayout, found above.
        CheackGoogleAppId();

        //other
        CreatAdsView();
        CreateInterstitialAd();
        // Counts this launch; showExitWinindows reads the count to decide on the exit ad.
        saveLogTime();
        checkGoogleSeviceAvailability();
        delayCheckGoogleService();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        if (adsView != null) {
            adsView.resume();
        }
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }
        // Lets adTask count ticks again.
        GamePaused = false;
        // Returns at once until createGoogleServiceHandle has built the sign-in client; when the
        // sign-in screen returns, this call connects the leaderboards client.
        signInSilently();
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adsView != null) {
            adsView.destroy();
        }
        RemoveAds();
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
        }
        GamePaused = true;
        // Both timers are cancelled so their threads stop with the activity.
        timer.cancel();
        adTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adsView != null) {
            adsView.pause();
        }
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
        GamePaused = true;
        // When finishing, the banner is destroyed and detached here, and onDestroy then finds
        // adsView null.
        if (isFinishing() && adsView != null) {
            adsView.destroy();
            RemoveAds();
        }
    }

    // Notify Unity of configuration changes.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }

        // Hides the banner whenever focus is lost, as under the quit dialog; on regain it shows
        // the banner only if Unity has not hidden it.
        if (hasFocus) {
            if (adCanShow) ShowAds();
        } else {
            HideAds();
        }
    }

    // Multiple-key events are injected straight into UnityPlayer.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events, Back included, go only to Unity and not to the default activity handling.
        return mUnityPlayer != null ? mUnityPlayer.onKeyUp(keyCode, event) : false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit flow and is passed neither to Unity nor to super; Menu is swallowed
        // the same way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitWinindows();
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return mUnityPlayer != null ? mUnityPlayer.onKeyDown(keyCode, event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false;
    }


    /**
     * saveLogTime has already counted the current launch, so on the first launch readLogTime is 1
     * and Back goes straight to the dialog. From the second launch on, the first Back rolls once.
     * On a hit with a loaded interstitial, the ad shows with showExit set, and its close posts
     * message 22, which re-enters here with exitAdBool true and opens the dialog.
     */
    void showExitWinindows() {
        if (exitAdBool || readLogTime() < 2) {
            NormalExit();
        } else {
            exitAdBool = true;
            // Math.random() is in [0,1), so x runs from 1 to 100.
            int x = (int) (Math.random() * 100) + 1;
            if (x < ramExitAdShow) {
                if (mInterstitial != null && mInterstitial.isLoaded()) {
                    showExit = true;
                    mInterstitial.show();
                } else {
                    NormalExit();
                }
            } else {
                NormalExit();
            }
        }
    }

    /**
     * Confirm finishes the activity; Cancel only dismisses the dialog.
     */
    void NormalExit() {
        new AlertDialog.Builder(OnetFruit.this).setTitle(getString(R.string.app_name)).setMessage("Are you sure Quit Program?").setNeutralButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    void showMoreNor() {
        Uri uri = Uri.parse(showAll_url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    void ShowMore() {
        showMoreNor();
    }

    void FeedBack() {
        Uri uri = Uri.parse(FeedBack_url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    void faceBookHandle() {
        // localunPubish is true when the default locale's country is "CN", and the social page is
        // then not opened.
        if (!localunPubish()) {
            Uri uri = Uri.parse(Facebook_url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    void twitterHandle() {
        if (!localunPubish()) {
            Uri uri = Uri.parse(twitter_url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    /**
     * Shares detail_url, built by initPath, through a chooser titled with the activity title.
     */
    void shareHandle() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share - 2131427371");
        String info = "Game #2131427371#" + detail_url;
        sendIntent.putExtra(Intent.EXTRA_TEXT, info);
        startActivity(Intent.createChooser(sendIntent, getTitle()));
    }

    // unity
    // ////////////////////////////////////////////////////
    protected void onEvent(String key, String message) {

        // The key is reduced to ASCII letters and digits before matching, so "Submit Score"
        // matches "SubmitScore". Each known key is posted to myHandler as a Message with a fixed
        // what code, and the work runs in handleMessage; an unknown key does nothing.
        String event_key = stringFilter(key);
        if (isDebug) {
            Log.w(TAG, "unity===" + event_key + "==" + message);
        }


        if (event_key.equals("SubmitScore")) {
            // Score keys parse the message with Integer.valueOf, so the message must be a plain
            // decimal int; any other text throws NumberFormatException here before anything is
            // posted.
            int Score = Integer.valueOf(message);
            Message msg = new Message();
            msg.what = 2;
            Bundle b = new Bundle();
            b.putInt("Score", Score);
            msg.setData(b);
            myHandler.sendMessage(msg);

        } else if (event_key.equals("ShowLeaderBoard")) {
            Message msg = new Message();
            msg.what = 3;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("TostMessage")) {
            Message msg = new Message();
            msg.what = 4;
            Bundle b = new Bundle();
            b.putString("Message", message);
            msg.setData(b);
            myHandler.sendMessage(msg);
        } else if (event_key.equals("MoreGame")) {
            Message msg = new Message();
            msg.what = 5;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("FeedBack")) {
            Message msg = new Message();
            msg.what = 6;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("FaceBook")) {
            Message msg = new Message();
            msg.what = 7;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("Twitter")) {
            Message msg = new Message();
            msg.what = 8;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("Share")) {
            Message msg = new Message();
            msg.what = 9;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("Interstitial")) {
            // readLogTime returns only 0 or a count made of digits, so this check passes whenever
            // it returns.
            if (readLogTime() >= 0) {
                Message msg = new Message();
                msg.what = 10;
                myHandler.sendMessage(msg);
            }
        }else if (event_key.equals("HideAds")) {
            Message msg = new Message();
            msg.what = 11;
            myHandler.sendMessage(msg);
        }else if (event_key.equals("ShowAds")) {
            Message msg = new Message();
            msg.what = 12;
            myHandler.sendMessage(msg);
        }else if (event_key.equals("showAdPostion")) {
            int postion = Integer.valueOf(message);
            Message msg = new Message();
            msg.what = 13;
            Bundle b = new Bundle();
            b.putInt("postion", postion);
            msg.setData(b);
            myHandler.sendMessage(msg);
        } else if (event_key.equals("SubmitScoreAuto")) {
            int Score = Integer.valueOf(message);
            Message msg = new Message();
            msg.what = 14;
            Bundle b = new Bundle();
            b.putInt("Score", Score);
            msg.setData(b);
            myHandler.sendMessage(msg);
        } else if (event_key.equals("SaveStarString")) {
            Message msg = new Message();
            msg.what = 15;
            Bundle b = new Bundle();
            b.putString("StarString", message);
            msg.setData(b);
            myHandler.sendMessage(msg);
        } else if (event_key.equals("SaveScoreString")) {
            Message msg = new Message();
            msg.what = 18;
            Bundle b = new Bundle();
            b.putString("ScoreString", message);
            msg.setData(b);
            myHandler.sendMessage(msg);
        } else if (event_key.equals("RequestGameData")) {
            Message msg = new Message();
            msg.what = 20;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("MyInterstitial")) {
            Message msg = new Message();
            msg.what = 23;
            myHandler.sendMessage(msg);
        } else if (event_key.equals("VerifyPackageId")) {
            // Answered directly, without myHandler: the package name goes back to Unity as
            // "LoadVerifyInfo".
            SendPackInfo();
        } else if (event_key.equals("OpenGooglePlay")) {
            Message msg = new Message();
            msg.what = 24;
            Bundle b = new Bundle();
            b.putString("PackID", message);
            msg.setData(b);
            myHandler.sendMessage(msg);
        } else if (event_key.equals("SubmitScoreModeAuto")) {
            int Score = Integer.valueOf(message);
            Message msg = new Message();
            msg.what = 31;
            Bundle b = new Bundle();
            b.putInt("Score", Score);
            msg.setData(b);
            myHandler.sendMessage(msg);

        } else if (event_key.equals("SubmitLevelScoreModeAuto")) {
            int Score = Integer.valueOf(message);
            Message msg = new Message();
            msg.what = 32;
            Bundle b = new Bundle();
            b.putInt("Score", Score);
            msg.setData(b);
            myHandler.sendMessage(msg);
        }
    }
    ///////////////////////////////unity end/////////////////////////////////////

    private class AccomplishmentsOutbox {
        int mEasyModeScore = -1;
        int mHardModeScore = -1;
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * the activity, and every case runs there. Its codes match those posted by onEvent, plus 1
     * from the sign-in timer, 4 from showLeaderboard and 22 from the interstitial close.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The timer repeats every 1.5 s; cancelling it on the first message keeps
                    // createGoogleServiceHandle from running again on later ticks.
                    timer.cancel();
                    createGoogleServiceHandle();
                    break;

                case 2:
                    // Codes 2 and 14 submit to the easy board only when Play services were
                    // available; codes 31 and 32 skip that check and rely on the sign-in check in
                    // pushAccomplishments.
                    if (googleserviceFlag) {
                        int Score = msg.getData().getInt("Score");
                        SubmitScore(getString(R.string.leaderboard_easy), Score);
                    }
                    break;
                case 3:
                    if (googleserviceFlag) {
                        // With no hard board configured, the easy board opens. Otherwise the hard
                        // id is passed, and showLeaderboard opens the list of all boards because
                        // that id is not the easy one.
                        if (getString(R.string.leaderboard_hard).equals("empty")) {
                            showLeaderboard(getString(R.string.leaderboard_easy));
                        } else {
                            showLeaderboard(getString(R.string.leaderboard_hard));
                        }
                    } else {
                        ShowTostMessage(getString(R.string.account_noexist));
                    }
                    break;
                case 4: {
                    String message = msg.getData().getString("Message");
                    ShowTostMessage(message);
                    break;
                }
                case 5:
                    ShowMore();
                    break;
                case 6:
                    FeedBack();
                    break;
                case 7:
                    faceBookHandle();
                    break;
                case 8:
                    twitterHandle();
                    break;
                case 9:
                    shareHandle();
                    break;
                case 10:
                    showInterstitial();
                    break;
                case 11: {
                    // Clearing adCanShow keeps a later focus regain or banner load from showing
                    // the banner again.
                    adCanShow = false;
                    HideAds();
                    break;
                }
                case 12: {
                    adCanShow = true;
                    ShowAds();
                    break;
                }
                case 13: {
                    int Postion = msg.getData().getInt("postion");
                    showAdPostion(Postion);
                    break;
                }
                case 14:
                    if (googleserviceFlag) {
                        int Score = msg.getData().getInt("Score");
                        SubmitScore(getString(R.string.leaderboard_easy), Score);
                    }
                    break;
                case 15: {
                    String mJsonStarString = msg.getData().getString("StarString");
                    SaveStarStringHandle(mJsonStarString);
                    break;
                }
                case 18: {
                    String mJsonScoreString = msg.getData().getString("ScoreString");
                    SaveScoreStringHandle(mJsonScoreString);
                    break;
                }
                case 20:
                    ReadGameData();
                    break;
                // Posted by the interstitial's onAdClosed after an exit ad.
                case 22:
                    showExitWinindows();
                    break;
                case 24:
                {
                    String packId = msg.getData().getString("PackID");
                    OpenGooglePlay(packId);
                    break;
                }
                case 25:
                {
                    String UserInfo = msg.getData().getString("UserInfo");
                    ShowTostMessage(UserInfo);
                    break;
                }
                case 31:
                {
                    int Score = msg.getData().getInt("Score");
                    SubmitScore(getString(R.string.leaderboard_hard), Score);
                    break;
                }
                case 32:
                {
                    int Score = msg.getData().getInt("Score");
                    SubmitScore(getString(R.string.leaderboard_easy), Score);
                    break;
                }
            }
        }
    };

    public OnetFruit() {
        // Runs before onCreate, so every log tag and save-file name uses this value.
        TAG = "OnetFruit";
        // While the game runs, re-allow interstitials after a growing wait
        adTask = new TimerTask() {
            @Override
            public synchronized void run() {
                // run is synchronized on the task itself, the same monitor showInterstitial takes,
                // so a reset there cannot interleave with this count. With speed 1 the flag
                // returns on the 21st unpaused tick, about 42 s of play; speed then becomes 2, so
                // the next needs 41 ticks, about 82 s. The step grows even when no ad was shown in
                // between.
                if (!GamePaused) {
                    InterWaitNum++;
                    if (InterWaitNum > 20 * InterWaitSpeed) {
                        InterWaitSpeed++;
                        canShowInterstitial = true;
                        InterWaitNum = 0;
                    }
                }
            }
        };
        // This is scheduled from the constructor, so the counter runs until onDestroy cancels it.
        // The first tick comes after 1 s, then one every 2 s.
        adTimer.schedule(adTask, 1000, 2000);
    }

    private void resetAdView() {
        // Makes only the layout for ad_postion visible: 2 means bottom and any other value top.
        // INVISIBLE keeps the hidden layout's space.
        if (ad_postion == 2) {  //bottom
            buttonAdLayout.setVisibility(View.VISIBLE);
            topAdLayout.setVisibility(View.INVISIBLE);
        } else {
            topAdLayout.setVisibility(View.VISIBLE);
            buttonAdLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Field initializers run before the constructor body, so this null is set first and the
     * constructor's task then replaces it; showInterstitial locks on this object.
     */
    private TimerTask adTask = null;

    public void CreatAdsView() {
        // An ad_unit_id of "empty" leaves adsView null. ShowAds, HideAds and RemoveAds then do
        // nothing, and showAdPostion returns after setting adCanShow. Otherwise the banner is
        // created once, placed in the bottom layout and loaded, and its load callback shows it
        // when adCanShow allows.
        if (adsView == null) {
            String ad_unit_id = getResources().getString(R.string.ad_unit_id);
            if (ad_unit_id.equals("empty")) {
                if (isDebug) {
                    Log.w("ad_unit_id=", "empty");
                }
                return;
            }
            adsView = new AdView(this);
            adsView.setAdUnitId(ad_unit_id);
            adsView.setAdSize(AdSize.BANNER);
            adsView.setAdListener(new AdEventListener(this) {
                @Override
                public void onAdLoaded() {
                    if (isDebug) {
                        Log.w("message", "onAdLoaded()======2222");
                    }
                    if (adCanShow) ShowAds();

                }
            });
            buttonAdLayout.addView(adsView);
            adsView.loadAd(new AdRequest.Builder().build());

            ad_postion = 2;
            resetAdView();
        }
    }

    private InterstitialAd mInterstitial;

    public void CreateInterstitialAd() {
        // Builds the interstitial once and starts its first load; "empty" leaves mInterstitial
        // null, and both showInterstitial and the exit flow then skip the ad. A normal close
        // starts the next load, while a close from the exit flow posts message 22 instead.
        if (mInterstitial == null) {
            String ad_unit_id = getResources().getString(R.string.ad_Interstitial_id);
            if (ad_unit_id.equals("empty")) {
                if (isDebug) {
                    Log.w("ad_unit_id=", "empty");
                }
                return;
            }
            mInterstitial = new InterstitialAd(this);
            mInterstitial.setAdUnitId(ad_unit_id);
            mInterstitial.setAdListener(new AdEventListener(this) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialLoad = true;
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }


                @Override
                public void onAdClosed() {
                    if (isDebug) {
                        Log.w("message", "onAdClosed()");
                    }
                    if (showExit) {
                        showExit = false;
                        Message msg = new Message();
                        msg.what = 22;
                        myHandler.sendMessage(msg);
                    } else {
                        mInterstitial.loadAd(new AdRequest.Builder().build());
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    if (isDebug) {
                        Log.w("message", "onAdLeftApplication()");
                    }
                }


            });

            mInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    void showInterstitial() {


        // Shows the ad only when pacing allows it and the ad exists and is loaded. The flag and
        // counter reset under adTask's monitor, so the next show waits for the timer. When the ad
        // is not loaded, canShowInterstitial stays true and the next request tries again.
        if (canShowInterstitial) {
            if (mInterstitial != null) {
                if (mInterstitial.isLoaded()) {
                    synchronized (adTask) {
                        canShowInterstitial = false;
                        InterWaitNum = 0;
                    }
                    mInterstitial.show();
                } else {
                    if (isDebug) {
                        Log.d("message", "Interstitial ad was not ready to be shown.");
                    }
                }
            }
        }
    }

    void ShowAds() {
        // Changes visibility only; the banner keeps its place in its layout.
        if (adsView != null) adsView.setVisibility(View.VISIBLE);
    }

    void HideAds() {
        if (adsView != null) adsView.setVisibility(View.INVISIBLE);
    }

    void RemoveAds() {
        // Detaches the banner from both layouts and drops the reference without destroying it, so
        // onPause and onDestroy call destroy first.
        if (adsView != null) {
            topAdLayout.removeAllViews();
            buttonAdLayout.removeAllViews();
            adsView = null;
        }
    }

    void showAdPostion(int postion) {  //1 top  2 below
        // Unity sends 1 for top and 2 for bottom. A request for the current position only reshows
        // the banner. Otherwise both layouts are emptied before the add, because a view can have
        // only one parent and addView throws if it still has one.
        adCanShow = true;
        if (adsView == null) {
            return;
        }
        if (postion == ad_postion) {
            ShowAds();
            return;
        }
        ad_postion = postion;
        ShowAds();
        if (ad_postion == 1) {
            resetAdView();
            buttonAdLayout.removeAllViews();
            topAdLayout.removeAllViews();
            topAdLayout.addView(adsView);
        } else {
            resetAdView();
            buttonAdLayout.removeAllViews();
            topAdLayout.removeAllViews();
            buttonAdLayout.addView(adsView);
        }
    }


    //  for googleplay leaderboard
    // ///////////////////////////////////////////////////////////////////////
    public void createGoogleServiceHandle() {
        // Reached only through message 1, so leaderboards are enabled, Play services were
        // available and a network was up during onCreate.
        if (enableLeaderBoard) {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
            mGoogleSignInClient = GoogleSignIn.getClient(instance, signInOptions);
            // The interactive flow starts only when no account is cached; otherwise the silent
            // sign-in starts here, as the first resume has already passed.
            if (!isSignedIn()) {
                startSignInIntent();
            } else {
                signInSilently();
            }
        }
    }


    /**
     * Starts the interactive sign-in flow.
     */
    private void startSignInIntent() {
        // The result returns through onActivityResult with RC_SIGN_IN.
        if (mGoogleSignInClient != null) {
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Only RC_SIGN_IN is handled; leaderboard screens use RC_UNUSED and their results are
        // ignored. The leaderboards client is built by the silent sign-in in onResume, which runs
        // after this callback when the sign-in screen closes.
        if (request == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(
                    data);
            handleSignInResult(task);
        }
    }

    /**
     * Handles the result of the sign in process. If errors occur the signInResult status
     * code is logged.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException; a successful result is not
            // kept, since isSignedIn reads the cached account instead.
            completedTask.getResult(ApiException.class);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            String message = "signInResult:failed code=" + e.getStatusCode();
            if (isDebug) {
                Log.w(TAG, message);
            }
        }
    }

    /**
     * Try to sign in without displaying dialogs to the user.
     */
    private void signInSilently() {
        if (mGoogleSignInClient == null) {
            return;
        }
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(instance,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        // On success the client is rebuilt for the account, and each configured
                        // board not yet loaded is fetched. On failure the client is cleared, so
                        // submits and leaderboard views stop until the next success.
                        if (task.isSuccessful()) {
                            if (isDebug) {
                                Log.d(TAG, "signInSilently(): success");
                            }
                            onConnected(task.getResult());
                            if (!loadEasyScoreSuccess && !getString(R.string.leaderboard_easy).equals("empty")) {
                                getScoreFromLeaderboard(getString(R.string.leaderboard_easy));
                            }
                            if (!loadHardScoreSuccess && !getString(R.string.leaderboard_hard).equals("empty")) {
                                getScoreFromLeaderboard(getString(R.string.leaderboard_hard));
                            }
                        } else {
                            if (isDebug) {
                                Log.d(TAG, "signInSilently(): failure" + task.toString(), task.getException());
                            }
                            onDisconnected();
                        }
                    }
                });
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        if (isDebug) {
            Log.d(TAG, "onConnected(): connected to Google APIs");
        }
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
    }

    private void onDisconnected() {
        if (isDebug) {
            Log.d(TAG, "onDisconnected()");
        }
        mLeaderboardsClient = null;
    }

    private boolean isSignedIn() {
        // Checks only the cached account, so it can be true while mLeaderboardsClient is still
        // null before the silent sign-in completes.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    public void SubmitScore(String leaderboard_id, int score) {
        // Keeps the best score per board in mOutbox and then submits that best, not the given
        // value. Starting from -1, a submit of 120 stores and sends 120, and a later 90 leaves 120
        // and sends 120 again. An id that matches neither board changes nothing, and nothing is
        // sent.
        if (leaderboard_id.equals(getString(R.string.leaderboard_easy))) {
            if (mOutbox.mEasyModeScore < score) {
                mOutbox.mEasyModeScore = score;
            }
        } else if (leaderboard_id.equals(getString(R.string.leaderboard_hard))) {
            if (mOutbox.mHardModeScore < score) {
                mOutbox.mHardModeScore = score;
            }
        }
        pushAccomplishments(leaderboard_id);
    }

    public void showLeaderboard(String leaderboard_id) {
        // Needs both a cached account and a connected client; otherwise message 4 shows the
        // wait1_msg toast.
        if (isSignedIn() && mLeaderboardsClient != null) {
            if (leaderboard_id.equals(getString(R.string.leaderboard_easy))) {
                mLeaderboardsClient.getLeaderboardIntent(leaderboard_id)
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                instance.startActivityForResult(intent, RC_UNUSED);
                            }
                        });
            } else {
                mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        instance.startActivityForResult(intent, RC_UNUSED);
                    }
                });
            }
        } else {
            Message msg = new Message();
            msg.what = 4;
            Bundle b = new Bundle();
            b.putString("Message", getString(R.string.wait1_msg));
            msg.setData(b);
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Submits the best recorded score for the given leaderboard.
     * Does nothing if the player is not signed in.
     */
    private void pushAccomplishments(String currentId) {
        if (!isSignedIn()) {
            return;
        }

        // Sends only when the id matches a board, its best is 0 or more and the client is
        // connected. A submit made before connection is not queued, but the best stays in mOutbox
        // and goes out with the next submit for that board.
        if (currentId.equals(getString(R.string.leaderboard_easy)) && mOutbox.mEasyModeScore >= 0 && mLeaderboardsClient != null) {
            mLeaderboardsClient.submitScore(getString(R.string.leaderboard_easy), mOutbox.mEasyModeScore);
        }
        if (currentId.equals(getString(R.string.leaderboard_hard)) && mOutbox.mHardModeScore >= 0 && mLeaderboardsClient != null) {
            mLeaderboardsClient.submitScore(getString(R.string.leaderboard_hard), mOutbox.mHardModeScore);
        }

    }

    public void getScoreFromLeaderboard(final String leaderboard_id) {
        // Fetches the player's all-time public score; a null result leaves the load flag unset, so
        // the next silent sign-in tries again. A loaded score is merged into mOutbox as a maximum
        // and sent to Unity: easy as "LeaderLevelModecoreCallback", hard as
        // "LeaderScoreModecoreCallback".
        if (mLeaderboardsClient == null) {
            return;
        }
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(leaderboard_id, LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(instance, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                        if (leaderboardScoreAnnotatedData == null || leaderboardScoreAnnotatedData.get() == null) {
                            return;
                        }
                        // The id decides which board's flag, outbox field and Unity callback are
                        // used.
                        if (leaderboard_id.equals(getString(R.string.leaderboard_easy))) {
                            loadEasyScoreSuccess = true;
                            // getRawScore returns a long; the cast keeps its low 32 bits, so a
                            // score above Integer.MAX_VALUE arrives changed.
                            int score = (int) leaderboardScoreAnnotatedData.get().getRawScore();
                            if (mOutbox.mEasyModeScore < score) {
                                mOutbox.mEasyModeScore = score;
                            }
                            if (isDebug) {
                                Log.d(TAG, "score_tmp" + score);
                            }
                            UnityPlayer.UnitySendMessage("AndroidManager", "LeaderLevelModecoreCallback", String.valueOf(score));
                        } else if (leaderboard_id.equals(getString(R.string.leaderboard_hard))) {
                            loadHardScoreSuccess = true;
                            int score = (int) leaderboardScoreAnnotatedData.get().getRawScore();
                            if (mOutbox.mHardModeScore < score) {
                                mOutbox.mHardModeScore = score;
                            }
                            if (isDebug) {
                                Log.d(TAG, "score_tmp" + score);
                            }
                            UnityPlayer.UnitySendMessage("AndroidManager", "LeaderScoreModecoreCallback", String.valueOf(score));
                        }
                    }

                });
    }
    // for googleplay leaderboard end
    // ///////////////////////////////////////////////////////////////////////

    //log
    public int readLogTime() {
        // The launch count is kept as a string under "Times" in the private "logTime" preferences;
        // a missing or empty value gives 0, and so does any value that is not all digits.
        int LogTimes = 0;
        SharedPreferences prefs = getSharedPreferences("logTime", MODE_PRIVATE);
        String times = prefs.getString("Times", "");
        if (times == null || (times != null && times.equals(""))) {
            return 0;
        }
        if (isNumeric(times)) {
            LogTimes = Integer.valueOf(times);
        }
        return LogTimes;
    }

    public void saveLogTime() {
        // Reads, adds one and writes back, so the first launch stores "1" and the next "2". commit
        // writes synchronously, so the count is stored before onCreate continues.
        int times = readLogTime();
        times += 1;
        SharedPreferences prefs = getSharedPreferences("logTime", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Times", String.valueOf(times));
        editor.commit();
    }

    public static boolean isNumeric(String str) {
        // Accepts only non-empty strings in which every char passes Character.isDigit: "42" is
        // true, "-5" and "4.2" are false.
        if (str == null) {
            return false;
        }
        if (str != null && str.equals("")) {
            return false;
        }
        if (str.length() == 0) {
            return false;
        }
        int sz = str.length();
        for (int i = sz; --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    //log end

    boolean localunPubish() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if ("CN".equals(country)) {
            return true;
        }
        return false;
    }

    void ShowTostMessage(String Message) {
        // Null or empty text shows nothing; any other text shows a long toast.
        if (Message == null || Message.equals("")) {
            return;
        }
        Toast toast = Toast.makeText(this, Message, Toast.LENGTH_LONG);
        toast.show();
    }

    public void OpenGooglePlay(String packId) {
        // packId is the message text from Unity's "OpenGooglePlay" event, appended as is.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packId);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }


    public void SaveStarStringHandle(String jsonString) {
        if (isDebug) {
            Log.w(TAG, "SaveStarStringHandle: " + jsonString);
        }
        // Skips null or empty input. Otherwise it encodes the text with KeyStr and overwrites a
        // file under TApplication.FilePath whose name is MD5.getMD5 of the trimmed developer_id,
        // TAG and "Star". ReadGameData rebuilds the same name, so all three parts must stay stable
        // for saved data to be found.
        if (jsonString == null || jsonString.equals("")) {
            return;
        }
        jsonString = jiaMi(jsonString, KeyStr);
        saveFile(jsonString, TApplication.FilePath + "/" + MD5.getMD5(getString(R.string.developer_id).trim() + TAG + "Star"));
    }

    public void SaveScoreStringHandle(String jsonString) {
        if (isDebug) {
            Log.w(TAG, "SaveScoreStringHandle=====================" + jsonString);
        }
        // Works like the star save but with the "Score" suffix, so each kind of data has its own
        // file.
        if (jsonString == null || jsonString.equals("")) {
            return;
        }
        jsonString = jiaMi(jsonString, KeyStr);
        saveFile(jsonString, TApplication.FilePath + "/" + MD5.getMD5(getString(R.string.developer_id).trim() + TAG + "Score"));
    }

    // Shifts each char up by the matching key char (wrapping at 0xffff)
    public String jiaMi(String strMi, String strKey) {
        // An empty key returns the text unchanged. The key index j cycles, so with KeyStr "Fish"
        // the fifth char uses 'F' again. For example, "ab" becomes chars 97+70=167 and 98+105=203.
        if (strKey.length() == 0) {
            return strMi;
        } else {
            String strReturn = "";
            if (!strMi.equals(null)) {
                for (int i = 0, j = 0; i < strMi.length(); i++) {
                    if (j > strKey.length() - 1) {
                        j = j % strKey.length();
                    }
                    int p = strMi.codePointAt(i);
                    int k = strKey.codePointAt(j);
                    int ip = p + k;
                    if (ip > 0xffff) {
                        ip = ip % 0xffff;
                    }
                    strReturn += (char) (ip);
                    j += 1;
                }
            }
            return strReturn;
        }
    }

    // Reverses jiaMi
    public String jieMi(String strMi, String strKey) {
        if (strKey.length() == 0) {
            return strMi;
        } else {
            String strReturn = "";
            if (!strMi.equals(strKey)) {
                for (int i = 0, j = 0; i < strMi.length(); i++) {
                    if (j > strKey.length() - 1) {
                        j = j % strKey.length();
                    }
                    int p = strMi.codePointAt(i);
                    int k = strKey.codePointAt(j);
                    // Reversing the example in jiaMi: 167 + 0xffff - 70 = 65632, which is above
                    // 0xffff, and 65632 % 0xffff = 97, which gives 'a' back.
                    int ip = p + 0xffff - k;
                    if (ip > 0xffff) {
                        ip = ip % 0xffff;
                    }
                    strReturn += (char) (ip);
                    j += 1;
                }
            }
            return strReturn;
        }
    }

    private void saveFile(String mStr, String mfilepath) {

        // Overwrites the file (append is false) with the text's bytes in the default charset,
        // which readFile also uses to decode. A failure is only printed, so a lost save gives no
        // signal to the caller.
        try {
            FileOutputStream stream = new FileOutputStream(mfilepath, false);
            byte[] bytes = mStr.getBytes();
            stream.write(bytes);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ReadGameData() {
        // A missing or unreadable file gives "" from readFile and is skipped. Decoded text goes to
        // Unity only if it contains '|'.
        String jsonStarString = readFile(TApplication.FilePath + "/" + MD5.getMD5(getString(R.string.developer_id).trim() + TAG + "Star"));
        if (jsonStarString != null && !jsonStarString.equals("")) {
            jsonStarString = jieMi(jsonStarString, KeyStr);
            if (jsonStarString.indexOf("|") != -1) {
                UnityPlayer.UnitySendMessage("AndroidManager", "LoadStarDataCallBack", jsonStarString);
            }
        }
        String JsonScoreString = readFile(TApplication.FilePath + "/" + MD5.getMD5(getString(R.string.developer_id).trim() + TAG + "Score"));
        if (JsonScoreString != null && !JsonScoreString.equals("")) {
            JsonScoreString = jieMi(JsonScoreString, KeyStr);
            if (JsonScoreString.indexOf("|") != -1) {
                UnityPlayer.UnitySendMessage("AndroidManager", "LoadScoreDataCallBack", JsonScoreString);
            }
        }
    }

    private String readFile(String mfilepath) {
        String mString = "";
        // Reads the whole file in 1 KB chunks into memory; on any exception it returns "" instead
        // of throwing.
        try {
            FileInputStream inStream = new FileInputStream(mfilepath);
            byte[] buffer = new byte[1024];
            int length = -1;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((length = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }
            byte[] data = outStream.toByteArray();
            outStream.close();
            inStream.close();
            mString = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mString;
    }


    public void SendPackInfo() {
        UnityPlayer.UnitySendMessage("AndroidManager", "LoadVerifyInfo", getPackageName());
    }

    // ////////////////////other///////////////////////////////////////////////
    public void checkGoogleSeviceAvailability() {

        // Leaves googleserviceFlag false when leaderboards are disabled or Play services report
        // anything other than SUCCESS.
        if (enableLeaderBoard) {
            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            int isAvailable = api.isGooglePlayServicesAvailable(mcontext);
            if (isAvailable == ConnectionResult.SUCCESS) {
                googleserviceFlag = true;
            } else {
                googleserviceFlag = false;
            }
        } else {
            googleserviceFlag = false;
        }
    }

    public void CheackGoogleAppId() {
        // An app_id resource of "empty" disables leaderboards.
        if (getResources().getString(R.string.app_id).equals("empty")) {
            enableLeaderBoard = false;
        } else {
            enableLeaderBoard = true;
        }
    }

    private void delayCheckGoogleService() {
        // Needs enabled leaderboards, available Play services and a connected network at this
        // moment; if any is missing, no sign-in starts for the life of this activity. Otherwise
        // message 1 is posted after 1 s and then every 1.5 s until the handler cancels the timer.
        if (enableLeaderBoard && googleserviceFlag && isNetworkAvailable(mcontext)) {

            task = new TimerTask() {
                @Override
                public void run() {
                    Message myMessage = new Message();
                    myMessage.what = 1;
                    myHandler.sendMessage(myMessage);
                }
            };
            timer.schedule(task, 1000, 1500);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Returns true only for an active network whose state is CONNECTED.
            if (netInfo != null && netInfo.isConnected()) {
                if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every character that is not an ASCII letter or digit.
     */
    public static String stringFilter(String str) {
        // For example, "Submit Score!" becomes "SubmitScore".
        String regEx = "[^a-zA-Z0-9]";
        Pattern p;
        String seed = " ";
        try {
            p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            seed = m.replaceAll("");
        } catch (PatternSyntaxException e) {
            seed = "";
        }
        seed = seed.trim();
        return seed;
    }
    //////////////////other end//////////////////////////////////////////////
}
