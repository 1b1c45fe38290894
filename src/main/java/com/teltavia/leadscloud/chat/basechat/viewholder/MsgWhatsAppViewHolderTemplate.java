/*
 * Shows a WhatsApp template message whose content is JSON, parsed by Gson into TemplateMessageData
 * and drawn component by component: a header as text, image, video or document, then a body, a
 * footer and up to three buttons. bindContentView only calls layoutDirection. That method first
 * hides every part and clears the header click handler and picture background, then walks the
 * components and lets setHeader, setBody, setFooter and setButtons show what is present. Media
 * headers take their URL from header_handle, or from header_url when that is null, and open an
 * image preview, the video player or the document viewer on tap.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.glide.GlideRoundedCornersTransform;
import com.welmetix.glide.ImageLoader;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.GsonUtil;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.bean.Button;
import com.teltavia.leadscloud.common.bean.Component;
import com.teltavia.leadscloud.common.bean.Example;
import com.teltavia.leadscloud.common.bean.TemplateMessageData;
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity;
import com.teltavia.leadscloud.lib.wps.WpsUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgWhatsAppViewHolderTemplate extends MsgWhatsAppViewHolderBase{

    private LinearLayout ll_Parent;
    private ConstraintLayout cs_header;
    private ConstraintLayout cs_button;
    private AppCompatImageView iv_pic;
    private AppCompatImageView iv_play;
    private TextView tv_title;
    private TextView tv_body;
    private TextView tv_footer;
    private ImageView ivReadFlag;

    //按钮
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;

    
    public MsgWhatsAppViewHolderTemplate(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {

        return R.layout.whatsapp_message_item_templage;
    }

    @Override
    public void inflateContentView() {

        ll_Parent = findViewById(R.id.ll_Parent);
        cs_header = findViewById(R.id.cs_header);
        cs_button = findViewById(R.id.cs_button);
        iv_pic = findViewById(R.id.iv_pic);
        iv_play = findViewById(R.id.iv_play);
        tv_title = findViewById(R.id.tv_title);
        tv_body = findViewById(R.id.tv_body);
        tv_footer = findViewById(R.id.tv_footer);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
    }

    private void layoutDirection() {
        // There is no received-side branch here: the right background and the read icon, set from
        // the read flag and session type, apply on every bind.
        ll_Parent.setBackgroundResource(rightBackground());
        Util.showReadIcon(ivReadFlag,message.getReadFlag(),message.getSessionType());
        // Every part starts hidden, and the header loses its click handler and picture background,
        // so nothing set for an earlier message stays when a template lacks that component.
        cs_header.setVisibility(View.GONE);
        cs_header.setOnClickListener(null);
        iv_pic.setBackground(null);
        cs_button.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        tv_body.setVisibility(View.GONE);
        tv_footer.setVisibility(View.GONE);
        tv_one.setVisibility(View.GONE);
        tv_two.setVisibility(View.GONE);
        tv_three.setVisibility(View.GONE);
        // The content text is the template JSON, and its parsed component list drives everything
        // below.
        String jsonContext = getDisplayText().toString();
        TemplateMessageData dataClass = GsonUtil.GsonToBean(jsonContext, TemplateMessageData.class);
        List<Component> components = dataClass.getComponents();
        // Components apply in list order, so two BODY or FOOTER components leave the later text
        // showing; types other than the four cases are skipped.
        for (Component component : components) {
            String type = component.getType();
            switch (type) {
                case "HEADER":
                    setHeader(component);
                    break;
                case "BODY":
                    setBody(component.getText());
                    break;
                case "FOOTER":
                    setFooter(component.getText());
                    break;
                case "BUTTONS":
                    setButtons(component.getButtons());
                    break;
            }
        }
    }

    private void setHeader(Component component) {
        String format = component.getFormat();
        switch (format) {
            case "TEXT":
                // A TEXT header keeps the media area hidden and shows a title instead. The title
                // is the first entry of header_handle, else the first of header_url, else the
                // component text; for example, handle null and url ["Hi"] gives the title "Hi".
                cs_header.setVisibility(View.GONE);
                Example example = component.getExample();
                List<String> args = null;
                if(example != null && example.getHeader_handle() != null){
                    args = example.getHeader_handle();
                }else if(example != null){
                    args = example.getHeader_url();
                }
                if(args != null && args.size() > 0){
                    setTitle(args.get(0));
                }else{
                    String text = component.getText();
                    setTitle(text);
                }

                break;
            case "IMAGE":
                Example example1 = component.getExample();
                List<String> imgUrl = null;
                // header_handle wins whenever it is non-null, even when empty; an empty list then
                // fails the size check and the header stays hidden.
                if(example1.getHeader_handle() != null){
                    imgUrl = example1.getHeader_handle();
                }else{
                    imgUrl = example1.getHeader_url();
                }
                if (imgUrl != null && imgUrl.size() > 0) {
                    String headerUrl = imgUrl.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.GONE);
                    // Only the first URL is used, loaded with a 6dp corner radius, and the play
                    // overlay is hidden for a still image.
                    ImageLoader.Companion.getInstance().loadRoundRaduis(headerUrl, iv_pic, UtilsKt.getDp(6), GlideRoundedCornersTransform.CornerType.ALL);
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(headerUrl)) {
                                // The preview gets a one-item list holding just this header image.
                                ArrayList<String> previewPicUrlList = new ArrayList<>();
                                previewPicUrlList.add(headerUrl);
                                ChatUtilKt.preImageView(context, headerUrl, previewPicUrlList);
                            }

                        }
                    });
                }
                break;
            case "VIDEO":
                Example example2 = component.getExample();
                List<String> videoUrl = null;
                if(example2.getHeader_handle() != null){
                    videoUrl = example2.getHeader_handle();
                }else{
                    videoUrl = example2.getHeader_url();
                }
                if (videoUrl != null && videoUrl.size() > 0) {
                    String headerUrl = videoUrl.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    // The video URL is handed to the same rounded image loader, with the play icon
                    // shown on top.
                    iv_play.setImageResource(R.drawable.icon_play);
                    ImageLoader.Companion.getInstance().loadRoundRaduis(headerUrl, iv_pic, UtilsKt.getDp(6), GlideRoundedCornersTransform.CornerType.ALL);
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(headerUrl)) {
                                VideoMsgPlayerActivity.Companion.toStart(context,headerUrl,headerUrl);
                            }
                        }
                    });
                }
                break;
            case "DOCUMENT":
                Example example3 = component.getExample();
                List<String> fileUrl = null;
                if(example3.getHeader_handle() != null){
                    fileUrl = example3.getHeader_handle();
                }else{
                    fileUrl = example3.getHeader_url();
                }
                if (fileUrl != null && fileUrl.size() > 0) {
                    String headerUrl = fileUrl.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.VISIBLE);
                    // No image is loaded for documents: the picture gets a plain color background
                    // and the overlay shows the pdf icon, and layoutDirection clears that
                    // background on the next bind.
                    iv_pic.setBackgroundResource(R.color.clo_f6f8f9);
                    iv_play.setImageResource(R.drawable.detail_type_pdf);
                    iv_play.setVisibility(View.VISIBLE);

                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(headerUrl)) {
                                openFile(headerUrl);
                            }
                        }
                    });
                }

                break;

        }
    }

    private void openFile(String headerUrl) {
        // split takes a regex, so the "." is escaped to match only a literal dot before "pdf".
        String[] split = headerUrl.split("\\.pdf");
        String fileEndUrl = null;
        // Anything after the first ".pdf" is cut and the suffix is restored; for example,
        // "files/a.pdf?v=2" splits into ["files/a", "?v=2"] and becomes "files/a.pdf". A URL that
        // ends in ".pdf" splits into one piece, since trailing empty strings are dropped, and is
        // kept whole.
        if(split.length > 1){
            fileEndUrl = split[0] + ".pdf";
        }else {
            fileEndUrl = headerUrl;
        }
        // An empty result skips the viewer request.
        if(TextUtils.isEmpty(fileEndUrl)){
            return;
        }
        WpsUtil.INSTANCE.requestWpsPermission(context, fileEndUrl);
    }

    private void setTitle(String title) {
        // A null or empty title becomes an empty string, but the title view is still shown.
        if (TextUtils.isEmpty(title)) {
            tv_title.setText("");
        } else {
            tv_title.setText(title);
        }
        tv_title.setVisibility(View.VISIBLE);
    }

    private void setBody(String body) {
        // Body and footer text are set as given, with no empty check, and the view is shown even
        // when the text is empty.
        tv_body.setText(body);
        tv_body.setVisibility(View.VISIBLE);
    }

    private void setFooter(String footer) {
        tv_footer.setText(footer);
        tv_footer.setVisibility(View.VISIBLE);
    }

    private void setButtons(List<Button> buttons) {
        // Buttons fill fixed slots by count: one uses tv_one; two use tv_one and tv_three, leaving
        // tv_two hidden; three use all three. With four or more, the container is shown but every
        // slot stays hidden from the reset in layoutDirection.
        if (buttons != null && buttons.size() > 0) {
            cs_button.setVisibility(View.VISIBLE);
            if (buttons.size() == 1) {
                tv_one.setText(buttons.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
            } else if (buttons.size() == 2) {
                tv_one.setText(buttons.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
                tv_three.setText(buttons.get(1).getText());
                tv_three.setVisibility(View.VISIBLE);
            } else if (buttons.size() == 3) {
                tv_one.setText(buttons.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
                tv_two.setText(buttons.get(1).getText());
                tv_two.setVisibility(View.VISIBLE);
                tv_three.setText(buttons.get(2).getText());
                tv_three.setVisibility(View.VISIBLE);
            }
        } else {
            cs_button.setVisibility(View.GONE);
        }

    }


    @Override
    public void bindContentView() {
        layoutDirection();

    }

    public CharSequence getDisplayText() {
        return message.getContent();
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }
}
