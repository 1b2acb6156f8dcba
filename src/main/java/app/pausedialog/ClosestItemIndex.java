/*
 * Picks the visible list item whose middle is nearest the middle of the viewport and returns its
 * index, or -1 if no items are visible. Each item's middle is its offset plus half the fixed
 * itemWidth, not its measured size. Example: viewport center 550, itemWidth 200, items at offsets
 * 300 and 480 give middles 400 and 580. Their distances are 150 and 30, so the second index wins.
 */
package app.pausedialog;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ClosestItemIndex implements Function0<Integer> {
  public final LazyListState scrollState;

  /**
   * Used for every item as the assumed width, so items of other widths are measured against a
   * wrong middle.
   */
  public final float itemWidth;

  public ClosestItemIndex(LazyListState scrollState, float itemWidth) {
    this.scrollState = scrollState;
    this.itemWidth = itemWidth;
  }

  @Override
  public final Integer invoke() {
    LazyListLayoutInfo layoutInfo = scrollState.getLayoutInfo();
    List<LazyListItemInfo> visibleItems = layoutInfo.getVisibleItemsInfo();
    int closestIndex = -1;
    if (!visibleItems.isEmpty()) {
      int viewportStart = layoutInfo.getViewportStartOffset();
      // The midpoint is taken as half the span plus the start. Example: start 100 and end 1001 give
      // 450 + 100 = 550; integer division drops the half.
      int viewportCenter = ((layoutInfo.getViewportEndOffset() - viewportStart) / 2) + viewportStart;
      Iterator iterator = visibleItems.iterator();
      Object bestMatch;
      if (!iterator.hasNext()) {
        bestMatch = null;
      } else {
        bestMatch = iterator.next();
        // A single visible item is kept without measuring any distance.
        if (iterator.hasNext()) {
          float firstOffset = ((LazyListItemInfo) bestMatch).getOffset();
          float halfItemWidth = itemWidth / 2;
          float closestDistance = Math.abs((firstOffset + halfItemWidth) - viewportCenter);
          do {
            Object item = iterator.next();
            float itemOffset = ((LazyListItemInfo) item).getOffset();
            float distance = Math.abs((itemOffset + halfItemWidth) - viewportCenter);
            // Only a strictly smaller distance replaces the best match, so when two items tie the
            // earlier one in visible order wins.
            if (Float.compare(closestDistance, distance) > 0) {
              bestMatch = item;
              closestDistance = distance;
            }
          } while (iterator.hasNext());
        }
      }
      LazyListItemInfo closestItem = (LazyListItemInfo) bestMatch;
      if (closestItem != null) {
        closestIndex = closestItem.getIndex();
      }
    }
    return closestIndex;
  }
}
