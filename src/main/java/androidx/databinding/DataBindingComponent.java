package androidx.databinding;

import app.notification2.ViewBinder;

/**
 * The app's binding component (the data-binding compiler generates it per app): it hands the
 * bindings the ViewBinder whose instance binding adapters they call.
 */
public interface DataBindingComponent {
    ViewBinder getViewBinder();
}
