/*
 * Marker type for message attachments, serializable with their message.
 */
package com.teltavia.leadscloud.chat.basechat.model;

import java.io.Serializable;

public interface ImAttachment extends Serializable {
}
