/*
 * Packs four unrelated roles into one class, with seven untyped slots and a kind code set by
 * whichever constructor runs. The dependency-spec constructor (kind 5) sorts declared dependencies
 * into five unmodifiable sets and keeps a delegate. Every lookup then checks the matching set and
 * forwards to that delegate, or throws DependencyError. apply reads the slots as an activity, an
 * options source, a title, a navigator, a tracker and two callbacks to open a menu. getRoot reads
 * the first slot as a layout. Methods cast slots without checking kind, so callers may only use
 * the methods that match the constructor that built the instance.
 */
package a_plugin

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garrorio.uicomponents.android.error.GenericErrorView

import java.util.Collections

/**
 * Shared holder whose slots depend on [kind]: kind 5 restricts access to the dependencies a component
 * declares, kinds 1 and 3 serve as view bindings, and the slots also back a menu callback.
 */
class ComponentContainer : ValueFunction, BindingRoot, DependencyContainer {
    /**
     * Set to 5, 2 or 1 by the typed constructors, or passed in by the general one; only getRoot
     * reads it.
     */
    val kind: Int
    /**
     * Slots are Any? so each constructor can store different objects; a cast to the wrong type
     * throws ClassCastException.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(spec: ComponentSpec, delegate: DependencyContainer) {
        this.kind = 5
        // One set per way a dependency may be requested; the lookup methods each consult exactly
        // one of them.
        val directTypes = HashSet<Any?>()
        val providerTypes = HashSet<Any?>()
        val deferredTypes = HashSet<Any?>()
        val setTypes = HashSet<Any?>()
        val setProviderTypes = HashSet<Any?>()
        val dependencies = spec.dependencies
        val publishedEvents = spec.publishedEvents
        // Each dependency lands in exactly one set: injection 0 with type 2 goes to setTypes, and
        // injection 1 with type 2 goes to setProviderTypes.
        for (dependency in dependencies as Set<DependencySpec>) {
            val injection = dependency.injection
            val type = dependency.type
            val target = dependency.target
            // Injection 0 is direct and 2 is deferred; type 2 marks a set dependency.
            if (injection == 0) {
                if (type == 2) {
                    setTypes.add(target)
                    continue
                }
                directTypes.add(target)
                continue
            }
            // Deferred injection ignores type, so a deferred dependency with type 2 still goes
            // into deferredTypes.
            if (injection == 2) {
                deferredTypes.add(target)
                continue
            }
            // Any injection value other than 0 or 2 reaches here and counts as a provider request.
            if (type == 2) {
                setProviderTypes.add(target)
                continue
            }
            providerTypes.add(target)
        }
        // Publishing at least one event implicitly allows requesting EventPublisher directly, even
        // if it is not declared.
        if (!publishedEvents.isEmpty()) {
            directTypes.add(QualifiedType.of(EventPublisher::class.java))
        }
        // Slot layout for kind 5: first holds the direct types, second provider, third deferred,
        // fourth set and fifth set-provider; sixth holds events and seventh the delegate.
        first = Collections.unmodifiableSet(directTypes)
        second = Collections.unmodifiableSet(providerTypes)
        third = Collections.unmodifiableSet(deferredTypes)
        fourth = Collections.unmodifiableSet(setTypes)
        fifth = Collections.unmodifiableSet(setProviderTypes)
        sixth = publishedEvents
        seventh = delegate
    }

    constructor(
        first: ItemCallback,
        second: ItemCallback,
        third: ItemCallback,
        fourth: ItemCallback,
        fifth: ActionCallback,
        sixth: ActionCallback
    ) {
        kind = 2
        // seventh holds a task from CommonUtils.delayedTask(150, ...) wrapping a ContainerTask of
        // this instance with code 12.
        seventh = CommonUtils.delayedTask(150, ContainerTask(this, 12))
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Stores every argument unchanged; apply needs first to be an MvpActivity, second an
     * OptionsOwner, third a String, fourth a RouteNavigator, fifth an EventTracker, and sixth and
     * seventh () -> Unit.
     */
    constructor(
        callback: KeyEvent.Callback,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        kind: Int
    ) {
        this.kind = kind
        first = callback
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * refreshLayout is stored in seventh.
     */
    constructor(
        root: ConstraintLayout,
        actionButton: FloatingActionButton,
        appBar: AppBarLayout,
        scrollView: NestedScrollView,
        errorView: GenericErrorView,
        recyclerView: RecyclerView,
        layout: ConstraintLayout,
        refreshLayout: SwipeRefreshLayout
    ) {
        kind = 1
        first = root
        second = actionButton
        third = appBar
        fourth = scrollView
        fifth = errorView
        sixth = recyclerView
        seventh = refreshLayout
    }

    /**
     * Qualifies the class before checking the direct set. For EventPublisher, the delegate's
     * instance is wrapped in a RestrictedEventPublisher built with the published events.
     */
    override fun getInstance(type: Class<*>): Any? {
        if (!(first as Set<*>).contains(QualifiedType.of(type))) {
            throw DependencyError("Attempting to request an undeclared dependency $type.")
        }
        val instance = (seventh as DependencyContainer).getInstance(type)
        if (type != EventPublisher::class.java) {
            return instance
        }
        return RestrictedEventPublisher(sixth as Set<*>, instance as EventPublisher)
    }

    /**
     * Closes any open menu, then shows a new one. Its items are one OptionEntry per
     * ContainerOption, in declaration order, followed by the options mapped for the given
     * privileges.
     */
    override fun apply(value: Any?): Any? {
        val privileges = value as UserPrivileges
        val activity = first as MvpActivity
        activity.closeMenu()
        val list = ArrayList<Any?>()
        for (option in ContainerOption.values()) {
            list.add(OptionEntry(option))
        }
        // The fixed entries come first, so privilege-based options always follow them in the menu.
        val items = CommonUtils.concat(list, (second as OptionsOwner).optionsMapper.optionsFor(privileges))
        val title = third as String
        val hostActivity = first as MvpActivity
        val navigator = fourth as RouteNavigator
        val tracker = fifth as EventTracker
        val onSelected = sixth as () -> Unit
        val handler = OptionClickHandler(title, hostActivity, navigator, tracker, onSelected)
        val onDismiss = seventh as () -> Unit
        // The dismiss callback is wrapped in CallbackWrapper with code 8 before being passed to
        // showMenu.
        MvpActivity.showMenu(activity, null, items, null, handler, null, CallbackWrapper(8, onDismiss), 181)
        return Unit
    }

    /**
     * Checks only the set-type slot; a type declared as direct but not as a set still throws here.
     */
    override fun setOf(type: QualifiedType): Set<*> {
        if (!(fourth as Set<*>).contains(type)) {
            throw DependencyError("Attempting to request an undeclared dependency Set<$type>.")
        }
        return (seventh as DependencyContainer).setOf(type)
    }

    override fun providerOf(type: QualifiedType): ValueProvider {
        if (!(second as Set<*>).contains(type)) {
            throw DependencyError("Attempting to request an undeclared dependency Provider<$type>.")
        }
        return (seventh as DependencyContainer).providerOf(type)
    }

    /**
     * Qualifies the class and applies the same provider-set check as providerOf.
     */
    override fun providerFor(type: Class<*>): ValueProvider {
        return providerOf(QualifiedType.of(type))
    }

    override fun deferredOf(type: QualifiedType): DeferredValue {
        if (!(third as Set<*>).contains(type)) {
            throw DependencyError("Attempting to request an undeclared dependency Deferred<$type>.")
        }
        return (seventh as DependencyContainer).deferredOf(type)
    }

    /**
     * Unlike getInstance, this never wraps EventPublisher, so the delegate's instance is returned
     * as is.
     */
    override fun instanceOf(type: QualifiedType): Any? {
        if (!(first as Set<*>).contains(type)) {
            throw DependencyError("Attempting to request an undeclared dependency $type.")
        }
        return (seventh as DependencyContainer).instanceOf(type)
    }

    override fun setProviderOf(type: QualifiedType): ValueProvider {
        if (!(fifth as Set<*>).contains(type)) {
            throw DependencyError("Attempting to request an undeclared dependency Provider<Set<$type>>.")
        }
        return (seventh as DependencyContainer).setProviderOf(type)
    }

    /**
     * Kinds 1 and 3 cast to ConstraintLayout; every other kind, including 2 and 5, casts to
     * LinearLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            1 -> first as ConstraintLayout
            3 -> first as ConstraintLayout
            else -> first as LinearLayout
        }
    }

    /**
     * Qualifies the class and applies the deferred-set check of deferredOf.
     */
    fun deferredFor(type: Class<*>): DeferredValue {
        return deferredOf(QualifiedType.of(type))
    }
}
