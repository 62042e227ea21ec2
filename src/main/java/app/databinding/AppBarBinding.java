/*
 * Wraps an app bar layout that must contain a toolbar. bind looks the toolbar up by id under the
 * root, casts the root itself to AppBarLayout, and throws a NullPointerException naming the
 * missing id when no toolbar is found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.branetro.learnenglishsentences.R;

public final  class AppBarBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    private final AppBarLayout appBarLayout;

    private AppBarBinding(@NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar) {
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View root) {
        
        int id;
        // A failed lookup breaks out of the labeled block to the error path below, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarBinding((AppBarLayout) root
            , toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
