/*
 * Checks list behaviour beyond plain browsing: search across all levels, the bookmarks entry,
 * swipe to close, the optional back arrow, and reopening the last topic at start. Search tests
 * type into the field and then call settle, because results arrive only after the list's input
 * wait and a posted load. Several tests seed preferences or the static selection before start,
 * since the activity reads them while it is being created.
 */
package a;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.topics.TopicListFragment.TopicViewHolder;
import billing.GestureTouchListener;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

import static a.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void searchListsMatchesAtAnyLevelAndItsPathOpensTheirList() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        EditText search = main.findViewById(R.id.search_text);
        search.setText("str");
        settle();
        List<TopicViewHolder> rows = rows(main);
        // "str" matches four topics at different depths; the fourth is a nested one whose detail
        // line shows its path.
        assertEquals(4, rows.size());
        TopicViewHolder streams = rows.get(3);
        assertEquals("String streams", title(streams));
        // The path lists the nearest parent first: "Advanced strings" is topic 7, and it sits
        // inside "Strings".
        assertEquals("Advanced strings -> Strings", streams.detailView.getText().toString());
        // One underline span overlaps the start of the path, marking it as the clickable part.
        assertEquals(1, ((Spanned) streams.detailView.getText()).getSpans(0, 5, UnderlineSpan.class).length);

        search.setText("nothing like it");
        settle();
        assertEquals(0, rows(main).size());
        // An array is used so the anonymous observer can bump a counter that the test reads
        // afterwards.
        int[] inserted = {0};
        ((RecyclerView) main.findViewById(R.id.topic_recycler_view)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int start, int count) {
                        inserted[0] += count;
                    }
                });
        search.setText("");
        settle();
        assertEquals("Basics", title(rows(main).get(0)));
        // Clearing the search inserts the three root rows again, counted by the observer
        // registered while the list was empty.
        assertEquals(3, inserted[0]);

        search.setText("streams");
        settle();
        // Clicking the path rather than the row opens the match's parent list: topic 7, with the
        // match, 8, as the selected sub-topic.
        rows(main).get(0).detailView.performClick();
        Intent intent = next(main);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, TopicRepository.getSelection().topicId);
        assertEquals(8, TopicRepository.getSelection().subTopicId);
    }

    @Test
    public void bookmarksEntryListsTheBookmarkedTopicsWithTheirPaths() {
        Set<String> marks = new HashSet<>();
        marks.add("3");
        marks.add("8");
        MainActivity main = start(MainActivity.class, null);
        // The set is written after the root starts, and the bookmarks screen opened from the third
        // root row reads it when it is created.
        prefs().edit().putStringSet("bestList1", marks).apply();
        rows(main).get(2).itemView.performClick();
        MainActivity bookmarks = start(MainActivity.class, next(main));
        List<TopicViewHolder> rows = rows(bookmarks);
        // Only ids 3 and 8 are marked, so there are two rows, and the nested one shows its path as
        // in search.
        assertEquals(2, rows.size());
        assertEquals("Hello world", title(rows.get(0)));
        assertEquals("Advanced strings -> Strings", rows.get(1).detailView.getText().toString());
    }

    @Test
    public void swipeRightClosesATopicButNotTheRoot() {
        MainActivity root = start(MainActivity.class, null);
        TopicViewHolder row = rows(root).get(0);
        // On the root, the swipe is not consumed and the activity keeps running.
        assertFalse(swipe(row.itemView, shadowOf(row.itemView).getOnTouchListener(), 100));
        assertFalse(root.isFinishing());

        TopicRepository.getSelection().topicId = 1;
        MainActivity basics = start(MainActivity.class, new Intent().putExtra("ACTIVITY_INFO", false));
        row = rows(basics).get(0);
        // A 30-pixel move is too short to count; 100 pixels is consumed and finishes the list.
        assertFalse(swipe(row.itemView, shadowOf(row.itemView).getOnTouchListener(), 30));
        assertTrue(swipe(row.itemView, shadowOf(row.itemView).getOnTouchListener(), 100));
        assertTrue(basics.isFinishing());

        MainActivity strings = start(MainActivity.class, new Intent().putExtra("ACTIVITY_INFO", false));
        // The listener also works when built from the activity alone and given a null view.
        assertTrue(swipe(null, new GestureTouchListener(strings), 100));
        assertTrue(strings.isFinishing());
    }

    @Test
    public void backArrowShowsWhenSetAndClosesTheScreen() {
        prefs().edit().putBoolean("showBackBotton", true).apply();
        MainActivity main = start(MainActivity.class, null);
        // With showBackBotton stored before start, the action bar gets the home-as-up flag, and
        // the home item closes the screen.
        assertNotEquals(0, main.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());
    }

    @Test
    public void lastTopicIsReopenedAtStart() {
        // Storing lastIdTopic 7 makes start chain two screens, Strings and then Advanced strings,
        // after which nothing more is started.
        prefs().edit().putInt("lastIdTopic", 7).apply();
        MainActivity root = start(MainActivity.class, null);
        MainActivity strings = start(MainActivity.class, next(root));
        assertEquals("Strings", strings.getTitle());
        MainActivity advanced = start(MainActivity.class, next(strings));
        assertEquals("Advanced strings", advanced.getTitle());
        assertEquals("String streams", title(rows(advanced).get(0)));
        assertNull(next(advanced));
    }
}
