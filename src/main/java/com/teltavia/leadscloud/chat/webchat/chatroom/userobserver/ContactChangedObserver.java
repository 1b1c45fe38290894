/*
 * Callbacks for friends added, updated or deleted and for accounts added to or removed from the
 * blacklist, each given the affected accounts.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.userobserver;

import java.util.List;

/**
 * 好友与黑名单变化监听
 */
public interface ContactChangedObserver {
    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> account);

    void onRemoveUserFromBlackList(List<String> account);
}
