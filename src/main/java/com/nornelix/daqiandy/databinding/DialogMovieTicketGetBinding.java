/*
 * Binds the dialog_movie_ticket_get layout, exposing one child, check_my_ticket_button, as a plain
 * View under a ConstraintLayout root. inflate forwards the new tree to bind, which throws if that
 * child is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class DialogMovieTicketGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so listeners can be set on it but widget-specific methods need a cast.
   */
  @NonNull
  public final View checkMyTicketButton;

  private DialogMovieTicketGetBinding(@NonNull ConstraintLayout rootView, @NonNull View checkMyTicketButton) {
    this.rootView = rootView;
    this.checkMyTicketButton = checkMyTicketButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMovieTicketGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMovieTicketGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching through addView requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_movie_ticket_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMovieTicketGetBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the label block still routes the one failure case to the shared throw
    // below, where id can only be R.id.check_my_ticket_button.
    missingId: {
      id = R.id.check_my_ticket_button;
      View checkMyTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (checkMyTicketButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog layout's root is not a ConstraintLayout.
      return new DialogMovieTicketGetBinding((ConstraintLayout) rootView, checkMyTicketButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
