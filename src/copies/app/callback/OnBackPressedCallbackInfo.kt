/*
 * Holds a BackCallback with an optional owner as a CallbackEntry, and compares two entries by both
 * fields so that equal pairs also hash alike.
 */
package app.callback

import androidx.lifecycle.t_2
import app.base.CallbackEntry

class OnBackPressedCallbackInfo(
    val owner: t_2?,
    val callback: BackCallback
) : CallbackEntry() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBackPressedCallbackInfo) return false
        if (callback != other.callback) return false
        if (owner != other.owner) return false
        return true
    }

    /**
     * Multiplying the callback hash by 31 and adding the owner hash keeps this consistent with
     * equals; a null owner adds 0.
     */
    override fun hashCode(): Int = callback.hashCode() * 31 + (owner?.hashCode() ?: 0)

    override fun toString(): String = "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
}
