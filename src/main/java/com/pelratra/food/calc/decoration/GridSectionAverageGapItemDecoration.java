/*
 * Sets spacing for a GridLayoutManager list fed by a BaseSectionQuickAdapter so that all items in
 * a row get the same width. On each offset request it hooks its DataObserver onto the adapter if
 * that adapter is new. The observer rebuilds the sections, the runs of non-header items between
 * headers, whenever the data changes. The dp spacings become pixels once, on the first offset
 * request. An item's place in its section then picks its column-based left and right insets, plus
 * extra top or bottom room for the section's first and last rows; any other layout or adapter gets
 * no offsets.
 */
package com.pelratra.food.calc.decoration;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于SectionAdapter的item分隔线，保证所有子item平均宽度
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The adapter the observer is registered on; it is compared by reference with the
     * RecyclerView's adapter on each offset request.
     */
    private BaseSectionQuickAdapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver = new DataObserver();
    /**
     * Inclusive ranges of data indexes, in data order, one per run of items after a header;
     * updateSections rebuilds the whole list each time.
     */
    private List<Section> sections = new ArrayList<>();
    private float spacing;
    private float headerSpacing;
    private float edgeSpacing;
    private float sectionSpacing;
    // -1 until computeSpacing has run on the first offset computation.
    private int spacingPx = -1;
    private int headerSpacingPx = -1;
    private int edgeSpacingPx;
    private int sectionSpacingPx;
    /**
     * The left plus right inset that every item gets, so all columns end up the same width.
     */
    private int averageGapPx;

    /**
     * All four spacings are in dp.
     */
    public GridSectionAverageGapItemDecoration(float spacing, float headerSpacing, float edgeSpacing, float sectionSpacing) {
        this.spacing = spacing;
        this.headerSpacing = headerSpacing;
        this.edgeSpacing = edgeSpacing;
        this.sectionSpacing = sectionSpacing;
    }

    /**
     * Rebuilds the sections whenever the attached adapter's items change.
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        /**
         * onItemRangeChanged is not overridden, so changes that keep the item count and positions
         * do not rebuild the sections.
         */
        @Override
        public void onChanged() {
            updateSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateSections();
        }
    }

    /**
     * Holds data indexes startPos to endPos, both inclusive; a header at 0 followed by five items
     * gives startPos 1, endPos 5 and size 5.
     */
    private class Section {
        public int startPos;
        public int endPos;

        public Section() {
            this.startPos = 0;
            this.endPos = 0;
        }

        public boolean contains(int pos) {
            return pos >= this.startPos && pos <= this.endPos;
        }

        public int getSize() {
            return this.endPos - this.startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{startPos=" + this.startPos + ", endPos=" + this.endPos + '}';
        }
    }

    /**
     * groupPos is the 1-based place in the section, and the last row holds groupSize % spanCount
     * items, or a full row when that is zero. With groupSize 7 and spanCount 3 only groupPos 7 is
     * in the last row; with groupSize 6 it is 4, 5 and 6.
     */
    private boolean isLastRowOfSection(int groupPos, int spanCount, int groupSize) {
        int remain = groupSize % spanCount;
        int lastGroupNum = remain != 0 ? remain : spanCount;
        return groupPos > groupSize - lastGroupNum;
    }

    /**
     * Linear scan in section order; returns null when no section holds pos, as for a header's own
     * index.
     */
    private Section findSection(int pos) {
        for(Section section : sections) {
            if (section.contains(pos)) {
                return section;
            }
        }
        return null;
    }

    /**
     * Walks the data once. A header closes the open section at the index before it and opens a new
     * one at the index after it; any other item stretches the open section to its own index.
     */
    private void updateSections() {
        if (adapter == null) {
            return;
        }
        sections.clear();
        Section section = new Section();
        int length = adapter.getData().size();
        for(int i = 0; i < length; i++) {
            SectionEntity spItem = (SectionEntity)adapter.getItem(i);
            if (spItem != null && spItem.isHeader()) {
                if (i != 0) {
                    section.endPos = i-1;
                    sections.add(section);
                }
                section = new Section();
                section.startPos = i+1;
            } else {
                section.endPos = i;
            }
        }

        // Section does not override equals, so this compares references. The open section is never
        // stored inside the loop, so it is always added here, even for empty data, where it has
        // startPos 0 and endPos 0.
        if (!sections.contains(section)) {
            sections.add(section);
        }
    }

    /**
     * Unregisters from the previous adapter first so only the current adapter's changes rebuild
     * sections, then builds them at once because the observer only hears later changes.
     */
    private void attachAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(dataObserver);
        updateSections();
    }

    /**
     * The int casts truncate each pixel value. averageGapPx splits the row's total horizontal
     * spacing, spanCount-1 inner gaps plus two edges, evenly across the columns: spanCount 3,
     * spacingPx 12 and edgeSpacingPx 9 give (24 + 18) / 3 = 14.
     */
    private void computeSpacing(RecyclerView parent, int spanCount) {
        DisplayMetrics dm = new DisplayMetrics();
        // On API levels below 17, dm is left as constructed and is not filled from the display.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(dm);
        }
        spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, dm);
        headerSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, headerSpacing, dm);
        edgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacing, dm);
        sectionSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacing, dm);
        //每列平均宽度，常数
        averageGapPx = (spacingPx * (spanCount-1) + 2*edgeSpacingPx)/spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter baseAdapter = (BaseSectionQuickAdapter) parent.getAdapter();
            if (adapter != baseAdapter) {
                attachAdapter(baseAdapter);
            }
            int spanCount = glm.getSpanCount();
            // childPos is the adapter position minus adapter.getHeaderLayoutCount(). The same index
            // goes to getItemOrNull and findSection.
            int childPos = parent.getChildAdapterPosition(view)-adapter.getHeaderLayoutCount();
            SectionEntity spItem = (SectionEntity)baseAdapter.getItemOrNull(childPos);
            // Header rows and indexes outside the data take no offsets.
            if (spItem == null || spItem.isHeader()) {
                //HeaderView don't use this decoration
                outRect.set(0, 0, 0, 0);
                return;
            }
            Section section = findSection(childPos);
            //条目间间距计算可能依赖recyclerView，需要等初始化完全之后计算
            if (spacingPx < 0 || headerSpacingPx < 0) {
                // Skipped once both values are non-negative, so averageGapPx keeps the span count
                // used on that run.
                computeSpacing(parent, spanCount);
            }

            //顶部留白
            outRect.top = headerSpacingPx;
            // bottom stays zero except on a section's last row; top stays headerSpacingPx except
            // on the first row.
            outRect.bottom = 0;
            // With startPos 1, childPos 1 gives groupPos 1.
            int groupPos = childPos+1 - section.startPos;
            int groupSize = section.getSize();

            // 1 means first column and 0 means last; with spanCount 2 the middle branch is never
            // reached, and with spanCount 1 every item takes the last-column branch.
            int curColumn = (groupPos)%spanCount;
            // With spacingPx 12, edgeSpacingPx 9 and averageGapPx 14, the first column gets 9 and
            // 5, a middle one 7 and 7, and the last 5 and 9. Every item totals 14 and each inner
            // gap is 12.
            if (curColumn == 1) {
                //处理左对齐
                outRect.left = edgeSpacingPx;
                outRect.right = averageGapPx - outRect.left;
            } else if (curColumn == 0) {
                //处理右对齐
                outRect.left = averageGapPx - edgeSpacingPx;
                outRect.right = edgeSpacingPx;
            } else {
                //处理中间对齐
                outRect.left = spacingPx - (averageGapPx - edgeSpacingPx);
                outRect.right = averageGapPx - outRect.left;
            }

            //首行顶部留白
            if (groupPos - spanCount <= 0) {
                // Positions 1 through spanCount form the section's first row.
                outRect.top = sectionSpacingPx;
            }
            //最后一行留白
            if (isLastRowOfSection(groupPos, spanCount, groupSize)) {
                outRect.bottom = sectionSpacingPx;
            }
        } else {
            // Other layout managers or adapters get the default all-zero offsets.
            super.getItemOffsets(outRect, view, parent, state);
        }



    }


}
