/*
 * Checks the offsets three grid decorations reserve around items in a 3-column GridLayoutManager.
 * Item and Adapter build section lists from strings in which 'H' is a header. grid places a
 * RecyclerView in a fresh Activity and drains the looper so layout has run. offsets then reads
 * each side's decoration size through the layout manager.
 */
package com.pelratra.food.calc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelratra.food.calc.decoration.GridItemDecoration;
import com.pelratra.food.calc.decoration.GridSectionAverageGapItemDecoration;
import com.pelratra.food.calc.decoration.GridSpacingItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DecorationTest {
    /**
     * The header flag picks between the section header and normal view types.
     */
    static class Item implements SectionEntity {
        final boolean header;
        Item(boolean header) { this.header = header; }
        @Override public boolean isHeader() { return header; }
        @Override public int getItemType() { return header ? HEADER_TYPE : NORMAL_TYPE; }
    }

    /** One item per letter: H a section header, anything else a plain item. */
    static class Adapter extends BaseSectionQuickAdapter<Item, BaseViewHolder> {
        Adapter(String items) {
            // Both view types use the same layout, because only offsets are checked.
            super(R.layout.item_category, R.layout.item_category, new ArrayList<>());
            for (char c : items.toCharArray()) getData().add(new Item(c == 'H'));
        }
        @Override protected void convertHeader(BaseViewHolder helper, Item item) {}
        @Override protected void convert(BaseViewHolder helper, Item item) {}
    }

    static RecyclerView grid(RecyclerView.ItemDecoration decoration, Adapter adapter) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        // Three spans per row.
        rv.setLayoutManager(new GridLayoutManager(a, 3));
        rv.addItemDecoration(decoration);
        rv.setAdapter(adapter);
        a.setContentView(rv);
        // Draining the looper runs the layout pass, so view holders exist for every position.
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    /** Left, top, right and bottom offsets of the item at position p. */
    static List<Integer> offsets(RecyclerView rv, int p) {
        // The layout manager reports the insets the decoration set in getItemOffsets for this
        // view.
        View v = rv.findViewHolderForAdapterPosition(p).itemView;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        return List.of(lm.getLeftDecorationWidth(v), lm.getTopDecorationHeight(v), lm.getRightDecorationWidth(v), lm.getBottomDecorationHeight(v));
    }

    @Test
    public void sectionGapsFollowTheSectionsAsItemsChange() {
        // Position 0 is a header, 1–4 are items of section one, 5 is a header and 6 is the only
        // item of section two.
        Adapter adapter = new Adapter("HiiiiHi");
        RecyclerView rv = grid(new GridSectionAverageGapItemDecoration(10, 4, 6, 8), adapter);
        // Headers get no offsets.
        assertEquals(List.of(0, 0, 0, 0), offsets(rv, 0));
        // Positions 2 and 3 sit in the section's first row and get top 8, with mirrored left and
        // right offsets.
        assertEquals(List.of(6, 8, 4, 0), offsets(rv, 2));
        assertEquals(List.of(4, 8, 6, 0), offsets(rv, 3));
        // Position 4 starts a second row, so its top is 4, and it gets bottom 8 as part of the
        // section's last row.
        assertEquals(List.of(6, 4, 4, 8), offsets(rv, 4));
        assertEquals(List.of(6, 8, 4, 8), offsets(rv, 6));
        // Removing position 1 leaves three items in section one, all on one row, so position 3 now
        // gets bottom 8 as well.
        adapter.removeAt(1);
        // Drains the looper so the removal is laid out and the offsets are recomputed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4, 8, 6, 8), offsets(rv, 3));
        assertEquals(List.of(6, 8, 4, 8), offsets(rv, 5));
    }

    @Test
    public void spacingAndDividerReserveTheirRoom() {
        RecyclerView rv = grid(new GridSpacingItemDecoration(3, 5, 30, true, 0), new Adapter("iiii"));
        // Position 1 is the middle column of the first row, and position 3 starts the second row
        // with top 0.
        assertEquals(List.of(20, 5, 20, 30), offsets(rv, 1));
        assertEquals(List.of(30, 0, 10, 30), offsets(rv, 3));
        // A 3×3 drawable, so the divider reserves 3 px.
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(3, 3);
        rv = grid(new GridItemDecoration(divider, LinearLayoutManager.VERTICAL), new Adapter("ii"));
        // The first item reserves nothing, and the second reserves the divider's 3 px above it.
        assertEquals(List.of(0, 0, 0, 0), offsets(rv, 0));
        assertEquals(List.of(0, 3, 0, 0), offsets(rv, 1));
    }
}
