/*
 * RecyclerView decoration that reserves space for the theme's list divider and paints it between
 * rows and columns, for linear, grid and staggered grid layout managers in either orientation and
 * direction. getItemOffsets and onDraw both refresh one shared GridInfo (span count, orientation,
 * reverse flag) from the current layout manager. onDraw then walks the attached children, adds
 * each child's translation to its decorated bounds and paints row dividers, first-row edge
 * dividers and side dividers. getItemOffsets reserves matching insets. The SpanInfo, Rect and
 * GridInfo objects are reused on every call, so the decoration is meant for the UI thread only.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the platform listDivider attribute is read, at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Its intrinsic height is the thickness of row dividers and its intrinsic width the thickness
     * of side dividers; setBounds is called again before every draw.
     */
    private Drawable divider;
    /**
     * When true, getItemOffsets reserves no space for any item.
     */
    private boolean skipAll;
    /**
     * Created on the first onDraw or getItemOffsets, then refreshed in place on every later call,
     * so a change of span count or orientation takes effect on the next pass.
     */
    private GridInfo gridInfo;
    /**
     * Lets the vertical edge divider of the first row be drawn even when not every adapter item
     * has an attached view.
     */
    private boolean drawLast;
    /**
     * Scratch rect that receives each child's decorated bounds including margins, so no rect is
     * allocated per child.
     */
    private final Rect bounds = new Rect();

    /**
     * Scratch span data, overwritten by fillSpanInfo for each child before it is read.
     */
    private final SpanInfo spanInfo = new SpanInfo();

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        // The TypedArray is recycled at once; the drawable it returned stays valid.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Returning here also keeps updateGridInfo from running, since a null manager matches none
        // of its instanceof branches and would throw.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (gridInfo == null) {
            gridInfo = new GridInfo(parent);
        } else {
            updateGridInfo(parent, gridInfo);
        }
        final int spanCount = gridInfo.spanCount;

        if (gridInfo.orientation == OrientationHelper.VERTICAL) {
            if (gridInfo.reverseLayout) {
                c.save();
                final int childCount = parent.getChildCount();
                final int itemCount = state.getItemCount();
                // True when every adapter item has a view, for example 6 children for 6 items;
                // then the last row also gets its row divider.
                final boolean allAttached = childCount >= state.getItemCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final int position = parent.getChildAdapterPosition(child);

                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // Adding the translation makes dividers follow children that are moving in
                    // item animations.
                    final int left = bounds.left + Math.round(ViewCompat.getTranslationX(child));
                    final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                    final int top = bounds.top + Math.round(ViewCompat.getTranslationY(child));
                    // In reversed vertical layout the row divider lies along the top edge of the
                    // child's bounds.
                    final int bottom = top + divider.getIntrinsicHeight();
                    if (allAttached || !isLastRowItem(position, spanCount, itemCount)) {
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }

                    // The first row's edge divider goes to the opposite side from the row divider,
                    // here the bottom edge.
                    if ((allAttached || drawLast) && isBeforeIndex(position, spanCount)) {
                        final int edgeBottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                        final int edgeTop = edgeBottom - divider.getIntrinsicHeight();
                        divider.setBounds(left, edgeTop, right, edgeBottom);
                        divider.draw(c);
                    }

                    // no vertical divider after the last span of a row
                    fillSpanInfo(parent, child, spanInfo);

                    // With spanCount 3, an item at spanIndex 1 with spanSize 2 ends at column 3,
                    // so it gets no side divider.
                    if (isEndOfRow(spanInfo.spanIndex, spanInfo.spanSize, spanCount)) {
                        continue;
                    }

                    final int sideTop = bounds.top + Math.round(ViewCompat.getTranslationY(child));
                    final int sideBottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    // The side divider sits inside the right edge of the bounds and spans their
                    // full height.
                    final int sideLeft = right - divider.getIntrinsicWidth();
                    divider.setBounds(sideLeft, sideTop, right, sideBottom);
                    divider.draw(c);
                }

                c.restore();
            } else {
                c.save();
                final int childCount = parent.getChildCount();
                final int itemCount = state.getItemCount();
                final boolean allAttached = childCount >= state.getItemCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final int position = parent.getChildAdapterPosition(child);

                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    final int left = bounds.left + Math.round(ViewCompat.getTranslationX(child));
                    final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                    final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    // In normal vertical layout the row divider lies along the bottom edge of the
                    // child's bounds.
                    final int top = bottom - divider.getIntrinsicHeight();
                    if (allAttached || !isLastRowItem(position, spanCount, itemCount)) {
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }

                    if ((allAttached || drawLast) && isBeforeIndex(position, spanCount)) {
                        final int edgeTop = bounds.top + Math.round(ViewCompat.getTranslationY(child));
                        final int edgeBottom = edgeTop + divider.getIntrinsicHeight();
                        divider.setBounds(left, edgeTop, right, edgeBottom);
                        divider.draw(c);
                    }

                    // no vertical divider after the last span of a row
                    fillSpanInfo(parent, child, spanInfo);

                    if (isEndOfRow(spanInfo.spanIndex, spanInfo.spanSize, spanCount)) {
                        continue;
                    }

                    final int sideTop = bounds.top + Math.round(ViewCompat.getTranslationY(child));
                    final int sideBottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    final int sideLeft = right - divider.getIntrinsicWidth();
                    divider.setBounds(sideLeft, sideTop, right, sideBottom);
                    divider.draw(c);
                }
                c.restore();
            }
        } else {
            // Horizontal orientation paints a bottom divider under every child, and a side divider
            // only for positions outside the last row.
            if (gridInfo.reverseLayout) {
                c.save();
                final int childCount = parent.getChildCount();
                final int itemCount = state.getItemCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);

                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    final int left = bounds.left + Math.round(ViewCompat.getTranslationX(child));
                    final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                    final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    final int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);

                    final int position = parent.getChildAdapterPosition(child);
                    if (isLastRowItem(position, spanCount, itemCount)) {
                        continue;
                    }

                    final int sideTop = bounds.top + Math.round(ViewCompat.getTranslationY(child));
                    final int sideBottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    // Reversed horizontal layout puts the side divider inside the left edge,
                    // matching the left inset getItemOffsets reserves.
                    final int sideRight = divider.getIntrinsicWidth() + left;
                    divider.setBounds(left, sideTop, sideRight, sideBottom);
                    divider.draw(c);
                }

                c.restore();
            } else {
                c.save();
                final int childCount = parent.getChildCount();
                final int itemCount = state.getItemCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final int position = parent.getChildAdapterPosition(child);

                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    final int left = bounds.left + Math.round(ViewCompat.getTranslationX(child));
                    final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                    final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    final int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);

                    if (isLastRowItem(position, spanCount, itemCount)) {
                        continue;
                    }

                    final int sideTop = bounds.top + Math.round(ViewCompat.getTranslationY(child));
                    final int sideBottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    final int sideLeft = right - divider.getIntrinsicWidth();
                    divider.setBounds(sideLeft, sideTop, right, sideBottom);
                    divider.draw(c);
                }
                c.restore();
            }
        }
    }

    private static boolean isBeforeIndex(int position, int spanCount) {
        // True for the first spanCount positions, for example positions 0 to 2 with spanCount 3. A
        // disappearing child reports -1 and is in no row.
        return position >= 0 && position < spanCount;
    }

    /**
     * The last row starts at ((count - 1) / spanCount) * spanCount. With count 7 and spanCount 3
     * that is 6, so only position 6 matches; with count 6 it is 3, so positions 3 to 5 match. A
     * position of -1 never matches.
     */
    private static boolean isLastRowItem(int position, int spanCount, int count) {
        return position >= ((count - 1) / spanCount) * spanCount;
    }

    /**
     * A linear list has spanIndex 0, spanSize 1 and spanCount 1, so every item counts as the end
     * of its row and never gets a side divider.
     */
    private static boolean isEndOfRow(int spanIndex, int spanSize, int spanCount) {
        return spanIndex + spanSize == spanCount;
    }

    /**
     * The insets mirror where onDraw paints, so dividers are drawn into reserved space instead of
     * over item content.
     */
    @Override
    public final void getItemOffsets(Rect out, View child, RecyclerView parent, RecyclerView.State state) {
        if (skipAll) {
            out.set(0, 0, 0, 0);
            return;
        }

        // This is -1 for a child whose adapter item has been removed, so the first-row and
        // last-row checks treat it as neither.
        final int position = parent.getChildAdapterPosition(child);
        final int count = state.getItemCount();

        if (gridInfo == null) {
            gridInfo = new GridInfo(parent);
        } else {
            updateGridInfo(parent, gridInfo);
        }
        final int spanCount = gridInfo.spanCount;

        if (gridInfo.orientation == OrientationHelper.VERTICAL) {
            fillSpanInfo(parent, child, spanInfo);
            if (gridInfo.reverseLayout) {
                out.left = 0;
                // Reversed vertical reserves the divider height at the top instead of the bottom,
                // to match where onDraw paints it; the first row also at the bottom, for its edge
                // divider.
                out.top = divider.getIntrinsicHeight();
                // Vertical layouts reserve the side divider's width on the right of every item.
                out.right = divider.getIntrinsicWidth();
                out.bottom = isBeforeIndex(position, spanCount) ? divider.getIntrinsicHeight() : 0;
            } else {
                out.left = 0;
                // The first row's edge divider is drawn at its top.
                out.top = isBeforeIndex(position, spanCount) ? divider.getIntrinsicHeight() : 0;
                out.right = divider.getIntrinsicWidth();
                out.bottom = divider.getIntrinsicHeight();
            }
        } else {
            if (gridInfo.reverseLayout) {
                // Items outside the last row get a left inset for the side divider that onDraw
                // paints at their left edge.
                out.left = isLastRowItem(position, spanCount, count) ? 0 : divider.getIntrinsicWidth();
                out.right = 0;
                out.top = 0;
                out.bottom = divider.getIntrinsicHeight();
            } else {
                out.left = 0;
                out.top = 0;
                // Normal horizontal layout reserves the side divider on the right, except for
                // items in the last row.
                out.right = isLastRowItem(position, spanCount, count) ? 0 : divider.getIntrinsicWidth();
                out.bottom = divider.getIntrinsicHeight();
            }
        }
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it;
     * reversing the order would treat grids as single-span lists. Any other manager type throws.
     */
    private static void updateGridInfo(RecyclerView parent, GridInfo info) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            info.spanCount = manager.getSpanCount();
            info.orientation = manager.getOrientation();
            info.reverseLayout = manager.getReverseLayout();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            info.spanCount = manager.getSpanCount();
            info.orientation = manager.getOrientation();
            info.reverseLayout = manager.getReverseLayout();
        } else if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            info.spanCount = 1;
            info.orientation = manager.getOrientation();
            info.reverseLayout = manager.getReverseLayout();
        } else {
            throw new UnsupportedOperationException("Incompatible layout manager.");
        }
    }

    /**
     * A full-span staggered item gets spanSize equal to the span count, so isEndOfRow treats it as
     * filling its whole row. The layout params casts rely on the child belonging to the tested
     * manager type.
     */
    private static void fillSpanInfo(RecyclerView parent, View child, SpanInfo info) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) child.getLayoutParams();
            info.spanIndex = layoutParams.getSpanIndex();
            info.spanSize = layoutParams.getSpanSize();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            info.spanIndex = layoutParams.getSpanIndex();
            info.spanSize = layoutParams.isFullSpan() ? manager.getSpanCount() : 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            info.spanIndex = 0;
            info.spanSize = 1;
        } else {
            throw new UnsupportedOperationException("Incompatible layout manager.");
        }
    }

    /**
     * Snapshot of the layout manager settings that both onDraw and getItemOffsets read.
     */
    static final class GridInfo {

        public int spanCount;
        public int orientation;
        public boolean reverseLayout;

        public GridInfo(RecyclerView parent) {
            updateGridInfo(parent, this);
        }
    }

    /**
     * The -1 values mark data that fillSpanInfo has not filled yet.
     */
    static final class SpanInfo {

        public int spanIndex;
        public int spanSize;

        public SpanInfo() {
            spanIndex = -1;
            spanSize = -1;
        }
    }
}
