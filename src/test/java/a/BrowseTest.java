/*
 * Walks the main browse path end to end: the root list, a click into the first topic, and a click
 * on that topic's first child to reach the sample screen. Each step starts the activity from the
 * intent the previous screen queued, chaining screens the way the app does. Along the way it
 * checks titles, counts, icons and the ACTIVITY_INFO flag that separates a list screen from a
 * sample screen.
 */
package a;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.topics.TopicListFragment.TopicViewHolder;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

import static a.App.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void startsOnRootTopicsAndOpensChildrenThenTheSample() {
        MainActivity main = start(MainActivity.class, null);
        List<TopicViewHolder> rows = rows(main);
        assertEquals(3, rows.size());
        assertEquals("Basics", title(rows.get(0)));
        assertEquals("3", rows.get(0).countView.getText().toString());
        assertEquals("First programs", rows.get(0).detailView.getText().toString());
        assertEquals(2131165316, icon(rows.get(0).topicIcon));

        rows.get(0).itemView.performClick();
        Intent intent = next(main);
        // The default of true makes this fail if the extra is missing, so the intent must
        // explicitly ask for another list.
        assertFalse(intent.getBooleanExtra("ACTIVITY_INFO", true));
        assertEquals(1, TopicRepository.getSelection().topicId);

        MainActivity basics = start(MainActivity.class, intent);
        assertEquals("Basics", basics.getTitle());
        rows = rows(basics);
        assertEquals("Hello world", title(rows.get(0)));
        assertEquals("Print a line", rows.get(0).detailView.getText().toString());
        assertEquals(2131165293, icon(rows.get(0).topicIcon));
        assertEquals(2131165294, icon(rows.get(2).topicIcon));

        rows.get(0).itemView.performClick();
        assertEquals(3, TopicRepository.getSelection().subTopicId);
        // The clicked row's background becomes a non-zero color before the sample opens.
        assertNotEquals(0, ((ColorDrawable) rows.get(0).itemLayout.getBackground()).getColor());
        intent = next(basics);
        // Here the flag is true, so the next screen shows the sample instead of a list.
        assertTrue(intent.getBooleanExtra("ACTIVITY_INFO", false));

        MainActivity sample = start(MainActivity.class, intent);
        assertEquals("Hello world", sample.getTitle());
        // The sample screen loads its code text on creation, so it is already filled when start
        // returns.
        assertTrue(((TextView) sample.findViewById(R.id.code_text)).getText().toString().contains("Hello, world!"));
    }
}
