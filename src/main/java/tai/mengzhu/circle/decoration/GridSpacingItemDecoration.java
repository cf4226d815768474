/*
 * Spacing for a grid of spanCount columns: horizontal space between columns, vertical space
 * between rows, none on the outer edges.
 */
package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Splitting the gap by column keeps item widths equal. With 3 columns and spacing 30,
        // column 0 gets left 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0,
        // so each pair of neighbours is 30 apart.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Items in the first row, at positions below spanCount, get no top offset.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
