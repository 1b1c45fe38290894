/*
 * Compound view that shows a quoted-message preview inside a chat bubble. The constructor inflates
 * a layout into this view and keeps its name, caption, thumbnail and container views, and
 * setMessage fills them from a message. setMessage picks the container background from the message
 * direction. For a WhatsAppImMessage only, it then switches on the quoted message's type string to
 * choose a leading icon, a caption and whether to show a thumbnail, and finally sets the sender
 * name. Thumbnails come from a URL when one is present; otherwise a Base64 thumbnail is decoded
 * locally.
 */
package com.teltavia.leadscloud.chat.basechat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welmetix.glide.GlideRoundedCornersTransform;
import com.welmetix.glide.ImageLoader;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatDirectionEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.bean.QuotedMessageEntity;

import kotlin.Triple;

public class QuoteMSgView extends LinearLayout {

    private TextView tv_name;
    private TextView tv_file_name;
    private ImageView iv_pic;
    private LinearLayout ll_quoted;

    private View view_line;


    /**
     * Corner radius for quoted thumbnails; every load below rounds only the right-side corners.
     */
    private int thumbRadius = UtilsKt.getDp(6);


    public QuoteMSgView(Context context) {
        this(context, null);
    }

    public QuoteMSgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here with null attrs and style 0, so inflation and view
     * lookup happen once whichever constructor is called. Passing this as the parent attaches the
     * inflated layout as children of this view.
     */
    public QuoteMSgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.whatsapp_quoted_msg_view, this);
        ll_quoted = view.findViewById(R.id.ll_quoted);
        view_line = view.findViewById(R.id.view_line);
        tv_name = view.findViewById(R.id.tv_quoted_name);
        tv_file_name = view.findViewById(R.id.tv_quoted_file_name);
        iv_pic = view.findViewById(R.id.iv_quoted_pic);

    }

    private void setTextStyle(){
    }


    /**
     * Returns null for null or empty input. Base64.decode throws IllegalArgumentException on
     * malformed text, and BitmapFactory returns null when the bytes are not a decodable image.
     */
    private Bitmap getBitMap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }

        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }


    public void setMessage(IMChatMessage message) {
        // Only MsgChatDirectionEnum.In gets the first background; every other direction gets the
        // second.
        if (message.getDirect() == MsgChatDirectionEnum.In) {
            ll_quoted.setBackgroundResource(R.drawable.chat_radius4_f5f5f5_shape);
        } else {
            ll_quoted.setBackgroundResource(R.drawable.chat_radius4_d1daf5_shape);
        }
        StringBuffer text = new StringBuffer();
        // For any other message class, only the background changes; the name, caption and
        // thumbnail keep their previous values.
        if (message instanceof WhatsAppImMessage) {
            QuotedMessageEntity quotedMessage = ((WhatsAppImMessage) message).getWhatsAppImEntity().getQuotedMessage();

            // 文本
            if (TextUtils.equals(quotedMessage.getType(), "1")) {
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(0,quotedMessage.getFilterQuotedContentSpannable());
                tv_file_name.setText(quoteFileName);
                setTextStyle();
                // 图片
            } else if (TextUtils.equals(quotedMessage.getType(), "2")) {
                iv_pic.setVisibility(VISIBLE);
                // Padding is reset here because the type "6" branch pads the same ImageView, and a
                // reused view would otherwise keep that padding.
                iv_pic.setPadding(0,0,0,0);

                String qiniuurl = quotedMessage.getContentQiniuUrl();
                CharSequence filterQuotedContentSpannable = quotedMessage.getFilterQuotedContentSpannable();
                text.delete(0,text.length());
                // Caption example: a quoted image with empty filtered content shows the chat_poto
                // string after the image icon, while one with the content "Invoice" shows
                // "Invoice".
                if(!TextUtils.isEmpty(filterQuotedContentSpannable)){
                    text.append(filterQuotedContentSpannable);
                }else{
                    String poto = UtilsKt.id2String(R.string.chat_poto);
                    text.append(poto);
                }
                // An empty URL falls back to the Base64 thumbnail. If that is also empty,
                // getBitMap returns null and that null is passed to the loader.
                if (TextUtils.isEmpty(qiniuurl)) {
                    Bitmap bitMap = getBitMap(quotedMessage.getContentThumbnail());
                    ImageLoader.Companion.getInstance().loadRoundRaduis(bitMap, iv_pic, thumbRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                } else {
                    ImageLoader.Companion.getInstance().loadRoundRaduis(qiniuurl, iv_pic, thumbRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                }
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_image_icon, text);
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(quotedMessage.getType(), "3")) {
                // 文件
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_file_icon,quotedMessage.getFilterQuotedContentSpannable());
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(quotedMessage.getType(), "4")) {
                // 视频
                iv_pic.setVisibility(VISIBLE);
                iv_pic.setPadding(0,0,0,0);
                // Type "4" repeats the image flow, with chat_player as the default caption and the
                // video icon.
                String qiniuurl = quotedMessage.getContentQiniuUrl();
                CharSequence filterQuotedContentSpannable = quotedMessage.getFilterQuotedContentSpannable();
                text.delete(0,text.length());
                if(!TextUtils.isEmpty(filterQuotedContentSpannable)){
                    text.append(filterQuotedContentSpannable);
                }else{
                    String player = UtilsKt.id2String(R.string.chat_player);
                    text.append(player);
                }


                if (TextUtils.isEmpty(qiniuurl)) {

                    Bitmap bitMap = getBitMap(quotedMessage.getContentThumbnail());
                    ImageLoader.Companion.getInstance().loadRoundRaduis(bitMap, iv_pic, thumbRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                } else {

                    ImageLoader.Companion.getInstance().loadRoundRaduis(qiniuurl, iv_pic, thumbRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                }
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_video_icon, text);
                tv_file_name.setText(quoteFileName);

            } else if (TextUtils.equals(quotedMessage.getType(), "5")) {
                // 音频
                iv_pic.setVisibility(GONE);
                // Type "5" ignores the quoted content and always shows a fixed string resource
                // with the audio icon and no thumbnail.
                String video = UtilsKt.id2String(R.string.chat_video);
                text.delete(0,text.length());
                text.append(video);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_audio_icon, text);
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(quotedMessage.getType(), "6")) {
                // 名片
                iv_pic.setVisibility(VISIBLE);
                // Unlike types "2" and "4", this sets a fixed drawable instead of loading a remote
                // image, padded 8dp top and bottom and 10dp right.
                iv_pic.setImageResource(R.drawable.whatsapp_card_head);
                int topPanding = UtilsKt.getDp(8);
                int rightPanding = UtilsKt.getDp(10);
                iv_pic.setPadding(0,topPanding,rightPanding,topPanding);
                text.delete(0,text.length());
                // The first element of the parsed card data is preferred and the second is used
                // when the first is empty. When both are empty, a string resource is used instead;
                // the third element is never read.
                Triple<String, String, String> hvcard = ChatUtilKt.getCardData(quotedMessage.getContent());
                String dispName = hvcard.getFirst();
                String nickName = hvcard.getSecond();
                if(TextUtils.isEmpty(dispName) && TextUtils.isEmpty(nickName)){
                    String video = UtilsKt.id2String(R.string.chat_video);
                    text.append(video);
                }else if(!TextUtils.isEmpty(dispName)){
                    text.append(dispName);
                }else{
                    text.append(nickName);
                }


                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_card_icon, text);
                tv_file_name.setText(quoteFileName);
            } else {
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(0,quotedMessage.getFilterQuotedContentSpannable());
                tv_file_name.setText(quoteFileName);
            }

            // Quotes of the user's own messages show the R.string.nin label instead of a nickname.
            boolean fromMe = quotedMessage.getFromMe();
            if (fromMe) {
                String nin = UtilsKt.id2String(R.string.nin);
                tv_name.setText(nin);
            } else {
                tv_name.setText(quotedMessage.getNickName());
            }
        }

    }
}
