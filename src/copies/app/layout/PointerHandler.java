package app.layout;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

import w.p1_2;

/**
 * Pointer input handler that passes each event scope to p1_2.b with a v.h_2 built around the
 * stored v.j, and reports Unit once that call finishes without suspending.
 */
public final class PointerHandler implements PointerInputEventHandler {
    public final v.j handler;

    public PointerHandler(v.j handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(w1.n_2 receiver, ha.a_2 $completion) {
        Object result = p1_2.b(receiver, new v.h_2(handler, null), $completion);
        // Returning the suspension marker lets the coroutine machinery resume this call later; any
        // other result becomes Unit.
        if (result == ia.a_2.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
