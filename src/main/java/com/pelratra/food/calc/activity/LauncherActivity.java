/*
 * Runs the start-up sequence: optionally fetch ad settings from the server, wait briefly,
 * initialize the ad SDK, then either show a splash ad or go straight on. Control passes from init
 * through queryAdConfig with retries, or straight to delaySplash, then initAdSdk, checkSplash and
 * showSplashAd, and the finishing branches call goMain. The steps share state through static
 * fields in AdConfig and AppConfig (adClosed, showSplash, the code ids, umengId), so each step
 * reads what earlier steps wrote.
 */
package com.pelratra.food.calc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelratra.food.calc.App;
import com.pelratra.food.calc.R;
import com.pelratra.food.calc.common.AppConfig;
import com.pelratra.food.calc.common.AppManager;
import com.pelratra.food.calc.ad.AdActivity;
import com.pelratra.food.calc.ad.AdConfig;
import com.pelratra.food.calc.ad.AdSdkManager;
import com.pelratra.food.calc.ad.AdScreenUtil;
import com.pelratra.food.calc.base.BaseActivity;
import com.pelratra.food.calc.loginAndVip.model.AdConfigModel;
import com.pelratra.food.calc.util.SpUtils;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 启动页
 * 除了欢迎界面还集成了广告逻辑
 */
public class LauncherActivity extends BaseActivity {


    @BindView(R.id.splash_container)
    @SuppressLint("NonConstantResourceId")
    FrameLayout mSplashContainer;
    /**
     * Counts queryAdConfig attempts. It starts at 1, and the first two errors raise it to 2 and
     * then 3 and retry. The third error finds 3 > 2 and continues, so at most three requests are
     * made.
     */
    private int retryCount = 1;

    /**
     * Umeng is initialized here rather than in init, so it uses AppConfig.umengId after
     * queryAdConfig may have replaced it.
     */
    private void goMain() {
        //初始化友盟
        initUmeng();
        Intent intent = new Intent(mContext, MainActivity.class);
        // 第一次进入先填写身体指标，再由身体指标页进入主界面
        if (new SpUtils(mContext, "firstInto").getBoolean("firstTime", true)) {
            intent = new Intent(mContext, BodyActivity.class).putExtra("flag", 0);
        }
        startActivity(intent);
        // Finishing removes the launcher from the back stack; the finish override also suppresses
        // the transition animation.
        finish();
    }

    private void initUmeng() {
        //初始化友盟
        UMConfigure.init(this, AppConfig.umengId, getString(R.string.appChannel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * checkAd is true only on the path through queryAdConfig; the delaySplash(false) call in init
     * makes checkSplash skip the splash ad.
     */
    private void initAdSdk(boolean checkAd) {
        Log.i("广告TAG", "开始初始化");
        AdSdkManager.init(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String message) {
                // Setting adClosed here also makes later ad checks in this process skip ads, since
                // it is a shared static.
                Log.i("广告TAG", "初始化失败");
                //不展示广告，直接进入主界面
                AdConfig.adClosed = true;
                runOnUiThread(() -> enterMain());
            }

            private void enterMain() {
                goMain();
            }


            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                //sdk初始化成功后，判断是否展示开屏广告
                runOnUiThread(() -> checkSplash(checkAd));
            }

            private void checkSplash(boolean checkAd) {
                // All three must hold: the server allows splash ads, the caller asked for the
                // check, and nothing has closed ads; otherwise the app enters the main flow at
                // once.
                if (AdConfig.showSplash && checkAd && !AdConfig.adClosed) {
                    showSplashAd();
                } else {
                    enterMain();
                }
            }
        });

    }

