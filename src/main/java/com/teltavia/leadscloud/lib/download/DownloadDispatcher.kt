/*
 * Process-wide registry of download tasks, reached through the lazily created instance.
 * startDownload appends a DownloadTask to runningTasks, while stopDownLoad and clearAllDownLoad
 * cancel tasks and drop them. A lazily built thread pool is exposed separately.
 */
package com.teltavia.leadscloud.lib.download

import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class DownloadDispatcher {
	private var mExecutorService: ExecutorService? = null

	private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
	/**
	 * Clamped to 3..5: eight cores give min(7,5)=5, and two cores give max(3,1)=3.
	 */
	private val CORE_POOL_SIZE = Math.max(3, Math.min(CPU_COUNT - 1, 5))

	@Synchronized
	fun executorService(): ExecutorService? {
		if (mExecutorService == null) {
			// With a SynchronousQueue each submission needs a free thread, so a new one is created
			// when none is idle; threads above the core count exit after 60 s idle.
			mExecutorService = ThreadPoolExecutor(CORE_POOL_SIZE, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue()) { runnable ->
					val thread = Thread(runnable)
					thread.isDaemon = false
					thread
				}
		}
		return mExecutorService
	}

	private val runningTasks:Deque<DownloadTask> = ArrayDeque()

	fun startDownload(url: String, fileName: String, listener: DownloadListeners?) {
		runningTasks.add( DownloadTask(url, fileName, listener))
	}

	fun stopDownLoad(url: String?) {
		// Matches are gathered first because removing from the ArrayDeque inside forEach would
		// throw ConcurrentModificationException; every task with that url is removed.
		val removeList = ArrayList<DownloadTask>()
		runningTasks.forEach {
			if (it.url == url) {
				it.cancelDownload()
				removeList.add(it)
			}
		}

		removeList.forEach {
			runningTasks.remove(it)
		}
	}

	fun clearAllDownLoad() {
		runningTasks.forEach {
			it.cancelDownload()
		}
		runningTasks.clear()
	}

	companion object {
		@Volatile
		private var INSTANCE: DownloadDispatcher? = null

		val instance: DownloadDispatcher
			get() = INSTANCE
				?: synchronized(this) {
					INSTANCE
						?: DownloadDispatcher().also { INSTANCE = it }
				}
	}
}
