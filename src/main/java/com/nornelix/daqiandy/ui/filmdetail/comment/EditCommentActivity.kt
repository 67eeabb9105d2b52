/*
 * Collects a title, text and photos for a film comment and hands them to EditCommentViewModel,
 * which does the picking and posting. Photo paths arrive through imagePaths and are kept here.
 * Submitting disables the button until submitResult arrives, and a true result returns RESULT_OK
 * and finishes.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityEditCommentBinding
import com.nornelix.daqiandy.requestBody.CommentImage

/**
 * Writes a comment on a film (extra "movie_id"): a title, the text and optional photos from the
 * gallery or the camera. A posted comment ends the screen with RESULT_OK.
 */
class EditCommentActivity : BaseMvvmActivity<ActivityEditCommentBinding, EditCommentViewModel>() {

    override val viewModel: EditCommentViewModel by viewModels()

    private var movieId = 0L

    private var imagePaths: List<String> = emptyList()

    override fun initData() {
        // A missing extra leaves the id at 0.
        movieId = intent.getLongExtra("movie_id", 0L)
        viewModel.imagePaths.observe(this) { paths ->
            imagePaths = paths
            binding.tvImages.text = if (paths.isEmpty()) "" else getString(R.string.edit_comment_images, paths.size)
        }
        viewModel.submitResult.observe(this) { posted ->
            binding.tvSubmit.isEnabled = true
            if (posted) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        viewModel.refreshSilenceState()
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        binding.tvGallery.onViewClick { viewModel.pickImageFromGallery(this) }
        binding.tvCamera.onViewClick { viewModel.pickImageFromCamera(this) }
        binding.tvSubmit.onViewClick { submit() }
    }

    private fun submit() {
        val content = binding.etContent.text.toString().trim()
        // Only the text is required; an empty title is sent as an empty string.
        if (content.isEmpty()) {
            toast(getString(R.string.edit_comment_empty))
            return
        }
        binding.tvSubmit.isEnabled = false
        viewModel.submitComment(movieId, binding.etTitle.text.toString().trim(), content, imageMap())
    }

    /** Each picked photo with its place among the photos and its size in pixels. */
    private fun imageMap(): Map<String, List<CommentImage>> {
        // LinkedHashMap keeps the photos in pick order, matching the index stored with each.
        val map = LinkedHashMap<String, List<CommentImage>>()
        imagePaths.forEachIndexed { index, path ->
            val options = BitmapFactory.Options()
            // Only the size is read into options and no bitmap is built; an undecodable file
            // leaves outWidth and outHeight at -1.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            // For example, a second photo of 1080×1920 maps to CommentImage(0, 1, 1080, 1920); a
            // path picked twice keeps only its last entry.
            map[path] = listOf(CommentImage(0L, index, options.outWidth, options.outHeight))
        }
        return map
    }
}
