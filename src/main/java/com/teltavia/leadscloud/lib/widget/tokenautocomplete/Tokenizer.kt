package com.teltavia.leadscloud.lib.widget.tokenautocomplete

import android.os.Parcelable

/**
 * 选择某段对应的内容转换文本
 */
interface Tokenizer : Parcelable {
    /**
     * 开始和结束后查找转化范围
     * @param charSequence 文本
     * @param start 开始位置
     * @param end 结束位置
     * @return 转化范围列表
     */
    fun findTokenRanges(charSequence: CharSequence, start: Int, end: Int): List<Range>

    /**
     * 是否其中包含有特俗文本
     * @param charSequence 文本
     * @return 是否包含
     */
    fun containsTokenTerminator(charSequence: CharSequence): Boolean

    /**
     * 包装token的值文本
     */
    fun wrapTokenValue(unwrappedTokenValue: CharSequence): CharSequence
}
