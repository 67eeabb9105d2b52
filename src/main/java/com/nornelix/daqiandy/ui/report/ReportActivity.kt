/*
 * Runs the report screen: it reads the report type and target id from the launching Intent into
 * ReportViewModel, then connects a horizontal list of images and a grid of report categories to
 * that view model. User actions are forwarded to the view model: tapping or deleting an image,
 * choosing a category, and committing. The view model's LiveData streams then drive the image
 * list, the category list, the enlarged-image overlay, the toasts and closing the screen on
 * success. Tapping an image opens the camera behind a runtime permission check up to API 32, and
 * the multi-image picker on newer releases.
 */
package com.nornelix.daqiandy.ui.report

import com.nornelix.base.ext.toast
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.daqiandy.ext.itemClick
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.QuestionImgAdapter
import com.nornelix.daqiandy.adapter.ReportTypeAdapter
import com.nornelix.daqiandy.bean.QuestionSelectImgBean
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.databinding.ActivityReportBinding
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.MediaPicker
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import app.util.DeviceInfo
import com.nornelix.base.utils.SoftKeyBoardUtil
import utils.MaxLengthInputFilter
import com.nornelix.base.utils.ScreenUtils

@RuntimePermissions
class ReportActivity : BaseMvvmActivity<ActivityReportBinding, ReportViewModel>() {
    private val viewModelLazy by viewModels<ReportViewModel>()
    override val viewModel get() = viewModelLazy
    lateinit var questionImgAdapter: QuestionImgAdapter
    lateinit var reportTypeAdapter: ReportTypeAdapter
    /**
     * Position from the last image tap, kept in a field because takePhoto runs later, after the
     * permission result, and takes no arguments.
     */
    var selectedPosition: Int = 0

