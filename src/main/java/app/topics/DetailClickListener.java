/*
 * Jumps from a search or bookmark row to the list that row belongs to, by rewriting the shared
 * selection before it opens MainActivity.
 */
package app.topics;

import android.content.Intent;
import android.view.View;

import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;

/**
 * The underlined path of a search or bookmark row opens the list where that topic lives, with the
 * topic selected.
 */
public final class DetailClickListener implements View.OnClickListener {

    public final TopicListFragment.TopicViewHolder holder;

    @Override
    public void onClick(View view) {
        TopicRepository.getSelection().topicId = holder.topic.parentId;
        TopicRepository.getSelection().subTopicId = holder.topic.id;
        // ACTIVITY_INFO is present but false. MainActivity therefore skips its start-up restore
        // and builds the list of this parent instead of the sample.
        view.getContext().startActivity(new Intent(view.getContext(), MainActivity.class)
                .putExtra("ACTIVITY_INFO", false));
    }

    public DetailClickListener(TopicListFragment.TopicViewHolder holder) {
        this.holder = holder;
    }
}
