package com.nornelix.daqiandy.ui.setting

/** Callbacks of the parental-controls password dialog. */
interface PasswordEntryListener {
    /** The existing password was entered correctly. */
    fun onPasswordEntered(password: String, rating: Int)

    /** A new password was typed twice and confirmed. */
    fun onPasswordChanged(password: String, rating: Int)

    fun onForgetPassword()
}
