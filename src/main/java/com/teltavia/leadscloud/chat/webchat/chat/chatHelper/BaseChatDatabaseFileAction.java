/*
 * Abstract chat action whose click opens the data-library file picker through RouterUtilKt. The
 * request is tagged with RequestCode.SELECT_DATABASE_FILE so the result can be told apart from
 * other requests.
 */
package com.teltavia.leadscloud.chat.webchat.chat.chatHelper;

import com.teltavia.leadscloud.chat.basechat.RequestCode;
import com.teltavia.leadscloud.chat.webchat.chatroom.actions.BaseChatAction;
import com.teltavia.leadscloud.common.router.RouterUtilKt;

public abstract class BaseChatDatabaseFileAction extends BaseChatAction {
    @Override
    public void onClick() {
        //资料库
        RouterUtilKt.launchDataBaseFile(getActivity(),"11", RequestCode.SELECT_DATABASE_FILE);
    }
}
