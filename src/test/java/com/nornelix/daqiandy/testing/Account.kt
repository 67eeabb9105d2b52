package com.nornelix.daqiandy.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import app.storage.UserStorage
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.ui.login.frg.BottomEmailSendAndLoginViewModel
import java.io.File
import org.robolectric.Robolectric

/** Signs in through the e-mail code sheet's view model against the stand-in, as a user would. */
fun signInByEmail(email: String): User {
    val viewModel = BottomEmailSendAndLoginViewModel()
    viewModel.login(Robolectric.buildActivity(Activity::class.java).setup().get(), email, "123456")
    waitUntil { viewModel.loginSuccess.value == true }
    return UserStorage.getUser()!!
}

/** Saves what [activity] shows to target/[name].png, to look at a screen at phone size. */
fun screenshot(activity: Activity, name: String) {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
