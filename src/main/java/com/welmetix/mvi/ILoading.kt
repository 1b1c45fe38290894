package com.welmetix.mvi

/**
 * 任务加载中状态标记
 */
interface ILoading
