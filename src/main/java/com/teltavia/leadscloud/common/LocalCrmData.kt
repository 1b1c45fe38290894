package com.teltavia.leadscloud.common

import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.OptionDetail

object LocalCrmData {

    /**
     * Returns yes with optionId 1, then no with optionId 0. defaultFlag is 1 only on the option
     * matching value: 0 gives yes 0, no 1. Only Int 1 or 0 match, so true or 1L leave both at 0.
     */
    fun getBooleData(value: Any): MutableList<OptionDetail> {
        val list = mutableListOf<OptionDetail>()
        val yesOption: OptionDetail
        val noOption: OptionDetail

        if (value == 1){
             yesOption = OptionDetail(defaultFlag = 1, displayName = R.string.yes.id2String())
        }else{
             yesOption = OptionDetail(defaultFlag = 0, displayName = R.string.yes.id2String())
        }

        yesOption.optionId = 1
        yesOption.enableFlag = 1

        if (value == 0){
            noOption = OptionDetail(defaultFlag = 1, displayName = R.string.no.id2String())
        }else{
            noOption = OptionDetail(defaultFlag = 0, displayName = R.string.no.id2String())
        }

        noOption.optionId = 0
        noOption.enableFlag = 1

        list.add(yesOption)
        list.add(noOption)

        return list
    }
}
