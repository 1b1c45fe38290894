/*
 * Holds the data for one top-level folder row in an expandable folder tree built on the adapter
 * library's node classes: title, message count, id, box type, customer and selection flags, three
 * mail flag strings and a selection position. The constructor fixes the child list and the
 * identifying fields, and every instance starts expanded so its children show at once. After
 * construction only the selection flag, the mail flags and the selection position can change.
 */
package com.teltavia.leadscloud.email.adapter.optionprovider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邮件文件夹节点
 */
public class FirstEmailOperationNode extends BaseExpandNode {
    /**
     * Kept as the exact list reference passed to the constructor and handed back by getChildNode;
     * null means the node has no children.
     */
    private List<BaseNode> childNode;
    private String title;
    private int msgCount;
    private String id;
    private String customBoxType;
    private boolean isCustomer;
    private boolean isSelect;
    /**
     * The three mail flag strings start as empty strings rather than null, so reading one before
     * its setter runs never gives null.
     */
    private String mailReadFlag = "";
    private String mailToDoFlag = "";
    private String mailStarFlag = "";
    /**
     * Stays 0 until setSelectPosition is called; nothing in this class updates it on its own.
     */
    private int selectPosition = 0;

    public FirstEmailOperationNode(@Nullable List<BaseNode> childNode, String title, int msgCount, String id, String customBoxType, boolean isCustomer, boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.customBoxType = customBoxType;
        this.isCustomer = isCustomer;
        this.isSelect = isSelect;
        //默认展开
        setExpanded(true);
    }

    /**
     * Returns the customBoxType constructor argument; the getter name differs from the field name.
     */
    public String getBoxType() {
        return customBoxType;
    }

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

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getTitle() {
        return title;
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
}
