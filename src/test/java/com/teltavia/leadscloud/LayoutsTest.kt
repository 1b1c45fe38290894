package com.teltavia.leadscloud

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.teltavia.leadscloud.email.ui.CreateEmailActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Every app layout at a phone's size, a word in each empty text view: no two shown text views are drawn over
 * each other, and no shown text view with a word measures 0 px. `-Dlayouts=a,b_` checks only the layouts whose
 * names start so, [notYetArranged] included; `-Dshots=folder` also draws each to folder/name.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LayoutsTest {
    @Test
    fun everyLayoutCanBeReadAtAPhonesSize() {
        val only = System.getProperty("layouts")?.split(",")
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
            .filter { name -> only?.any { name.startsWith(it) } ?: (name !in notYetArranged) }.sorted()
        val faults = names.mapNotNull { name -> runCatching { faults(name) }.getOrElse { listOf("does not inflate: $it") }
            .takeIf { it.isNotEmpty() }?.let { "$name: ${it.joinToString("; ")}" } }
        assertTrue("${faults.size} of ${names.size} layouts:\n" + faults.joinToString("\n"), faults.isEmpty())
    }

    private fun faults(name: String): List<String> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_LeadsCloud) }.setup().get()
        val screen = FrameLayout(activity)
        activity.setContentView(screen)
        val context = ownScreens[name]?.let { Robolectric.buildActivity(it).get().apply { setTheme(R.style.Theme_LeadsCloud) } } ?: activity
        LayoutInflater.from(context).inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), screen, true)
        val texts = mutableListOf<TextView>()
        fun walk(view: View) {
            // an empty input gets its word as a hint: typed text would run the screen's watchers before it has loaded
            if (view is EditText) texts += view.apply { if (text.isNullOrEmpty() && hint.isNullOrEmpty()) hint = "Word" }
            else if (view is TextView) texts += view.apply { if (text.isNullOrEmpty()) text = "Word" }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(screen)
        val metrics = activity.resources.displayMetrics
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        System.getProperty("shots")?.let { folder ->
            val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { Canvas(it).apply { drawColor(Color.WHITE); screen.draw(this) } }
            File(folder, "$name.png").apply { parentFile.mkdirs() }.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shown = texts.filter { it.isShown && (it.text.isNotEmpty() || !it.hint.isNullOrEmpty()) }
        val faults = mutableListOf<String>()
        shown.filter { view -> generateSequence<View>(view) { it.parent as? View }.any { it.width == 0 || it.height == 0 } }
            .forEach { faults += "${it.idName()} measures 0 px" }
        val rects = shown.associateWith { view -> IntArray(2).also { view.getLocationInWindow(it) }
            .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        for ((i, a) in shown.withIndex()) for (b in shown.drop(i + 1))
            if (Rect.intersects(rects.getValue(a), rects.getValue(b))) faults += "${a.idName()} over ${b.idName()}"
        activity.finish()
        return faults
    }

    /** Layouts whose views take their own screen as their context (EmailBottomView is CreateEmailActivity's). */
    private val ownScreens = mapOf("activity_create_email" to CreateEmailActivity::class.java)

    /** Layouts still waiting for their arrangement (issue 19): this list only shrinks. */
    private val notYetArranged = setOf(
        "activity_about_leads_cloud",
        "activity_add_crm_object",
        "activity_add_team_member",
        "activity_back_into_public_seas",
        "activity_bd_follow_up_location",
        "activity_bd_follow_up_route",
        "activity_create_email",
        "activity_crm_add_contact",
        "activity_crm_biz_assign",
        "activity_crm_list",
        "activity_crm_rel_field_query_biz_list",
        "activity_email_info",
        "activity_email_internal_forwarding",
        "activity_email_shortcut",
        "activity_google_follow_up_location",
        "activity_google_follow_up_route",
        "activity_has_select_account",
        "activity_has_select_database_file",
        "activity_has_select_recipient",
        "activity_language_setting",
        "activity_mail_template_preview",
        "activity_object_crm_filter",
        "activity_personal_center",
        "activity_select_bd_location",
        "activity_select_google_location",
        "activity_set_crm_object_filter_option",
        "activity_setting",
        "activity_transfer_middle_page",
        "activity_whats_app_chat",
        "chat_message_item",
        "crm_add_object_updata_file_item",
        "crm_add_object_updata_picture_item",
        "dialog_audio_video_layout",
        "dialog_base_style1_view",
        "dialog_base_style2_view",
        "dialog_chat_message_item_audio",
        "dialog_chat_message_item_card",
        "dialog_chat_message_item_file",
        "dialog_chat_message_item_image",
        "dialog_chat_message_item_text",
        "dialog_chat_message_item_video",
        "dialog_chat_template_msg_view",
        "dialog_show_email_record_view",
        "dialog_transfer_confirmation_view",
        "dialog_up_date",
        "dialog_website_interaction_view",
        "email_top_title_option_view",
        "fragment_chat",
        "fragment_crm_biz_object_dynamic_view",
        "fragment_crm_biz_object_follow_up_record_view",
        "fragment_main_email",
        "fragment_main_facebook_leads",
        "fragment_main_leave_view",
        "fragment_main_whatsapp",
        "fragment_main_workbench",
        "item_add_crm_common_big_input_view",
        "item_add_crm_common_customer_currency_view",
        "item_add_crm_common_follow_up_object_view",
        "item_add_crm_common_map_location_view",
        "item_add_crm_common_multi_currency_view",
        "item_add_crm_common_select_view",
        "item_add_crm_common_upload_file_view",
        "item_add_crm_common_upload_picture_view",
        "item_approval_manager_info_item_content_view",
        "item_approval_manager_view",
        "item_base_chat_record_message_view",
        "item_base_whatsapp_chat_record_message_view",
        "item_chat_seesion_list_view",
        "item_chat_send_file_view",
        "item_chat_upload_file_view",
        "item_child_message_view",
        "item_cm_big_input_view",
        "item_crm_add_team_member_view",
        "item_crm_attr_member_other_content_view",
        "item_crm_biz_object_dynamicl_view",
        "item_crm_biz_object_info_picture_view",
        "item_crm_biz_object_info_text_view",
        "item_crm_common_select_click_view",
        "item_crm_customer_currency_view",
        "item_crm_filter_input_view",
        "item_crm_filter_select_click_view",
        "item_crm_follow_up_object_view",
        "item_crm_map_location_view",
        "item_crm_transfer_middle_page_view",
        "item_customer_dynamic_website_inter_action_chat_view",
        "item_customer_dynamic_website_inter_action_leave_message_view",
        "item_customer_dynamic_website_inter_action_trajectory_view",
        "item_email_shortcut_view",
        "item_email_upload_file_view",
        "item_facebook_leads_list_view",
        "item_follow_up_location_view",
        "item_has_select_database_file_view",
        "item_has_select_recipient_view",
        "item_history_record_left_message_view",
        "item_history_record_right_message_view",
        "item_leave_message_dynamicl_view",
        "item_leave_message_view",
        "item_near_by_customer_location_view",
        "item_popu_window_crm_select_biz_object_view",
        "item_search_location_view",
        "item_select_account_view_personnel",
        "item_select_account_view_transfer",
        "item_select_database_file_view",
        "item_select_database_folder_view",
        "item_show_customer_xunpan_common_show_big_text_view",
        "item_show_visitors_dynamic_view",
        "item_template_edit_view",
        "item_whats_app_move_the_detail_view",
        "item_whatsapp_chat_seesion_list_view",
        "item_whatsapp_filter_result_1_view",
        "item_whatsapp_filter_result_2_view",
        "item_workbench_application_view",
        "layout_add_team_member_common_view",
        "layout_create_email_common_view",
        "layout_personal_custom_view",
        "layout_tab_chat_msg_count",
        "pickerview_custom_lunar",
        "record_audio_view",
        "view_crm_biz_object_dynamic_search",
        "view_crm_biz_object_follow_up_search",
        "view_email_approve_timing_view",
        "view_email_meeting_view",
        "view_email_translation_move_view",
        "view_main_email_navigation_layout",
        "view_top_bar",
        "view_work_bench_application_view",
        "wa_template_message_show_view",
        "whatsapp_chat_bottom_reply_view",
        "whatsapp_filter_tab_text_value",
        "whatsapp_im_top_title_view",
        "whatsapp_message_item_audio",
        "whatsapp_message_item_card",
        "whatsapp_message_item_file",
        "whatsapp_message_item_image",
        "whatsapp_message_item_quoted_file",
        "whatsapp_message_item_quoted_image",
        "whatsapp_message_item_quoted_text",
        "whatsapp_message_item_text",
        "whatsapp_message_item_video",
        "whatsapp_message_item_video_quoted_audio",
        "whatsapp_message_item_video_quoted_video"
    )

    private fun View.idName() = if (id == View.NO_ID) javaClass.simpleName else resources.getResourceEntryName(id)
}