    override fun initData() {
        // A missing extra falls back to 0 here and for the type id below, so a launch that
        // bypasses start still sets both values.
        val intExtra = intent.getIntExtra(getTypeExtra(), 0)
        viewModel.setReportType(intExtra)
        val longExtra = intent.getLongExtra(TYPE_ID_EXTRA, 0)
        viewModel.setTypeId(longExtra)
        binding.title.tvTitle.text = getString(R.string.report_title)
        binding.etQuestion.filters =
            arrayOf<InputFilter>(MaxLengthInputFilter(this, 300))

        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Counts the trimmed text, so surrounding spaces are left out of the counter: "
                // hi " displays 2/300.
                binding.tvNum.text =
                    "${binding.etQuestion.text.trim().toString().length}/300"
            }
        })

        initImageList()
        // The picker and the camera are registered once, before the screen starts (up to three images, as many as the slots hold).
        MediaPicker.registerMultiPicker(this, this, 3) {
            onImagesSelected(it)
        }
        MediaPicker.registerCamera(this, this) { viewModel.addImages(listOf(it)) }
        initReportTypeList()
        viewModel.loadReportTypes()
        initListeners()
        observeData()
        // Observing after loadReportTypes was started still gets the result, since LiveData hands
        // a new observer its latest value.
        viewModel.reportTypeLiveData.observe(this) {
            updateReportTypes(it)
        }
    }

    private fun initListeners() {
        binding.title.llBack.click { onBackClick() }
        questionImgAdapter.setOnItemClickListener { _, _, position ->
            onQuestionImgClick(position)
        }
        questionImgAdapter.setOnItemChildClickListener { _, _, position ->
            onQuestionImgChildClick(position)
        }
        // The view model emits a string resource id here, which is resolved before the toast is
        // shown.
        viewModel.chooseCategoryLiveData.observe(this) { toast(getString(it)) }
        viewModel.reportSuccessLiveData.observe(this) {
            onReportSuccess(it)
        }
        binding.tvCommit.click { onCommitClick() }
        binding.llImgBig.click { hideImageBig() }

        reportTypeAdapter.itemClick { _, _, position ->
            onReportTypeClick(position)
        }
    }

    private fun onBackClick() {
       finish()
    }

    private fun onQuestionImgClick(position: Int) {
        selectedPosition = position
        // Up to API 32 (S_V2) a tap goes to the camera through the permission check; on newer
        // releases it opens the multi-image picker instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            takePhotoWithPermissionCheck()
        } else {
            openImagePicker()
        }
    }

    private fun onQuestionImgChildClick(position: Int) {
        viewModel.deleteImage(this, position)
    }

    private fun onReportSuccess(success: Boolean) {
        toast(getString(R.string.report_sucess_tip))
        finish()
    }

    private fun onCommitClick() {
        // Sends the raw, untrimmed text, unlike the counter above, which trims before counting.
        viewModel.commitReport(binding.etQuestion.text.toString())
    }

    private fun hideImageBig() {
        binding.llImgBig.visibility = View.GONE
    }

    fun onReportTypeClick(position: Int) {
        // Marks the row in the adapter first, then passes the bean at that position to the view
        // model as the chosen category.
        reportTypeAdapter.selectItem(position)
        val reportName = reportTypeAdapter.data[position]
        viewModel.selectReportType(reportName)
    }

    private fun observeData() {
        viewModel.imgListLiveData.observe(this) {
            updateQuestionImgs(it)
        }
        viewModel.bigImageLiveData.observe(this) {
            showImageBig(it)
        }
    }

    private fun updateQuestionImgs(list: List<QuestionSelectImgBean>) {
        questionImgAdapter.setList(list)
    }

    private fun showImageBig(url: String) {
        binding.imgBig.loadCommonNet(this, url)
        // The overlay stays visible until it is tapped, which hideImageBig handles.
        binding.llImgBig.visibility = View.VISIBLE
    }

    private fun initImageList() {
        val listImg: ArrayList<QuestionSelectImgBean> = arrayListOf()
        questionImgAdapter = QuestionImgAdapter(listImg)

        binding.rlvImg.adapter = questionImgAdapter
        val linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rlvImg.layoutManager = linearLayoutManager
        // Runs on lifecycleScope, so the delayed keyboard call is dropped if the activity is
        // destroyed within the 300 ms.
        lifecycleScope.launch {
            delay(300)
            SoftKeyBoardUtil.showKeyBord(binding.etQuestion, this@ReportActivity)
        }
    }

    fun initReportTypeList() {
        val listType: ArrayList<ReportTypeBean> = arrayListOf()
        reportTypeAdapter = ReportTypeAdapter(listType)

        binding.rlvReport.adapter = reportTypeAdapter
        // Tablets get four columns and phones three; the decoration below repeats the same count
        // as its first argument, so both agree.
        val gridLayoutManager = if (DeviceInfo.isTablet(this)) {
            GridLayoutManager(this, 4)
        } else {
            GridLayoutManager(this, 3)
        }
        binding.rlvReport.layoutManager = gridLayoutManager

        val itemDecoration = if (DeviceInfo.isTablet(this)) {
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dp2px(this, 10f),
                ScreenUtils.dp2px(this, 12f),
                true
            )
        } else {
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dp2px(this, 10f),
                ScreenUtils.dp2px(this, 12f),
                true
            )
        }
        binding.rlvReport.addItemDecoration(itemDecoration)
    }

    fun openImagePicker() {
        MediaPicker.launchMultiImagePicker()
    }

    private fun onImagesSelected(list: List<java.io.File>) {
        viewModel.addImages(list)
    }

    @NeedsPermission(value = [Manifest.permission.CAMERA])
    fun takePhoto() {
        // Only reached once CAMERA is granted; passes the position saved in selectedPosition.
        viewModel.openCamera(this, selectedPosition)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which calls takePhoto when the camera
        // permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun updateReportTypes(list: List<ReportTypeBean>) {
        reportTypeAdapter.setList(list)
    }

    companion object {
        const val REPORT_TYPE_1 = 1
        const val REPORT_TYPE_2 = 2
        const val REPORT_TYPE_3 = 3
        const val REPORT_TYPE_4 = 4
        private var TYPE_EXTRA = "type"
        fun getTypeExtra(): String {
            return TYPE_EXTRA
        }

        const val TYPE_ID_EXTRA = "type_id"


        /**
         * Builds the Intent with the type under the key from getTypeExtra and the id under
         * TYPE_ID_EXTRA, the same keys initData reads.
         */
        fun start(context: Context, type: Int, typeId: Long? = null) {
            val intent = Intent(context, ReportActivity::class.java).apply {
                putExtra(getTypeExtra(), type)
                putExtra(TYPE_ID_EXTRA, typeId)
            }
            context.startActivity(intent)
        }

    }
}
