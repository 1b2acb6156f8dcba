/*
 * Adapts one target object to two listener interfaces. As an activity result callback it hands the
 * picked URIs to a FileChooser's pending callback. As an insets listener it pads a view by the
 * system insets.
 */
package app.callback

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity
import app.web.FileChooser

/**
 * 监听适配器
 *
 * @property kind 回调种类
 * @property target 回调目标
 */
class ListenerAdapter(
    val kind: Int,
    val target: Any
) : OnApplyWindowInsetsListener, ActivityResultCallback<List<Uri>> {

    override fun onActivityResult(uris: List<Uri>) {
        val fileChooser = target as FileChooser
        fileChooser.filePathCallback?.onReceiveValue(uris.toTypedArray())
        // Clearing the callback after it is called means a later result is not delivered to the
        // same callback again.
        fileChooser.filePathCallback = null
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // The target must be an IntroducingActivity, or the cast throws ClassCastException.
        val activity = target as IntroducingActivity
        // 访问 webManager，未初始化时直接抛出异常
        activity.webManager
        // Asking for several types at once gives their union, the largest value on each side, so a
        // 48px navigation bar and a 300px keyboard give 300px bottom padding.
        val padding = windowInsetsCompat.getInsets(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime() or
                WindowInsetsCompat.Type.displayCutout()
        )
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        // The insets are returned unconsumed.
        return windowInsetsCompat
    }
}
