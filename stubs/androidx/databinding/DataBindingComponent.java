// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served here).
package androidx.databinding;

/**
 * Supplies binding adapters that are instance methods. The app declares none, so this interface
 * carries no members; bindings and mappers pass it along.
 */
public interface DataBindingComponent {
}
