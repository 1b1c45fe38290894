/*
 * Checks under Robolectric that the app's built resources work in unit tests: the app name
 * resolves, a sample of generated R constants keep fixed values, and the login layout inflates
 * under the app theme with its key views.
 */
package com.teltavia.leadscloud

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @Test
    fun builtResourcesKeepTheIdsOfRJava() {
        // Each pair pins a generated constant to a fixed Int. Hex and decimal literals compare
        // alike, so a build that renumbers these resources fails here.
        assertEquals(0x7f120121, R.string.crm_permission)
        assertEquals(0x7f060026, R.color.black)
        assertEquals(0x7f07009c, R.dimen.dp_10)
        assertEquals(0x7f080078, R.drawable.add_blue_icon)
        assertEquals(0x7f090186, R.id.fragment_container)
        assertEquals(0x7f030003, R.array.leave_message_info_top_title)
        assertEquals(2131952223, R.style.Theme_LeadsCloud)
        assertEquals(2132082688, R.xml.backup_rules)
    }

    @Test
    fun loginLayoutInflates() {
        // The wrapper carries R.style.Theme_LeadsCloud, so the inflated views resolve the app
        // theme's attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LeadsCloud)
        // A null parent means the root is inflated but attached to nothing.
        val root = LayoutInflater.from(context).inflate(R.layout.activity_login, null)
        assertTrue(root is ConstraintLayout)
        assertTrue(root.findViewById<FragmentContainerView>(R.id.fragment_container) != null)
        assertTrue(root.findViewById<TextView>(R.id.tv_language) != null)
    }
}
