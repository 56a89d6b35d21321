package fcm.android.cor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fcm.android.cor.R;

/**
 * The type Activity main binding.
 */
public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity main binding.
   *
   * @param inflater the inflater
   * @return the activity main binding
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity main binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attaching to parent
   * @return the activity main binding
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds by hand, so bind gets the layout root. With attach set to true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity main binding.
   *
   * @param rootView the root view
   * @return the activity main binding
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Explicit check, since @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires activity_main's root to be a ConstraintLayout. Anything else throws
    // ClassCastException.
    return new ActivityMainBinding((ConstraintLayout) rootView);
  }
}
