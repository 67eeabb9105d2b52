/*
 * Shows a user's profile page: a header with an avatar or initial, a follow button, fan, follow
 * and like counts, and a three-page ViewPager2 tied to a MagicIndicator tab strip. The screen is
 * started through open with a type and a uid, and initData reads them and picks which controls
 * show. It then observes the view model's LiveData and two event buses, and requests profile data,
 * which onResume requests again. The view model's updateMsg flag is shared: updateUserMsg sets it
 * after drawing a locally updated avatar, and the userDetailMsgLiveData observer reads and then
 * clears it.
 */
package com.nornelix.daqiandy.ui.personal

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import com.nornelix.base.adapter.FragmentPager2Adapter
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.bean.User
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityPersonalHomePageBinding
import com.nornelix.daqiandy.event.ShortVideoEvent
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.personal.fragment.PersonalHomeFragment
import com.nornelix.daqiandy.ui.personal.setting.PersonalHomePageSettingActivity
import com.nornelix.daqiandy.ui.usermessage.UserMessageActivity
import com.nornelix.daqiandy.widgets.MyLinePagerIndicator
import com.jeremyliao.liveeventbus.LiveEventBus

import app.storage.UserStorage

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PersonalHomePageActivity : BaseMvvmActivity<ActivityPersonalHomePageBinding, PersonalHomePageViewModel>() {
    /**
     * Last page index that sent an analytics event. It starts at 0, so page 0 sends nothing until
     * the user has left it once and come back.
     */
    var lastPosition: Int = 0
    /**
     * Id of the profile shown, read from the intent (0 when absent). It drives the data fetch, the
     * three fragments, the follow and fan lists, and the login check.
     */
    var uid = 0L
    override val viewModel: PersonalHomePageViewModel by viewModels()
    companion object {
        // The extra keys "type" and "uid" must match those read in initData. Type 0 shows the
        // follow button, and any other type shows settings and edit instead.
        fun open(context: Context, type: Int, uid: Long) {
            val intent = Intent(context, PersonalHomePageActivity::class.java).apply {
                putExtra("type", type)
                putExtra("uid", uid)
            }
            context.startActivity(intent)
        }
    }
    override fun initData() {
        val type = intent.getIntExtra("type", 0)
        uid = intent.getLongExtra("uid", 0)
        viewModel.type = type
        initTypeView(type)
        initListener()
        // After a login reporting a value above 0, if the logged-in user owns this uid, the layout
        // switches to the type 0 controls. viewModel.type keeps its intent value, so analytics
        // flags do not change.
        LiveDataBus.get().with("login_success", Int::class.java).observe(this) {
            if(it > 0 && UserStorage.getUser()?.uid == uid){
                initTypeView(0)
            }
        }
        // A profile edit elsewhere is pushed here to refresh the title and avatar without waiting
        // for a refetch.
        LiveDataBus.get().with("update_user_msg", User::class.java).observe(this) {
            updateUserMsg(it)
        }
        // The fetch starts before the observers below attach, and LiveData still delivers its
        // latest value to an observer once it becomes active.
        viewModel.getPersonalMsg(uid)
        // An empty avatar shows the nickname's first character instead; a non-empty one is loaded
        // as a circle with the default head as placeholder, and the initial is hidden.
        viewModel.personalInfo.observe(this) { bean ->
            if (bean.avatar.isNullOrEmpty()) {
                binding.tvHeadDefault.text = bean.nickname?.take(1)
            } else {
                binding.imgHead.loadCircleImageNet(
                    this,
                    bean.avatar,
                    R.mipmap.icon_user_head,
                    80
                )
                binding.tvHeadDefault.visibility = View.GONE
            }
            // Only 1 means followed; any other value shows the follow text and colour with the
            // button unselected.
            if (bean.isAttentions != 1) {
                binding.tvAttention.text = getString(R.string.personal_attention)
                binding.tvAttention.isSelected = false
                binding.tvAttention.setTextColor(getCompatColor(R.color.personal_home_attention_follow))
            } else {
                binding.tvAttention.text = getString(R.string.personal_attention_cancel)
                binding.tvAttention.isSelected = true
                binding.tvAttention.setTextColor(getCompatColor(R.color.personal_home_attention_unfollow))
            }
            // Counts go through commentConversion for display instead of raw numbers.
            binding.tvFensNum.text = bean.fansCount.commentConversion()
            binding.tvAttentionNum.text = bean.followedCount.commentConversion()
            binding.tvLikesNum.text = bean.likes.commentConversion()
            binding.title.tvTitle.text = bean.nickname
        }
        // Second source of header data. It overwrites the counts and nickname on every emission,
        // unlike personalInfo it does not touch the follow button.
        viewModel.userDetailMsgLiveData.observe(this) {
            // Skip the avatar when it was just set from a local profile update
            if (!viewModel.updateMsg) {
                if (it.userImg.isNullOrEmpty()) {
                    binding.tvHeadDefault.text = it.nickname?.take(1)
                } else {
                    binding.imgHead.loadCircleImageNet(
                        this,
                        it.userImg,
                        R.mipmap.icon_user_head,
                        80
                    )
                    binding.tvHeadDefault.visibility = View.GONE
                }
            }
            // Cleared on every emission, so a local update skips the avatar for just the next
            // emission.
            viewModel.updateMsg = false
            // fansCount and followedCount may be null here, in which case the text is set to null.
            binding.tvFensNum.text = it.fansCount?.commentConversion()
            binding.tvAttentionNum.text = it.followedCount?.commentConversion()
            binding.tvLikesNum.text = it.likes.commentConversion()
            binding.title.tvTitle.text = it.nickname
        }
        // Styles the button as in personalInfo, then broadcasts the state with true only when the
        // value is 1.
        viewModel.attentionInfo.observe(this) {
            if (it != 1) {
                binding.tvAttention.text = getString(R.string.personal_attention)
                binding.tvAttention.isSelected = false
                binding.tvAttention.setTextColor(getCompatColor(R.color.personal_home_attention_follow))
            } else {
                binding.tvAttention.text = getString(R.string.personal_attention_cancel)
                binding.tvAttention.isSelected = true
                binding.tvAttention.setTextColor(getCompatColor(R.color.personal_home_attention_unfollow))
            }
            //通知短选详情更新关注状态
            LiveEventBus.get<ShortVideoEvent>("short_video_attention").post(ShortVideoEvent(it == 1))
        }
        //通知个人主页更新关注状态
        LiveEventBus.get<ShortVideoEvent>("short_video_attention").observe(this){
            // Only a true event changes the button, so a false event leaves it as it is. This
            // observer also receives the events this screen posts itself.
            if (it.attention) {
                binding.tvAttention.text = getString(R.string.personal_attention_cancel)
                binding.tvAttention.isSelected = true
                binding.tvAttention.setTextColor(getCompatColor(R.color.personal_home_attention_unfollow))
            }
        }
        initTab()
        initFragment()
        VipFilmHelper.getInstance().addObserverLife(this, PersonalHomePageActivity::class.java.simpleName)
    }

    /**
     * Refetches each time the screen returns to the foreground, so counts and follow state changed
     * on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getPersonalMsg(uid)
    }

    private fun initFragment() {
        // The order must match the tab titles in initTab (looked, like, move), since tab index and
        // page index are used as the same number.
        val fragments = arrayListOf<Fragment>(
            PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LOOKER, uid),
            PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LIKE, uid),
            PersonalHomeFragment.newInstance(PersonalHomeFragment.TYPE.LIB, uid)
        )
        val pagerAdapter = FragmentPager2Adapter(fragments, this)
        binding.vp.adapter = pagerAdapter
        binding.vp.setCurrentItem(0)

        // ViewPager2's first child is its internal RecyclerView; the cast fails if that layout
        // ever differs. A cache size of 4 is enough to keep all three pages' views.
        val viewPager2 = binding.vp.getChildAt(0)
        // 参数为想要设置的缓存Item数量
        (viewPager2 as RecyclerView).setItemViewCacheSize(4)
    }

    override fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        binding.title.llSetting.click {
            val intent =
                Intent(this@PersonalHomePageActivity, PersonalHomePageSettingActivity::class.java)
            startActivity(intent)
        }
        binding.tvAttention.click {
            viewModel.setAttention(this)
        }
        binding.llAttention.click {
            viewModel.openAttention(this, uid)
        }
        binding.llFens.click {
            viewModel.openFans(this, uid)
        }
        binding.tvEdit.click {
            // Event code 2 marks the edit tap; the flag is true for a type 0 view.
            AnalyticsEvents.PersonalHomePageActivityEvent(2, viewModel.type == 0)
            UserMessageActivity.open(this)
        }
    }

    private fun initTab() {
        val tabList = arrayListOf(
            getString(R.string.personal_tab_looked),
            getString(R.string.personal_tab_like),
            getString(R.string.personal_tab_move)
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabList.size
            }

            // Each title shows its tabList entry and, when tapped, sets the pager to the same
            // index; the highlight then follows through the page callback.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = getCompatColor(R.color.personal_home_tab_unselect_text)
                    selectedColor = getCompatColor(R.color.personal_home_tab_select_text)
                    text = tabList[index]
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    click {
                        binding.vp.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return MyLinePagerIndicator(context).apply {
                    mode = 1
                    lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 41.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    startInterpolator = DecelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(3.0f)
                    setColors(getCompatColor(R.color.yellow_indicator_start),getCompatColor(R.color.yellow_indicator_end))
                    setGradientColors(getCompatColor(R.color.personal_home_tab_indicator_start),getCompatColor(R.color.personal_home_tab_indicator_end))
                    yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                }
            }
        }
        // Adjust mode makes the titles share the strip's width instead of sizing to their text.
        commonNavigator.isAdjustMode = true

        binding.magicIndicator.navigator = commonNavigator
        // The helper moves the indicator when told the selected position; nothing else links the
        // pager to the tab strip.
        val fragmentContainerHelper = FragmentContainerHelper(binding.magicIndicator)
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Runs on every scroll frame, before the check below, so the highlight follows
                // position, which during a drag from page 0 to 1 stays 0 until the pager settles
                // on page 1.
                fragmentContainerHelper.handlePageSelected(position)
                // Scroll callbacks repeat the same position many times; this check sends one event
                // per change of page.
                if (lastPosition == position) {
                    return
                }
                lastPosition = position
                // Pages 0, 1 and 2 send event codes 3, 4 and 5, with the same type 0 flag as the
                // edit event.
                when (position) {
                    0 -> {
                        AnalyticsEvents.PersonalHomePageActivityEvent(3, viewModel.type == 0)
                    }
                    1 -> {
                        AnalyticsEvents.PersonalHomePageActivityEvent(4, viewModel.type == 0)
                    }
                    2 -> {
                        AnalyticsEvents.PersonalHomePageActivityEvent(5, viewModel.type == 0)
                    }
                }
            }
        })
    }

    /**
     * Type 0 shows only the follow button. Any other value hides it and shows settings and edit.
     */
    private fun initTypeView(type: Int) {
        if (type == 0) {
            binding.title.llSetting.visibility = View.GONE
            binding.tvAttention.visibility = View.VISIBLE
            binding.tvEdit.visibility = View.GONE
        } else {
            binding.tvAttention.visibility = View.GONE
            binding.title.llSetting.visibility = View.VISIBLE
            binding.tvEdit.visibility = View.VISIBLE
        }
    }

    /**
     * A null user is ignored. An empty avatar keeps the current picture, but updateMsg is still
     * set, so the next detail emission keeps whatever avatar is showing.
     */
    private fun updateUserMsg(user: User?) {
        user?.let {
            binding.title.tvTitle.text = it.nickname
            if (!it.userImg.isNullOrEmpty()) {
                binding.imgHead.loadCircleImageNet(
                    this,
                    it.userImg,
                    R.mipmap.icon_user_head,
                    80
                )
                binding.tvHeadDefault.visibility = View.GONE
            }
            viewModel.updateMsg = true
        }
    }
}
