// Stand-in for the maker's fast library (oms.mmc.fast.multitype): spacing between list and grid items.
package oms.mmc.fast.multitype;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around and between items, in pixels. {@code type} is one of "linear_vertical_type",
 * "linear_horizontal_type" and "grid_vertical_type".
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final String type;
    private final int spanCount;
    private final int space;

    /**
     * A list: {@code left}, {@code top}, {@code right} and {@code bottom} are the list's outer
     * edges, {@code space} the gap between two items.
     */
    public ItemDecoration(int left, int top, int right, int bottom, String type, int space) {
        this(left, top, right, bottom, type, 1, space);
    }

    /**
     * A grid of {@code spanCount} columns: {@code edge} on the left and right sides,
     * {@code bottom} under the last row, {@code space} between cells.
     */
    public ItemDecoration(int edge, int bottom, String type, int spanCount, int space) {
        this(edge, 0, edge, bottom, type, spanCount, space);
    }

    private ItemDecoration(int left, int top, int right, int bottom, String type, int spanCount, int space) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.type = type;
        this.spanCount = Math.max(1, spanCount);
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean first = position == 0;
        boolean last = position == count - 1;
        if ("linear_horizontal_type".equals(type)) {
            outRect.set(first ? left : space, top, last ? right : 0, bottom);
        } else if ("grid_vertical_type".equals(type)) {
            int column = position % spanCount;
            int row = position / spanCount;
            boolean lastRow = row == (count - 1) / spanCount;
            // Every cell gets the same share of the horizontal space, so all columns are equally wide.
            int share = (left + right + (spanCount - 1) * space) / spanCount;
            int cellLeft = left + column * (space - share);
            outRect.set(cellLeft, row == 0 ? top : space, share - cellLeft, lastRow ? bottom : 0);
        } else {
            outRect.set(left, first ? top : space, right, last ? bottom : 0);
        }
    }
}
