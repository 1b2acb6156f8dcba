/*
 * Adapts a wrapped Function0 to a chosen result shape that is fixed at construction. Variants 0 to
 * 6 all run the block, drop its return value and return Unit. Any other variant returns the
 * block's result as a List, and when the block throws SSLPeerUnverifiedException that variant
 * returns an empty list instead.
 */
package app.pausedialog;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class DeferredListSupplier implements Function0 {
    public final int variant;
    public final Function0 block;

    public DeferredListSupplier(Function0 block, int variant) {
        this.variant = variant;
        this.block = block;
    }

    @Override
    public Object invoke() {
        Function0 block = this.block;
        // Cases 0 through 6 behave the same way. Example: variant 3 runs the block once and
        // returns Unit no matter what the block returns.
        switch (variant) {
            case 0: {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                block.invoke();
                return Unit.INSTANCE;
            }
            default: {
                try {
                    // lets the checked exception thrown by the block be caught below
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A block result that is not a List throws ClassCastException; a null result
                    // passes the cast and is returned as null.
                    return (List) block.invoke();
                } catch (SSLPeerUnverifiedException ignored) {
                    // Only SSLPeerUnverifiedException becomes an empty list; any other exception
                    // from the block propagates to the caller.
                    return EmptyList.INSTANCE;
                }
            }
        }
    }
}
