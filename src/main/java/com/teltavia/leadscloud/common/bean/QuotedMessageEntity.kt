package com.teltavia.leadscloud.common.bean

/**
 * Every field is non-null, so absent values need empty strings; the CharSequence field can keep
 * spans.
 */
data class QuotedMessageEntity(
    var stanzaId: String,//回复id
    var messageId: String, //消息id
    var fromMe: Boolean, //是否是自己发送的消息
    var mimetype: String, //消息类型
    var contentQiniuUrl: String, //消息七牛地址
    var contentThumbnail: String, //缩略图链接或图片 base64内容
    var type: String, //消息类型 image video audio file text
    var url: String, //主要是文件链接
    var content: String, //文本内容、链接里面的文字内容
    var participant: String,
    var nickName: String, //@谁谁的
    var filterQuotedContentSpannable: CharSequence //提取加了@某某的自定义回复内容
)
