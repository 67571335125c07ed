/*
 * Checks the label picker against the test server. After signing in and adding a label named
 * Lighthouses, the default list must fill. A search for part of that name must return the label,
 * with every result containing the query. Results are read from the presenter's two adapters
 * through names, which keeps only LabelModel items.
 */
package com.pelrotia.pott.core.labelandat.view;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.labelandat.model.LabelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.LoadMoreAdapter;
import server.State;

import static org.junit.Assert.assertTrue;

/** The label picker lists the server's labels and finds one by name, from groups of labels under a title. */
@RunWith(AppTestRunner.class)
public class LabelActivityTest {
    @Test
    public void listsAndSearchesLabels() {
        State state = AppTestRunner.SERVER.state;
        SignedIn.as("13900000121", "Kai");
        synchronized (state) {
            State.Label label = new State.Label();
            label.id = "lb-pick";
            label.name = "Lighthouses";
            label.creatorUid = "nobody";
            state.labels.put(label.id, label);
        }
        LabelActivity screen = Robolectric.buildActivity(LabelActivity.class).setup().get();
        // the most used labels (up to a page) show under their group's title
        Await.until(() -> !names(screen.presenter.mRvAdapter).isEmpty());

        // onTextChanged is called on the presenter directly, so the search runs without typing
        // into a view.
        screen.presenter.onTextChanged("Lighthou");
        Await.until(() -> names(screen.presenter.mRvSearchAdapter).contains("Lighthouses"));
        // Every hit must contain the typed text, so any unrelated label returned from the shared
        // state fails the test.
        assertTrue(names(screen.presenter.mRvSearchAdapter).stream().allMatch(n -> n.contains("Lighthou")));
    }

    private static List<String> names(LoadMoreAdapter<?> adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.items) {
            if (item instanceof LabelModel) {
                names.add(((LabelModel) item).label.getName());
            }
        }
        return names;
    }
}
