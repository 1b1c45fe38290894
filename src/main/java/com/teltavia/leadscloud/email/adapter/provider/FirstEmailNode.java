/*
 * Holds the data for one top-level folder row in the second expandable folder tree: title, message
 * count, id, an int res given by the caller, box type, customer and selection flags, plus mail
 * flag strings, a selection position and a to-do unread count. The constructor fixes the child
 * list and the identifying fields and starts every node expanded. The setters change only the
 * selection state, the flags and the to-do count.
 */
package com.teltavia.leadscloud.email.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邮件文件夹节点
 */
public class FirstEmailNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private String title;
    /**
     * Stored and returned unchanged by getRes; nothing in this class reads it.
     */
    private int res;
    private int msgCount;
    /**
     * The constructor does not set this, so a node that is never given a count through
     * setToDoUnReadCount reports -1.
     */
    private int toDoUnReadCount = -1;
    private String id;
    private String customBoxType;
    private boolean isCustomer;
    private boolean isSelect;
    /**
     * Start as empty strings rather than null.
     */
    private String mailReadFlag = "";
    private String mailToDoFlag = "";
    private String mailStarFlag = "";
    private int selectPosition = 0;

    public FirstEmailNode(@Nullable List<BaseNode> childNode, String title, int msgCount, String id, int res, String customBoxType, boolean isCustomer, boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.res = res;
        this.customBoxType = customBoxType;
        this.isCustomer = isCustomer;
        this.isSelect = isSelect;
        //默认展开
        setExpanded(true);
    }

    /**
     * Returns the customBoxType constructor argument under a different name.
     */
    public String getBoxType() {
        return customBoxType;
    }

    /**
     * Returns the list given to the constructor, which may be null.
     */
    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getId() {
        return id;
    }

    public String getMailReadFlag() {
        return mailReadFlag;
    }

    public String getMailStarFlag() {
        return mailStarFlag;
    }

    public String getMailToDoFlag() {
        return mailToDoFlag;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getRes() {
        return res;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getTitle() {
        return title;
    }

    public int getToDoUnReadCount() {
        return toDoUnReadCount;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setMailReadFlag(String mailReadFlag) {
        this.mailReadFlag = mailReadFlag;
    }

    public void setMailStarFlag(String mailStarFlag) {
        this.mailStarFlag = mailStarFlag;
    }

    public void setMailToDoFlag(String mailToDoFlag) {
        this.mailToDoFlag = mailToDoFlag;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setToDoUnReadCount(int toDoUnReadCount) {
        this.toDoUnReadCount = toDoUnReadCount;
    }
}
