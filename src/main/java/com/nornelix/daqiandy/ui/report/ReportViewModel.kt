/*
 * The activity sets the report type and the target id first, and both loadReportTypes and
 * commitReport read them. selectImgList backs the image grid, starting with one add-slot entry,
 * and each change publishes a copy through imgListLiveData. commitReport checks the chosen
 * category and required text on the calling thread. It then sends a plain body without images for
 * types 2 and 4, or a multipart form carrying the images for type 3 and every other value.
 */
package com.nornelix.daqiandy.ui.report

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import app.util.MediaPicker
import app.util.MultipartBodyFactory
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.QuestionSelectImgBean
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentReportBody
import okhttp3.MultipartBody
import java.io.File

/**
 * Report form of [ReportActivity]: loads the categories of the report type, keeps up to three
 * images (type 0 is the add slot) and submits through [ReportRepository]. Types: 1 film,
 * 2 film comment, 3 short video, 4 short-video comment.
 */
class ReportViewModel : BaseViewModel() {
    private val repository = ReportRepository()
    private var reportType = 0
    private var typeId = 0L
    private var selectedType: ReportTypeBean? = null

    /**
     * Entries of type 1 hold a file path in url; the type-0 entry is the add slot and is never
     * uploaded.
     */
    val selectImgList = mutableListOf(QuestionSelectImgBean(0))
    val imgListLiveData = MutableLiveData<List<QuestionSelectImgBean>>(selectImgList.toList())
    val bigImageLiveData = MutableLiveData<String>()
    val reportTypeLiveData = MutableLiveData<List<ReportTypeBean>>()
    val reportSuccessLiveData = MutableLiveData<Boolean>()

    fun setReportType(type: Int) { reportType = type }

    fun setTypeId(id: Long) { typeId = id }

    fun selectReportType(type: ReportTypeBean) { selectedType = type }

    fun loadReportTypes() {
        launch({
            when (val result = repository.getReportCategory(reportType)) {
                is ResState.Success -> reportTypeLiveData.postValue(result.data.orEmpty())
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        })
    }

    fun deleteImage(activity: Activity, position: Int) {
        selectImgList.removeAt(position)
        // The add slot is put back at the front whenever none is left, for example after addImages
        // trimmed it away.
        if (selectImgList.none { it.type == 0 }) selectImgList.add(0, QuestionSelectImgBean(0))
        imgListLiveData.value = selectImgList.toList()
    }

    fun addImages(files: List<File>) {
        files.forEach { selectImgList.add(QuestionSelectImgBean(type = 1, url = it.absolutePath)) }
        // At most three entries are kept by dropping from the front: [slot, a, b] plus c gives
        // four, so the slot at index 0 is removed, leaving [a, b, c].
        while (selectImgList.size > 3) selectImgList.removeAt(0)
        imgListLiveData.value = selectImgList.toList()
    }

    fun openCamera(activity: ComponentActivity, position: Int) {
        MediaPicker.launchCamera()
    }

    /** Tells the user to choose a category ([R.string.report_choose_category]). */
    val chooseCategoryLiveData = MutableLiveData<Int>()

    fun commitReport(content: String) {
        // Each check posts a string resource id to chooseCategoryLiveData instead of sending: one
        // fires when no category is chosen, the other when the category needs text and the content
        // is blank or only whitespace.
        val type = selectedType
        if (type == null) {
            chooseCategoryLiveData.value = com.nornelix.daqiandy.R.string.report_choose_category
            return
        }
        if (type.needAddContent == true && content.isBlank()) {
            chooseCategoryLiveData.value = com.nornelix.daqiandy.R.string.report_need_text
            return
        }
        // A category without an id is sent as 0.
        val categoryId = type.id ?: 0
        launch({
            val result = when (reportType) {
                ReportActivity.REPORT_TYPE_2 -> repository.filmCommentReport(FilmCommentReportBody(categoryId, typeId, content))
                ReportActivity.REPORT_TYPE_4 -> repository.saveShortVideoCommentReport(ShortVideoCommentReportBody(categoryId, typeId, content))
                ReportActivity.REPORT_TYPE_3 -> repository.saveShortVideoReport(formBody(categoryId, content))
                else -> repository.filmReport(formBody(categoryId, content))
            }
            when (result) {
                is ResState.Success -> reportSuccessLiveData.postValue(true)
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        })
    }

    private fun formBody(categoryId: Int, content: String): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("categoryId", categoryId.toString())
            .addFormDataPart("targetId", typeId.toString())
            .addFormDataPart("content", content)
        // The add slot and entries without a path are skipped; each image becomes a "files" part
        // named after its file.
        selectImgList.filter { it.type != 0 }.forEach {
            val file = File(it.url ?: return@forEach)
            builder.addFormDataPart("files", file.name, MultipartBodyFactory.createFileBody(file))
        }
        return builder.build()
    }
}
