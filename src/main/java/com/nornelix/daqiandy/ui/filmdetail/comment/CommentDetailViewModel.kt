/*
 * Runs the comment detail screen's requests inside launch blocks that toast errors, and passes
 * each outcome to the screen through one of three LiveData.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.requestBody.DeleteCommentBody
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailCommentRepository

/** The replies of one comment, praising the comment and deleting one's own reply. */
class CommentDetailViewModel : BaseViewModel() {
    val replyLiveData = MutableLiveData<List<FilmCommentBean>>()
    /** true once the server took the praise or its cancelling. */
    val praiseLiveData = MutableLiveData<Boolean>()
    /** The position of a reply the server deleted. */
    val deleteLiveData = MutableLiveData<Int>()
    private val filmCommentRepo by lazy { FilmCommentRepository() }
    private val detailCommentRepo by lazy { DetailCommentRepository() }

    /**
     * Only the first page of up to 20 replies is fetched; a failed request leaves the list
     * unchanged, and null rows post an empty list.
     */
    fun loadReplies(cid: Long) {
        launch({
            val params = hashMapOf("cid" to cid.toString(), "page" to "1", "size" to "20")
            val result = filmCommentRepo.getReplyList(params)
            if (result is ResState.Success) replyLiveData.postValue(result.data?.rows.orEmpty())
        }, showErrorToast = true)
    }

    fun praiseComment(cid: Long, isPraise: Boolean) {
        launch({
            // The screen flips its praise before calling, so isPraise is the new state: "1"
            // praises and "0" cancels.
            val params = hashMapOf("cid" to cid.toString(), "status" to if (isPraise) "1" else "0")
            // A non-success result posts false, and the screen then flips the praise back.
            praiseLiveData.postValue(detailCommentRepo.praiseComment(params) is ResState.Success)
        }, showErrorToast = true)
    }

    fun deleteReply(cid: Long, position: Int) {
        launch({
            val result = detailCommentRepo.deleteComment(DeleteCommentBody(cid))
            // The caller's position is posted unchanged for the adapter to remove.
            if (result is ResState.Success) deleteLiveData.postValue(position)
        }, showErrorToast = true)
    }
}
