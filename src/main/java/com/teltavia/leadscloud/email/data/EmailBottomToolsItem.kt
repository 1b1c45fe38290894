package com.teltavia.leadscloud.email.data

//邮件 底部工具
data class EmailBottomToolsItem(
    var name: String,
    var res: Int,
    var isSelect: Boolean=false
) {
    //0--默认
    var isType=0;

    //文字颜色  文字背景颜色
    var textColor=0;
    /**
     * Declared in the class body like isType, textColor and fontSize, so equals, hashCode and copy
     * ignore it.
     */
    var bgColor=0;

    //字体大小
    var fontSize=0;
}
