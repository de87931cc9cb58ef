/*
 * Shows topics as a filtered RecyclerView list and turns item clicks into updates of the shared
 * TopicRepository selection, opening MainActivity as needed. TopicAdapter holds the current list
 * and reloads it through TopicFilter.filter(searchQuery) after a LoadTopicsTask waits for search
 * input to settle. TopicViewHolder handles clicks, including try, reward or purchase gating for
 * locked leaf topics, and a right swipe. The adapter is created in L, so refresh returns early
 * before then and setSearchQuery depends on it. The fields searchQuery and selectedTopicId are
 * read while binding rows, and an optional TopicListener is refreshed after each refresh and
 * click.
 */
package app.topics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.k_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import billing.AppContext;
import billing.GestureTouchListener;
import billing.PrefStore;
import common.TopicFilter;
import data.TopicRepository;
import data.TopicSelection;
import model.Topic;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;
import text.TextBuilder;

public class TopicListFragment extends k_2 implements TopicListener {

    /**
     * Initial value of selectedTopicId until K or refresh copies the repository's topicId;
     * getSelectedTopicId returns it as is.
     */
    private static final int DEFAULT_VALUE = -1;

    public TopicAdapter topicAdapter;
    /**
     * Row whose background currently has the selected color; set in onBindViewHolder and onClick
     * so the next click can reset it to transparent.
     */
    public RelativeLayout selectedLayout;
    /**
     * Optional; when null, clicks on leaf topics open MainActivity, otherwise they only refresh
     * this listener.
     */
    public TopicListener listener;
    public int selectedTopicId = DEFAULT_VALUE;
    /**
     * Empty means no filtering; it is read by the background wait loop and when binding each row,
     * so it is set before a reload starts.
     */
    public String searchQuery = "";

