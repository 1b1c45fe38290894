/*
 * Holds the data for one second-level folder row of the second tree: title, message count, id, box
 * type, selection flag and selection position, with an optional child list. The box type, the
 * selection flag and the selection position can change after construction. The title, count, id
 * and children cannot.
 */
package com.teltavia.leadscloud.email.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邮件子文件夹节点
 */
public class SecondEmailNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private String title;
    private int msgCount;
    private String id;
    private String boxType = "";
    private boolean isSelect;
    private int selectPosition = 0;

    /**
     * Starts expanded; childNode may be null when the folder has no subfolders.
     */
    public SecondEmailNode(@Nullable List<BaseNode> childNode, String title, int msgCount, String id, String boxType, boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        //默认展开
        setExpanded(true);
    }

    /**
     * Title-only form: msgCount stays 0, id and childNode stay null, boxType stays empty, and
     * setExpanded(true) is not called.
     */
    public SecondEmailNode(String title) {
        this.title = title;
    }

    public String getBoxType() {
        return boxType;
    }

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getId() {
        return id;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    /**
     * Unlike SecondEmailOperationNode, this level lets the selection flag change after
     * construction.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
