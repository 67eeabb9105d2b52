/*
 * Wraps an inflated activity_film_language view tree in an object whose final fields point at its
 * five required views, so callers reach them by name instead of by repeated lookup. Both inflate
 * overloads end in bind. bind searches for each id in a fixed order and builds the instance only
 * when every one is found; otherwise it throws before any instance exists.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.activity_film_language.
 */
public final class ActivityFilmLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llLanguages;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rlvFilms;

  private ActivityFilmLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull LinearLayout llLanguages, @NonNull TextView tvEmpty, @NonNull RecyclerView rlvFilms) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.llLanguages = llLanguages;
    this.tvEmpty = tvEmpty;
    this.rlvFilms = rlvFilms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params can be taken from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params, and attaching
    // happens separately below. A true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_film_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its search, so a break leaves id equal to the first id not found.
    // For example, a missing tv_title stops the search there, and ll_languages is never looked up.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_languages;
      LinearLayout llLanguages = ViewBindings.findChildViewById(rootView, id);
      if (llLanguages == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rlv_films;
      RecyclerView rlvFilms = ViewBindings.findChildViewById(rootView, id);
      if (rlvFilms == null) {
        break missingId;
      }

      return new ActivityFilmLanguageBinding((LinearLayout) rootView, tvBack, tvTitle, llLanguages, tvEmpty, rlvFilms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
