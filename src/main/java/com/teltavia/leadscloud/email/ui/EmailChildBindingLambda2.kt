package com.teltavia.leadscloud.email.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.teltavia.leadscloud.databinding.FragmentMainEmailChildBinding

/**
 * 系统生成
 */
fun emailChildDefaultBinding(fragment: Fragment): ViewBinding =
    FragmentMainEmailChildBinding.bind(fragment.requireView())
