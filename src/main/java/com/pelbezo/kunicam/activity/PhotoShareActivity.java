/*
 * Shows a just-saved photo and lets the user send it to a chosen service. onCreate reads the
 * image's file URI string from the launching intent, as launch puts it there, and shows a
 * thumbnail. After a 1.2 s delay it runs the intro: the cover fades, the thumbnail and check icon
 * move and scale onto their target views, and the share row fades in. readShareIntent turns the
 * string into a Uri other apps can open and stores it in shareUri. onShareItemClick hands shareUri
 * to the matching ShareUtil call and keeps a progress dialog up until its callback fires. The back
 * and home buttons set a flag, and exitActivity reads it to either just finish or return to
 * MainActivity with the editing state cleared.
 */
package com.pelbezo.kunicam.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.zaltevan.activity.commonview.ShareHorizentalScrollView;
import com.nature.cam.edit.R;

import java.io.File;
import java.net.URI;

import unnamed.NativeAdLoader;
import unnamed.ShareUtil;
import unnamed.GiftAdView;
import unnamed.VipStatusHelper;
import unnamed.FilterLockUtil;
import unnamed.EditingSession;
import unnamed.DensityUtil;
import unnamed.BitmapUtil;
import unnamed.PromoDialogHelper;
import unnamed.NativeAdViewManager;
import unnamed.QualityFormatter;
import unnamed.NativeAdListener;

import upink.camera.com.adslib.nativead.NativeAdView;

public class PhotoShareActivity extends AppBaseActivity implements ShareHorizentalScrollView.OnShareItemClickListener {
    public FrameLayout cancelButton;
    public FrameLayout homeButton;
    /**
     * Tell exitActivity which exit path to take; each is set just before exitActivity is called
     * and is not cleared again in this class.
     */
    public boolean backRequested = false, homeRequested = false;
    public FrameLayout shareButtons;
    public FrameLayout tipsLayout;
    /**
     * Delivers item taps to onShareItemClick, because onCreate registers this activity as its
     * callback.
     */
    public ShareHorizentalScrollView shareScrollView;
    /**
     * Bottom panel that animateShareIn slides up from 2000 px below its resting translation.
     */
    public LinearLayout recyclerContainer;
    public CardView proButton;
    public CardView adButton;

    /**
     * Like proButton and adButton, starts GONE in onCreate and is made visible only by
     * animateShareIn, and only when not all filters are unlocked.
     */
    public FrameLayout adContainer;
    /**
     * Created in onCreate; adButton shows it, and the back key hides it first if it is showing.
     */
    public GiftAdView giftAd;



