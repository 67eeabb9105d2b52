/*
 * Builds ACTION_SEND intents and starts them, either through a system chooser or aimed at one app
 * by package name. Given an image Uri, intent() sends it as a stream with read permission granted
 * to the receiver; otherwise it sends plain text. The text extra is added in both cases. Both
 * launchers add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which starting an
 * activity from such a context requires. The platform-named helpers only choose an RSharePlatform
 * for shareTo.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Shares text (and optionally an image) through the system chooser or straight to one app. */
object ShareUtil {

    /**
     * Each constant holds the package name used both for the installed check and for targeting the
     * intent.
     */
    enum class RSharePlatform(val packageName: String) {
        Facebook("com.facebook.katana"),
        Instagram("com.instagram.android"),
        Twitter("com.twitter.android"),
        WhatsApp("com.whatsapp"),
        Telegram("org.telegram.messenger")
    }

    @JvmStatic
    fun isAppInstalled(context: Context, platform: RSharePlatform): Boolean = try {
        // Only whether the lookup succeeds matters; a package that is not found throws
        // NameNotFoundException, which gives false.
        context.packageManager.getPackageInfo(platform.packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isInstalled(context: Context, platform: RSharePlatform): Boolean = isAppInstalled(context, platform)

    private fun intent(text: String?, image: Uri?): Intent = Intent(Intent.ACTION_SEND).apply {
        if (image != null) {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, image)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            type = "text/plain"
        }
        putExtra(Intent.EXTRA_TEXT, text)
    }

    /** The system chooser, titled [title] (none when null). */
    @JvmStatic
    fun shareText(context: Context, title: String?, text: String?) {
        val chooser = Intent.createChooser(intent(text, null), title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun shareTo(context: Context, platform: RSharePlatform, image: Uri?, text: String?) {
        // setPackage limits delivery to that one app. If it is absent, startActivity throws
        // ActivityNotFoundException, so isAppInstalled can be checked first.
        val send = intent(text, image).setPackage(platform.packageName)
        if (context !is android.app.Activity) send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(send)
    }

    @JvmStatic
    fun shareToInstagram(context: Context, image: Uri?, text: String?) = shareTo(context, RSharePlatform.Instagram, image, text)

    @JvmStatic
    fun shareInstagram(context: Context, image: Uri?, text: String?) = shareTo(context, RSharePlatform.Instagram, image, text)

    @JvmStatic
    fun shareToTwitter(context: Context, image: Uri?, text: String?) = shareTo(context, RSharePlatform.Twitter, image, text)

    @JvmStatic
    fun shareTwitter(context: Context, image: Uri?, text: String?) = shareTo(context, RSharePlatform.Twitter, image, text)

    @JvmStatic
    fun shareWhatsApp(context: Context, image: Uri?, text: String?) = shareTo(context, RSharePlatform.WhatsApp, image, text)
}
