/*
 * Gives one class three roles chosen by kind, which the constructor fixes: the text constructor
 * stores a string (kind 2), and the other constructor stores an f_2 built from this and an A_2,
 * then registers each given W_2 adapter. Every override branches on kind. In kind 0 it maps a
 * global position or view type to one wrapper through the controller and forwards the call with
 * the local value. Other kinds defer to the superclass, do nothing, or bind the single text. After
 * use, the object returned by controller.c(position) is reset to a false, c null and b -1, then
 * stored back into controller.f.
 */
package app.ui.adapters

// Kinds of AdsConsentStore left out of the build (0, the concatenation of sub adapters: RecyclerView's
// ConcatAdapter; 2, a line of text); the class with kind 1 (the native ad header) is in src/main/java (same path).

import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.anim.NativeAdViewHolder
import app.anim.TextViewHolder
import app.daily_tasks.databinding.AbstractNativeAdBinding
import app.daily_tasks.databinding.SingleTextBinding
import app.daily_tasks.util.AppUtils
import app.daily_tasks.util2.AppUtils as LayoutUtils
import B3.A_2
import B3.B_2
import J0.N_2
import J0.W_2
import J0.f_2
import com.google.android.gms.internal.ads.zzbsx
import java.lang.ref.WeakReference

/**
 * Adapter that acts, depending on [kind], as a concatenation of sub adapters (0),
 * a single native ad (1) or a single line of text (2).
 */
class AdsConsentStore : W_2 {

    /**
     * Set to 0 or 2 by the constructors here and never reassigned, so every later when branch
     * depends on which constructor ran.
     */
    @JvmField
    val kind: Int

    /** The concatenation controller, the shown native ad or the shown text, depending on [kind]. */
    @JvmField
    var value: Any? = null

    /**
     * Kind 2 has one item, and l binds this string into it.
     */
    constructor(text: String) : super() {
        kind = 2
        value = text
    }

    constructor(config: A_2, vararg adapters: W_2) : super() {
        kind = 0
        // The controller must be stored before the loop, because each step reads it back from
        // value.
        value = f_2(this, config)
        for (adapter in adapters) {
            val controller = value as f_2
            val wrappers = controller.e
            // Each adapter is appended at the end of the list, because index equals the current
            // size.
            val index = wrappers.size
            if (index < 0 || index > wrappers.size) {
                throw IndexOutOfBoundsException("Index must be between 0 and " + wrappers.size + ". Given:" + index)
            }
            // When g is not 1, j2.a_2.k receives the message together with the adapter's b flag.
            // When g is 1 and the adapter's b flag is set, only a warning is logged.
            if (controller.g != 1) {
                j2.a_2.k(
                    "All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS",
                    adapter.b
                )
            } else if (adapter.b) {
                Log.w(
                    "ConcatAdapter",
                    "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids"
                )
            }
            // skip adapters that are already wrapped
            var existingIndex = -1
            // Wrappers are compared to the adapter by identity, so passing the same adapter
            // instance twice wraps it once.
            for (j in 0 until wrappers.size) {
                if ((wrappers[j] as N_2).c === adapter) {
                    existingIndex = j
                    break
                }
            }
            if (existingIndex != -1) {
                continue
            }
            val wrapper = N_2(adapter, controller, controller.b, controller.h.b as B_2)
            wrappers.add(index, wrapper)
            val references = controller.c
            val referenceCount = references.size
            // The new adapter receives k for each RecyclerView still referenced, matching what k
            // does for views attached later. Cleared references are skipped.
            for (j in 0 until referenceCount) {
                val recyclerView = (references[j] as WeakReference<*>).get() as RecyclerView?
                if (recyclerView != null) {
                    adapter.k(recyclerView)
                }
            }
            // controller.a.j is called only when the wrapper's e count is above 0, with the value
            // controller.b returns for the wrapper.
            if (wrapper.e > 0) {
                controller.a.j(controller.b(wrapper), wrapper.e)
            }
            controller.a()
        }
        s((value as f_2).g != 1)
    }

