/*
 * Bundles many unrelated helpers into one class: an integer kind, fixed at construction, decides
 * what the two mutable slots first and second hold. Every method casts those slots to the types of
 * the kind it serves, so a method used on a holder of another kind fails at the cast. The
 * secondary constructors pick the kind and fill the slots, some building the contents themselves
 * from the SDK level, a view-model provider or fresh collections. Groups of methods then share one
 * kind's state: layout records keyed by holder, scoped dependency lookup, image request options,
 * HTTP call callbacks, a grow-on-demand int array with full-span entries, bound-flag child
 * searches, action-mode callbacks and constraint-set XML parsing. Some methods replace a slot
 * while they run, so later steps must reread the slot rather than keep the old value.
 */
package app.wrapper

import a2.m1_2
import a2.n1_2
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.WindowInsetsAnimation
import androidx.lifecycle.q0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import app.dispatch.b0_2
import app.coroutine.y_2
import c2.l0
import cb.c0_2
import cb.d1_2
import cb.f0_2
import cb.z_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import d4.h0_2
import d4.r0_2
import d4.r_2
import app.client.setup.g1_2
import i.s_2
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.net.SocketTimeoutException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import m.a0_2
import n.f3_2
import n9.i0_2
import o5.h1_2
import o5.x0_2
import org.xmlpull.v1.XmlPullParserException
import q.i1_2
import q.j0_2
import q.o0_2
import q.w_2
import q.x_2
import wb.e0_2

/**
 * Holder whose behaviour depends on [kind]; [first] and [second] carry the state of that kind.
 */
class TaggedHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?
) : q6.a_2, e8.h_2, wb.f_2, n1_2, OnCompleteListener<Any?>, s0_2 {

    /**
     * The second argument is stored in second and the third in first, the reverse of their order
     * in the parameter list; the Boolean is never read and only separates this overload from the
     * primary constructor.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?, unused: Boolean) : this(kind, firstValue, secondValue)

    /**
     * Leaves both slots null for any kind; the ignored Boolean keeps this apart from the Int-only
     * constructor, which fills the slots for several kinds.
     */
    constructor(kind: Int, unused: Boolean) : this(kind, null, null)

    /**
     * Kind 5: a() later reads the context from first and the backends from second; the third
     * argument is not kept, because a() builds its own c8.d_2(4).
     */
    constructor(contextHolder: e8.i_2, provider: e8.g_2, unused: c8.d_2) : this(5, contextHolder, provider)

    constructor(kind: Int) : this(kind, null, null) {
        // Fills the slots by kind; every kind not listed here gets a 16-element s0.b_2 of l0 in
        // first and a null second.
        when (kind) {
            8 -> {
                // Kind 8: first stays null until animateBy launches its first job. Second starts
                // as a t.k at 0 with both time fields Long.MIN_VALUE and the flag false; animateBy
                // reads its value and replaces it.
                val converter = t.d_2.j
                val initial = 0.0f
                second = t.k(
                    converter,
                    initial,
                    (converter.e as (Float) -> t.p_2).invoke(initial),
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false
                )
            }
            9 -> {
                // Kind 9: a 16-element container of references in first, with the ReferenceQueue
                // they can be registered on in second.
                first = s0.b_2(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
            25 -> {
                // Kind 25: two separate integer maps; clearCache empties only the one in first.
                first = SparseIntArray()
                second = SparseIntArray()
            }
            28 -> {
                // Kind 28: first maps each x0_2 holder to its h1_2 record for popFromLayoutStep,
                // addToPostLayout and the removal methods; second is the w_2 list that
                // removeViewHolder scans.
                first = i1_2<x0_2, h1_2>(0)
                second = w_2<x0_2>(null)
            }
            else -> first = s0.b_2(arrayOfNulls<l0>(16))
        }
    }

    /**
     * Kind 22: fetchResponse copies the builder in first and executes it through the client in
     * second; toString prints the builder's a.
     */
    constructor(builder: j9.c_2, client: y8.b_2) : this(22, builder, client)

    /**
     * Kind 29: second depends on SDK level and the s6.e_2.a flag. With the flag false, SDK 30
     * gives s6.f_2(true), SDK 26 or 27 gives s6.j(), and SDK 25 gives s6.f_2(false); any level
     * with the flag true also gives s6.f_2(false). options and updateOptionsOnWorkerThread use the
     * result as an s6.d_2.
     */
    constructor(imageLoader: a6.x_2) : this(29, imageLoader, null) {
        val sdk = Build.VERSION.SDK_INT
        second = if (sdk >= 26 && !s6.e_2.a) {
            if (sdk != 26 && sdk != 27) s6.f_2(true) else s6.j()
        } else {
            s6.f_2(false)
        }
    }

    /**
     * Kind 19: e() creates the class in first, either from the scope in second or from a fresh
     * per-view-model scope when the scope factory option is on.
     */
    constructor(kClass: KClass<*>, scope: cd.a_2) : this(19, kClass, scope)

    /**
     * Kind 13: the variable lands in second and first stays null.
     */
    constructor(variable: e3.e_2) : this(13, null, variable)

    /**
     * Kind 6: the request data in first feeds the error messages built in i, and the continuation
     * in second is resumed by d with a response or by i with a failure.
     */
    constructor(requestData: f3_2, continuation: cb.h_2) : this(6, requestData, continuation)

    /**
     * Kind 16: second is fetched from a provider built on the store, under a key made of the fixed
     * prefix plus the class's canonical name. When k6.g_2.E returns null for the class, the
     * constructor throws before any lookup.
     */
    constructor(owner: androidx.lifecycle.t_2, store: t0_2) : this(16, owner, null) {
        val factory = f5.b_2.c
        val provider = d5.c_2(store, factory, b5.a_2.b)
        val modelClass = f5.b_2::class
        val canonicalName = k6.g_2.E(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        second = provider.D("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass) as f5.b_2
    }

    /**
     * Kind 2: second starts as an empty list; resolveFromContext called without parent lookup
     * throws if this list holds any entry.
     */
    constructor(koin: a5.b_2) : this(2, koin, ArrayList<Any?>())

    /**
     * Kind 27: second is one o5.g1_2 shared by both bound-flag methods, which overwrite all its
     * fields before each test.
     */
    constructor(callback: o5.g0_2) : this(27, callback, null) {
        val boundFlags = o5.g1_2()
        boundFlags.a = 0
        second = boundFlags
    }

    /**
     * Kind 7: first maps elements to keys for c and h, and second is the per-key count table that
     * c clears on every call.
     */
    constructor(keyFactory: d0.t_2) : this(7, keyFactory, j0_2())

    constructor(channel: io.ktor.utils.io.m_2, job: f0_2) : this(21, channel, job)

    /**
     * Kind 11: toString labels first as the lower bound and second as the upper bound.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(11, d4.g1_2.g(bounds), d4.g1_2.f(bounds))

    /**
     * Kind 15: only the request and the response are kept; status and cause are dropped.
     */
    constructor(request: j9.c_2, status: Int, response: k9.a_2, cause: Throwable) : this(15, request, response)

    /**
     * Takes one layout step's info out of the holder's record. Flag 4 returns the pre-layout info
     * in b, flag 8 the post-layout info in c, and that bit is cleared. Returns null when the
     * holder has no record or the bit is not set; any other flag whose bit is set throws. Example:
     * a record with a = 12 gives b for flag 4, leaving a = 8; a later call with flag 8 gives c,
     * leaves a = 0 and recycles the record.
     */
    fun popFromLayoutStep(holder: x0_2, flag: Int): r_2? {
        val layoutHolderMap = first as i1_2<x0_2, h1_2>
        // d yields a negative index for an absent holder, which goes straight to the null return.
        val index = layoutHolderMap.d(holder)
        if (index >= 0) {
            val record = layoutHolderMap.i(index) as h1_2?
            if (record != null) {
                val flags = record.a
                if ((flags and flag) != 0) {
                    record.a = flags and flag.inv()
                    val remaining = record.a
                    // The info is held in a local before the record can be recycled below, because
                    // recycling nulls b and c.
                    val info: r_2?
                    if (flag == 4) {
                        info = record.b
                    } else {
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.c
                    }
                    // Neither pre nor post info is left: drop and recycle the record.
                    if ((remaining and 0xc) == 0) {
                        // Removes the entry by index, then resets all three fields before handing
                        // the record to h1_2.d, so a reused record carries no stale info.
                        layoutHolderMap.g(index)
                        record.a = 0
                        record.b = null
                        record.c = null
                        h1_2.d.c(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Clears only bit 1 of the holder's record. The record stays in the map even if no bits
     * remain, and an unknown holder is ignored.
     */
    fun removeFromDisappearedInLayout(holder: x0_2) {
        val record = (first as i1_2<x0_2, h1_2>).get(holder) ?: return
        record.a = record.a and 1.inv()
    }

    fun removeViewHolder(holder: x0_2) {
        // Scans from the last entry toward index 0 and handles only the first identical (===)
        // holder found, so a duplicate nearer the front stays.
        val oldChangedHolders = second as w_2<x0_2>
        var index = oldChangedHolders.g() - 1
        while (index >= 0) {
            if (holder !== oldChangedHolders.h(index)) {
                index--
                continue
            }
            val values = oldChangedHolders.h
            val value = values[index]
            // Rather than shifting the arrays, the slot is overwritten with the x_2.a marker and d
            // is set; a slot that already holds the marker is left as is.
            val deleted = x_2.a
            if (value !== deleted) {
                values[index] = deleted
                oldChangedHolders.d = true
            }
            break
        }
        // The holder's record, if any, is taken out of the map, then reset and recycled as
        // popFromLayoutStep does.
        val record = (first as i1_2<x0_2, h1_2>).remove(holder)
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            h1_2.d.c(record)
        }
    }

    /**
     * Resolves clazz by trying, in order: the injected parameters, the registry under the scope's
     * qualifier, the top of the scope's parameter stack, the registry under the archetype, and
     * last the linked scopes. The first non-null result wins; null comes back when all fail.
     * Recursive calls pass lookupParent = false, so links are walked once, at the top level.
     */
    fun resolveFromContext(scope: cd.a_2, context: a5.b_2, lookupParent: Boolean): Any? {
        val qualifier = scope.a
        val registry = (first as a5.b_2).d as f9.c_2
        val parameters = context.d as yc.a_2?
        val debugTag = context.e as String
        val clazz = context.c as KClass<*>
        val logger = context.a as m5.i_2
        // Injected parameters count only when the set exists and is not empty; an empty set skips
        // both the log line and the lookup.
        val injected: Any? = if (parameters != null && !parameters.a.isEmpty()) {
            logger.h("|- ? $debugTag look in injected parameters")
            parameters.a(clazz)
        } else {
            null
        }
        if (injected != null) {
            return injected
        }
        val isRoot = scope.c
        val fromRegistry = registry.K(clazz, qualifier, context)
        if (fromRegistry != null) {
            return fromRegistry
        }
        // The stack comes through a reference that may be null or cleared, and only the top entry
        // returned by h() is searched.
        val parameterStack = scope.g?.get() as kotlin.collections.t_2<*>?
        val stacked: Any? = if (parameterStack != null && !parameterStack.isEmpty()) {
            logger.h("|- ? $debugTag look in stack parameters")
            (parameterStack.h() as yc.a_2?)?.a(clazz)
        } else {
            null
        }
        if (stacked != null) {
            return stacked
        }
        // The archetype is tried only for a non-root scope whose qualifier is a zc.c_2, and only
        // when the caller's scope has a non-null d.
        val fromArchetype: Any? = if (!isRoot && qualifier is zc.c_2) {
            logger.h("|- ? $debugTag look at scope archetype")
            val archetype = (context.b as cd.a_2).d
            if (archetype != null) registry.K(clazz, archetype, context) else null
        } else {
            null
        }
        if (fromArchetype != null) {
            return fromArchetype
        }
        if (lookupParent) {
            if (!isRoot) {
                logger.h("|- ? $debugTag look in other scopes")
                val linked = scope.f
                var scopes: Collection<cd.a_2> = linked
                // With one linked scope only that scope is searched and its own links are not
                // followed; with two or more, every scope reachable through the f lists is
                // collected.
                if (linked.size > 1) {
                    // Collect every scope reachable through the links, each one once.
                    val visited = LinkedHashSet<cd.a_2>()
                    // Depth-first walk with an explicit stack. The visited set ends cycles and
                    // keeps first-visit order, so a scope reached twice is searched once.
                    val pending = kotlin.collections.t_2<cd.a_2>(kotlin.collections.z0_2(linked))
                    while (!pending.isEmpty()) {
                        val current = pending.removeLast() as cd.a_2
                        if (!visited.add(current)) {
                            continue
                        }
                        for (parent in current.f) {
                            if (!visited.contains(parent)) {
                                pending.addLast(parent)
                            }
                        }
                    }
                    scopes = visited
                }
                for (linkedScope in scopes) {
                    logger.h("|- ? " + debugTag + " look in scope '" + linkedScope.b + "'")
                    // A non-root linked scope gets a new context built from the same logger, class
                    // and parameters; a root scope reuses the caller's context.
                    val linkedContext = if (!linkedScope.c) {
                        a5.b_2(logger, linkedScope, clazz, parameters)
                    } else {
                        context
                    }
                    val found = resolveFromContext(linkedScope, linkedContext, false)
                    if (found != null) {
                        return found
                    }
                }
            }
        } else {
            // At the non-parent level the list in second must be empty; if it has an entry, the
            // value a0.a_2.i builds from its iterator is thrown.
            val iterator = (second as ArrayList<*>).iterator()
            if (iterator.hasNext()) {
                throw a0.a_2.i(iterator)
            }
        }
        return null
    }

    /**
     * Swaps the bitmap config in the extras for ARGB_8888 when the current config passes d4.n_2.h
     * and the s6.d_2 in second answers false to a(). New options are then built with only extras
     * changed; otherwise the same options object is returned.
     */
    fun updateOptionsOnWorkerThread(options: o6.n_2): o6.n_2 {
        var extras = options.j
        val bitmapConfigKey = o6.i_2.b
        val changed: Boolean
        if (d4.n_2.h(a6.q_2.e(options, bitmapConfigKey) as Bitmap.Config) && !(second as s6.d_2).a()) {
            val map = kotlin.collections.x0_2.l(extras.a) as MutableMap<Any?, Any?>
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config != null) {
                map.put(bitmapConfigKey, config)
            } else {
                map.remove(bitmapConfigKey)
            }
            extras = a6.l_2(ob.e_2.t0(map))
            changed = true
        } else {
            changed = false
        }
        if (changed) {
            return o6.n_2(
                options.a,
                options.b,
                options.c,
                options.d,
                options.e,
                options.f,
                options.g,
                options.h,
                options.i,
                extras
            )
        }
        return options
    }

    /**
     * Moves the animated value down by delta; deltas at or below the threshold density derives
     * from d0.l0.a are ignored. Otherwise the current value is read and g(null) is called on the
     * job in first. Second then gets a new state, and the coroutine launched on scope is saved in
     * first for the next call to reach. Example: current 10, delta 3 and state.k true give a copy
     * at 7; with k false, a fresh state at -3.
     */
    fun animateBy(delta: Float, density: y2.c_2, scope: z_2) {
        if (delta <= density.r(d0.l0.a)) {
            return
        }
        // b0_2.d returns the previous value, and the finally block passes snapshot, previous and
        // observer to b0_2.f even when the body throws.
        val snapshot = b0_2.c()
        val readObserver = snapshot?.e()
        val previous = b0_2.d(snapshot)
        try {
            val current = ((second as t.k).e.value as Number).toFloat()
            (first as f0_2?)?.g(null)
            val state = second as t.k
            second = if (state.k) {
                t.d_2.e(state, current - delta, 0.0f, 30)
            } else {
                t.k(t.d_2.j, -delta, null, 60)
            }
            first = c0_2.s(scope, null, y_2(this, null, 4), 3)
        } finally {
            b0_2.f(snapshot, previous, readObserver)
        }
    }

    /**
     * Builds a new c8.g_2 on every call from the context inside first and the backends returned by
     * second; nothing is cached.
     */
    override fun a(): Any {
        val context = (first as e8.i_2).d
        val backends = (second as e8.g_2).a() as e8.q_2
        return c8.g_2(context, backends, c8.d_2(4))
    }

    /**
     * Trims the set so that no key keeps more than seven elements. The count table in second is
     * cleared, then the set's entries are walked in link order from index e, each key coming from
     * the factory in first. An element whose key already has 7 counted is removed; otherwise its
     * count goes up by one. Example: nine elements sharing one key keep the first seven visited
     * and lose the last two.
     */
    override fun c(set: m1_2) {
        val counts = second as j0_2
        counts.c()
        val backing = set.e as o0_2
        val elements = backing.b
        val links = backing.c
        var index = backing.e
        while (index != Int.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the link word and is read before any
            // removal, so removing the current element cannot break the walk; Int.MAX_VALUE ends
            // it.
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = elements[index]
            val key = (first as d0.t_2).b(element)
            val slot = counts.a(key)
            // A key not yet in the table starts at 0.
            var count = if (slot >= 0) counts.c[slot] else 0
            if (count == 7) {
                set.remove(element)
            } else {
                count++
                counts.h(count, key)
            }
            index = next
        }
    }

    /**
     * Resumes the continuation in second with the response unless the call's t flag is set, in
     * which case nothing happens.
     */
    override fun d(call: wb.e_2, response: e0_2) {
        if (!(call as ac.r_2).t) {
            (second as cb.h_2).j(response)
        }
    }

    /**
     * Creates the view model for the class in first. When the VIEWMODEL_SCOPE_FACTORY option is
     * anything but true, it comes straight from the scope in second. Otherwise a new scope is
     * registered under the class simple name, a dash and a.a_2.w(), with a qualifier for
     * modelClass and a link to registry.d, and the view model is resolved from that scope. An id
     * already in use throws.
     */
    override fun e(modelClass: KClass<*>, extras: b5.c_2): q0_2 {
        val parameters = gd.a_2(extras)
        val koin = (second as cd.a_2).e
        val options = koin.e as ac.x_2
        val option = (options.e as HashMap<*, *>).get(xc.a_2.VIEWMODEL_SCOPE_FACTORY)
        if (option != true) {
            return (second as cd.a_2).b(first as KClass<*>, parameters) as q0_2
        }
        val scopeId = modelClass.simpleName + "-" + a.a_2.w()
        val qualifier = zc.c_2(modelClass)
        val viewModelArchetype = hd.a_2.a
        val registry = koin.c as ad.a_2
        val scopes = registry.c
        val logger = registry.a.a as m5.i_2
        logger.h("| (+) Scope - id:'$scopeId' q:'$qualifier'")
        val definitions = registry.b
        // An unknown qualifier is added to the definitions and logged rather than rejected.
        if (!definitions.contains(qualifier)) {
            logger.h("| Scope '$qualifier' not defined. Creating it ...")
            definitions.add(qualifier)
        }
        if (scopes.containsKey(scopeId)) {
            throw b1.i_2("Scope with id '$scopeId' is already created")
        }
        val scope = cd.a_2(qualifier, scopeId, viewModelArchetype, registry.a, 4)
        val linkedScopes = arrayOf(registry.d)
        if (scope.c) {
            throw IllegalStateException("Can't add scope link to a root scope")
        }
        // The link goes in front of any existing links, at index 0.
        scope.f.addAll(0, kotlin.collections.y_2.z(linkedScopes))
        scopes.put(scopeId, scope)
        // Resolution uses the class in first; modelClass only names the scope and its qualifier.
        val viewModel = scope.b(first as KClass<*>, parameters) as q0_2
        // Closes the scope together with the view model.
        val closeable = gd.b_2(scopeId, koin)
        val impl = viewModel.a
        if (impl != null) {
            // If the impl already has d set, the closeable goes to d5.b_2.a at once instead of
            // being queued. Otherwise it joins c under the lock on impl.a. A view model without an
            // impl keeps no closeable.
            if (impl.d) {
                d5.b_2.a(closeable)
                return viewModel
            }
            synchronized(impl.a) {
                impl.c.add(closeable)
            }
            return viewModel
        }
        return viewModel
    }

    /**
     * Sets the painter in second to a b6.f_2 wrapping the placeholder converted with the context
     * from first and the painter's t, or wrapping null when there is no placeholder.
     */
    override fun g(placeholder: a6.m_2?) {
        val painter = second as b6.i_2
        val loadingPainter = if (placeholder != null) uc.c_2.f(placeholder, (first as o6.g_2).a, painter.t) else null
        b6.i_2.k(painter, b6.f_2(loadingPainter))
    }

    /**
     * Two elements count as equal when the factory in first maps them to equal keys, the same keys
     * c counts.
     */
    override fun h(a: Any?, b: Any?): Boolean {
        val keyFactory = first as d0.t_2
        return keyFactory.b(a) == keyFactory.b(b)
    }

    /**
     * Turns the I/O failure into the value that resumes the continuation, and does nothing if the
     * state read through cb.h_2.l is already a cb.i_2. A c9.k is replaced by its cause when it has
     * one. A SocketTimeoutException whose message contains "connect" in any case becomes a d9.a_2
     * naming the url and the connect timeout, or "unknown" when none is set. Other socket timeouts
     * go through e9.i1_2.a, and all other exceptions pass unchanged.
     */
    override fun i(call: wb.e_2, e: IOException) {
        var cause: Throwable = e
        val continuation = second as cb.h_2
        if (cb.h_2.l.get(continuation) is cb.i_2) {
            return
        }
        val requestData = first as f3_2
        if (e is c9.k) {
            val origin = e.cause
            if (origin != null) {
                cause = origin
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            if (message != null && message.contains("connect", ignoreCase = true)) {
                // Example: a message such as "Connect timed out" takes this branch, while "Read
                // timed out" goes to the else branch.
                val connectTimeout: Any = (requestData.a() as g1_2?)?.b ?: "unknown"
                cause = d9.a_2(
                    "Connect timeout has expired [url=" + (requestData.b as i0_2) +
                        ", connect_timeout=" + connectTimeout + " ms]",
                    e
                )
            } else {
                cause = e9.i1_2.a(requestData, e)
            }
        }
        continuation.j(k6.g_2.v(cause))
    }

    /**
     * Records post-layout info, creating a record via h1_2.a() when the holder has none; the bit 8
     * set here is the one popFromLayoutStep(holder, 8) clears.
     */
    fun addToPostLayout(holder: x0_2, info: r_2) {
        val layoutHolderMap = first as i1_2<x0_2, h1_2>
        var record = layoutHolderMap.get(holder)
        if (record == null) {
            record = h1_2.a()
            layoutHolderMap.put(holder, record)
        }
        record.c = info
        record.a = record.a or 8
    }

    /**
     * Calls l0() on the job taken from the response's b(). Unless e9.q_2.b(response) is true, it
     * then discards the body from c(), and finally calls w() on the same job. Errors while
     * discarding are swallowed, so w() still runs.
     */
    suspend fun cleanup(response: k9.a_2) {
        val job = c0_2.l(response.b()) as cb.o_2
        (job as d1_2).l0()
        if (!e9.q_2.b(response)) {
            try {
                io.ktor.utils.io.l0.a(response.c())
            } catch (ignored: Throwable) {
                // Failures while discarding the body are ignored.
            }
        }
        (job as cb.i1_2).w()
    }

    /**
     * Keeps the array's size but sets every entry to -1, the value the other methods use for empty
     * entries, and drops the full-span list in second.
     */
    fun clear() {
        val data = first as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        second = null
    }

    /**
     * Makes the array in first able to hold index position. A missing array is created with
     * max(position, 10) + 1 entries. A short one is doubled until it exceeds position, with the
     * old entries copied and the rest set to -1. Example: a null array with position 5 gives 11
     * entries; 11 entries with position 30 grow to 22, then 44. Both paths replace first, so
     * callers must reread it.
     */
    fun ensureSize(position: Int) {
        val data = first as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            first = created
            Arrays.fill(created, -1)
            return
        }
        if (position >= data.size) {
            var length = data.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            first = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            Arrays.fill(grown, data.size, grown.size, -1)
        }
    }

    /**
     * Copies the builder in first into a fresh builder and calls the client in second. The
     * returned response comes from the call z3.c_2.b produces, while the first call's own response
     * goes to cleanup. A CancellationException is rethrown as the value l9.a_2.a makes from it.
     */
    suspend fun fetchResponse(): k9.a_2 {
        try {
            val builder = j9.c_2()
            val requestBuilder = first as j9.c_2
            builder.e = requestBuilder.e
            builder.b(requestBuilder)
            val call = (second as y8.b_2).c(builder) as z8.c_2
            val savedCall = z3.c_2.b(call) as z8.c_2
            val response = savedCall.e()
            val originalResponse = call.e()
            cleanup(originalResponse)
            return response
        } catch (e: CancellationException) {
            throw l9.a_2.a(e)
        }
    }

    /**
     * When the task completes, removes the listener in second from the owner's e while holding the
     * owner's f lock; the task's result is not read.
     */
    override fun onComplete(task: Task<Any?>) {
        val owner = first as e8.d_2
        val listener = second as z6.a_2
        synchronized(owner.f) {
            owner.e.remove(listener)
        }
    }

    /**
     * Scans children from fromIndex toward toIndex, excluding toIndex, stepping by one in either
     * direction. A child meeting the preferred flags is returned at once. Otherwise the last child
     * in scan order meeting the acceptable flags is returned, or null if none does. A flags value
     * of 0 disables that test. Example: from 5 to 0 checks 5, 4, 3, 2 and 1.
     */
    fun findOneViewWithinBoundFlags(
        fromIndex: Int,
        toIndex: Int,
        preferredBoundFlags: Int,
        acceptableBoundFlags: Int
    ): View? {
        val boundFlags = second as o5.g1_2
        val callback = first as o5.g0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = when (callback.a) {
                0 -> callback.b.u(index)
                else -> callback.b.u(index)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            // The shared o5.g1_2 receives the parent and child edges for each child, and its mask
            // a is set before each a() test.
            boundFlags.b = parentStart
            boundFlags.c = parentEnd
            boundFlags.d = childStart
            boundFlags.e = childEnd
            if (preferredBoundFlags != 0) {
                boundFlags.a = preferredBoundFlags
                if (boundFlags.a()) {
                    return child
                }
            }
            if (acceptableBoundFlags != 0) {
                boundFlags.a = acceptableBoundFlags
                if (boundFlags.a()) {
                    acceptableMatch = child
                }
            }
            index += step
        }
        return acceptableMatch
    }

    /**
     * Empties only the SparseIntArray in first; the one in second keeps its entries.
     */
    fun clearCache() {
        (first as SparseIntArray).clear()
    }

    /**
     * Tests one view with the same edge setup as the scan above, but with the fixed mask 24579 in
     * place of caller flags.
     */
    fun isViewWithinBoundFlags(view: View): Boolean {
        val boundFlags = second as o5.g1_2
        val callback = first as o5.g0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        boundFlags.b = parentStart
        boundFlags.c = parentEnd
        boundFlags.d = childStart
        boundFlags.e = childEnd
        boundFlags.a = 24579
        return boundFlags.a()
    }

    /**
     * Opens itemCount empty entries at positionStart. Entries there move right by itemCount,
     * entries pushed past the end are lost, and the opened range becomes -1. Full-span items at or
     * after positionStart move up by itemCount. Nothing happens when the array is missing or
     * positionStart is past its end. Example: positionStart 3 and itemCount 2 move entry 3 to 5
     * and clear 3 and 4.
     */
    fun offsetForAddition(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            // ensureSize may replace the array, so the copy works on first reread afterwards;
            // System.arraycopy handles the overlapping ranges.
            ensureSize(end)
            val grown = first as IntArray
            System.arraycopy(grown, positionStart, grown, end, grown.size - positionStart - itemCount)
            Arrays.fill(first as IntArray, positionStart, end, -1)
            val fullSpanItems = second as ArrayList<o5.d1_2>?
            if (fullSpanItems != null) {
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = (second as ArrayList<o5.d1_2>)[index]
                    val position = item.d
                    if (position >= positionStart) {
                        item.d = position + itemCount
                    }
                }
            }
        }
    }

    /**
     * Describes kinds 10, 11, 13, 16 and 22; every other kind falls back to the default Object
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> "ObservableProperty(value=" + first + ")"
            11 -> "Bounds{lower=" + (first as v3.b_2) + " upper=" + (second as v3.b_2) + "}"
            13 -> {
                val variable = first as e3.f_2?
                var result = "[ "
                if (variable != null) {
                    // Kind 13 prints the nine entries of m when first is set, then first itself; a
                    // null first prints "[ ] null".
                    for (index in 0 until 9) {
                        result = result + (first as e3.f_2).m[index] + " "
                    }
                }
                result + "] " + (first as e3.f_2?)
            }
            16 -> {
                val builder = StringBuilder(128)
                builder.append("LoaderManager{")
                builder.append(Integer.toHexString(System.identityHashCode(this)))
                builder.append(" in ")
                val owner = first as androidx.lifecycle.t_2?
                if (owner == null) {
                    builder.append("null")
                } else {
                    var simpleName = owner.javaClass.simpleName
                    // An empty simple name, as for anonymous classes, falls back to the full name
                    // cut after its last dot: "com.example.Outer$1" gives "Outer$1".
                    if (simpleName.length <= 0) {
                        simpleName = owner.javaClass.name
                        val lastDot = simpleName.lastIndexOf('.')
                        if (lastDot > 0) {
                            simpleName = simpleName.substring(lastDot + 1)
                        }
                    }
                    builder.append(simpleName)
                    builder.append('{')
                    builder.append(Integer.toHexString(System.identityHashCode(owner)))
                }
                builder.append("}}").toString()
            }
            22 -> "HttpStatement[" + (first as j9.c_2).a + "]"
            else -> super.toString()
        }
    }

    /**
     * Closes itemCount entries at positionStart. Later entries move left and the freed tail
     * becomes -1. Full-span items inside the removed range are dropped, and later ones move down
     * by itemCount. Example: positionStart 2 and itemCount 3 drop items at 2 to 4 and move an item
     * at 7 to 4.
     */
    fun offsetForRemoval(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val grown = first as IntArray
            System.arraycopy(grown, end, grown, positionStart, grown.size - positionStart - itemCount)
            val shifted = first as IntArray
            Arrays.fill(shifted, shifted.size - itemCount, shifted.size, -1)
            val fullSpanItems = second as ArrayList<o5.d1_2>?
            if (fullSpanItems != null) {
                // The list is walked backward, so removeAt never shifts an entry that is still to
                // be visited.
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = (second as ArrayList<o5.d1_2>)[index]
                    val position = item.d
                    if (position >= positionStart) {
                        if (position < end) {
                            (second as ArrayList<o5.d1_2>).removeAt(index)
                        } else {
                            item.d = position - itemCount
                        }
                    }
                }
            }
        }
    }

    /**
     * Notifies the wrapped callback first, then clears the delegate's state. C is removed from the
     * decor view when B is set. When A is set, b() is called on any animation in D, and a new r0_2
     * animation on A with target 0 is stored in D with s_2(2, this) attached. Finally z is
     * cleared, h0_2.c runs on F and H() is called.
     */
    fun onDestroyActionMode(mode: l.a_2) {
        val wrapped = first as d5.c_2
        (wrapped.e as ActionMode.Callback).onDestroyActionMode(wrapped.x(mode))
        val delegate = second as i.c0_2
        if (delegate.B != null) {
            delegate.q.decorView.removeCallbacks(delegate.C)
        }
        if (delegate.A != null) {
            val running = delegate.D
            if (running != null) {
                running.b()
            }
            val fadeOut = r0_2.a(delegate.A)
            fadeOut.a(0.0f)
            delegate.D = fadeOut
            fadeOut.d(s_2(2, this))
        }
        delegate.z = null
        h0_2.c(delegate.F)
        delegate.H()
    }

    /**
     * Runs h0_2.c on the delegate's F, then forwards to the wrapped callback. Each incoming menu
     * is wrapped once and cached in j_2, so repeated prepares reuse the same a0_2.
     */
    fun onPrepareActionMode(mode: l.a_2, menu: Menu): Boolean {
        h0_2.c((second as i.c0_2).F)
        val wrapped = first as d5.c_2
        val callback = wrapped.e as ActionMode.Callback
        val actionMode = wrapped.x(mode)
        val menus = wrapped.j_2 as i1_2<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = a0_2(wrapped.h as Context, menu as m.l_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(actionMode, wrappedMenu)
    }

    /**
     * A reason of 0 marks success and hands the typeface on; any other reason is passed on as it
     * is. Both runnables go to the executor in second rather than being run here.
     */
    fun onTypefaceResult(result: FontResult) {
        val executor = second as CallbackExecutor
        val callback = first as m5.d_2
        val reason = result.b
        if (reason == 0) {
            val typeface: Typeface = result.a
            executor.execute(CallbackRunnable(0, callback, typeface))
            return
        }
        executor.execute(ReasonRunnable(reason, 0, callback))
    }

    /**
     * Builds options for a request of this size. The requested config is kept only if there are no
     * transformations or it is in s6.o_2.a. It is also dropped when it passes d4.n_2.h while
     * option f is false or the s6.d_2 in second rejects size; ARGB_8888 is then used. RGB 565
     * stays allowed only when the request allows it, there are no transformations and the config
     * is not ALPHA_8.
     */
    fun options(request: o6.g_2, size: p6.h_2): o6.n_2 {
        val context = request.a
        val scale = request.p
        val precision = request.q
        val fileSystem = request.e
        val memoryCachePolicy = request.i
        val diskCachePolicy = request.j
        val networkCachePolicy = request.k
        val bitmapConfigKey = o6.i_2.b
        var config = a6.q_2.d(request, bitmapConfigKey) as Bitmap.Config?
        val allowRgb565Key = o6.i_2.g
        val allowRgb565 = a6.q_2.d(request, allowRgb565Key) as Boolean
        val transformationsKey = o6.h_2.a
        val configAllowed = (a6.q_2.d(request, transformationsKey) as List<*>).isEmpty() ||
            kotlin.collections.y_2.r(s6.o_2.a, a6.q_2.d(request, bitmapConfigKey) as Bitmap.Config)
        val hardwareAllowed = !(
            d4.n_2.h(a6.q_2.d(request, bitmapConfigKey) as Bitmap.Config) &&
                (d4.n_2.h(a6.q_2.d(request, bitmapConfigKey) as Bitmap.Config) &&
                    !(a6.q_2.d(request, o6.i_2.f) as Boolean) ||
                    !(second as s6.d_2).b(size))
            )
        if (!configAllowed || !hardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        val useRgb565 = allowRgb565 &&
            (a6.q_2.d(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        // Extras start from the two request maps merged together, before the config and flag are
        // adjusted.
        val map = kotlin.collections.x0_2.l(kotlin.collections.x0_2.h(request.t.n.a, request.r.a)) as MutableMap<Any?, Any?>
        // Only values that differ from the request's own are written, so unchanged settings leave
        // the merged map as it was.
        if (config != a6.q_2.d(request, bitmapConfigKey) as Bitmap.Config?) {
            if (config != null) {
                map.put(bitmapConfigKey, config)
            } else {
                map.remove(bitmapConfigKey)
            }
        }
        if (useRgb565 != (a6.q_2.d(request, allowRgb565Key) as Boolean)) {
            map.put(allowRgb565Key, useRgb565)
        }
        val extras = a6.l_2(ob.e_2.t0(map))
        return o6.n_2(
            context,
            size,
            scale,
            precision,
            null,
            fileSystem,
            memoryCachePolicy,
            diskCachePolicy,
            networkCachePolicy,
            extras
        )
    }

    /**
     * Reads the first id attribute of the element, pulls the following events into one o3.n_2 and
     * stores it in the SparseArray in second under that id. Without an id attribute nothing is
     * stored. Parse errors are logged, and the set built so far is still stored.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = o3.n_2()
        val attributeCount = parser.attributeCount
        for (attributeIndex in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(attributeIndex)
            val attributeValue = parser.getAttributeValue(attributeIndex)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                // A value with a slash is looked up by the name after the slash. If that fails or
                // there is no slash, the text after the first character is parsed as a number; a
                // one-character value keeps -1 as the key.
                var identifier = if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    -1
                }
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: o3.i_2? = null
                    // Event codes follow XmlPullParser: 0 start document, 1 end document, 2 start
                    // tag, 3 end tag.
                    parsing@ while (eventType != 1) {
                        if (eventType == 0) {
                            parser.name
                        } else if (eventType == 2) {
                            // Constraint, Guideline, Barrier and ConstraintOverride open a new
                            // constraint, ConstraintOverride with the true flag. Layout, Motion,
                            // PropertySet, Transform and the custom tags fill parts of the open
                            // one and throw when none is open.
                            when (parser.name) {
                                "Layout" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.d.a(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.c.a(context, Xml.asAttributeSet(parser))
                                }
                                "ConstraintOverride" ->
                                    constraint = o3.n_2.d(context, Xml.asAttributeSet(parser), true)
                                "PropertySet" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.b.a(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.e.a(context, Xml.asAttributeSet(parser))
                                }
                                "Guideline" -> {
                                    constraint = o3.n_2.d(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.a = true
                                }
                                "Barrier" -> {
                                    constraint = o3.n_2.d(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.h0 = 1
                                }
                                "Constraint" ->
                                    constraint = o3.n_2.d(context, Xml.asAttributeSet(parser), false)
                                "CustomMethod", "CustomAttribute" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    o3.b_2.a(context, parser, constraint.f)
                                }
                            }
                        } else if (eventType == 3) {
                            // End tags are compared in lower case. Closing a guideline, constraint
                            // or constraintoverride stores the open constraint under its a and
                            // clears it; closing constraintset ends the loop.
                            when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline", "constraint", "constraintoverride" -> {
                                    constraintSet.c.put(constraint!!.a, constraint)
                                    constraint = null
                                }
                                "constraintset" -> break@parsing
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (second as SparseArray<o3.n_2>).put(identifier, constraintSet)
                // Only the first id attribute is handled; the method returns right after storing.
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun dispatchHierarchy(layoutNode: l0) {
            if (layoutNode.P > 0) {
                if (layoutNode.I.d == c2.g0_2.Idle &&
                    !layoutNode.o() &&
                    !layoutNode.p() &&
                    !layoutNode.Q &&
                    layoutNode.H()
                ) {
                    val head = layoutNode.H.f
                    // The chain walk starts only if the head's i has bit 0x100, and it stops at
                    // the first node whose i lacks it.
                    if ((head.i and 0x100) != 0) {
                        var node: d1.m_2? = head
                        while (node != null) {
                            if ((node.h and 0x100) != 0) {
                                var current: d1.m_2? = node
                                var pending: s0.b_2? = null
                                while (current != null) {
                                    if (current is c2.q_2) {
                                        current.W(c2.m_2.d(current, 256))
                                    } else if ((current.h and 0x100) != 0 && current is c2.n_2) {
                                        var child = current.u
                                        var matches = 0
                                        while (child != null) {
                                            if ((child.h and 0x100) != 0) {
                                                // A delegating node with one matching child moves on
                                                // to that child without touching the stack. With
                                                // more matches, the first match held in current and
                                                // every later match are pushed onto pending, which
                                                // is created on first need; the next node then comes
                                                // from c2.m_2.b(pending).
                                                matches++
                                                if (matches == 1) {
                                                    current = child
                                                } else {
                                                    if (pending == null) {
                                                        pending = s0.b_2(arrayOfNulls<d1.m_2>(16))
                                                    }
                                                    if (current != null) {
                                                        pending.b(current)
                                                        current = null
                                                    }
                                                    pending.b(child)
                                                }
                                            }
                                            child = child.k_2
                                        }
                                        if (matches == 1) {
                                            continue
                                        }
                                    }
                                    current = c2.m_2.b(pending)
                                }
                            }
                            if ((node.i and 0x100) == 0) {
                                break
                            }
                            node = node.k_2
                        }
                    }
                }
                layoutNode.O = false
                val children = layoutNode.x()
                val content = children.d
                val size = children.h
                for (index in 0 until size) {
                    dispatchHierarchy(content[index] as l0)
                }
            }
        }

        @JvmStatic
        fun countGroups(itemCount: Int, groupSize: Int): Int {
            var filled = 0
            var groups = 0
            for (index in 0 until itemCount) {
                filled++
                if (filled == groupSize) {
                    groups++
                    filled = 0
                } else if (filled > groupSize) {
                    groups++
                    filled = 1
                }
            }
            return if (filled + 1 > groupSize) groups + 1 else groups
        }
    }
}
