/*
 * Holds the data for one second-level folder row in the expandable folder tree: title, id, box
 * type, selection flag and selection position, with an optional list of children. Only the box
 * type and the selection position can change after construction, because the selection flag has no
 * setter.
 */
package com.teltavia.leadscloud.email.adapter.optionprovider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邮件子文件夹节点
 */
public class SecondEmailOperationNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private String title;
    private String id;
    private String boxType = "";
    private boolean isSelect;
    private int selectPosition = 0;

    /**
     * Starts expanded; childNode may be null for a folder with no subfolders.
     */
    public SecondEmailOperationNode(@Nullable List<BaseNode> childNode, String title, String id, String boxType, boolean isSelect) {
        this.childNode = childNode;
        this.title = title;
        this.id = id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        //默认展开
        setExpanded(true);
    }

    /**
     * Title-only form: id and childNode stay null, boxType stays empty, isSelect false, and
     * setExpanded(true) is not called.
     */
    public SecondEmailOperationNode(String title) {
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

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
