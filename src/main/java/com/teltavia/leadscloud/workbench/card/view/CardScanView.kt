/*
 * Compound view that inflates the card-scan layout into itself and gives the owning screen its
 * crop image view, top bar and tips text. The children are looked up once in init, so the
 * accessors work right after construction.
 */
package com.teltavia.leadscloud.workbench.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.welmetix.widget.ShakeTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.widget.TopBar
import com.yalantis.ucrop.view.GestureCropImageView

class CardScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var topBar: TopBar
    private lateinit var viewScan: GestureCropImageView
    private lateinit var tvTips: ShakeTextView

    init {
        // Passing this as root attaches the layout's views as children of this ConstraintLayout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.crm_card_scan_view, this)
        topBar = findViewById(R.id.top_bar)
        viewScan = findViewById(R.id.view_scan)
        tvTips = findViewById(R.id.tv_tips)
    }

    fun getScanView() = viewScan
    fun showError() {
        tvTips.startShake(3)
    }

    val topBarView: TopBar
        get() = topBar

}
