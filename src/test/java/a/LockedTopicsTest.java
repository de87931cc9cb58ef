/*
 * Covers locked topics and ads. It tests free tries counted in topicTryKey, the rewarded-ad offer
 * once tries run out, and the purchase path when no ad is loaded or the offer is declined. It also
 * tests the paid bypass, the interstitial every tenth click, the banner unit order and the block
 * counters. Most tests reach the Basics list through basics(), which sets the selection before
 * start because the list reads it on creation. Dialog answers go through answer(), which idles the
 * looper so the work posted by the click has run.
 */
package a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.ads.c_2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.topics.AdFragment;
import app.topics.AppSettings;
import app.topics.TopicListFragment.TopicViewHolder;
import billing.AppContext;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

import static a.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockedTopicsTest {

    @Before
    public void setUp() {
        reset();
    }

    /** The list of Basics: Hello world, Variables and the locked Pointers. */
    private static MainActivity basics() {
        TopicRepository.getSelection().topicId = 1;
        return start(MainActivity.class, new Intent().putExtra("ACTIVITY_INFO", false));
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockedLeafSpendsATryThenWithoutRewardAdStartsThePurchase() {
        MainActivity list = basics();
        TopicViewHolder pointers = rows(list).get(2);
        assertEquals(2131165294, icon(pointers.topicIcon));
        // Tries count down 2, 1, 0 in topicTryKey (3 when unset), and each try still opens the
        // sample with NEED_PAY set.
        for (int tries = 2; tries >= 0; tries--) {
            pointers.itemView.performClick();
            assertEquals(tries, prefs().getInt("topicTryKey", 3));
            assertTrue(next(list).getBooleanExtra("NEED_PAY", false));
        }
        // Once the last try is spent, the row switches to a third icon.
        assertEquals(2131165292, icon(pointers.topicIcon));

        // With no rewarded ad loaded and no tries left, a click starts no screen and requests the
        // purchase of this app's id.
        AdFragment.rewardedAd = null;
        pointers.itemView.performClick();
        assertNull(next(list));
        assertEquals(AppContext.appId, AppContext.getBilling().requestedId);
    }

    @Test
    public void rewardEarnedOpensTheTopicLikeAFreeOne() throws Exception {
        // Tries are already at zero, so the first click offers the rewarded ad instead of opening
        // the topic.
        prefs().edit().putInt("topicTryKey", 0).apply();
        MainActivity list = basics();
        assertTrue(AdFragment.isRewardedLoaded());
        rows(list).get(2).itemView.performClick();
        assertNull(next(list));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1,5|", prefs().getString("earnedTopics", ""));
        // A fresh rewarded ad is ready again right after the earned one is used.
        assertTrue(AdFragment.isRewardedLoaded());
        // settle lets the list redraw, so the row now shows the earned icon.
        settle();
        TopicViewHolder pointers = rows(list).get(2);
        assertEquals(2131165291, icon(pointers.topicIcon));
        pointers.itemView.performClick();
        Intent intent = next(list);
        assertTrue(intent.getBooleanExtra("ACTIVITY_INFO", false));
        assertFalse(intent.getBooleanExtra("NEED_PAY", true));
        // -1 is the value reset stores, so no purchase was requested.
        assertEquals(-1, AppContext.getBilling().requestedId);
    }

    @Test
    public void declinedRewardSendsTheNextClickToThePurchaseOnce() {
        prefs().edit().putInt("topicTryKey", 0).apply();
        MainActivity list = basics();
        View pointers = rows(list).get(2).itemView;
        pointers.performClick();
        // Declining sets skipReward. The next click reuses no dialog and goes straight to the
        // purchase, and the click after that offers the ad again, so the skip lasts exactly one
        // click.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppSettings.skipReward);
        Object asked = ShadowAlertDialog.getLatestDialog();
        pointers.performClick();
        assertSame(asked, ShadowAlertDialog.getLatestDialog());
        assertEquals(AppContext.appId, AppContext.getBilling().requestedId);
        pointers.performClick();
        assertNotSame(asked, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void paidAppOpensLockedTopicsAtOnce() {
        prefs().edit().putInt("topicTryKey", 0).apply();
        AppContext.getBilling().setPaid(true);
        MainActivity list = basics();
        rows(list).get(2).itemView.performClick();
        assertTrue(next(list).getBooleanExtra("ACTIVITY_INFO", false));
        // A paid app opens the topic with no dialog and no purchase request.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(-1, AppContext.getBilling().requestedId);
    }

    @Test
    public void everyTenthClickShowsTheInterstitialWhichIsThenFetchedAgain() {
        MainActivity list = basics();
        d2.a_2 ad = AdFragment.interstitialAd;
        assertNotNull(ad);
        // With the counter at 8, the ninth click keeps the ad; the tenth shows it and clears the
        // field until loadAds fetches another.
        AppSettings.clickCount = 8;
        View hello = rows(list).get(0).itemView;
        hello.performClick();
        assertSame(ad, AdFragment.interstitialAd);
        hello.performClick();
        assertNull(AdFragment.interstitialAd);
        AdFragment.loadAds();
        assertNotNull(AdFragment.interstitialAd);
    }

    @Test
    public void bannerUnitsAreTriedInOrderAndBlocksAreCounted() {
        // With c_2.fills false at start, noAdCount rises to 1. After it turns true and the looper
        // idles, only adViewHigh is visible, while the HighPro, Medium and Low views stay hidden.
        c_2.fills = false;
        MainActivity main = start(MainActivity.class, null);
        assertTrue(c_2.a().e);
        assertFalse(AdFragment.adsInitPending);
        assertEquals(1, prefs().getInt("noAdCount", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        c_2.fills = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.adViewHighPro).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adViewHigh).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adViewMedium).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adViewLow).getVisibility());

        // Starting with noAdCount at 11 leaves it at 11. A paid start then hides the whole ad
        // block and does not touch the counter either.
        prefs().edit().putInt("noAdCount", 11).apply();
        start(MainActivity.class, null);
        assertEquals(11, prefs().getInt("noAdCount", 0));

        AppContext.getBilling().setPaid(true);
        main = start(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.ad_block).getVisibility());
        assertEquals(11, prefs().getInt("noAdCount", 0));
    }

    @Test
    public void fifthBlockInARowWithABannerResetsTheCounter() {
        prefs().edit().putInt("adCount", 7).apply();
        // The test expects adCount to stay 7 after four loaded calls, one unloaded call and four
        // more loaded calls, and to drop to 0 on the fifth loaded call in a row.
        AdFragment block = new AdFragment();
        block.adLoaded = true;
        for (int i = 0; i < 4; i++) block.M();
        block.adLoaded = false;
        block.M();
        block.adLoaded = true;
        for (int i = 0; i < 4; i++) block.M();
        assertEquals(7, prefs().getInt("adCount", 0));
        block.M();
        assertEquals(0, prefs().getInt("adCount", 0));
    }

    @Test
    public void failedLoadsLeaveTheAdsForTheNextCall() {
        c_2.fills = false;
        // With c_2.fills false, both ads stay null; the next loadAds with it true fills both.
        AdFragment.loadAds();
        assertNull(AdFragment.interstitialAd);
        assertNull(AdFragment.rewardedAd);
        c_2.fills = true;
        AdFragment.loadAds();
        assertNotNull(AdFragment.interstitialAd);
        assertNotNull(AdFragment.rewardedAd);
    }
}
