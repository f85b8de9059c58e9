/*
 * Builds a toggle control from the checkbox layout: the constructors inflate it, apply optional
 * text and drawable attributes, and make taps on the frame flip the checked state. setChecked is
 * the one path that changes state; it notifies the listener, then recolours the text, icon tint
 * and frame background to match.
 */
package com.renreno.worldcraft.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renreno.worldcraft.R

class CustomCheckBox: LinearLayout {
    /**
     * Starts false, so a first call of setChecked(false) does nothing.
     */
    private var isChecked = false
    private var onChangeCheckListener: ((Boolean) -> (Unit))? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initControl(context, attrs)
    }


    /**
     * Inflating with this as root attaches the layout's views to this LinearLayout, which is what
     * the findViewById lookups rely on. attrs is null when built from code, leaving text and icon
     * as the layout has them.
     */
    private fun initControl(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.checkbox, this)

        if (attrs != null) {
            val ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCheckBox)
            val checkboxText = ta.getString(R.styleable.CustomCheckBox_cbtext)
            val checkboxIcon = ta.getDrawable(R.styleable.CustomCheckBox_cbdrawable)
            checkboxText?.let { setText(it) }
            checkboxIcon?.let { setDrawable(it) }
            // Must come after every read from ta, because the TypedArray cannot be used once
            // recycled.
            ta.recycle()
        }

        // Only taps on the frame toggle; a tap while unchecked calls setChecked(true).
        findViewById<FrameLayout>(R.id.mCustomCheckBoxFrameLayout).setOnClickListener {
            setChecked(!isChecked)
        }
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.mCustomCheckBoxTextView).text = text
    }

    fun setIcon(drawable: Int) {
        findViewById<ImageView>(R.id.mCustomCheckBoxImageView).setImageResource(drawable)
    }

    private fun setDrawable(drawable: Drawable) {
        findViewById<ImageView>(R.id.mCustomCheckBoxImageView).setImageDrawable(drawable)
    }

    fun setChecked(value: Boolean) {
        // Equal values return early, so repeated calls neither fire the listener nor reapply
        // colours.
        if (isChecked != value) {
            isChecked = value

            // The listener runs before the colours change, and also fires for direct calls, not
            // only taps.
            onChangeCheckListener?.invoke(value)

            if (isChecked) {
                findViewById<TextView>(R.id.mCustomCheckBoxTextView).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                findViewById<FrameLayout>(R.id.mCustomCheckBoxFrameLayout).background = ContextCompat.getDrawable(context, R.drawable.checkbox_checked)
                findViewById<ImageView>(R.id.mCustomCheckBoxImageView).setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            } else {
                findViewById<TextView>(R.id.mCustomCheckBoxTextView).setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null))
                findViewById<FrameLayout>(R.id.mCustomCheckBoxFrameLayout).background = ContextCompat.getDrawable(context, R.drawable.checkbox_unchecked)
                findViewById<ImageView>(R.id.mCustomCheckBoxImageView).setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setOnChangeClickListener(onChangeCheckListener: ((Boolean) -> (Unit))) {
        this@CustomCheckBox.onChangeCheckListener = onChangeCheckListener
    }
}
