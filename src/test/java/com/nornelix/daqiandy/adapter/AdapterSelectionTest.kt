/*
 * Checks how five list adapters mark rows selected, shown or hidden from their data. Each test
 * builds an adapter over a small list, binds single rows through the row helper and reads
 * isSelected or visibility of views inside them; some tests then change the selection or the bean
 * and bind again to see the change.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.QuestionSelectImgBean
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.bean.VipHelpBean
import com.nornelix.daqiandy.bean.VipRedeemCodeGroupConfigurationBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterSelectionTest {

    /** Binds row [position] the way the RecyclerView would and returns its holder. */
    private fun <T> BaseQuickAdapter<T, BaseViewHolder>.row(position: Int): BaseViewHolder {
        // A new RecyclerView with a layout manager is made on each call, so every row is bound
        // fresh from the adapter's current state and no holder is reused between calls.
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = this
        // The position's view type picks the layout, so rows of different kinds get a matching
        // holder.
        val holder = createViewHolder(rv, getItemViewType(position))
        bindViewHolder(holder, position)
        return holder
    }

    private fun BaseViewHolder.selected(id: Int) = getView<View>(id).isSelected
    private fun BaseViewHolder.shown(id: Int) = getView<View>(id).visibility == View.VISIBLE

    @Test
    fun episodeRangeSelectionMovesToTheTappedPage() {
        val adapter = BottomEpisodesNumAdapter(mutableListOf("1-100", "101-200", "201-250"))
        // The first range is selected before any call; updateSelectIndex then moves the selection,
        // leaving the old row unselected.
        assertTrue(adapter.row(0).selected(R.id.tv_num))
        assertFalse(adapter.row(1).selected(R.id.tv_num))
        adapter.updateSelectIndex(1)
        assertFalse(adapter.row(0).selected(R.id.tv_num))
        assertTrue(adapter.row(1).selected(R.id.tv_num))
    }

    @Test
    fun reportReasonStartsUnselectedAndOneIsSelectedAtATime() {
        val adapter = ReportTypeAdapter(mutableListOf(ReportTypeBean(1, "Spam", false), ReportTypeBean(2, "Other", true)))
        // The second bean is built with true, yet neither row starts selected, so the adapter's
        // own selection decides, not that flag.
        assertFalse(adapter.row(0).selected(R.id.root_view) || adapter.row(1).selected(R.id.root_view))
        adapter.selectItem(1)
        assertEquals("Other", adapter.row(1).getView<android.widget.TextView>(R.id.tv_title).text.toString())
        assertTrue(adapter.row(1).selected(R.id.root_view))
        adapter.selectItem(0)
        assertTrue(adapter.row(0).selected(R.id.root_view))
        assertFalse(adapter.row(1).selected(R.id.root_view))
    }

    @Test
    fun questionImageSlotIsAnAddButtonOrAPictureWithDelete() {
        // A bean with 1 and a path binds as a picture slot, one built with 0 as the add slot, as
        // the checks below show.
        val adapter = QuestionImgAdapter(mutableListOf(QuestionSelectImgBean(1, "file:///x.png"), QuestionSelectImgBean(0)))
        val picture = adapter.row(0)
        assertTrue(picture.shown(R.id.img) && picture.shown(R.id.img_delete))
        assertFalse(picture.shown(R.id.img_add))
        val add = adapter.row(1)
        assertTrue(add.shown(R.id.img_add))
        assertFalse(add.shown(R.id.img) || add.shown(R.id.img_delete))
    }

    @Test
    fun helpAnswerShowsOnlyWhileExpanded() {
        val bean = VipHelpBean("Q", "A")
        val adapter = VipHelpAdapter(mutableListOf(bean))
        assertFalse(adapter.row(0).shown(R.id.tv_content))
        // The bean is changed in place, and the next bind reads isExpand from it.
        bean.isExpand = true
        assertTrue(adapter.row(0).shown(R.id.tv_content))
    }

    @Test
    fun officialChannelShowsOnlyTheContactsItHas() {
        // Only a WhatsApp URL is given: that contact and customer service show, while telegram,
        // with no URL, stays hidden.
        val adapter = VipOfficialChannelAdapter(false, mutableListOf(VipRedeemCodeGroupConfigurationBean(countryName = "India", whatsAppUrl = "https://wa.example/1")))
        val row = adapter.row(0)
        assertTrue(row.shown(R.id.whatsapp) && row.shown(R.id.customer_service))
        assertFalse(row.shown(R.id.telegram))
    }
}