    /**
     * Optional "share_tag" extra, kept only when non-empty and otherwise left null; most ShareUtil
     * calls receive it.
     */
    public String shareTag;


    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_photo_share);
        cancelButton = findViewById(R.id.btn_cancel);
        homeButton = findViewById(R.id.btn_home);
        tipsLayout = findViewById(R.id.ly_tips);

        cancelButton.setOnClickListener(view -> backBtnClicked(view));
        homeButton.setOnClickListener(view -> homeBtnClicked(view));


        sharePreviewStart = findViewById(R.id.share_preview_start);
        previewView = findViewById(R.id.iv_preview);
        okEndView = findViewById(R.id.iv_ok_end);
        coverView = findViewById(R.id.cover_view);
        okIcon = findViewById(R.id.ok_icon);
        shareFromText = findViewById(R.id.tv_share_from_PicLayout);

        // The same extra is read again in readShareIntent. decodeFromUri may return null, and then
        // the start preview keeps no image.
        String strUri = getIntent().getStringExtra(SHARE_IMAGE_WORK_URI);
        Bitmap bitmap = BitmapUtil.decodeFromUri(strUri, this);
        if (bitmap != null) {
            Bitmap thumbmap = BitmapUtil.createThumbnail(bitmap,30);
            sharePreviewStart.setImageBitmap(thumbmap);
        }

        // The preview starts fully transparent; animateToTarget with fromPos 2 fades it in from
        // alpha 0 while moving it.
        sharePreviewStart.setAlpha(0F);
        coverView.setVisibility(View.VISIBLE);
        okIcon.setVisibility(View.VISIBLE);
        // animateToTarget reads view sizes and skips the move if any of them is still 0, so it has
        // to run after layout. Posting with a 1200 ms delay puts it well after onCreate.
        okIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(coverView != null) {
                    runCoverViewAnim(coverView);
                }
                if(okIcon!=null&&sharePreviewStart!=null){
                    // fromPos 2 also animates alpha 0 to 1 to match the setAlpha(0) above, while
                    // fromPos 1 only moves and scales the already visible check icon.
                    animateToTarget(sharePreviewStart,previewView,2);
                    animateToTarget(okIcon,okEndView,1);
                }
                // Runs even when the null checks above skip the moves.
                animateShareIn();
            }
        },1200);

        shareButtons = findViewById(R.id.photo_share_btns);
        shareScrollView = findViewById(R.id.tShareScrollView1);
        shareScrollView.setmCallback(this);

        shareScrollView.setVerticalScrollBarEnabled(false);
        shareScrollView.setHorizontalScrollBarEnabled(false);
        shareScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Must come after shareButtons and tipsLayout are found, since it changes their
        // visibility. On a bad URI it calls finish, and onCreate still goes on setting up the
        // remaining views.
        readShareIntent();


        recyclerContainer = findViewById(R.id.recylercontainer);
        proButton = findViewById(R.id.probutton);
        adButton = findViewById(R.id.adlayoutbutton);
        adContainer = findViewById(R.id.adcontainerlayout);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnlockAllDialog();
            }
        });
        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftAd.show();
            }
        });
        // Created after adButton's listener is attached; taps can only arrive once onCreate has
        // returned, so giftAd is set by then.
        giftAd = new GiftAdView(this,R.id.giftadcontianer);
        proButton.setVisibility(View.GONE);
        adButton.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        ImageView imageView = findViewById(R.id.gifticonview);
        // The cast requires gifticonview's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        // The promo dialog is shown only to non-VIP users, and onPause dismisses it.
        if (!VipStatusHelper.Companion.isVip(this, true)) {
            PromoDialogHelper.INSTANCE.show(this);
        }

    }

    @Override
    public void onDestroy() {
        // NativeAdLoader is a shared instance that outlives this activity, and the listener
        // installed in loadNativeAd refers to this activity's adContainer, so it is removed here.
        NativeAdLoader.getInstance().setListener(null);
        super.onDestroy();
    }


    /**
     * At most one dialog at a time: showProgress returns early while one is showing, and
     * dismissProgress drops the reference after dismissing.
     */
    public ProgressDialog progressDialog;

    /**
     * Shows nothing once the activity is finishing. Exceptions from ProgressDialog.show are
     * swallowed, so the share that follows still runs.
     */
    public final void showProgress() {
        if(progressDialog!= null && progressDialog.isShowing()){
            return;
        }

        if (!isFinishing()) {
            try {
                progressDialog = ProgressDialog.show(this, "", "");
            } catch (Exception e) {
            }

        }
    }
    /**
     * Does nothing once the activity is finishing. Otherwise it dismisses a showing dialog and
     * clears the reference, so the next showProgress builds a new one.
     */
    public final void dismissProgress() {
        if (!isFinishing()) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Called on every onResume. An ad that is already loaded is shown at once; otherwise one is
     * requested. Either way a new listener replaces the old one and puts a later loaded ad into
     * adContainer.
     */
    public final void loadNativeAd() {
        if(NativeAdLoader.getInstance().isAdLoaded()) {
            NativeAdLoader.getInstance().showAd(adContainer);
        } else {
            NativeAdLoader.getInstance().requestAd(this);
        }
        NativeAdLoader.getInstance().setListener(new NativeAdListener() {
            @Override
            public void onViewAdLoaded(NativeAdView nativeAdView) {
                NativeAdViewManager.getInstance().showAd(adContainer);
            }

            @Override
            public void onViewAdClicked(NativeAdView nativeAdView) {

            }

            @Override
            public void onViewAdClosed(NativeAdView nativeAdView) {

            }

            @Override
            public void onViewAdFailedToLoad(String i, NativeAdView nativeAdView) {

            }
        });

    }

    /**
     * A non-null bitmap is shared directly, while null falls back to shareUri; the only caller
     * here passes null. The progress dialog is dismissed in the callback whether or not the share
     * succeeded.
     */
    public final void shareViaInstagram(Bitmap bitmap){
        showProgress();
        if (bitmap != null){
            ShareUtil.shareBitmapToInstagram(this, bitmap, "sync_instagram", null, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else {
            ShareUtil.shareToInstagram(this, shareUri, "sync_instagram", null, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Runs once from onCreate. It takes the optional tag first, then converts the work URI so it
     * can be handed to other apps.
     */
    public final void readShareIntent(){
        Uri uri;

        if(null != getIntent()){
            String tag = getIntent().getStringExtra("share_tag");
            if(null != tag && tag.length() > 0){
                shareTag = tag;
            }
        }
        Intent intent = getIntent();
        // Without the extra, shareUri stays null, the share buttons keep their layout visibility
        // and the tips stay shown.
        if (intent.getStringExtra(PhotoShareActivity.SHARE_IMAGE_WORK_URI) == null){
            return;
        }
        String strUri = intent.getStringExtra(PhotoShareActivity.SHARE_IMAGE_WORK_URI);
        try {
            File file = new File(new URI(strUri.replace(" ", "%20"))); // Must replace space since URI cannot contain space.
            String path = file.getPath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.camerafilter.kedakcam.insta.yellowsun.retrofilter.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            shareUri = uri;
            // Only a successful conversion reveals the share buttons and hides the tips.
            shareButtons.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            // Stores the original string URI, not the converted Uri, under "imageString"; commit
            // writes synchronously.
            SharedPreferences.Editor myPreferences = getSharedPreferences("savephotoImageString",  MODE_PRIVATE).edit();
            myPreferences.putString("imageString", strUri); // the image location string
            myPreferences.commit();


        } catch (Exception e) {
            // Any failure ends the activity. Examples are a malformed URI, a non-file scheme
            // rejected by new File(URI), or a file outside the provider's configured paths.
            e.printStackTrace();
            finish();
            return;
        }
    }

    /**
     * Matches the tag by exact string equality through compareTo == 0, and an unknown tag does
     * nothing. Most services show progress and dismiss it in the callback, while moment and wechat
     * get neither. shareUri is null here if readShareIntent returned early.
     */
    @Override
    public void onShareItemClick(String tag, Object tagdata) {

        Uri shareUri = this.shareUri;

        if (tag.compareTo("sync_facebook") == 0) {
            showProgress();
            ShareUtil.shareToFacebook(this, shareUri, tag, tagdata, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if (tag.compareTo("sync_twitter") == 0){
            showProgress();
            ShareUtil.shareToTwitter(this, shareUri, tag, tagdata, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if (tag.compareTo("sync_instagram") == 0) {
            // Checks that the Instagram app package is installed; if it isn't, shows a toast and
            // returns before any progress dialog appears.
            if (!DensityUtil.isAppInstalled(this,"com.instagram.android")) {
                Toast.makeText(this, getString(R.string.shareInstagramNotInstall), Toast.LENGTH_LONG).show();
                return ;
            }
            shareViaInstagram(null);

        } else if (tag.compareTo("sync_tumblr") == 0) {
            showProgress();
            ShareUtil.shareToTumblr(this, shareUri, tag, tagdata, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if (tag.compareTo("sync_sina") == 0) {
            showProgress();
            ShareUtil.shareToSina(this, shareUri, tag, tagdata, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if (tag.compareTo("sync_qqzone") == 0) {
            showProgress();
            ShareUtil.shareToQzone(this, shareUri, tag, tagdata, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if (tag.compareTo("sync_qqweibo") == 0) {
            showProgress();
            ShareUtil.shareToQqWeibo(this, shareUri, tag, tagdata, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if (tag.compareTo("sync_qq") == 0) {
            showProgress();
            ShareUtil.shareToQq(this, shareUri, tag, tagdata, shareTag, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if(tag.compareTo("sync_moment") == 0){
            ShareUtil.shareToMoment(this, shareUri);
        } else if(tag.compareTo("sync_wechat") == 0){
            ShareUtil.shareToWechat(this, shareUri);
        } else if(tag.compareTo("sync_whatsapp") == 0) {
            showProgress();
            // The WhatsApp and Messenger calls are the only callback-based ones that do not
            // receive shareTag.
            ShareUtil.shareToWhatsapp(this, shareUri, tag, tagdata, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        } else if(tag.compareTo("sync_more") == 0){
            // Generic fallback that lets the system chooser list every app accepting an image/jpeg
            // stream.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(org.wysaid.library.R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType("image/jpeg");
            startActivity(Intent.createChooser(shareIntent, getResources().getText(org.wysaid.library.R.string.app_name)));
        } else if (tag.compareTo("sync_messenger") == 0){
            showProgress();
            ShareUtil.shareToMessenger(this, shareUri, new ShareUtil.ShareCallback() {
                @Override
                public void onShareFinished(boolean success, boolean pending) {
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Ignored while clickEnabled is false; otherwise it marks a back exit.
     */
    public void backBtnClicked(View view) {
        if(!clickEnabled){
            return;
        }
        backRequested = true;
        exitActivity();


    }

    /**
     * Same gate as backBtnClicked, but marks a home exit.
     */
    public void homeBtnClicked(View view){
        if(!clickEnabled){
            return ;
        }
        homeRequested = true;
        exitActivity();

    }
    /**
     * If both flags are set, back wins. Back only finishes. Home clears the EditingSession and the
     * static source bitmap, then starts MainActivity and finishes this activity.
     * ActivityNotFoundException is logged in both paths.
     */
    public final void exitActivity(){
        if (backRequested) {
            try {
                System.gc();
                finish();
            } catch (ActivityNotFoundException e) {
                Log.e("PhotoShare", e.getMessage());
            }
        } else if (homeRequested) {
            try {
                System.gc();
                EditingSession.getInstance().clear();
                QualityFormatter.sourceBitmap = null;
                Intent it = new Intent();
                it.setClass(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in
                // the task instead of stacking a new one on top.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                finish();
            } catch (ActivityNotFoundException e) {
                Log.e("PhotoShare", e.getMessage());
            }
        }

    }

    // Fades in the share options, slides up the bottom container and shows the ad entries for non-unlocked users
    public final void animateShareIn() {
        try {
            // If any of the four views is missing, all animations are skipped, but the ad entries
            // below are still handled.
            if (previewView != null && shareFromText != null && shareScrollView != null && recyclerContainer != null) {
                ObjectAnimator.ofFloat(shareFromText, "alpha", 0.0f, 1.0f).setDuration(300).start();
                shareScrollView.setAlpha(0.0f);
                PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
                ObjectAnimator fadeIn = ObjectAnimator.ofPropertyValuesHolder(shareScrollView, alphaValuesHolder);
                fadeIn.setDuration(500);
                // The 300 ms start delay makes the row's fade begin as the label's 300 ms fade
                // ends.
                fadeIn.setStartDelay(300);
                fadeIn.start();
                // The end value is the current translationY, read before the animation starts. A
                // resting value of 0 therefore animates 2000 to 0 over 600 ms.
                ObjectAnimator slideUp = ObjectAnimator.ofFloat(recyclerContainer, "translationY",
                        2000.0f, recyclerContainer.getTranslationY());
                slideUp.setDuration(600);
                slideUp.start();
            }
            if (!FilterLockUtil.isAllUnlocked(this)) {
                proButton.setVisibility(View.VISIBLE);
                adButton.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Gates both button handlers; it starts true. The back key does not check it.
     */
    public boolean clickEnabled = true;
    public ImageView sharePreviewStart;
    public ImageView previewView;
    public ImageView okEndView;
    public ImageView coverView;
    public ImageView okIcon;
    public TextView shareFromText;

    /**
     * Set only by readShareIntent after a successful conversion.
     */
    public Uri shareUri;


    /**
     * A 200 ms fade to alpha 0, after which the view is set GONE on end, so it no longer takes
     * layout space or receives touches.
     */
    public void runCoverViewAnim(final View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(200);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.i("PhotoShare", "onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.i("PhotoShare", "onAnimationEnd: ");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        alpha.setRepeatCount(0);
        alpha.start();
    }


    @Override
    public void onResume(){
        super.onResume();
        // A fresh listener is installed on each resume.
        loadNativeAd();

    }

    @Override
    public void onStop(){
        super.onStop();
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, since repeats from a held key fall through to the
        // default handling. An open gift ad is closed first; otherwise the press exits the same
        // way as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (giftAd.isShowing()) {
                giftAd.hide(true);
                return true;
            }

            backRequested = true;
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }


    @Override
    public void onPause() {
        super.onPause();
        PromoDialogHelper.INSTANCE.dismiss();
    }

    //修改视图位置和大小
    public void animateToTarget(final View view, View targetView, int fromPos) {
        // Moves and scales the view so that it covers the target. For example, a 100x100 view at
        // x=0 with a 50x50 target at x=200 gives sX=0.5, offsetX=25 and targetX=175. Scaled about
        // its default center pivot, the view then spans 200 to 250, matching the target. The
        // method returns silently if any size is 0.
        try {
            float viewW=view.getWidth();
            float viewH=view.getHeight();
            float tarViewW=targetView.getWidth();
            float tarViewH=targetView.getHeight();
            if(viewW==0f||viewH==0f||tarViewW==0f||tarViewH==0f)
                return ;
            float sX=tarViewW/viewW;
            PropertyValuesHolder scaleX=PropertyValuesHolder.ofFloat("scaleX",1.0f,sX);
            float sY=tarViewH/viewH;
            PropertyValuesHolder scaleY=PropertyValuesHolder.ofFloat("scaleY",1.0f,sY);

            // Integer division, so an odd size difference truncates and leaves the view half a
            // pixel off.
            int offsetX=(view.getWidth()-targetView.getWidth())/2;
            float targetX=targetView.getX()-offsetX;
            PropertyValuesHolder translationX=PropertyValuesHolder.ofFloat("x",view.getX(),targetX);

            int offsetY=(view.getHeight()-targetView.getHeight())/2;
            float targetY=targetView.getY()-offsetY;
            PropertyValuesHolder translationY=PropertyValuesHolder.ofFloat("y",view.getY(),targetY);
            PropertyValuesHolder alphaValuesHolder=PropertyValuesHolder.ofFloat("alpha",0f,1f);
            // A fromPos other than 1 or 2 animates nothing.
            if(fromPos==1){
                ObjectAnimator grow = ObjectAnimator.ofPropertyValuesHolder(view, scaleX,scaleY,translationX,translationY);
                grow.setDuration(300);
                grow.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                grow.start();
            }else if(fromPos==2){


                ObjectAnimator grow = ObjectAnimator.ofPropertyValuesHolder(view, scaleX,scaleY,translationX,translationY,alphaValuesHolder);
                grow.setDuration(300);
                grow.start();
            }

        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }


    /**
     * Intent extra key holding the image's file URI as a string.
     */
    private static final String SHARE_IMAGE_WORK_URI = "PhotoShareActivity_ToShareImageUri";

    public static void launch(Context context, File sharedImageFile) {
        Intent intent = new Intent(context, PhotoShareActivity.class);
        intent.putExtra(PhotoShareActivity.SHARE_IMAGE_WORK_URI, Uri.fromFile(sharedImageFile).toString());
        context.startActivity(intent);
    }
}
