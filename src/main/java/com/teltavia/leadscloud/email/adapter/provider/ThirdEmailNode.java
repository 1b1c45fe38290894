/*
 * Holds the data for one leaf folder row, the third level of the second tree: title, message
 * count, id, box type, selection flag and selection position. The box type, the selection flag and
 * the selection position can change after construction.
 */
package com.teltavia.leadscloud.email.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邮件子文件夹的子节点
 */
public class ThirdEmailNode extends BaseExpandNode {
    private String title;
    private int msgCount;
    private String id;
    /**
     * Keeps the empty default only when the title-only constructor is used; the full constructor
     * overwrites it.
     */
    private String boxType = "";
    private boolean isSelect;
    private int selectPosition = 0;

    /**
     * Marks the node expanded even though it never has children.
     */
    public ThirdEmailNode(String title, int msgCount, String id, String boxType, boolean isSelect) {
        this.title = title;
        this.msgCount = msgCount;
        this.id = id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        //默认展开
        setExpanded(true);
    }

    /**
     * Title-only form: msgCount stays 0, id null, boxType empty and isSelect false.
     */
    public ThirdEmailNode(String title) {
        this.title = title;
    }

    public String getBoxType() {
        return boxType;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Always null, which makes this node a leaf.
     */
    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        return null;
    }
}
