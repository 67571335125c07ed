/*
 * Exercises BaseAdapter through ClickAdapter using a minimal Row item. The tests cover where
 * headers, footers and data rows sit in adapter.models, lookups outside the list, row identity
 * from keys, grid span sizes and view types. Row sets its id from its key and lets a test override
 * its span, while OtherRow differs from Row only in its class. The keys helper reads models in
 * order, so each assertion compares the whole layout.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAdapterTest {

    /**
     * Row has no layout (0) and builds a plain ItemHolder. A span of -1 means it falls back to
     * AdapterItem's default span.
     */
    static class Row extends AdapterItem<ItemHolder> {
        final String key;
        int span = -1;

        Row(String key) {
            this.key = key;
            // The key becomes the row's id, which the identity test compares.
            id(key);
        }

        @Override
        public int getLayoutRes() {
            return 0;
        }

        @NonNull
        @Override
        public BaseAdapter.ViewHolderCreator<ItemHolder> getViewHolderCreator() {
            return ItemHolder::new;
        }

        @Override
        public int getSpanSize(int totalSpan, int position, int itemCount) {
            return span < 0 ? super.getSpanSize(totalSpan, position, itemCount) : span;
        }
    }

    /**
     * OtherRow has the same fields as Row but a different class, which shows that identity and
     * view type follow the class.
     */
    static class OtherRow extends Row {
        OtherRow(String key) {
            super(key);
        }
    }

    @Test
    public void dataRowsStayBetweenHeadersAndFooters() {
        ClickAdapter adapter = new ClickAdapter();
        Row header = new Row("header");
        Row footer = new Row("footer");
        adapter.addHeader(header);
        adapter.addFooter(footer);
        adapter.addModels(Arrays.asList(new Row("a"), new Row("b")));
        Row c = new Row("c");
        adapter.addItem(c);
        // As the expected order shows, dispatch places the row just before the footer, after every
        // earlier data row.
        adapter.dispatch(new Row("before-footer"));
        // add(item, anchor) inserts the new row directly ahead of the anchor c.
        adapter.add(new Row("before-c"), c);
        // an index inside the header or past the footer is clamped into the data part
        adapter.addModel(0, new Row("first"));

        // Trace: the header comes first, then "first" (index 0 clamped to just past the header),
        // then a and b from addModels. Next come before-c (inserted ahead of c), then c, then
        // before-footer (dispatched last among the data rows), and finally the footer.
        assertEquals(Arrays.asList("header", "first", "a", "b", "before-c", "c", "before-footer", "footer"), keys(adapter));

        // clearModels drops only the data rows. removeAllModels below also drops the headers and
        // footers.
        adapter.clearModels();
        assertEquals(Arrays.asList("header", "footer"), keys(adapter));

        adapter.removeAllModels();
        assertEquals(0, adapter.getItemCount());
        assertTrue(adapter.getHeaderModels().isEmpty());
    }

    @Test
    public void lookupOutsideTheListGivesNoRow() {
        ClickAdapter adapter = new ClickAdapter();
        adapter.addModel(new Row("a"));
        // Both NO_POSITION (-1) and an index equal to the item count (1) give null instead of
        // throwing.
        assertNull(adapter.getItem(RecyclerView.NO_POSITION));
        assertNull(adapter.getItem(1));
        assertEquals("a", ((Row) adapter.getItem(0)).key);
    }

    @Test
    public void rowsBuiltFromEqualKeysAreTheSameRow() {
        // Two rows built from the same key get the same id, so a diff treats them as one row.
        assertEquals(new Row("feed-1").id(), new Row("feed-1").id());
        assertTrue(new Row("feed-1").isItemTheSame(new Row("feed-1")));
        assertFalse(new Row("feed-1").isItemTheSame(new Row("feed-2")));
        // same key, other row class: a different row
        assertFalse(new Row("feed-1").isItemTheSame(new OtherRow("feed-1")));

        Row unkeyed = new Row(null);
        // A row with a null key can still be given an explicit numeric id, and that id is read
        // back.
        unkeyed.id(7L);
        assertEquals(7L, unkeyed.id());
    }

    @Test
    public void rowsTakeOneGridCellUnlessTheySayOtherwise() {
        ClickAdapter adapter = new ClickAdapter();
        // spanCount is set directly here, and the lookup passes it to each row as totalSpan.
        adapter.spanCount = 3;
        Row wide = new Row("title");
        wide.span = 3;
        adapter.addModels(Arrays.asList(wide, new Row("photo")));
        adapter.addFooter(new Row("load-more"));
        // Position 0 is the wide title, which asks for 3 cells. Position 1 is the photo, which
        // keeps the default of 1.
        assertEquals(3, adapter.spanSizeLookup.getSpanSize(0));
        assertEquals(1, adapter.spanSizeLookup.getSpanSize(1));
        // the footer (load-more) row takes the whole row
        assertEquals(3, adapter.spanSizeLookup.getSpanSize(2));
        // a lookup the list's owner set stays when the adapter is attached
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        GridLayoutManager.SpanSizeLookup own = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
        grid.setSpanSizeLookup(own);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        // Attaching the adapter must not replace a lookup that was already on the
        // GridLayoutManager.
        assertSame(own, grid.getSpanSizeLookup());
        // distinct row classes get distinct view types, equal ones share one
        adapter.addModel(new OtherRow("x"));
        // Positions 0 and 1 both hold a Row, while position 2 holds the OtherRow just added.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertFalse(adapter.getItemViewType(0) == adapter.getItemViewType(2));
    }

    private static java.util.List<String> keys(BaseAdapter adapter) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Reads every model, headers and footers included. Each one is cast to Row because this
        // test adds nothing else.
        for (AdapterItem<?> item : adapter.models) {
            out.add(((Row) item).key);
        }
        return out;
    }
}
