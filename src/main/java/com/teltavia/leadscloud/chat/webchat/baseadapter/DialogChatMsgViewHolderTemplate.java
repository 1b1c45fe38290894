/*
 * Renders a template message whose body is JSON. For sent messages, binding first hides every
 * section, then parses the body into components, and each HEADER, BODY, FOOTER or BUTTONS
 * component shows and fills its own views. A header is shown as an image, video, document or text
 * title. Each media header uses the first URL from the example's header_handle list, or header_url
 * when that list is absent, and makes the header tappable. Received messages skip this content
 * binding, and the name and avatar views are hidden for this row type.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.text.TextUtils;
import android.view.View;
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
import com.teltavia.leadscloud.common.bean.Button;
import com.teltavia.leadscloud.common.bean.Component;
import com.teltavia.leadscloud.common.bean.Example;
import com.teltavia.leadscloud.common.bean.TemplateMessageData;
import com.teltavia.leadscloud.lib.media.VideoMsgPlayerActivity;
import com.teltavia.leadscloud.lib.wps.WpsUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogChatMsgViewHolderTemplate extends DialogChatMsgViewHolderBase {

    private LinearLayout ll_Parent;
    private ConstraintLayout cs_header;
    private ConstraintLayout cs_button;
    private AppCompatImageView iv_pic;//图片
    /**
     * Shows a play icon over a video header or a PDF icon on a document header.
     */
    private AppCompatImageView iv_play;//视频或文件

    private TextView tv_title;//标题

    private TextView tv_body;
    private TextView tv_footer;

    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;

    public DialogChatMsgViewHolderTemplate(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Content is bound only when the message is not received. Any exception thrown while parsing
     * or filling views is caught and printed, so a malformed body leaves the row part-filled
     * instead of breaking the list.
     */
    private void layoutDirection() {
        boolean isReceive = isReceivedMessage();
        if (!isReceive) {
            try {
                initTemplateMessageView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTemplateMessageView() {
        // Every section is reset first, so only the sections present in this message's components
        // show, whatever an earlier bind on these same views left visible or clickable.
        ll_Parent.setBackgroundResource(rightBackground());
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

        // 将 JSON 字符串解析为模板消息
        TemplateMessageData templateMessageData = GsonUtil.GsonToBean(getDisplayText(), TemplateMessageData.class);
        List<Component> components = templateMessageData.getComponents();

        // Components are applied in list order, so a later component of the same type overwrites
        // text set by an earlier one. Types other than the four handled ones are ignored.
        for (Component comp : components) {
            String type = comp.getType();
            switch (type) {
                case "HEADER":
                    setHeader(comp);
                    break;
                case "BODY":
                    String body = comp.getText();
                    setBody(body);
                    break;
                case "FOOTER":
                    String footer = comp.getText();
                    setFooter(footer);
                    break;
                case "BUTTONS":
                    setButtons(comp.getButtons());
                    break;
            }
        }
    }

    private void setHeader(Component component) {
        // Formats other than the four handled cases leave the header hidden, as the reset set it.
        switch (component.getFormat()) {
            case "IMAGE":
                Example example = component.getExample();
                List<String> header_urls;
                // header_handle wins whenever it is non-null, even if it is empty. In that case
                // header_url is not consulted and no header is shown.
                if (example.getHeader_handle() != null) {
                    header_urls = example.getHeader_handle();
                } else {
                    header_urls = example.getHeader_url();
                }

                // With no URL the header stays hidden and has no click listener, because of the
                // reset.
                if (header_urls != null && header_urls.size() > 0) {
                    String url = header_urls.get(0);

                    cs_header.setVisibility(View.VISIBLE);

                    iv_pic.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.GONE);
                    ImageLoader.Companion.getInstance().loadRoundRaduis(url, iv_pic, UtilsKt.getDp(6), GlideRoundedCornersTransform.CornerType.ALL);

                    // The captured URL is wrapped in a one-element list, so the preview opens on a
                    // single image.
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(url)) {
                                ArrayList<String> imgUrls = new ArrayList<String>();
                                imgUrls.add(url);
                                ChatUtilKt.preImageView(context, url, imgUrls);
                            }
                        }
                    });
                }
                break;
            // The video URL itself is loaded as the header picture under a play icon. A tap passes
            // the same URL as both player arguments.
            case "VIDEO":
                Example example1 = component.getExample();
                List<String> video_urls;
                if (example1.getHeader_handle() != null) {
                    video_urls = example1.getHeader_handle();
                } else {
                    video_urls = example1.getHeader_url();
                }

                if (video_urls != null && video_urls.size() > 0) {
                    String url = video_urls.get(0);

                    cs_header.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    iv_play.setImageResource(R.drawable.icon_play);
                    ImageLoader.Companion.getInstance().loadRoundRaduis(url, iv_pic, UtilsKt.getDp(6), GlideRoundedCornersTransform.CornerType.ALL);

                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(url)) {
                                VideoMsgPlayerActivity.Companion.toStart(context, url, url);
                            }
                        }
                    });
                }
                break;
            // Document headers load no image. They show a grey background with a PDF icon, and a
            // tap opens the URL through openFile.
            case "DOCUMENT":
                Example example3 = component.getExample();
                List<String> doc_urls;
                if (example3.getHeader_handle() != null) {
                    doc_urls = example3.getHeader_handle();
                } else {
                    doc_urls = example3.getHeader_url();
                }

                if (doc_urls != null && doc_urls.size() > 0) {
                    String url = doc_urls.get(0);

                    cs_header.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.VISIBLE);

                    iv_pic.setBackgroundResource(R.color.clo_f6f8f9);//灰色底

                    iv_play.setImageResource(R.drawable.detail_type_pdf);
                    iv_play.setVisibility(View.VISIBLE);

                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(url)) {
                                openFile(url);
                            }
                        }
                    });
                }
                break;
            // A text header becomes the title line rather than the header block. The first example
            // entry is preferred over the component text; for example, header_handle ["Hi"] gives
            // the title "Hi". Unlike the media cases, this one handles a null example.
            case "TEXT":
                cs_header.setVisibility(View.GONE);

                Example example2 = component.getExample();
                List<String> header_texts;
                if (example2 == null) {
                    header_texts = null;
                } else if (example2.getHeader_handle() != null) {
                    header_texts = example2.getHeader_handle();
                } else {
                    header_texts = example2.getHeader_url();
                }

                if (header_texts != null && header_texts.size() > 0) {
                    setTitle(header_texts.get(0));
                } else {
                    setTitle(component.getText());
                }
                break;
        }
    }

    /**
     * Drops everything after the first ".pdf" match. For example, "docs/report.pdf?sig=1" splits
     * into "docs/report" and "?sig=1" and becomes "docs/report.pdf". A URL ending in ".pdf" splits
     * into one part and stays unchanged. The "." is escaped, so only a literal ".pdf" matches.
     */
    private void openFile(String url) {
        String[] split = url.split("\\.pdf");
        if (split.length > 1) {
            url = split[0] + ".pdf";
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        WpsUtil.INSTANCE.requestWpsPermission(context, url);
    }

    /**
     * The title is made visible even when the text is empty. Null or empty input shows a blank
     * line.
     */
    private void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            tv_title.setText("");
        } else {
            tv_title.setText(text);
        }
        tv_title.setVisibility(View.VISIBLE);
    }

    private void setBody(String text) {
        tv_body.setText(text);
        tv_body.setVisibility(View.VISIBLE);
    }

    private void setFooter(String text) {
        tv_footer.setText(text);
        tv_footer.setVisibility(View.VISIBLE);
    }

    /**
     * Only button labels are shown; no click handlers are set. One button fills tv_one. Two
     * buttons fill tv_one and tv_three and leave tv_two hidden. Three buttons fill all slots. With
     * four or more buttons the container shows, but every label stays hidden from the reset.
     */
    private void setButtons(List<Button> buttons) {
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
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_templage;
    }

    @Override
    public void inflateContentView() {
        // These lookups must run before bindContentView, which uses every field without null
        // checks.
        ll_Parent = findViewById(R.id.ll_Parent);
        cs_header = findViewById(R.id.cs_header);
        cs_button = findViewById(R.id.cs_button);

        iv_pic = findViewById(R.id.iv_pic);
        iv_play = findViewById(R.id.iv_play);

        tv_title = findViewById(R.id.tv_title);
        tv_body = findViewById(R.id.tv_body);
        tv_footer = findViewById(R.id.tv_footer);

        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
    }

    @Override
    public void refreshChildView() {
        // The hides run after the base refresh so they override whatever visibility the base class
        // set on these views.
        super.refreshChildView();
        messageItemNameLayout.setVisibility(View.GONE);
        avatarLeft.setVisibility(View.GONE);
        avatarRight.setVisibility(View.GONE);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    public String getDisplayText() {
        // The body is expected to hold the template JSON that initTemplateMessageView parses.
        return message.getBody();
    }

    @Override
    public boolean onItemLongClick() {
        // Returns true and does nothing else for this row type.
        return true;
    }

}
