// Stand-in for androidx.databinding:viewbinding (not served by the registry): the interface every
// hand-written binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
