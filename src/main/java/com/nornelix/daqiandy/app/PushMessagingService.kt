package com.nornelix.daqiandy.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.event.FcmTokenEvent
import com.nornelix.daqiandy.ui.splash.SplashActivity

/**
 * Firebase Cloud Messaging: a new push token is kept and posted as the sticky "fcm_token" (the main
 * screen reports it); a received push becomes a notification whose tap opens the launcher with the
 * push's routing extras, which the main screen routes.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        AndroidHttpConfig.saveFireBaseToken(token)
        LiveEventBus.get("fcm_token", FcmTokenEvent::class.java).post(FcmTokenEvent())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val intent = Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        for (key in ROUTE_KEYS) data[key]?.let { intent.putExtra(key, it) }
        val id = (data["id"] ?: message.messageId ?: "").hashCode()
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.img)
            .setContentTitle(message.notification?.title ?: data["title"] ?: getString(R.string.app_name))
            .setContentText(message.notification?.body ?: data["body"])
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "push"

        /** The extras SplashActivity keeps as the push payload. */
        private val ROUTE_KEYS = listOf("id", "redirectCategory", "linkTargetId", "androidLink", "extParamStr")
    }
}
