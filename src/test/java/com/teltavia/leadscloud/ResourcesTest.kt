package com.teltavia.leadscloud

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesLoadFromTheBuiltApk() {
        assertEquals("LeadsCloud", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
