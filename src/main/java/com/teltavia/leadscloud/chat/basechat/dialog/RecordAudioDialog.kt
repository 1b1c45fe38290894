/*
 * Shows a RecordAudioView in a dialog with a transparent background style and a bottom translation
 * style; the view's finish icon dismisses the dialog, and the listener given at construction
 * receives each recorded file's path for upload.
 */
package com.teltavia.leadscloud.chat.basechat.dialog

import android.content.Context
import android.view.View
import com.welmetix.dialog.BaseDialog
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.basechat.widget.RecordAudioView

class RecordAudioDialog(
    context: Context,
    var listener: RecordAudioView.RecordAudioStatus
) :
    BaseDialog(context, R.style.transparent_bg_dialog, R.style.TranslateBottom) {

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_audio_video_layout
    }

    private var record_audio_view: RecordAudioView? = null

    override fun initView(view: View?) {
        record_audio_view = view?.findViewById(R.id.record_audio_view)

        record_audio_view?.getIvFinish()?.setOnClickListener {
            dismiss()
        }

        record_audio_view?.setRecordAudioStatus(listener)
    }


}
