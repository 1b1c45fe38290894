/*
 * Shows a dismissible preview of the chat message being replied to, with a sender label, a caption
 * that has a type icon, and an optional rounded thumbnail. setMessage picks the icon, caption and
 * thumbnail from the WhatsApp entity's type code, then sets the sender label. The close button
 * hides the view and clears the stored message. A caller reads getCurrentMessage to learn which
 * message, if any, a reply should quote.
 */
package com.teltavia.leadscloud.chat.whatsapp.view;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.glide.GlideRoundedCornersTransform;
import com.welmetix.glide.ImageLoader;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity;

import kotlin.Triple;

public class WhatsAppChatBottomReplyView extends ConstraintLayout {
    private TextView tv_name;
    private ImageView iv_pic;
    /**
     * The quoted message. setMessage sets it and the close button clears it, so it stays null
     * until a message is set and again after the view is dismissed.
     */
    private IMChatMessage currentMessage;
    private ImageView iv_closed;
    private TextView tv_file_name;
    /**
     * Corner radius in pixels, converted from 5 dp once per view instance and passed to the image
     * loader for image and video thumbnails.
     */
    private int thumbRadius =  UtilsKt.getDp(5);
    /**
     * The one- and two-argument constructors pass null attrs and style 0 down to the
     * three-argument constructor, so inflation and listener setup happen only there.
     */
    public WhatsAppChatBottomReplyView(@NonNull Context context) {
        this(context,null);
    }
    public WhatsAppChatBottomReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public WhatsAppChatBottomReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children to it, which is why the
        // findViewById lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.whatsapp_chat_bottom_reply_view, this);
        tv_name = view.findViewById(R.id.tv_reply_quoted_name);
        tv_file_name = view.findViewById(R.id.tv_reply_quoted_file_name);
        iv_pic = view.findViewById(R.id.iv_quoted_pic);
        iv_closed = view.findViewById(R.id.iv_closed);
        // Dismissing clears currentMessage as well as hiding the view, so a caller that checks
        // getCurrentMessage afterwards sees no pending quote.
        iv_closed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                currentMessage = null;
            }
        });
    }
    public void setMessage(IMChatMessage imChatMessage){
        // The message is stored before the type check, so a message that is not a
        // WhatsAppImMessage becomes current but leaves the name, caption and thumbnail from the
        // previous call on screen.
        currentMessage = imChatMessage;
        if(imChatMessage instanceof WhatsAppImMessage){
            StringBuffer fileName = new StringBuffer();
            WhatsAppImEntity whatsAppImEntity = ((WhatsAppImMessage) imChatMessage).getWhatsAppImEntity();
            // The type code is compared as a string. Each branch sets thumbnail visibility, an
            // icon drawable and a caption, and any code outside "1" to "6" is handled by the final
            // else branch, which mirrors the text case.
            if(TextUtils.equals(whatsAppImEntity.getType(),"1")){
                //文字
                iv_pic.setVisibility(GONE);
                // An icon id of 0 is passed for plain text, and the raw content is used as the
                // caption.
                Spannable str = Util.INSTANCE.getQuoteFileName(0,imChatMessage.getContent());
                tv_file_name.setText(str);
            }else if(TextUtils.equals(whatsAppImEntity.getType(),"2")){
                //图片
                iv_pic.setVisibility(VISIBLE);
                CharSequence content = imChatMessage.getContent();
                fileName.delete(0,fileName.length());
                // An empty or null caption falls back to a resource string, so the caption line is
                // never blank for an image.
                if(!TextUtils.isEmpty(content)){
                    fileName.append(content);
                }else{
                    fileName.append(UtilsKt.id2String(R.string.chat_poto));
                }
                Spannable str = Util.INSTANCE.getQuoteFileName(R.drawable.chat_image_icon,fileName);
                tv_file_name.setText(str);
                // The thumbnail comes from the entity's getContentQiniuUrl with all four corners
                // rounded by thumbRadius; the video branch loads it the same way.
                ImageLoader.Companion.getInstance().loadRoundRaduis(whatsAppImEntity.getContentQiniuUrl(),iv_pic,thumbRadius, GlideRoundedCornersTransform.CornerType.ALL);
            }else if(TextUtils.equals(whatsAppImEntity.getType(),"3")){
                //文件
                iv_pic.setVisibility(GONE);
                Spannable str = Util.INSTANCE.getQuoteFileName(R.drawable.chat_file_icon,imChatMessage.getContent());
                tv_file_name.setText(str);
            }else if(TextUtils.equals(whatsAppImEntity.getType(),"4")){
                //视频
                iv_pic.setVisibility(VISIBLE);
                fileName.delete(0,fileName.length());
                CharSequence content = imChatMessage.getContent();
                if(!TextUtils.isEmpty(content)){
                    fileName.append(content);
                }else{
                    fileName.append(UtilsKt.id2String(R.string.chat_player));
                }
                Spannable str = Util.INSTANCE.getQuoteFileName(R.drawable.chat_video_icon,fileName);
                tv_file_name.setText(str);
                ImageLoader.Companion.getInstance().loadRoundRaduis(whatsAppImEntity.getContentQiniuUrl(),iv_pic,thumbRadius, GlideRoundedCornersTransform.CornerType.ALL);
            }else if(TextUtils.equals(whatsAppImEntity.getType(),"5")){
                //音频
                iv_pic.setVisibility(GONE);
                // Audio ignores the message content and always shows a fixed resource string.
                String audio = UtilsKt.id2String(R.string.chat_video);
                fileName.delete(0,fileName.length());
                fileName.append(audio);
                Spannable str = Util.INSTANCE.getQuoteFileName(R.drawable.chat_audio_icon,fileName);
                tv_file_name.setText(str);
            }else if(TextUtils.equals(whatsAppImEntity.getType(),"6")){
                //卡片 type6
                iv_pic.setVisibility(VISIBLE);
                // Cards show a static drawable in the thumbnail slot instead of loading a remote
                // image.
                iv_pic.setImageResource(R.drawable.whatsapp_card_head);
                fileName.delete(0,fileName.length());
                // Content is converted with toString before parsing, so a type "6" message needs
                // non-null content. Only the first two parts of the triple are read.
                Triple<String, String, String> cardData = ChatUtilKt.getCardData(imChatMessage.getContent().toString());
                String name = cardData.getFirst();
                String waId = cardData.getSecond();
                // Caption precedence: name "Ana" with waId "123" gives "Ana"; an empty name with
                // waId "123" gives "123"; when both are empty, a resource string is used.
                if(TextUtils.isEmpty(name) && TextUtils.isEmpty(waId)){
                    String video = UtilsKt.id2String(R.string.chat_video);
                    fileName.append(video);
                }else if(!TextUtils.isEmpty(name)){
                    fileName.append(name);
                }else{
                    fileName.append(waId);

                }
                Spannable str = Util.INSTANCE.getQuoteFileName(R.drawable.chat_card_icon,fileName);
                tv_file_name.setText(str);
            } else{
                iv_pic.setVisibility(GONE);
                Spannable str = Util.INSTANCE.getQuoteFileName(0,imChatMessage.getContent());
                tv_file_name.setText(str);
            }
            // Messages sent by the user get a fixed resource label; all others show the sender's
            // nickname from the message.
            if(whatsAppImEntity.getFromMe()){
                tv_name.setText(UtilsKt.id2String(R.string.nin));
            }else{
                tv_name.setText(imChatMessage.getFromNick());
            }
        }
    }
    public IMChatMessage getCurrentMessage(){
       return currentMessage;
    }
}