    /**
     * Does nothing until L has created the adapter; otherwise it copies the repository topicId,
     * starts a debounced reload and then forwards the refresh to the listener, if any.
     */
    @Override
    public void refresh() {
        if (topicAdapter == null)
            return;
        selectedTopicId = TopicRepository.getSelection().topicId;
        topicAdapter.loadTopicsAsync();

        if (listener != null)
            listener.refresh();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Replaced on every bind because holders are reused for other positions; onClick acts on
         * whichever topic was bound last.
         */
        public Topic topic;

        public final RelativeLayout itemLayout;
        public final TextView titleView;
        public final TextView countView;
        public final TextView detailView;
        public final ImageView topicIcon;
        public final ImageView arrowView;

        @Override
        public void onClick(View view) {

            // Becomes true only for a locked leaf while unpurchased and before the try limit is
            // reached; it then picks the leaf icon and is passed to MainActivity as NEED_PAY.
            boolean needPay = false;

            // locked topic: offer a reward or a purchase, otherwise spend one try
            if (topic.locked && topic.isLeaf) {

                // Once the try limit is reached, the click never selects the topic. It either
                // shows the reward question, when a rewarded ad is loaded and skipReward is off,
                // or clears skipReward and starts a purchase for the app id.
                if (AppContext.getBilling().isNotPurchased()) {

                    if (PrefStore.isTryLimitReached()) {

                        boolean rewardAsked = true;
                        if (AdFragment.isRewardedLoaded() && !AppSettings.skipReward) {
                            AppSettings.rewardTopicId = topic.id;
                            AdFragment.pendingRetry = TopicListFragment.this::refresh;
                            AppContext.showQuestion("",
                                    AppContext.getString(R.string.reward_qestion), DialogActionListener.firstButton,
                            FlagSetterListener.INSTANCE);
                        } else {
                            // Clearing skipReward makes it suppress the reward offer only once;
                            // the next blocked click offers the reward again if an ad is loaded.
                            AppSettings.skipReward = false;
                            rewardAsked = false;
                        }
                        if (rewardAsked) {
                            return;
                        }
                        AppContext.getBilling().purchase(AppContext.appId);
                        return;
                    }
                    needPay = true;
                }

                // The try counter drops for every locked leaf that gets here, purchased or not;
                // with nothing stored the default is 3, so the first such click writes 2.
                int topicTryTime = PrefStore.getPrefs().getInt("topicTryKey", 3);
                PrefsWriter.saveInt("topicTryKey", --topicTryTime);
            }

            // save id
            if (topic.isLeaf) {
                TopicRepository.getSelection().subTopicId = topic.id;
                // needPay chooses between the same two drawable ids that onBindViewHolder uses for
                // purchased leaves.
                topicIcon.setImageResource(needPay ? 2131165292 : 2131165291);
            } else {
                // Choosing a parent topic also clears the subtopic to 0, so the previous subtopic
                // id no longer marks a row as selected on the next bind.
                TopicRepository.getSelection().topicId = topic.id;
                TopicRepository.getSelection().subTopicId = 0;
            }

            // show an interstitial ad on every 10th click
            AppSettings.clickCount = (AppSettings.clickCount + 1) % 10;
            // The counter lives in AppSettings, so clicks on any row add to the same 1…9, 0 cycle;
            // the ad also needs interstitialAd to have been loaded.
            if (AppSettings.clickCount == 0) {
                if (AdFragment.interstitialAd != null)
                    AdFragment.interstitialAd.show(AppContext.currentActivity);
            }

            // Parent topics always open MainActivity; leaf topics do so only when no listener is
            // attached, otherwise only the listener refresh at the end runs.
            if (!topic.isLeaf || listener == null) {
                // ACTIVITY_INFO receives isLeaf here, and NEED_PAY receives needPay.
                openMainActivity(topic.isLeaf, needPay);
            }

            // move selected line
            if (selectedLayout != null)
                selectedLayout.setBackgroundColor(Color.TRANSPARENT);
            // The old highlight is cleared first, so only one row at a time keeps the selected
            // color.
            itemLayout.setBackgroundColor(getSelectedColor(TopicListFragment.this));
            selectedLayout = itemLayout;

            if (listener != null)
                listener.refresh();
        }

        /**
         * The item view, itemLayout and titleView share one touch listener instance and therefore
         * one stored x.
         */
        @SuppressLint("ClickableViewAccessibility")
        public TopicViewHolder(final View view) {
            super(view);

            // a swipe to the right closes the activity when a topic is selected
            final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                // Horizontal position of the last ACTION_DOWN.
                float x = 0;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            x = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            // For example, a press at x 100 and a release at 160 give dx 60, which
                            // is above 50, so with a topic selected finish() runs on a0() and true
                            // is returned, which keeps the view from also treating the release as
                            // a click.
                            float dx = event.getX() - x;
                            if (dx > 50 && TopicRepository.getSelection().topicId > 0) {
                                a0().finish();
                                return true;
                            }
                            break;
                    }
                    // Returning false for every other event leaves normal click handling in place.
                    return false;
                }
            };

            view.setOnClickListener(this);
            view.setOnTouchListener(onTouchListener);
            itemLayout = view.findViewById(R.id.topic_item_main_layout);
            itemLayout.setOnTouchListener(onTouchListener);
            titleView = view.findViewById(R.id.topic_title_text_view);
            titleView.setOnTouchListener(onTouchListener);
            countView = view.findViewById(R.id.topic_count);
            detailView = view.findViewById(R.id.topic_detail_text_view);
            topicIcon = view.findViewById(R.id.item_image);

            arrowView = view.findViewById(R.id.arrow_right_image);
        }
    }

    /**
     * Highlight color shared by onClick and onBindViewHolder, so a clicked row and a rebound
     * selected row look the same in either theme.
     */
    public static int getSelectedColor(TopicListFragment topicListFragment) {
        return topicListFragment.A().getColor(PrefStore.isDarkTheme() ?
                R.color.colorBlack : R.color.colorLightGray);
    }

    /**
     * topics is replaced whole on each reload, loading keeps a second LoadTopicsTask from starting
     * while one runs, and lastInputTime is the debounce clock that each request resets.
     */
    public class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {

        public List<Topic> topics;
        public boolean loading = false;
        public Date lastInputTime;

        /**
         * Does no work in the background beyond waiting; the filtering itself runs in
         * onPostExecute on the main thread.
         */
        @SuppressLint("StaticFieldLeak")
        public class LoadTopicsTask extends AsyncTask<Void, Void, Void> {

            // waits until the search input has been idle for 500 ms
            @Override
            public Void doInBackground(final Void... args) {
                while (true) {
                    // delta is taken before the 100 ms sleep, so the loop ends roughly 500 to 600
                    // ms after the last request; for example, requests at 0 and 300 ms end it
                    // between about 800 and 900 ms.
                    final long delta = new Date().getTime() - lastInputTime.getTime();

                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With an empty query the loop exits after a single sleep, so clearing the
                    // search reloads almost at once.
                    if (delta < 500 && searchQuery.length() > 0)
                        continue;

                    break;
                }
                return null;
            }

            @Override
            public void onPostExecute(final Void aVoid) {
                // The old size is captured before the list is replaced. For example, going from 10
                // to 4 removes positions 4..9 and then marks 0..3 changed; going from 4 to 10
                // inserts positions 4..9 and marks 0..3 changed.
                final int oldSize = topics.size();
                topics = TopicFilter.filter(searchQuery);

                if (oldSize > topics.size()) {
                    notifyItemRangeRemoved(topics.size(), oldSize - topics.size());
                } else if (oldSize < topics.size()) {
                    notifyItemRangeInserted(oldSize, topics.size() - oldSize);
                }
                // An empty new list needs no change notice; when the list grows from 0, the
                // changed range has length 0.
                if (topics.size() > 0) {
                    notifyItemRangeChanged(0, Math.min(oldSize, topics.size()));
                }
                // Reset only after the list is swapped, so a request arriving during the wait only
                // moves lastInputTime and is served by the same task.
                loading = false;
            }
        }

        /**
         * Each call moves the debounce point forward; a task is started only when none is running.
         */
        public void loadTopicsAsync() {
            lastInputTime = new Date();
            if (!loading) {
                loading = true;
                new LoadTopicsTask().execute();
            }
        }

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, since the RecyclerView attaches item
            // views itself.
            View view = LayoutInflater.from(k()).inflate(R.layout.list_item_topic, parent, false);
            return new TopicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopicViewHolder holder, int position) {

            Topic topic = topics.get(position);

            holder.topic = topic;

            holder.titleView.setText(topic.title);

            // Counts are shown only for non-leaf topics with a count above 0. Counts above 100 use
            // a text size of 9, others the layout's 14.
            if (topic.count > 0 && !topic.isLeaf) {
                String num = TextBuilder.of("").append(topic.count).toString();
                holder.countView.setText(num);
                if (topic.count > 100) {
                    holder.countView.setTextSize(9);
                } else {
                    holder.countView.setTextSize(14);
                }
            } else {
                holder.countView.setText("");
            }

            String detailStr = "";
            // selectedTopicId is the copy taken in refresh or K, whereas the underline check below
            // reads the repository's topicId directly.
            final boolean searchCriteria = searchQuery.length() > 0 || selectedTopicId == 1000;
            // build the path for the first element or while searching
            if (searchCriteria || position <= 0) {
                // the path shows the last 2 parents, or 3 while searching
                int pathLength = 2;
                if (searchCriteria) {
                    pathLength = 3;
                }

                if (topic.path.size() != 0) {
                    StringBuilder detailStrBuilder = new StringBuilder();
                    // Walks the path backwards from its last entry and puts " -> " before every
                    // entry but the first; path [A, B, C, D] gives "D -> C", or "D -> C -> B"
                    // while searching, and a one-entry path [A] gives "A".
                    for (int i = topic.path.size() - 1, end = Math.max(0, topic.path.size() - pathLength); i >= end; i--)
                        detailStrBuilder.append((detailStrBuilder.toString().equals("")) ?
                        "" : " -> ").append(topic.path.get(i));
                    detailStr = detailStrBuilder.toString();
                }
            }

            // A path already contained in the title from a0() is dropped; an empty detailStr is
            // contained in any title and stays empty.
            if (((String) a0().getTitle()).contains(detailStr))
                detailStr = "";

            // Detail shorter than 2 characters is replaced by a description longer than 1, so an
            // empty path with description "Intro" shows "Intro".
            if (detailStr.length() < 2 && topic.description.length() > 1)
                detailStr = topic.description;

            // show or hide detail element & underline if "click to end" or search
            if (searchQuery.length() > 0 || TopicRepository.getSelection().topicId == 1000) {
                // The whole detail text is underlined and tinted, and it gets a
                // DetailClickListener for this holder.
                SpannableString titleString = new SpannableString(detailStr);
                titleString.setSpan(new UnderlineSpan(), 0, titleString.length(), 0);
                holder.detailView.setText(titleString);
                holder.detailView.setTextColor(A().getColor(R.color.colorPrimary));
                holder.detailView.setOnClickListener(new DetailClickListener(holder));
            } else {
                holder.detailView.setText(detailStr);
                // detail text color = title color
                holder.detailView.setTextColor(holder.titleView.getTextColors());
                // Removing the listener alone leaves a reused view clickable, because setting a
                // click listener made it clickable, so clickable is also reset.
                holder.detailView.setOnClickListener(null);
                holder.detailView.setClickable(false);
            }
            // GONE rather than INVISIBLE, so an empty detail line takes no space.
            if (detailStr.length() == 0)   holder.detailView.setVisibility(View.GONE);
            else                           holder.detailView.setVisibility(View.VISIBLE);

            if (topic.locked) {
                // Earned topics are kept as one string of "appId,topicId|" entries, so app 5 and
                // topic 12 look for "5,12|". The local topics string hides the adapter's list
                // inside this block.
                String key = AppContext.appId + "," + topic.id + "|";

                String topics = PrefStore.getPrefs().getString("earnedTopics", "");
                if (topics.contains(key)) {
                    topic.locked = false;
                }
            }

            // The earned check runs first, so with reward mode on and a rewarded ad loaded the
            // topic is locked again here. The result is stored in the Topic, and onClick reads it.
            topic.locked = topic.locked || (PrefStore.isRewardModeEnabled() && AdFragment.isRewardedLoaded());
            boolean needPay = holder.topic.locked && AppContext.getBilling().isNotPurchased();

            // The icon depends on leaf or non-leaf and on needPay, and for leaves also on
            // whether the topic is purchased.
            if (topic.isLeaf) {
                // Leaf icons come from four drawable ids chosen by needPay and by the per-topic
                // purchase flag; parent topics use two ids chosen by needPay alone.
                final boolean purchased = PrefStore.isPurchased(topic.id);

                if (needPay) {
                    holder.topicIcon.setImageResource(purchased ?
                            2131165292 : 2131165294);
                } else {
                    holder.topicIcon.setImageResource(purchased ?
                            2131165291 :  2131165293);
                }
            } else {
                if (needPay) {
                    holder.topicIcon.setImageResource(2131165317);
                } else {
                    holder.topicIcon.setImageResource(2131165316);
                }

            }

            // markup selected topic
            if (topic.id == TopicRepository.getSelection().subTopicId) {
                holder.itemLayout.setBackgroundColor(getSelectedColor(TopicListFragment.this));
                selectedLayout = holder.itemLayout;
            } else {
                holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            if (PrefStore.isDarkTheme())
                holder.arrowView.setImageResource(2131165272);
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        public TopicAdapter(List<Topic> topics) {
            this.topics = topics;
        }
    }

    /**
     * Consumes at most one queued topic per call: with pendingTopics [7, 9] it sets topicId 7,
     * leaves [9] and opens MainActivity with both extras false, and a null poll result becomes 0.
     * Either way selectedTopicId then copies the repository topicId.
     */
    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);

        final TopicSelection selection = TopicRepository.getSelection();
        if (selection != null) {
            if (TopicRepository.pendingTopics != null && TopicRepository.pendingTopics.size() > 0) {

                final Integer nextTopicId = TopicRepository.pendingTopics.poll();
                selection.topicId = nextTopicId == null ? 0 : nextTopicId;

                openMainActivity(false, false);
            }
            selectedTopicId = selection.topicId;
        }
    }

    /**
     * Both extras are always written, so the started activity gets explicit values, with
     * ACTIVITY_INFO carrying showSample.
     */
    public final void openMainActivity(final boolean showSample, final boolean needPay) {
        final Intent intent = new Intent(k(), MainActivity.class);
        intent.putExtra("ACTIVITY_INFO", showSample);
        intent.putExtra("NEED_PAY", needPay);

        a0().startActivity(intent);
    }

    /**
     * Builds the list with an empty query, so the first rows are unfiltered before any search;
     * creating topicAdapter here is what lets refresh and setSearchQuery proceed.
     */
    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);

        RecyclerView topicRecyclerView = view.findViewById(R.id.topic_recycler_view);
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(k()));

        List<Topic> topics = TopicFilter.filter("");
        topicAdapter = new TopicAdapter(topics);
        topicRecyclerView.setAdapter(topicAdapter);

        view.setOnTouchListener(new GestureTouchListener(n()) {});

        return view;
    }

    /**
     * The query is stored before the reload starts, so the wait loop and TopicFilter read the new
     * text; topicAdapter must already exist, which L ensures.
     */
    @Override
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        topicAdapter.loadTopicsAsync();
    }

    @Override
    public int getSelectedTopicId() {
        return selectedTopicId;
    }
}
