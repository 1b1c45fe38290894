/*
 * Base for chat input actions. A host sets a container and an index on each action, onClick starts
 * the action, and results return through onActivityResult. The activity and proxy are read from
 * the container.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

/**
 * 聊天操作的基类
 */
public abstract class ImBaseAction implements Serializable {

    /**
     * Transient, so a deserialized action has no container and getContainer throws until
     * setContainer is called again.
     */
    private transient ImContainer container;
    private transient int index;

    public Activity getActivity() {
        return getContainer().activity;
    }

    public ImContainer getContainer() {
        ImContainer container = this.container;
        if (container == null) {
            throw new RuntimeException("container be recycled by vm ");
        }
        return container;
    }

    public abstract void onClick();

    public int getIndex() {
        return index;
    }

    public WhatsAppModuleProxy getProxy() {
        return getContainer().proxy;
    }

    /**
     * The default only logs the request code; actions that start an activity for a result override
     * it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.e("tag",""+requestCode);
    }

    public void setContainer(ImContainer container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
