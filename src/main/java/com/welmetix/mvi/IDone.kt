package com.welmetix.mvi

/**
 * 任务是否加载完成状态标记
 */
interface IDone
