/*
 * Fills the about screen with a titled top bar whose back button calls onBackPressed and shows a
 * fixed version string. It also shows or hides the customer service QQ line and hours text based
 * on AppConfig.showCustomerService.
 */
package com.pelratra.food.calc.activity

import android.annotation.SuppressLint
import android.view.View
import com.pelratra.food.calc.R
import com.pelratra.food.calc.base.BaseActivity
import com.pelratra.food.calc.common.AppConfig
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {

    @SuppressLint("SetTextI18n")
    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        tv_app_version.text = "V2.5.6"
        // Both service views switch together, so the hours text never appears without the QQ
        // number; GONE removes them from the layout entirely.
        if (AppConfig.showCustomerService) {
            tv_customer_service.visibility = View.VISIBLE
            tv_service_des.visibility = View.VISIBLE

            tv_customer_service.text = "客服QQ: ${AppConfig.customerServiceQq}"
            tv_service_des.text =
                "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            tv_customer_service.visibility = View.GONE
            tv_service_des.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }
}
