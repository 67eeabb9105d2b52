/*
 * Every loader returns early on a null view or context, or forwards to a method that does, then
 * builds RequestOptions from the placeholder and corner settings and starts a Glide request whose
 * URL source() may rewrite by width. The many entry points differ only in defaults and parameter
 * names and end in the two loadImage bodies, loadAvatar or loadDrawable, so a change of behaviour
 * belongs in those shared bodies.
 */
package app.textspan

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import android.graphics.drawable.Drawable
import com.nornelix.base.utils.ImageLoadUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Loads images into ImageViews with Glide. Widths are in dp and scale the requested URL; radii are
 * in dp; a placeholder of 0 means none.
 */
object ImageLoader {

    /**
     * Converts dp to pixels, rounding to the nearest: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0,
     * so 8 px.
     */
    private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * A null or empty url, or a width of 0 or less, passes through untouched; otherwise
     * ImageLoadUtil.createScaleUrl rewrites it for that width, so callers passing 0 load the URL
     * as given.
     */
    private fun source(context: Context, url: String?, width: Int): String? =
        if (url.isNullOrEmpty() || width <= 0) url else ImageLoadUtil.createScaleUrl(context, url, width)

    private fun options(placeholder: Int?): RequestOptions {
        // Null is treated like 0; a non-zero resource is shown both while loading and when the
        // load fails.
        val ph = placeholder ?: 0
        return if (ph != 0) RequestOptions().placeholder(ph).error(ph) else RequestOptions()
    }

    /** The common loader: [radius] dp corners, only on the corners whose flag is true. */
    @JvmStatic
    fun loadImage(
        imageView: ImageView?,
        context: Context?,
        url: String?,
        radius: Int = 0,
        placeholder: Int = 0,
        imgWidth: Int = 0,
        topLeft: Boolean = true,
        topRight: Boolean = true,
        bottomLeft: Boolean = true,
        bottomRight: Boolean = true,
        isGif: Boolean = false
    ) {
        // Returns without starting a request when either is null, leaving whatever the view
        // already shows.
        imageView ?: return
        context ?: return
        var opts = options(placeholder)
        // A radius of 0 or less skips both transforms, so no CenterCrop is added either.
        if (radius > 0) {
            val r = dp(context, radius)
            // With all four corners set, Glide's RoundedCorners is used; any other mix goes to the
            // wasabeef transformation with margin 0 and the CornerType chosen by cornerType.
            opts = if (topLeft && topRight && bottomLeft && bottomRight) {
                // CenterCrop runs first, so the corners are cut on the cropped image that fills
                // the view.
                opts.transform(CenterCrop(), RoundedCorners(r))
            } else {
                opts.transform(CenterCrop(), RoundedCornersTransformation(r, 0, cornerType(topLeft, topRight, bottomLeft, bottomRight)))
            }
        }
        // isGif decodes the source as an animated GIF; the same width-scaled URL is used either
        // way.
        val request = if (isGif) Glide.with(context).asGif().load(source(context, url, imgWidth))
        else Glide.with(context).load(source(context, url, imgWidth))
        request.apply(opts).into(imageView)
    }

    /** Rounded by [cornerRadius] dp (or [radius] dp when that is 0), a view [width] dp wide; [listener] hears the result. */
    @JvmStatic
    fun loadImage(
        imageView: ImageView?, context: Context?, url: String?, radius: Int, placeholder: Int, width: Int,
        cornerRadius: Int, listener: RequestListener<Drawable>?
    ) {
        imageView ?: return
        context ?: return
        // cornerRadius wins when positive: cornerRadius 0 with radius 6 rounds by 6 dp, while
        // cornerRadius 10 with radius 6 rounds by 10 dp.
        val r = if (cornerRadius > 0) cornerRadius else radius
        var opts = options(placeholder)
        // Here all four corners are rounded, unlike the per-corner choice in the main loader.
        if (r > 0) opts = opts.transform(CenterCrop(), RoundedCorners(dp(context, r)))
        Glide.with(context).load(source(context, url, width)).apply(opts).listener(listener).into(imageView)
    }

    /** No corners: [placeholder] and a view [size] dp wide. */
    @JvmStatic
    fun loadImage(imageView: ImageView?, context: Context?, url: String?, @DrawableRes placeholder: Int, size: Int) =
        loadImage(imageView, context, url, 0, placeholder, size)

    /**
     * Only these eight exact patterns map to a side or a single corner; anything else, such as
     * three corners, two diagonal ones or none, falls to ALL, so top-left, top-right and
     * bottom-right together round all four.
     */
    private fun cornerType(tl: Boolean, tr: Boolean, bl: Boolean, br: Boolean): RoundedCornersTransformation.CornerType = when {
        tl && tr && !bl && !br -> RoundedCornersTransformation.CornerType.TOP
        !tl && !tr && bl && br -> RoundedCornersTransformation.CornerType.BOTTOM
        tl && bl && !tr && !br -> RoundedCornersTransformation.CornerType.LEFT
        tr && br && !tl && !bl -> RoundedCornersTransformation.CornerType.RIGHT
        tl && !tr && !bl && !br -> RoundedCornersTransformation.CornerType.TOP_LEFT
        tr && !tl && !bl && !br -> RoundedCornersTransformation.CornerType.TOP_RIGHT
        bl && !tl && !tr && !br -> RoundedCornersTransformation.CornerType.BOTTOM_LEFT
        br && !tl && !tr && !bl -> RoundedCornersTransformation.CornerType.BOTTOM_RIGHT
        else -> RoundedCornersTransformation.CornerType.ALL
    }

