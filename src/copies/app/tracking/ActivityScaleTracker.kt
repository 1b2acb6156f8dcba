/*
 * Scales a loader's cache size by a configured factor until an activity starts. register
 * multiplies the cache controller's maxSize by scale, resizes the cache to that value and listens
 * for activity callbacks. The first onActivityStarted calls unregister, which stops listening and
 * resizes the cache with the maxSize read from the controller's limits at that moment. A scale of
 * exactly 1.0 makes both methods return at once.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.channel.ExtraKeys
import app.channel.LoaderCore
import app.coroutine.LoaderReference
import java.lang.ref.WeakReference

class ActivityScaleTracker(
    val holder: LoaderReference,
    x: LoaderCore,
) : Application.ActivityLifecycleCallbacks {

    /**
     * A missing scaleFactor falls back to 1.0; any Number is widened to Double, so an Int 2
     * becomes 2.0.
     */
    val scale = ((x.options.defaults.extras.data[ExtraKeys.scaleFactor] ?: 1.0) as Number).toDouble()

    fun register(context: Context) {
        val s = scale
        if (s == 1.0) return

        val app = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(this)

        // The callbacks are already registered here, so if the LoaderCore has been collected, only
        // holder.cleanUp runs and the cache size is not touched.
        val holderObject = (holder.ref as WeakReference<*>).get() as LoaderCore? ?: run {
            holder.cleanUp()
            return
        }
        val controller = holderObject.cacheController() ?: return
        // maxSize is read under the controller's lock. For example, 1000 with scale 1.5 gives
        // 1500, and toLong truncates toward zero, so 1000 with 1.0005 gives 1000.
        val baseTimeout = synchronized(controller.lock) { controller.limits.maxSize }
        val scaledTimeout = (baseTimeout * s).toLong()
        controller.resize(scaledTimeout)
    }

    fun unregister(context: Context) {
        val s = scale
        if (s == 1.0) return

        val app = context.applicationContext as Application
        app.unregisterActivityLifecycleCallbacks(this)

        val holderObject = (holder.ref as WeakReference<*>).get() as LoaderCore? ?: run {
            holder.cleanUp()
            return
        }
        val controller = holderObject.cacheController() ?: return
        val baseTimeout = synchronized(controller.lock) { controller.limits.maxSize }
        controller.resize(baseTimeout)
    }

    override fun onActivityStarted(activity: Activity) {
        unregister(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