    private void showSplashAd() {
        if (!AdSdkManager.isReady()) return;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Screen size in pixels goes to setImageAcceptedSize, while the express view size is given
        // in dp, with the pixel height converted through pxToDp.
        int width = AdScreenUtil.getScreenWidth(LauncherActivity.this);
        int height = AdScreenUtil.getScreenHeight(LauncherActivity.this);
        float expressViewWidth = AdScreenUtil.getScreenWidthDp(LauncherActivity.this);
        float expressViewHeight = AdScreenUtil.pxToDp(LauncherActivity.this, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative mSplashAd = AdSdkManager.getAdManager().createAdNative(LauncherActivity.this);
        // A load failure, a render failure and closing the shown ad each call goMain, so the
        // launcher is left whichever of these ways the ad ends.
        mSplashAd.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        if (ad == null) {
                            return;
                        }
                        // The container is set visible only here, after a successful render.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        //把SplashView 添加到ViewGroup中
                        ad.showSplashView(mSplashContainer);

                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                goMain();
                            }

                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdClicked");
                            }
                        });

                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {

                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        goMain();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                        goMain();
                    }
                },
                3000);

    }

    private void queryAdConfig() {
        //查询后台的广告配置
        RxHttpFormParam param = RxHttp.postForm("api/queryAdIdByPackage");
        // The package name sent is the fixed prefix plus the channel resource, for example
        // "com.pelratra.food.calc.oppo" for the oppo channel.
        param.add("packageName", "com.pelratra.food.calc."+ App.getInstance().getString(R.string.appChannel));
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        param.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel infoModel) {
                        System.out.println(infoModel);
                        // Only a 200 code with status 1 applies the server's ad ids and switches;
                        // any other reply keeps the current ids and reads only closeAd.
                        if (infoModel.getCode() == 200 && 1 == infoModel.getStatus()) {//有网络查询的结果
                            AdConfig.setAdAppId(infoModel.getAdAppId());
                            AdConfig.setSplashCodeId(infoModel.getSplashCodeId());
                            AdConfig.setVideoCodeId(infoModel.getVideoCodeId());
                            AdConfig.setDialogCodeId(infoModel.getDialogCodeId());
                            AdConfig.setBannerCodeId(infoModel.getBannerCodeId());
                            // For the current channel, ads are closed when that channel's field
                            // equals the compared string ignoring case; a channel not listed
                            // leaves adClosed unchanged here.
                            switch (App.getInstance().getString(R.string.appChannel)) {
                                case "huawei":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getHuawei());
                                    break;
                                case "honor":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getHonor());
                                    break;
                                case "oppo":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getOppo());
                                    break;
                                case "vivo":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getVivo());
                                    break;
                                case "xiaomi":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getXiaomi());
                                    break;
                                case "baidu":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getBaidu());
                                    break;
                                case "tecent":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getTencent());
                                    break;
                                case "three":
                                    AdConfig.adClosed = "2.5.6".equalsIgnoreCase(infoModel.getThree());
                                    break;
                            }
                            //总开关1是不展示广告
                            if (1 == infoModel.getCloseAd()) {
                                // Set after the switch, so a close flag of 1 overrides whatever
                                // the channel case chose.
                                AdConfig.adClosed = true;
                            }
                            AdConfig.adMode = infoModel.getVacationNormal();

                            AdConfig.adMode = infoModel.getAdGeneralMode();

                            //1是不显示开屏广告
                            AdConfig.showSplash = 1 != infoModel.getIsShowSplashAd();

                            // A null umengId, or one of five characters or fewer, keeps the
                            // existing AppConfig.umengId.
                            if (infoModel.getUmengId() != null && infoModel.getUmengId().length() > 5) {
                                AppConfig.umengId = infoModel.getUmengId();
                            }
                        } else {
                            // Here the flag is overwritten rather than only set, so a reply whose
                            // closeAd is not 1 leaves ads open.
                            AdConfig.adClosed = 1 == infoModel.getCloseAd();
                        }
                        // Both branches continue to checkAndEnter, so a non-success reply still
                        // reaches the splash check.
                        checkAndEnter();
                    }


                    //失败时重试，超过次数后直接继续
                    @Override
                    public void onError(Throwable throwable) {
                        // Each retry subscribes anew through queryAdConfig; once retries are
                        // spent, the sequence continues with whatever AdConfig already holds.
                        if (retryCount > 2) {
                            checkAndEnter();
                        } else {
                            retryCount++;
                            queryAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void checkAndEnter() {
        // Passes true, so the splash check is enabled on the remote-config path.
        delaySplash(true);
    }


    private void delaySplash(boolean checkAd) {
        //没有广告id的时候设置为可不显示状态
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            // An empty splash code id leaves nothing to load, so ads are marked closed before the
            // SDK is initialized.
            AdConfig.adClosed = true;
        }
        // The SDK starts 500 ms later, on the main looper.
        new Handler(getMainLooper()).postDelayed(() -> {
            //初始化广告，并展示
            initAdSdk(checkAd);
        }, 500);
    }

    @Override
    public void finish() {
        super.finish();
        //去除进入和退出动画
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void init() {
        //如果程序已经运行了，那么直接finish掉
        boolean appRunning = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is brought forward, so the
        // launcher closes and leaves the screens already running as they are.
        if (appRunning) {
            this.finish();
            return;
        }
        // setAppRunning(false) and the timestamp reset below run only on a fresh launch, since a
        // brought-to-front launch has already returned above.
        AppManager.getInstance().setAppRunning(false);
        //重置广告时间戳
        AdActivity.lastAdShowTime = 0L;
        AdActivity.lastAdClickTime = 0L;

        // AppConfig.initialize runs only while initRequired is set.
        if (AppConfig.initRequired) {
            AppConfig.initialize();
        }
        // queryRemoteConfig chooses the path: the server query later leads to delaySplash(true),
        // while the other branch calls delaySplash(false), which never shows a splash ad.
        if (AdConfig.queryRemoteConfig) {
            //访问后台后再调用delaySplash
            queryAdConfig();
        } else {
            //不查询配置，直接延时初始化广告
            delaySplash(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            // Removing the splash views detaches the ad's view tree from this activity before it
            // is destroyed.
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
