/*
 * Callback interface reporting drag start and stop and whether delete state is active.
 */
package com.teltavia.leadscloud.common.widget.addpicture;

public interface DragListener {
    /**
     * 拖拽中...
     */
    void dragState(boolean isStart);

    /**
     * 删除状态
     */
    void deleteState(boolean isDelete);
}
