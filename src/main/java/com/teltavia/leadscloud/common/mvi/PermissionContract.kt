/*
 * Defines the events and effects for the permission screen logic. The three events carry no data.
 * The two effects return menu tree or button permission results with a success flag.
 */
package com.teltavia.leadscloud.common.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.MenuTreeDataItem

class PermissionContract {

    sealed class Event : UiEvent {
        /**
         * 获取菜单权限列表
         */
        class MenuTreeList : Event()

        /**
         * 获取按钮权限信息
         */
        class ButtonPermissionInfo : Event()

        /**
         * 加解密命中检查
         */
        class EncryptionCheckHit : Event()
    }

    sealed class Effect : UiEffect {
        class ResultMenuTreeData(val data: List<MenuTreeDataItem>?, val isSuccess: Boolean) :
            Effect()

        /**
         * response is typed Any?, so receivers must cast it before use.
         */
        class ResultButtonPermissionInfo(val response: Any?, val isSuccess: Boolean) :
            Effect()
    }


}
