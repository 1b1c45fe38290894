package com.teltavia.leadscloud.lib.widget.tokenautocomplete

import android.content.res.ColorStateList
import android.text.style.TextAppearanceSpan

/**
 * Text appearance span used to mark hint text.
 */
class HintSpan
    (family: String?, style: Int, size: Int, color: ColorStateList?, linkColor: ColorStateList?) :
    TextAppearanceSpan(family, style, size, color, linkColor)
