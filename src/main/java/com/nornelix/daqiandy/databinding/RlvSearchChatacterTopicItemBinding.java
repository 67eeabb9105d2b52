/*
 * Gives typed access to the rlv_search_chatacter_topic_item layout: an image and two text views,
 * tv_director and tv_name, inside a ConstraintLayout root. Callers inflate through either inflate
 * overload or pass an existing view to bind. bind looks up img, tv_director and tv_name in that
 * order and throws on the first one missing.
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

public final class RlvSearchChatacterTopicItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView tvDirector;
    @NonNull
    public final TextView tvName;

    private RlvSearchChatacterTopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.img = imageView;
        this.tvDirector = textView;
        this.tvName = textView2;
    }

    @NonNull
    public static RlvSearchChatacterTopicItemBinding bind(@NonNull View view) {
        // i follows the lookup order so the error names the failed id. With img present and
        // tv_director absent, the message carries the resource name of R.id.tv_director, and
        // tv_name is never searched.
        int i = R.id.img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
        if (imageView != null) {
            i = R.id.tv_director;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_director);
            if (textView != null) {
                i = R.id.tv_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                if (textView2 != null) {
                    // The root cast happens only after all three children are found, so a wrong
                    // root type surfaces as ClassCastException rather than the missing-view
                    // message.
                    return new RlvSearchChatacterTopicItemBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RlvSearchChatacterTopicItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlvSearchChatacterTopicItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToParent false and then added manually, so viewGroup
        // still provides layout params even when the view is not attached.
        View inflate = layoutInflater.inflate(R.layout.rlv_search_chatacter_topic_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
