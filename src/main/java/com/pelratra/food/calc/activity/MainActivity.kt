/*
 * Sets up the app's main screen: a bottom tab bar of four icon-and-text tabs bound to a
 * non-swipeable pager holding four fragments, after which app-wide initialization and a version
 * check run. Tabs and pages are matched by position, so their orders must agree.
 */
package com.pelratra.food.calc.activity

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.pelratra.food.calc.R
import com.pelratra.food.calc.common.AppManager
import com.pelratra.food.calc.ad.AdActivity
import com.pelratra.food.calc.adapter.FragmentAdapter
import com.pelratra.food.calc.base.BaseFragment
import com.pelratra.food.calc.fragment.ArticleFragment
import com.pelratra.food.calc.fragment.HeatFragment
import com.pelratra.food.calc.fragment.HomeFragment
import com.pelratra.food.calc.loginAndVip.ui.MineFragment
import com.pelratra.food.calc.util.AppInitializer
import com.pelratra.food.calc.util.CheckVersionUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AdActivity() {

	override fun getLayoutId(): Int {
		return R.layout.activity_main
	}

	override fun init() {
		overridePendingTransition(R.anim.ajs_enter, R.anim.ajs_leave)
		initTabs()
		initPager()

		// These calls run only after the tabs and pager are built, each time init is called for
		// this activity.
		AppManager.getInstance().initialize()
		AppInitializer.init()
		CheckVersionUtils.checkVersion()
	}

	private fun initTabs() {
		// 设置 viewpager 禁止滑动
		pager.setSwipeable(false)

		val builder = tabs.tabBuilder()
		builder.setSelectedIconScale(1f)
		builder.setTextSize(
			QMUIDisplayHelper.sp2px(this, 10),
			QMUIDisplayHelper.sp2px(this, 10)
		)
		builder.setColor(Color.parseColor("#969696"), Color.parseColor("#8C8CF4"))
		builder.setDynamicChangeIconColor(false)
		builder.skinChangeWithTintColor(false)

		tabs.addTab(buildTab(builder, R.mipmap.tab_home, R.mipmap.tab_home_select, "首页"))
		tabs.addTab(buildTab(builder, R.mipmap.tab_heat, R.mipmap.tab_heat_select, "热量"))
		tabs.addTab(buildTab(builder, R.mipmap.tab_article, R.mipmap.tab_article_select, "食谱"))
		tabs.addTab(buildTab(builder, R.mipmap.tab_mine, R.mipmap.tab_mine_select, "我的"))
		tabs.notifyDataChanged()
	}

	// One builder is reused for every tab and keeps the shared text size and colors set in
	// initTabs; each call replaces both drawables and the text before build, so no tab inherits
	// another's icon or title.
	private fun buildTab(builder: QMUITabBuilder, normal: Int, selected: Int, title: String): QMUITab {
		builder.setNormalDrawable(ContextCompat.getDrawable(this, normal))
		builder.setSelectedDrawable(ContextCompat.getDrawable(this, selected))
		builder.setText(title)
		return builder.build(this)
	}

	private fun initPager() {
		// The order here must match the tab order in initTabs, since tabs are paired with pages by
		// index.
		val mainFragments = ArrayList<BaseFragment>().apply {
			add(HomeFragment())
			add(HeatFragment())
			add(ArticleFragment())
			add(MineFragment())
		}

		pager.adapter = FragmentAdapter(supportFragmentManager, mainFragments)
		// A limit equal to the page count keeps all four fragments alive once loaded instead of
		// destroying off-screen ones.
		pager.offscreenPageLimit = mainFragments.size
		tabs.setupWithViewPager(pager, false)
	}


}
