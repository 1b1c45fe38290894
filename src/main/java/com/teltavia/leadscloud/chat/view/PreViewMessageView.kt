/*
 * Shows a preview of a template message in one inflated layout that holds a title, body, footer, a
 * media box and three button labels. Callers fill it through setHeader, setBody, setButtons and
 * setFooter, and each setter only affects its own part. setHeader chooses by the component's
 * format what the header shows: text goes into the title and hides the media box, image and video
 * load a rounded thumbnail, and document shows a PDF icon. Tapping the media box opens an image
 * preview, a video player or the file, using the URL chosen when setHeader ran.
 */
package com.teltavia.leadscloud.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welmetix.glide.GlideRoundedCornersTransform
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.util.preImageView
import com.teltavia.leadscloud.common.bean.Button
import com.teltavia.leadscloud.common.bean.Component
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity
import com.teltavia.leadscloud.lib.wps.WpsUtil

class PreViewMessageView : LinearLayout {
    private var iv_pic: AppCompatImageView? = null
    private var iv_play: AppCompatImageView? = null
    private var tv_title: TextView? = null
    private var tv_body: TextView? = null
    private var tv_footer: TextView? = null
    private var tv_one: TextView? = null
    private var tv_two: TextView? = null
    private var tv_three: TextView? = null
    private var cs_parent: ConstraintLayout? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    /**
     * Inflating with this view as root attaches the layout to this view. The fields are then
     * looked up by id, and a field whose id is not found stays null, so its setter does nothing.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.wa_template_message_show_view, this)
        rootView?.let {
            cs_parent = rootView.findViewById(R.id.cs_parent)
            iv_pic = rootView.findViewById(R.id.iv_pic)
            iv_play = rootView.findViewById(R.id.iv_play)
            tv_title = rootView.findViewById(R.id.tv_title)
            tv_body = rootView.findViewById(R.id.tv_content)
            tv_footer = rootView.findViewById(R.id.tv_desc)
            tv_one = rootView.findViewById(R.id.tv_one)
            tv_two = rootView.findViewById(R.id.tv_two)
            tv_three = rootView.findViewById(R.id.tv_three)
        }
    }

    fun setHeader(component: Component) {
        val format = component.format
        // If neither example list is present, url keeps this initial value and that value is what
        // gets shown or opened.
        var url = ""
        when(format) {
            "TEXT"-> {
                // The first entry of header_handle wins, and header_url is read only when
                // header_handle is null. The explicit null checks are needed because let runs even
                // when the value before it is null. Every format branch below repeats this same
                // choice.
                component.example?.header_handle.let {
                    if (it != null) {
                        url = it[0]
                    }else{
                        component.example?.header_url.let { it1 ->
                            if (it1 != null) {
                                url = it1[0]
                            }
                        }
                    }
                }
                // For a text header the chosen string becomes the title, and the media box is
                // hidden.
                setTitle(url)
                cs_parent?.visibility = GONE
            }
            "IMAGE"-> {
                component.example?.header_handle.let {
                    if (it != null) {
                        url = it[0]
                    }else{
                        component.example?.header_url.let { it1 ->
                            if (it1 != null) {
                                url = it1[0]
                            }
                        }
                    }
                }
                // The click listener reads this copy, so a tap opens the URL chosen in this call.
                var preUrl = url
                cs_parent?.visibility = VISIBLE
                iv_play?.visibility = GONE
                iv_pic?.let {
                    // The thumbnail is loaded with a 6 dp radius on all four corners.
                    ImageLoader.getInstance().loadRoundRaduis(url,it, it.getDp(6), GlideRoundedCornersTransform.CornerType.ALL)
                }
                cs_parent?.setOnClickListener {
                    val images = arrayListOf<String>()
                    images.add(preUrl)
                    preImageView(context, preUrl,images)
                }
            }
            "VIDEO" -> {
                component.example?.header_handle.let {
                    if (it != null) {
                        url = it[0]
                    }else{
                        component.example?.header_url.let { it1 ->
                            if (it1 != null) {
                                url = it1[0]
                            }
                        }
                    }
                }
                var preUrl = url
                iv_play?.visibility = VISIBLE
                cs_parent?.visibility = VISIBLE
                iv_pic?.let {
                    ImageLoader.getInstance().loadRoundRaduis(url,it, it.getDp(6), GlideRoundedCornersTransform.CornerType.ALL)
                }
                cs_parent?.setOnClickListener {
                    // The same URL is passed as both arguments to the player.
                    VideoMsgPlayerActivity.toStart(context, preUrl, preUrl)
                }
            }
            "DOCUMENT" -> {
                component.example?.header_handle.let {
                    if (it != null) {
                        url = it[0]
                    }else{
                        component.example?.header_url.let { it1 ->
                            if (it1 != null) {
                                url = it1[0]
                            }
                        }
                    }
                }
                var preUrl = url
                cs_parent?.visibility = VISIBLE
                // The play-icon view shows a PDF drawable here, and no thumbnail is loaded for
                // documents.
                iv_play?.setImageResource(R.drawable.detail_type_pdf)
                cs_parent?.setOnClickListener {
                    openFile(preUrl)
                }
            }
        }
    }

    /**
     * Keeps the text up to and including the first ".pdf". For example, "files/a.pdf?t=1" splits
     * into "files/a" and "?t=1", giving "files/a.pdf". A string without ".pdf" splits into one
     * piece and is used unchanged.
     */
    private fun openFile(str: String) {
        val listPdf = str.split(".pdf")
        val url = if (listPdf.size > 1) listPdf[0] + ".pdf" else str

        WpsUtil.requestWpsPermission(context, url)
    }

    private fun setTitle(text :String) {
        tv_title?.text = text
        tv_title?.visibility = VISIBLE
    }
    fun setBody(text :String) {
        tv_body?.text = text
        tv_body?.visibility = VISIBLE
    }
    /**
     * Buttons are placed by count. One goes to tv_one. Two go to tv_one and tv_three, leaving the
     * middle slot empty. Three fill all slots in order. An empty list, or more than three buttons,
     * shows nothing.
     */
    fun setButtons(buttons: List<Button>) {
        if (buttons.isNotEmpty()) {
            when (buttons.size) {
                1 -> {
                    tv_one?.text = buttons[0].text
                    tv_one?.visibility = VISIBLE
                }
                2 -> {
                    tv_one?.text = buttons[0].text
                    tv_one?.visibility = VISIBLE
                    tv_three?.text = buttons[1].text
                    tv_three?.visibility = VISIBLE
                }
                3 -> {
                    tv_one?.text = buttons[0].text
                    tv_one?.visibility = VISIBLE
                    tv_two?.text = buttons[1].text
                    tv_two?.visibility = VISIBLE
                    tv_three?.text = buttons[2].text
                    tv_three?.visibility = VISIBLE
                }
            }
        }
    }
    /**
     * Like setBody, this sets the text and makes the view visible, but it never hides the view.
     */
    fun setFooter(text :String) {
        tv_footer?.text = text
        tv_footer?.visibility = VISIBLE

    }
}
