package com.teltavia.leadscloud.workbench.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.luck.lib.camerax.utils.DoubleUtils
import com.teltavia.leadscloud.databinding.PictureCameraCardBottomViewBinding

/**
 * The card camera's bottom bar: the album (preview) button and the take-picture button.
 */
class CardCaptureLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PictureCameraCardBottomViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** A second tap while the first is still being handled is dropped. */
    fun setOnTakeClickListener(listener: () -> Unit) {
        binding.ivTake.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                listener()
            }
        }
    }

    fun setOnPreviewClickListener(listener: () -> Unit) {
        binding.ivPreview.setOnClickListener { listener() }
    }
}
