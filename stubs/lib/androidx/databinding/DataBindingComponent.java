// Stand-in for the androidx databinding runtime (androidx.databinding.DataBindingComponent).
package androidx.databinding;

/**
 * Holds the binding adapters that generated bindings call. This code declares no adapters of its
 * own, so the component has no members.
 */
public interface DataBindingComponent {
}
