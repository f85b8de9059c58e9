// Stands in for the DataBindingComponent interface of androidx.databinding (databinding-runtime).
package androidx.databinding;

public interface DataBindingComponent {
}
