package com.teltavia.leadscloud.email.ui

import androidx.fragment.app.Fragment

/**
 * 系统生成
 */
fun Fragment.viewModelsOwnerFragment(): Fragment = this
