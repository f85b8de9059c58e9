/*
 * Shows three text tabs and marks one active by its background. Taps on an inactive tab and direct
 * calls both go through setActiveTab, which stores the index, repaints the tabs and then notifies
 * the listener.
 */
package com.renreno.worldcraft.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.renreno.worldcraft.R

class ThreeTabView: LinearLayout {
    private var activeTab = 0
    private lateinit var tabs: Array<TextView>
    private var onChangeTabListener: ((Int) -> (Unit))? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initControl(context)
    }

    private fun initControl(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.three_tab_view, this)

        initTabs()
    }

    private fun initTabs() {
        // This order fixes each tab's index: mTab1 is 0 and mTab3 is 2.
        tabs = arrayOf(findViewById(R.id.mTab1), findViewById(R.id.mTab2),findViewById(R.id.mTab3))
        findViewById<TextView>(R.id.mTab1).setOnClickListener {
            if(activeTab != 0) { setActiveTab(0) }
        }
        findViewById<TextView>(R.id.mTab2).setOnClickListener {
            if(activeTab != 1) { setActiveTab(1) }
        }
        findViewById<TextView>(R.id.mTab3).setOnClickListener {
            if(activeTab != 2) { setActiveTab(2) }
        }

        // Runs during construction, before a listener can be set, so it only sets the look.
        setActiveTab(0)
    }

    fun setActiveTab(pos: Int) {
        activeTab = pos

        // Resetting every tab first clears the old highlight; moving from 0 to 2 leaves 0 and 1
        // inactive.
        tabs.forEach {
            it.background = ResourcesCompat.getDrawable(resources,
                R.drawable.tab_inactive,
                null)
        }
        // A pos outside 0..2 throws here, after activeTab is already stored.
        tabs[pos].background = ResourcesCompat.getDrawable(resources,
            R.drawable.tab_active,
            null)

        // Unlike taps, a direct call with the current index still fires the listener.
        onChangeTabListener?.invoke(pos)
    }

    fun setOnChangeTabClickListener(onChangeTabListener: ((Int) -> (Unit))) {
        this@ThreeTabView.onChangeTabListener = onChangeTabListener
    }
}
