/*
 * Both actions run through BaseViewModel.launch with showLoading and showErrorToast set to true.
 * Each one updates the stored user and posts doneLiveData only after a Success result. saveProfile
 * builds the form body before launching, so the coroutine only sends it. The screens observe
 * nameCommendLiveData and doneLiveData to choose between showing suggestions and finishing.
 */
package com.nornelix.daqiandy.ui.usermessage

import androidx.lifecycle.MutableLiveData
import app.storage.UserStorage
import app.util.MultipartBodyFactory
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import okhttp3.MultipartBody
import java.io.File

/**
 * Saves the user's nickname, gender and avatar (updateUserProfile, a multipart form), or skips
 * the first-time profile (skipSetUserInitProfile).
 */
class UserMessageViewModel : BaseViewModel() {

    private val repository = UserMessageRepository()

    /** Nicknames the server suggests when the chosen one can't be used. */
    val nameCommendLiveData = MutableLiveData<MutableList<String>>()

    /** Posted true once the profile is saved or skipped. */
    val doneLiveData = MutableLiveData<Boolean>()

    fun saveProfile(nickname: String, gender: Int, avatar: File?) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("nickname", nickname)
        builder.addFormDataPart("gender", gender.toString())
        // Added only when an avatar was picked, and sent under the file's own name.
        avatar?.let { builder.addFormDataPart("file", it.name, MultipartBodyFactory.createFileBody(it)) }
        launch({
            val result = repository.fetchNameCommendList(builder.build())
            if (result is ResState.Success) {
                val names = result.data?.nameList
                // A missing or empty suggestion list means the name was accepted, so the stored
                // user is updated to match and marked as initialised. A list like [a, b] instead
                // goes to the screen, and nothing is saved.
                if (names.isNullOrEmpty()) {
                    // With no stored user, nothing is saved locally, but done is still posted.
                    UserStorage.getUser()?.let { user ->
                        user.nickname = nickname
                        user.gender = gender
                        user.userInfoIsInitialized = 1
                        UserStorage.saveUser(user)
                    }
                    doneLiveData.postValue(true)
                } else {
                    nameCommendLiveData.postValue(names)
                }
            }
        }, showLoading = true, showErrorToast = true)
    }

    fun skipProfile() {
        launch({
            // A result other than Success posts nothing, so the screen stays open.
            if (repository.fetchMessages() is ResState.Success) {
                UserStorage.getUser()?.let { user ->
                    user.userInfoIsInitialized = 1
                    UserStorage.saveUser(user)
                }
                doneLiveData.postValue(true)
            }
        }, showLoading = true, showErrorToast = true)
    }
}
