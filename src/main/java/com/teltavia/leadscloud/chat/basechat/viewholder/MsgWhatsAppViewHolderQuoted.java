/*
 * Base for message rows that show a quoted message above their own content. Subclasses call
 * initViewQuotedView while binding, once the row's view exists, to find the quote view, hand it
 * the current message and wire its clicks. Tapping the quote scrolls the list to the quoted
 * message when it is in the adapter's data, and otherwise passes the click to the base class's
 * child-click handling.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.widget.QuoteMSgView;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;

import java.util.List;

public abstract class MsgWhatsAppViewHolderQuoted extends MsgWhatsAppViewHolderBase {

    public MsgWhatsAppViewHolderQuoted(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected QuoteMSgView quote_msg_view;

    /**
     * Runs on each bind, so the quote view shows and reacts to the currently bound message.
     */
    public void initViewQuotedView() {
        quote_msg_view = view.findViewById(R.id.quote_msg_view);
        quote_msg_view.setMessage(message);
        quote_msg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List data = adapter.getData();
                if (message instanceof WhatsAppImMessage) {
                    WhatsAppImMessage imMessage = (WhatsAppImMessage) message;
                    // Assumes the entity has a quoted message; its id is matched against each
                    // loaded item's uuid.
                    String messageId = imMessage.getWhatsAppImEntity().getQuotedMessage().getMessageId();
                    int index = -1;
                    // Linear search that stops at the first match; with no match index stays -1.
                    for (int i = 0; i < data.size(); i++) {
                        IMChatMessage imChatMessage = (IMChatMessage) data.get(i);
                        if (TextUtils.equals(imChatMessage.getUuid(), messageId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        // Adapter positions count header rows before the data, so the header count
                        // is added: a match at data index 4 with one header scrolls to position 5.
                        index += adapter.getHeaderLayoutCount();
                        adapter.getmRecyclerView().scrollToPosition(index);
                        RecyclerView recyclerView = adapter.getmRecyclerView();
                        Util.INSTANCE.showLocalMsgView(recyclerView, 0, index);
                    } else {
                        // When the quoted message is not among the loaded items, the click goes to
                        // setOnChildClickListener with the quote view's id instead.
                        setOnChildClickListener(R.id.quote_msg_view);
                    }
                }
            }
        });
        quote_msg_view.setOnLongClickListener(longClickListener);
    }
}