    /**
     * Kind 0 finds the holder's wrapper in controller.d and subtracts controller.b(wrapper) from
     * the position. For example, a result of 5 and position 7 send local position 2 to the wrapped
     * adapter. An unrecorded holder yields -1, and a local position outside 0 until the wrapped
     * adapter's c() throws IllegalStateException.
     */
    override fun b(adapter: W_2, holder: RecyclerView.ViewHolder, position: Int): Int {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val wrapper = controller.d[holder] as N_2? ?: return -1
                val localPosition = position - controller.b(wrapper)
                val itemCount = wrapper.c.c()
                if (localPosition < 0 || localPosition >= itemCount) {
                    throw IllegalStateException(
                        "Detected inconsistent adapter updates. The local position of the view holder maps to " +
                            localPosition + " which is out of bounds for the adapter with size " + itemCount +
                            ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:" +
                            holder + "adapter:" + adapter
                    )
                }
                return wrapper.c.b(adapter, holder, localPosition)
            }
            else -> return super.b(adapter, holder, position)
        }
    }

    /**
     * Kind 0 sums e over all wrappers: wrappers with 3 and 2 give 5, and an empty list gives 0.
     * Other kinds always report one item.
     */
    override fun c(): Int {
        when (kind) {
            0 -> {
                val wrappers = (value as f_2).e
                val size = wrappers.size
                var total = 0
                for (j in 0 until size) {
                    total += (wrappers[j] as N_2).e
                }
                return total
            }
            else -> return 1
        }
    }

    /**
     * Kind 0 resolves i to a wrapper and local position through controller.c, then calls the
     * wrapped adapter's d with that local position.
     */
    override fun d(i: Int): Long {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val wrapperAndPosition = controller.c(i)
                val wrapper = wrapperAndPosition.c as N_2
                wrapper.c.d(wrapperAndPosition.b)
                // release the shared lookup result
                wrapperAndPosition.a = false
                wrapperAndPosition.c = null
                wrapperAndPosition.b = -1
                controller.f = wrapperAndPosition
                return -1L
            }
            else -> return super.d(i)
        }
    }

    /**
     * View types are translated per wrapper. localToGlobal maps the wrapped adapter's own type to
     * a global one, and lookup.b holds the reverse map that m reads.
     */
    override fun e(i: Int): Int {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val wrapperAndPosition = controller.c(i)
                val wrapper = wrapperAndPosition.c as N_2
                val localType = wrapper.c.e(wrapperAndPosition.b)
                val lookup = wrapper.a
                val localToGlobal = lookup.a as SparseIntArray
                val index = localToGlobal.indexOfKey(localType)
                val globalType: Int
                if (index > -1) {
                    globalType = localToGlobal.valueAt(index)
                } else {
                    // assign a new global view type
                    val storage = lookup.d as H4.n_2
                    // A new type takes the next number from storage.b and bumps the counter. For
                    // example, if two wrappers both use local type 0, the first gets global type 0
                    // and the second gets 1. storage.c records the owning wrapper under the new
                    // number.
                    globalType = storage.b
                    storage.b = globalType + 1
                    (storage.c as SparseArray<N_2>).put(globalType, lookup.c as N_2)
                    localToGlobal.put(localType, globalType)
                    (lookup.b as SparseIntArray).put(globalType, localType)
                }
                wrapperAndPosition.a = false
                wrapperAndPosition.c = null
                wrapperAndPosition.b = -1
                controller.f = wrapperAndPosition
                return globalType
            }
            else -> return super.e(i)
        }
    }

    /**
     * Kind 0 checks the held references by identity, so registering the same RecyclerView twice
     * returns early. Otherwise the view is held weakly and passed to every wrapped adapter. Other
     * kinds ignore the call.
     */
    override fun k(view: RecyclerView) {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val references = controller.c
                val referenceCount = references.size
                for (j in 0 until referenceCount) {
                    if ((references[j] as WeakReference<*>).get() === view) {
                        return
                    }
                }
                references.add(WeakReference(view))
                val wrappers = controller.e
                val size = wrappers.size
                for (j in 0 until size) {
                    (wrappers[j] as N_2).c.k(view)
                }
            }
            else -> {}
        }
    }

    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val wrapperAndPosition = controller.c(position)
                // The binding wrapper is recorded in controller.d before the call is delegated. b,
                // o and r look the holder up there, so they depend on l having run first.
                controller.d.put(holder, wrapperAndPosition.c as N_2)
                val wrapper = wrapperAndPosition.c as N_2
                wrapper.c.a(holder, wrapperAndPosition.b)
                wrapperAndPosition.a = false
                wrapperAndPosition.c = null
                wrapperAndPosition.b = -1
                controller.f = wrapperAndPosition
            }
            else -> {
                // This branch assumes the holder is a TextViewHolder and that value is a String,
                // as the text constructor sets it.
                val textHolder = holder as TextViewHolder
                textHolder.binding.textView.text = textHolder.adapter.value as String
            }
        }
    }

    override fun m(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // An unknown global type throws IllegalArgumentException. A type missing from that
                // wrapper's globalToLocal map throws IllegalStateException. Otherwise the wrapped
                // adapter is asked to create a holder for its own local type.
                val wrapper = ((value as f_2).b.c as SparseArray<*>).get(i) as N_2?
                    ?: throw IllegalArgumentException("Cannot find the wrapper for global view type $i")
                val lookup = wrapper.a
                val globalToLocal = lookup.b as SparseIntArray
                val index = globalToLocal.indexOfKey(i)
                if (index < 0) {
                    throw IllegalStateException(
                        "requested global type " + i + " does not belong to the adapter:" + (lookup.c as N_2).c
                    )
                }
                return wrapper.c.m(group, globalToLocal.valueAt(index))
            }
            else -> {
                // Other kinds ignore i and always inflate the single text layout.
                val inflater = LayoutInflater.from(group.context)
                val binding = SingleTextBinding.inflate(inflater, group, false)
                return TextViewHolder(this, binding)
            }
        }
    }

    override fun n(view: RecyclerView) {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val references = controller.c
                // drop cleared references and the one for this view
                for (j in references.size - 1 downTo 0) {
                    val reference = references[j] as WeakReference<*>
                    if (reference.get() == null) {
                        references.removeAt(j)
                    } else if (reference.get() === view) {
                        references.removeAt(j)
                        break
                    }
                }
                // Every wrapped adapter is told of the detach, even when the view was never
                // recorded.
                val wrappers = controller.e
                val size = wrappers.size
                for (j in 0 until size) {
                    (wrappers[j] as N_2).c.n(view)
                }
            }
            else -> {}
        }
    }

    override fun o(holder: RecyclerView.ViewHolder): Boolean {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val boundWrappers = controller.d
                // A holder that l never recorded throws. Otherwise the wrapped adapter's answer is
                // returned, and the mapping is removed only after that call.
                val wrapper = boundWrappers[holder] as N_2?
                    ?: throw IllegalStateException(
                        "Cannot find wrapper for " + holder +
                            ", seems like it is not bound by this adapter: " + controller
                    )
                val result = wrapper.c.o(holder)
                boundWrappers.remove(holder)
                return result
            }
            else -> return super.o(holder)
        }
    }

    override fun p(holder: RecyclerView.ViewHolder) {
        when (kind) {
            // Unlike o and r, this finds the wrapper through the controller's d method rather than
            // the holder map, and leaves any mapping in place.
            0 -> (value as f_2).d(holder).c.p(holder)
            else -> {}
        }
    }

    override fun q(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> (value as f_2).d(holder).c.q(holder)
            else -> {}
        }
    }

    override fun r(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val controller = value as f_2
                val boundWrappers = controller.d
                // Uses the same lookup as o and drops the holder's mapping after the wrapped
                // adapter's r returns.
                val wrapper = boundWrappers[holder] as N_2?
                    ?: throw IllegalStateException(
                        "Cannot find wrapper for " + holder +
                            ", seems like it is not bound by this adapter: " + controller
                    )
                wrapper.c.r(holder)
                boundWrappers.remove(holder)
            }
            else -> {}
        }
    }
}
