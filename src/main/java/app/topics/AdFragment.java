/*
 * Shows a banner block and keeps interstitial and rewarded ads cached in static fields. When the
 * view is built, the block is either hidden (when shouldShowAds() is false) or filled. On the
 * first pass in the process the Mobile Ads SDK is started, and then four AdView slots are
 * requested in turn, each only after the previous one reports an error. loadAds() fills
 * interstitialAd and rewardedAd when they are empty; InterstitialCallback and RewardedCallback
 * clear those fields again, so the next loadAds() call requests fresh ones. Banner successes feed
 * PrefStore's ad count, and M() counts calls made while a banner is loaded.
 */
package app.topics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import billing.AppContext;
import billing.PrefStore;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;
import s2.a2_2;
import s2.c5;
import s2.j7;
import s2.r7;
import s2.u2_2;
import s2.v7;
import s2.x1_2;
import s2.y1_2;
import s2.y2_2;

public class AdFragment extends androidx.fragment.app.k_2 {
    /**
     * Per instance; set by f() on whichever of the four banner listeners fires it, and read by M()
     * to decide whether to extend or reset resumeCount.
     */
    public boolean adLoaded = false;

    /**
     * Shared by all instances: the number of consecutive M() calls that found adLoaded true; reset
     * to 0 by any call that did not, and again when it reaches 5.
     */
    public static int resumeCount = 0;
    public static int adFailCount = 0;
    /**
     * Static, so the SDK start-up block runs at most once per process; it is cleared before the
     * activity check, so a null activity also uses up that single attempt.
     */
    public static boolean adsInitPending = true;

    /**
     * Null means no interstitial is cached, which is the condition loadAds() needs to request one;
     * cleared by a failed load and by InterstitialCallback.
     */
    public static d2.a_2 interstitialAd;
    /**
     * Null means loadAds() will request another rewarded ad; set by the load callback, cleared by
     * a failed load and by RewardedCallback.
     */
    public static i2.a_2 rewardedAd;

    public static int rewardCount = 0;
    public static boolean rewardGranted = false;

    /**
     * Cleared to null whenever a rewarded load fails and in RewardedCallback.a().
     */
    public static Runnable pendingRetry = null;


    /**
     * Ads are on only when the ad mode equals 1 and the stored status is not ad-free; any other
     * mode value hides the banner block and stops interstitial loading.
     */
    public static boolean shouldShowAds() {
        return AppContext.getAdMode() == 1 && !AppContext.getAdStatus().isAdFree();
    }

