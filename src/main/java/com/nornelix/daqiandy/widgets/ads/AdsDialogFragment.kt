/*
 * Builds the dialog's view in code: a content frame with a close cross below it. newInstance
 * stores the AdsBean in the arguments. onCreateView reads it back and fills the frame either with
 * the own ad's image or with the native ad from YowinNativeManualDialogManager. onStart then sets
 * the window to 300dp wide with a transparent background.
 */
package com.nornelix.daqiandy.widgets.ads

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.bean.AdsBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.widgets.ads.max.YowinNativeManualDialogManager

/**
 * The pop-up ad of the film detail page. The server's own ad (AdsBean.ownerAds) shows as its image
 * and a tap hands it to [OnClickAdsListener]; without one, the MAX native ad loaded beforehand is
 * shown, and with neither the dialog closes itself.
 */
class AdsDialogFragment : DialogFragment() {

    fun interface OnClickAdsListener {
        fun click(bannerData: BannerBean?)
    }

    private var onClickAdsListener: OnClickAdsListener? = null

    companion object {
        private const val KEY_ADS = "ads"

        @JvmStatic
        fun newInstance(ads: AdsBean): AdsDialogFragment = AdsDialogFragment().apply {
            // Because it is kept in the arguments rather than a field, the bean is restored with
            // the fragment when the fragment is recreated.
            arguments = Bundle().apply { putSerializable(KEY_ADS, ads) }
        }
    }

    fun setOnClickAdsListener(listener: OnClickAdsListener?) {
        onClickAdsListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density
        // A missing or wrong-type argument gives null, which falls through to the native-ad branch
        // below.
        val ads = arguments?.getSerializable(KEY_ADS) as? AdsBean
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val content = FrameLayout(ctx)
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(TextView(ctx).apply {
            text = "✕"
            setTextColor(Color.WHITE)
            textSize = 18f
            gravity = Gravity.CENTER
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams((32 * dp).toInt(), (32 * dp).toInt()).apply { topMargin = (12 * dp).toInt() })

        val owner = ads?.ownerAds
        if (owner != null) {
            val image = ImageView(ctx).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener {
                    // The listener gets the BannerBean before the dialog closes; with no listener
                    // set, a tap just closes it.
                    onClickAdsListener?.click(owner)
                    dismiss()
                }
            }
            content.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this).load(owner.imageUrl).into(image)
        } else if (!YowinNativeManualDialogManager.getInstance().showAd(content, null)) {
            // Posting defers the dismiss until the view has been returned and attached. Allowing
            // state loss keeps it from throwing if the state was already saved.
            root.post { dismissAllowingStateLoss() }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The transparent background lets only the built views show. The width is 300dp, for
            // example 900px at density 3, and the height follows the content.
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
