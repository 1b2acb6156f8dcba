package app.pausedialog;

import app.coroutine.q_2;
import app.coroutine.z_2;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import app.coroutine.LayoutItemData;
import app.coroutine.LayoutItemInfo;

/**
 * Returns the index of the laid-out item whose center is nearest the viewport center, or -1 when
 * no items are laid out.
 */
public final class ClosestItemIndex implements Function0 {
  public final z_2 scrollState;

  public final float itemWidth;

  public ClosestItemIndex(z_2 scrollState, float itemWidth) {
    this.scrollState = scrollState;
    this.itemWidth = itemWidth;
  }

  @Override
  public final Object invoke() {
    q_2 layoutInfo = scrollState.g(); // get current scroll info
    List<LayoutItemInfo> lazyStaggeredGridItemsMeasurements = layoutInfo.k;
    int closestIndex = -1;
    if (!lazyStaggeredGridItemsMeasurements.isEmpty()) {
      int firstDisplayedItemOffset = layoutInfo.l;
      // The midpoint is taken as half the span plus the start. Example: l = 100 and m = 1001 give
      // 450 + 100 = 550; integer division drops the half.
      int viewportCenter = ((layoutInfo.m - firstDisplayedItemOffset) / 2) + firstDisplayedItemOffset;
      Iterator iterator = lazyStaggeredGridItemsMeasurements.iterator();
      Object bestMatch;
      if (!iterator.hasNext()) {
        bestMatch = null;
      } else {
        bestMatch = iterator.next();
        // With a single item it is chosen directly, and no distance is computed.
        if (iterator.hasNext()) {
          float centerX = ((LayoutItemData) ((LayoutItemInfo) bestMatch)).offset;
          float hSerializable = itemWidth / 2;
          float center = viewportCenter;
          // An item's center is its offset plus half of itemWidth, so every item is assumed to
          // have that width.
          float closestDistance = Math.abs((centerX + hSerializable) - center);
          do {
            Object item = iterator.next();
            float itemCenterX = ((LayoutItemData) ((LayoutItemInfo) item)).offset;
            float distance = Math.abs((itemCenterX + hSerializable) - center);
            // The comparison is strict, so on equal distances the earlier item in list order is
            // kept.
            if (Float.compare(closestDistance, distance) > 0) {
              bestMatch = item;
              closestDistance = distance;
            }
          } while (iterator.hasNext());
        }
      }
      LayoutItemInfo closestItem = (LayoutItemInfo) bestMatch;
      if (closestItem != null) {
        closestIndex = ((LayoutItemData) closestItem).index;
      }
    }
    return Integer.valueOf(closestIndex);
  }
}