    /**
     * loadAds() uses this to avoid requesting a second rewarded ad while one is cached.
     */
    public static boolean isRewardedLoaded() {
        return rewardedAd != null;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View L(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ad, container, false);

        // With ads off, ad_block is hidden and the view returns before SDK start-up, the counter
        // update or any banner request.
        if (!shouldShowAds()) {
            RelativeLayout block = v.findViewById(R.id.ad_block);
            block.setVisibility(View.GONE);
            return v;
        }

        if (adsInitPending) {
            adsInitPending = false;
            final q0.f_2 activity = k();
            if (activity != null) {
                ConfigListener listener = ConfigListener.INSTANCE;
                // start the Mobile Ads SDK once; while it is starting, the listener is queued
                com.google.android.gms.internal.ads.c_2 manager = com.google.android.gms.internal.ads.c_2.a();
                // The flag checks and listener handling run while holding manager.b, so a caller
                // using the same lock sees either the queued listener or the finished state.
                synchronized (manager.b) {
                    if (manager.d) {
                        manager.a.add(listener);
                    } else if (manager.e) {
                        listener.onComplete(manager.c());
                    } else {
                        // d is set before the start-up calls, so a later caller takes the queue
                        // branch instead of starting a second time.
                        manager.d = true;
                        manager.a.add(listener);
                        try {
                            if (f.r_2.d == null) {
                                f.r_2.d = new f.r_2(6);
                            }
                            f.r_2.d.b(activity, null);
                            manager.d(activity);
                            manager.c.B1(new a2_2(manager));
                            manager.c.x(new c5());
                            manager.c.a();
                            manager.c.a0(null, new q2.b_2<>(null));
                            y2_2.a(activity);
                            u2_2<Boolean> initFlag = y2_2.d;
                            // When both checks hold, a warning is logged, manager.g is replaced
                            // and the listener goes to a runnable posted on v7.a instead of
                            // waiting in the queue.
                            if (!s2.d0_2.d.c.a(initFlag).booleanValue() && !manager.b().endsWith("0")) {
                                com.google.android.gms.internal.ads.i_2.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                manager.g = new f.r_2(manager);
                                v7.a.post(new u1.s_2(manager, listener));
                            }
                        } catch (RemoteException e) {
                            com.google.android.gms.internal.ads.i_2.f("MobileAdsSettingManager initialization failed",
                                    e);
                        }
                    }
                }
            }
        }

        // Increments the stored noAdCount once per view built with ads on, capped at 11: a stored
        // 10 becomes 11, and 11 stays 11.
        int noAdCount = PrefStore.getNoAdCount();
        noAdCount = Math.min(noAdCount + 1, 11);
        PrefStore.getPrefs().edit().putInt("noAdCount", noAdCount).apply();

        // Slots are tried in the order adViewHighPro, adViewHigh, adViewMedium, adViewLow; each
        // later slot's request is built only inside the previous slot's d() callback.
        final AdView adViewHighPro = v.findViewById(R.id.adViewHighPro);
        y1.e_2 adRequestHighPro = new y1.e_2(new y1.e_2.a_2());
        // Exceptions from a(...) are printed and swallowed, so the listener below is still
        // attached even if the call throws.
        try {
            adViewHighPro.a(adRequestHighPro);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // on failure, fall back to the next lower ad unit
        adViewHighPro.setAdListener(new y1.b_2() {
            @Override
            public void f() {
                PrefStore.addAdCount(1);
                adViewHighPro.setVisibility(View.VISIBLE);
                adLoaded = true;
            }

            @Override
            public void d(y1.j_2 errorCode) {
                final AdView adViewHigh = v.findViewById(R.id.adViewHigh);
                y1.e_2 adRequestHigh = new y1.e_2(new y1.e_2.a_2());
                try {
                    adViewHigh.a(adRequestHigh);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                adViewHigh.setAdListener(new y1.b_2() {
                    @Override
                    public void f() {
                        PrefStore.addAdCount(1);
                        adViewHigh.setVisibility(View.VISIBLE);
                        adLoaded = true;
                    }

                    @Override
                    public void d(y1.j_2 errorCode) {
                        final AdView adViewMedium = v.findViewById(R.id.adViewMedium);
                        y1.e_2 adRequestMedium = new y1.e_2(new y1.e_2.a_2());
                        try {
                            adViewMedium.a(adRequestMedium);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        adViewMedium.setAdListener(new y1.b_2() {
                            @Override
                            public void f() {
                                PrefStore.addAdCount(1);
                                adViewMedium.setVisibility(View.VISIBLE);
                                adLoaded = true;
                            }

                            @Override
                            public void d(y1.j_2 errorCode) {
                                final AdView adViewLow = v.findViewById(R.id.adViewLow);

                                y1.e_2 adRequestLow = new y1.e_2(new y1.e_2.a_2());
                                try {
                                    adViewLow.a(adRequestLow);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                adViewLow.setAdListener(new y1.b_2() {
                                    @Override
                                    public void f() {
                                        PrefStore.addAdCount(1);
                                        adViewLow.setVisibility(View.VISIBLE);
                                        adLoaded = true;
                                    }
                                    @Override
                                    public void d(y1.j_2 errorCode) {
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });


        return v;
    }

    @Override
    public void M() {
        D = true;

        if (adLoaded) {
            resumeCount++;
        } else {
            resumeCount = 0;
        }

        if (resumeCount == 5) {
            resumeCount = 0;
            PrefStore.resetCounter();
        }
    }


    /**
     * Fills whichever static ad slot is empty. The interstitial needs shouldShowAds(), while the
     * rewarded ad needs only a non-ad-free status, so it is still requested when the ad mode is
     * not 1. A slot that already holds an ad is left alone.
     */
    public static void loadAds() {
        boolean loadInterstitial = shouldShowAds() && interstitialAd == null;
        if (loadInterstitial) {
            y1.e_2 adRequest = new y1.e_2(new y1.e_2.a_2());
            d2.a_2.a(
                    AppContext.context,
                    AppContext.getString(R.string.banner_ad_page_unit_id),
                    adRequest,
                    new d2.b_2() {
                        @Override
                        public void b(Object ad) {
                            interstitialAd = (d2.a_2) ad;
                            interstitialAd.b(
                                    new InterstitialCallback()
                            );
                        }

                        @Override
                        public void a(y1.j_2 error) {
                            interstitialAd = null;
                        }
                    });
        }

        boolean loadRewarded = !AppContext.getAdStatus().isAdFree() && !isRewardedLoaded();
        if (loadRewarded) {
            x1_2 requestBuilder = new x1_2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            y1_2 adRequest = new y1_2(requestBuilder);

            Context context = AppContext.context;
            String adUnitId = AppContext.getString(R.string.banner_ad_reward_unit_id);

            i2.b_2 loadCallback = new i2.b_2() {
                @Override
                public void a(y1.j_2 error) {
                    rewardedAd = null;
                    pendingRetry = null;
                    Log.d("TAG_Rewarded", error.b);
                }

                @Override
                public void b(Object ad) {
                    // RewardedCallback's a() clears this field and calls loadAds() at once for a
                    // replacement.
                    rewardedAd = (i2.a_2) ad;
                    rewardedAd.a(
                            new RewardedCallback()
                    );
                }
            };

            // load the rewarded ad through the SDK's loader service
            com.google.android.gms.common.internal.a_2.b(context, "Context cannot be null.");
            com.google.android.gms.common.internal.a_2.b(adUnitId, "AdUnitId cannot be null.");
            com.google.android.gms.common.internal.a_2.b(loadCallback, "LoadCallback cannot be null.");
            com.google.android.gms.internal.ads.g_2 loader = new com.google.android.gms.internal.ads.g_2(context, adUnitId);
            try {
                j7 service = loader.a;
                // With no service, O is never called and loadCallback never runs, so rewardedAd
                // stays null and isRewardedLoaded() keeps returning false.
                if (service != null) {
                    service.O(s2.p_2.a.a(loader.b, adRequest), new r7(loadCallback, loader));
                }
            } catch (RemoteException e) {
                com.google.android.gms.internal.ads.i_2.h("#007 Could not call remote method.", e);
            }
        }

    }
}
