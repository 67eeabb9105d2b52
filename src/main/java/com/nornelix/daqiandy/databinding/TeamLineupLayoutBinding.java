/*
 * Binds team_lineup_layout: inflate builds the view tree, and bind finds six views under its root
 * (the away and home team logo images and the app name, away and home formation and weather
 * texts), keeping them with the root in final fields. If any of the six is missing, bind throws a
 * NullPointerException naming the first one absent in lookup order, so callers never get a partly
 * filled binding.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class TeamLineupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAwayTeamLogo;

  @NonNull
  public final ImageView ivHomeTeamLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAwayTeamFormation;

  @NonNull
  public final TextView tvHomeTeamFormation;

  @NonNull
  public final TextView tvWeather;

  private TeamLineupLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAwayTeamLogo, @NonNull ImageView ivHomeTeamLogo, @NonNull TextView tvAppName, @NonNull TextView tvAwayTeamFormation, @NonNull TextView tvHomeTeamFormation, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.ivAwayTeamLogo = ivAwayTeamLogo;
    this.ivHomeTeamLogo = ivHomeTeamLogo;
    this.tvAppName = tvAppName;
    this.tvAwayTeamFormation = tvAwayTeamFormation;
    this.tvHomeTeamFormation = tvHomeTeamFormation;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamLineupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamLineupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.team_lineup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamLineupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, the break leaves it on the view that failed; e.g.
    // a layout lacking tv_away_team_formation passes both logo lookups and the app name lookup,
    // then exits here with id R.id.tv_away_team_formation.
    missingId: {
      id = R.id.iv_away_team_logo;
      ImageView ivAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.iv_home_team_logo;
      ImageView ivHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_away_team_formation;
      TextView tvAwayTeamFormation = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayTeamFormation == null) {
        break missingId;
      }

      id = R.id.tv_home_team_formation;
      TextView tvHomeTeamFormation = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTeamFormation == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      return new TeamLineupLayoutBinding((ConstraintLayout) rootView, ivAwayTeamLogo, ivHomeTeamLogo, tvAppName, tvAwayTeamFormation, tvHomeTeamFormation, tvWeather);
    }
    // The message uses the full resource name from getResources, so it reads as the view's name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
