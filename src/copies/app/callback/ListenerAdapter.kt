/*
 * Adapts one target object to several callback roles, and kind picks the role only for window
 * insets. removeListener takes the target out of the shared list b1.p_2.h while holding the lock
 * b1.p_2.c. commitContent turns IME content into a ContentInfoCompat and gives it to the target
 * view. scale and b() read fields of the target. onApplyWindowInsets works only for kind 4: it
 * stores new insets on the target and passes them to each of its callbacks. Each method casts
 * target to the type it needs, so calling one on an adapter built for a different target throws
 * ClassCastException.
 */
package app.callback

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * 监听适配器
 *
 * @property kind 回调种类
 * @property target 回调目标
 */
class ListenerAdapter(
    val kind: Int,
    val target: Any
) : OnApplyWindowInsetsListener, o7.a_2 {

    /**
     * 移除第一个相同的观察者
     */
    fun removeListener() {
        // Only the first entry equal to target is dropped and later duplicates stay. The list is
        // rebuilt and reassigned under the lock rather than changed in place.
        val observer = target as Function2<*, *, *>
        // Reading h, rebuilding it and writing it back all happen in one block synchronized on
        // b1.p_2.c. Two removals holding that lock therefore never start from the same old list,
        // so neither removal is lost.
        synchronized(b1.p_2.c) {
            val observers = b1.p_2.h as Iterable<Any?>
            // The new list is sized to the old collection so it does not have to grow. The default
            // of 10 applies only when the source is a plain Iterable.
            val remaining = ArrayList<Any?>(if (observers is Collection<*>) observers.size else 10)
            var removed = false
            for (item in observers) {
                // The match uses ==, so equals decides it rather than identity.
                if (!removed && item == observer) {
                    removed = true
                } else {
                    remaining.add(item)
                }
            }
            b1.p_2.h = remaining
        }
    }

    /**
     * 提交内容
     */
    fun commitContent(inputContentInfoCompat: InputContentInfoCompat, flag: Int, opts: Bundle?): Boolean {
        // The cast throws ClassCastException unless this adapter holds an n.v_2.
        // performReceiveContent below takes it as a View.
        val view = target as n.v_2

        var optsResult = opts
        // Read permission is requested only on API 25+ when the grant flag is set. If the request
        // throws, the content is rejected and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && flag and INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfoCompat.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            // unwrap() gives the platform content object. It is stored under the extra key below
            // so a receiver of the extras can still reach it.
            val inputContentInfo = inputContentInfoCompat.unwrap() as Parcelable
            // The caller's bundle is copied rather than modified, and null opts become a new
            // Bundle.
            optsResult = optsResult?.let { Bundle(it) } ?: Bundle()
            optsResult.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo
            )
        }
        // The clip holds one item, the content URI, labelled with the content's description.
        val clip = ClipData(
            inputContentInfoCompat.description,
            ClipData.Item(inputContentInfoCompat.contentUri)
        )
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContentInfoCompat.linkUri)
        builder.setExtras(optsResult)
        // True only when performReceiveContent returns null, meaning no content was left over.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * 乘以目标提供的系数
     */
    fun scale(value: Float): Float {
        // The cast requires a d3.q_2 target. If k.m() returns 2, an input of 1.5 gives 3.0.
        return (target as d3.q_2).k.m() * value
    }

    /**
     * The cast requires a z7.x_2 target. The button i, the layout's n and the button's current
     * content description are passed to d4.n_2.s.
     */
    override fun b() {
        val layout = target as z7.x_2
        val button = layout.i
        d4.n_2.s(button, layout.n, button.contentDescription)
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // Any other kind returns the insets unchanged and notifies no one.
        if (kind == 4) {
            val monitor = target as g4.f_2
            val callbacks = monitor.b
            // Insets.max takes the larger value on each side from the two type masks. Left values
            // of 0 and 24 give a left of 24.
            val insets = Insets.max(windowInsetsCompat.getInsets(519), windowInsetsCompat.getInsets(64))
            val insetsIgnoringVisibility = Insets.max(
                windowInsetsCompat.getInsetsIgnoringVisibility(519),
                windowInsetsCompat.getInsetsIgnoringVisibility(64)
            )
            // 仅在 insets 发生变化时才通知各回调
            if (insets != monitor.c || insetsIgnoringVisibility != monitor.d) {
                monitor.c = insets
                monitor.d = insetsIgnoringVisibility
                // Callbacks run from last to first, and each gets the new c and d before its c()
                // is called.
                for (i in callbacks.size - 1 downTo 0) {
                    // Each element of b is cast to g4.c_2, so any other element type throws
                    // ClassCastException.
                    val callback = callbacks[i] as g4.c_2
                    callback.c = insets
                    callback.d = insetsIgnoringVisibility
                    callback.c()
                }
            }
        }
        // The insets are returned unconsumed.
        return windowInsetsCompat
    }
}