    /**
     * Loads a drawable resource with no placeholder, transform or URL scaling.
     */
    @JvmStatic
    fun loadDrawable(imageView: ImageView?, context: Context?, @DrawableRes res: Int) {
        imageView ?: return
        context ?: return
        Glide.with(context).load(res).into(imageView)
    }

    @JvmStatic
    fun loadResource(imageView: ImageView?, context: Context?, @DrawableRes res: Int) = loadDrawable(imageView, context, res)

    @JvmStatic
    fun loadPlaceholder(imageView: ImageView?, context: Context?, @DrawableRes res: Int) = loadDrawable(imageView, context, res)

    /** Rounded by 8 dp, with [placeholder] and a view [width] dp wide. */
    @JvmStatic
    fun loadRounded(imageView: ImageView?, context: Context?, url: String?, placeholder: Int?, width: Int) =
        loadImage(imageView, context, url, 8, placeholder ?: 0, width)

    /** Rounded by [cornerRadius] dp, or by [radius] dp when that is 0. */
    @JvmStatic
    fun loadRounded(
        imageView: ImageView?, context: Context?, url: String?,
        radius: Int, placeholder: Int, width: Int, cornerRadius: Int
    ) = loadImage(imageView, context, url, if (cornerRadius > 0) cornerRadius else radius, placeholder, width)

    /**
     * width defaults to imgWidth and is the value that reaches loadImage, so imgWidth = 100 alone
     * scales for 100 dp, while width = 50 overrides it; radius defaults to 8 dp.
     */
    @JvmStatic
    fun loadRoundImage(
        imageView: ImageView?, context: Context?, url: String?,
        radius: Int = 8, placeholder: Int = 0, imgWidth: Int = 0, width: Int = imgWidth, isGif: Boolean = false
    ) = loadImage(imageView, context, url, radius, placeholder, width, isGif = isGif)

    @JvmStatic
    fun loadRoundedImage(imageView: ImageView?, context: Context?, url: String?, radius: Int, placeholder: Int, width: Int) =
        loadImage(imageView, context, url, radius, placeholder, width)

    /** Rounded by 4 dp with [placeholder], a view [width] dp wide. */
    @JvmStatic
    fun loadRoundedImage(imageView: ImageView?, context: Context?, url: String?, placeholder: Int, width: Int) =
        loadImage(imageView, context, url, 4, placeholder, width)

    /** Cropped to a circle. */
    @JvmStatic
    fun loadAvatar(imageView: ImageView?, context: Context?, url: String?, placeholder: Int, size: Int) {
        imageView ?: return
        context ?: return
        // CircleCrop alone, with no radius; size scales the URL the same way a width does.
        Glide.with(context).load(source(context, url, size)).apply(options(placeholder).transform(CircleCrop())).into(imageView)
    }

    @JvmStatic
    fun displayAvatar(imageView: ImageView?, context: Context?, url: String?, placeholder: Int, size: Int) =
        loadAvatar(imageView, context, url, placeholder, size)

    /**
     * errorImage also serves as the placeholder, because options() sets one resource for both.
     */
    @JvmStatic
    fun load(
        imageView: ImageView?, context: Context?, uri: String?, radius: Int = 0, errorImage: Int = 0, width: Int = 0
    ) = loadImage(imageView, context, uri, radius, errorImage, width)

    @JvmStatic
    fun loadCoverImage(imageView: ImageView?, context: Context?, url: String?, radius: Int, placeholder: Int, width: Int) =
        loadImage(imageView, context, url, radius, placeholder, width)

    @JvmStatic
    fun loadCornerImage(imageView: ImageView?, context: Context?, url: String?, radius: Int, placeholder: Int, width: Int) =
        loadImage(imageView, context, url, radius, placeholder, width)

    /**
     * Forwards every flag unchanged to the main loader, where cornerType chooses which corners are
     * rounded.
     */
    @JvmStatic
    fun loadPartCornerImage(
        imageView: ImageView?, context: Context?, url: String?, radius: Int, placeholder: Int, width: Int,
        topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean, isGif: Boolean
    ) = loadImage(imageView, context, url, radius, placeholder, width, topLeft, topRight, bottomLeft, bottomRight, isGif)

    /**
     * As in the two no-corner loaders below, radius 0 means no crop or rounding, and size only
     * scales the URL.
     */
    @JvmStatic
    fun loadSizedImage(imageView: ImageView?, context: Context?, url: String?, placeholderResId: Int = 0, size: Int = 0) =
        loadImage(imageView, context, url, 0, placeholderResId, size)

    @JvmStatic
    fun loadWithPlaceholder(imageView: ImageView?, context: Context?, url: String?, placeholder: Int, size: Int) =
        loadImage(imageView, context, url, 0, placeholder, size)

    @JvmStatic
    fun loadImageWithDefault(imageView: ImageView?, context: Context?, url: String?, placeholder: Int, size: Int) =
        loadImage(imageView, context, url, 0, placeholder, size)
}
