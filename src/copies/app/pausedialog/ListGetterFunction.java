/*
 * Function1 that treats its argument as an int index and reads that element of the captured list.
 * It ignores the element and returns null, and both kind values follow the same path.
 */
package app.pausedialog;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListGetterFunction implements Function1 {
    public final List items;
    public final int kind;

    public ListGetterFunction(int index, List itemList) {
        this.kind = index;
        this.items = itemList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // An argument that is not a Number throws ClassCastException. An index outside the
                // list's range fails in List.get.
                int i = ((Number) obj).intValue();
                this.items.get(i);
                return null;
            }

            default: {
                int i = ((Number) obj).intValue();
                this.items.get(i);
                return null;
            }
        }
    }
}
