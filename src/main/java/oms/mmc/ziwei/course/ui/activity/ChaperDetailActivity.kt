/*
 * Shows one chapter's detail screen from the launching intent. It reads the chapter entity and
 * course name from the extras and inflates the layout through data binding, then sets the top bar
 * and binds the entity. A missing extra leaves only that part unset.
 */
package oms.mmc.ziwei.course.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import oms.mmc.fastlist.util.StatusBarUtils
import oms.mmc.ziwei.classroom.R
import oms.mmc.ziwei.classroom.databinding.ActivityChaperDetailBinding
import oms.mmc.ziwei.course.entity.ChaperEntity

class ChaperDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChaperDetailBinding
    companion object {
        /**
         * These extra keys are shared with ChaperListFragment, which fills both before starting
         * this screen.
         */
        const val KEY_ENTITY = "key_entity"
        const val KEY_COURSE_NAME = "key_course_name"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarWhite(this)
        StatusBarUtils.setStatusBarLightMode( this)
        val chaperEntity: ChaperEntity? = intent.getParcelableExtra(KEY_ENTITY)
        val courseName:String? = intent.getStringExtra(KEY_COURSE_NAME)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chaper_detail)
        if (null != courseName )
            binding.topBar.setTitle(courseName)
        binding.topBar.setTitleBold()
        if (null != chaperEntity) {
            binding.entity = chaperEntity
        }

    }
}
