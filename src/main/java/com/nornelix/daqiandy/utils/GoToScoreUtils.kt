/*
 * Opens a store page. By default this is the Play Store details page for this app's own package;
 * when skipMark is false, the given uri is opened instead.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * gotoGooglePlayMark
 * 跳转到Google Play Mark
 */
object GoToScoreUtils {

    fun goToGooglePlayMark(context: Context, uri: String, skipMark: Boolean = true) {
        if (!skipMark) {

            // This local Uri hides the String parameter of the same name; FLAG_ACTIVITY_NEW_TASK
            // lets the start work from a non-Activity context.
            val uri: Uri = Uri.parse(uri)
            // 创建Intent，设置Action为ACTION_VIEW
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {

                // 设置Flags，确保在新任务中启动
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // 启动Intent
            context.startActivity(intent)
        } else {
            // 跳转到 Google Play 中本应用的详情页
            val intent = Intent(Intent.ACTION_VIEW)
            // This branch ignores the uri argument, and the resolveActivity check below means
            // nothing opens when no app can handle the page.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")

            // 确保有一个能够处理这个 Intent 的应用（例如 Google Play 商店）
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }
}
