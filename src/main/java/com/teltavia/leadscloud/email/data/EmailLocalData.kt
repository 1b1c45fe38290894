/*
 * EmailLocalData builds fixed in-memory lists for the email screens: the attachment options, the
 * "more" menu for title or body focus, the rich-text toolbar, the action sheet for a tapped mail,
 * and the status filter chips. Each data builder first calls its name-list builder and then reads
 * names by position, so an entry's index in the name list must match the index the data builder
 * uses. The object holds no state, and every call returns a new ArrayList. Labels come from
 * id2String resource lookups, except in the toolbar builder.
 */
package com.teltavia.leadscloud.email.data

import android.text.TextUtils
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.HomeEmailStatusItem

//邮件本地存数据

object EmailLocalData {


    //邮件 底部附件集合
    fun getEmailBottomAttachmentList(): List<String> {
        // The order is album, camera, file, library, and getEmailBottomAttachmentDate reads these
        // by index 0 to 3. Reordering or removing an entry here pairs a label with the wrong icon,
        // or makes that method throw IndexOutOfBoundsException.
        val list = ArrayList<String>()
        list.add(id2String(R.string.chat_photo_str))//相册
        list.add(id2String(R.string.chat_camera_record))//相机
        list.add(id2String(R.string.chat_file))//文件
        list.add(id2String(R.string.zlk_file_str))//资料库
        return list
    }

    //邮件 底部附件数据集合
    fun getEmailBottomAttachmentDate(): List<EmailBottomToolsItem> {
        // Each item is built with only a name and an icon. isSelect stays false and isType,
        // textColor, bgColor and fontSize stay 0.
        val list = ArrayList<EmailBottomToolsItem>()
        val listName = getEmailBottomAttachmentList()
        val item1 = EmailBottomToolsItem(listName[0], R.drawable.icon_email_photo)//相册
        val item2 = EmailBottomToolsItem(listName[1], R.drawable.icon_chat_shoot)//相机
        val item3 = EmailBottomToolsItem(listName[2], R.drawable.icon_adj_file)//文件
        val item4 = EmailBottomToolsItem(listName[3], R.drawable.icon_adj_database)//资料库
        list.add(item1)
        list.add(item2)
        list.add(item3)
        list.add(item4)
        return list
    }


    //邮件 底部更多列表
    fun getEmailBottomMoreList(focusType: Int): List<String> {
        // focusType 0 gives the title menu and 1 gives the body menu, which also has link and
        // signature entries. Any other value returns an empty list.
        when (focusType) {
            //标题
            0 -> {
                val list = ArrayList<String>()
                list.add(id2String(R.string.quick_text))//快捷文本
                list.add(id2String(R.string.translators))//翻译器
                list.add(id2String(R.string.mail_template))//邮件模板
                return list
            }
            //内容
            1 -> {
                val list = ArrayList<String>()
                list.add(id2String(R.string.quick_text))//快捷文本
                list.add(id2String(R.string.insert_link))//插入链接
                list.add(id2String(R.string.translators))//翻译器
                list.add(id2String(R.string.signature))//签名
                list.add(id2String(R.string.mail_template))//邮件模板
                return list
            }
            else -> {
                return ArrayList<String>()
            }
        }
    }

    //邮件 底部更多数据列表集合
    fun getEmailBottomMoreDate(focusType: Int): List<EmailBottomToolsItem> {
        // The icons are matched to names by index into the list that getEmailBottomMoreList
        // returns for the same focusType. The add order differs from the name order, so for
        // focusType 0 the result is template, quick text, translator.
        when (focusType) {
            //标题
            0 -> {
                val list = ArrayList<EmailBottomToolsItem>()
                val listName = getEmailBottomMoreList(focusType)
                val item1 = EmailBottomToolsItem(listName[0], R.drawable.icon_emaild_more_text)//快捷文本
                val item2 = EmailBottomToolsItem(listName[1], R.drawable.icon_emaild_more_trans)//翻译器
                val item3 = EmailBottomToolsItem(listName[2], R.drawable.icon_email_template)//邮件模板
                list.add(item3)
                list.add(item1)
                list.add(item2)
                return list
            }
            //内容
            1 -> {
                val list = ArrayList<EmailBottomToolsItem>()
                val listName = getEmailBottomMoreList(focusType)
                val item1 = EmailBottomToolsItem(listName[0], R.drawable.icon_emaild_more_text)//快捷文本
                val item2 = EmailBottomToolsItem(listName[1], R.drawable.icon_emaild_more_text_link)//插入链接
                val item3 = EmailBottomToolsItem(listName[2], R.drawable.icon_emaild_more_trans)//翻译器
                val item4 = EmailBottomToolsItem(listName[3], R.drawable.icon_emaild_more_sign)//签名
                val item5 = EmailBottomToolsItem(listName[4], R.drawable.icon_email_template)//邮件模板
                // The template is added first, so for focusType 1 the displayed order is template,
                // quick text, link, translator, signature.
                list.add(item5)
                list.add(item1)
                list.add(item2)
                list.add(item3)
                list.add(item4)
                return list
            }
            else -> {
                // This branch matches the empty name list for any focusType other than 0 or 1, so
                // no index is read.
                return ArrayList()
            }
        }
    }



    //邮件  底部工具列表
    fun getEmailBottomToolsDate(): List<EmailBottomToolsItem> {
        // These ten labels are literal strings, not resource lookups, so they do not change with
        // the locale. The list index is the toolbar position.
        val list = ArrayList<EmailBottomToolsItem>()
        val item1 = EmailBottomToolsItem("加粗", R.drawable.email_bold_select)
        val item2 = EmailBottomToolsItem("斜体", R.drawable.email_xieti_select)
        val item3 = EmailBottomToolsItem("下划线", R.drawable.email_xiahuaxian_select)
        val item4 = EmailBottomToolsItem("文字颜色", R.drawable.icon_text_acolor_n)
        val item5 = EmailBottomToolsItem("文字背景颜色", R.drawable.icon_text_bcolor_n)
        val item6 = EmailBottomToolsItem("右缩进", R.drawable.email_suojin_icon_n)
        val item7 = EmailBottomToolsItem("左缩进", R.drawable.email_left_suojin_icon_n)
        val item8 = EmailBottomToolsItem("有序排列", R.drawable.email_yxpl_select)
        val item9 = EmailBottomToolsItem("无序排列", R.drawable.email_wxpl_select)
        val item10 = EmailBottomToolsItem("上传图片", R.drawable.icon_text_pictures_n)
        list.add(item1)
        list.add(item2)
        list.add(item3)
        list.add(item4)
        list.add(item5)
        list.add(item6)
        list.add(item7)
        list.add(item8)
        list.add(item9)
        list.add(item10)
        return list
    }

    //邮件点击item操作状态项目
    fun getEmailSelectIsReadData(
        isReadFlag: String,
        isOkFlag: String,
        isStarFlag: String,
        originalMailBoxTypeId: String,
        currentMailBoxTypeId: String
    ): List<EmailIsReadStatusItem> {
        // Each item carries customId, operateType, flag and originalMailBoxTypeId. For toggle
        // items, flag is the value the action sets, which is the opposite of the current state.
        // For example, isReadFlag "1" gives "mark unread" with flag "0", and any other value gives
        // "mark read" with flag "1".
        val list = ArrayList<EmailIsReadStatusItem>()

        //垃圾箱
        if (currentMailBoxTypeId == "3") {
            // currentMailBoxTypeId "3" returns early with only delete and cancel. Both use flag
            // "6", and only the delete item keeps originalMailBoxTypeId.
            list.add(
                EmailIsReadStatusItem(
                    id2String(R.string.delete), "4", "5",
                    "6", originalMailBoxTypeId
                )
            )//删除
            list.add(EmailIsReadStatusItem(id2String(R.string.cancel), "5", "", "6", ""))//取消
            return list
        }

        //已发送
        if (currentMailBoxTypeId == "2") {
            // currentMailBoxTypeId "2" returns the same two items as the "3" case, but with flag
            // "7".
            list.add(
                EmailIsReadStatusItem(
                    id2String(R.string.delete), "4", "5",
                    "7", originalMailBoxTypeId
                )
            )//删除
            list.add(EmailIsReadStatusItem(id2String(R.string.cancel), "5", "", "7", ""))//取消
            return list
        }


        /**
         * 0---未读
         * 1---已读
         */
        when (isReadFlag) {
            "1" -> list.add(EmailIsReadStatusItem(id2String(R.string.mark_unread), "1", "2", "0", originalMailBoxTypeId))//未读
            else -> list.add(EmailIsReadStatusItem(id2String(R.string.mark_read), "1", "2", "1", originalMailBoxTypeId))//已读
        }

        /**
         * 0---待处理 （1 已经完成 2 待处理）
         * 1---标记完成
         * 2---待处理
         */
        when (isOkFlag) {
            "0" -> list.add(
                EmailIsReadStatusItem(
                    id2String(R.string.mark_for_processing), "2", "3", "1", originalMailBoxTypeId
                )
            )//标记为待处理
            "1" -> list.add(
                EmailIsReadStatusItem(
                    id2String(R.string.mark_completed), "2", "3", "2", originalMailBoxTypeId
                )
            )//标记为已完成
            "2" -> list.add(
                EmailIsReadStatusItem(
                    id2String(R.string.mark_for_processing), "2", "3", "1", originalMailBoxTypeId
                )
            )//标记为待处理
        }


        /**
         * 0---未星标
         * 1---已标星
         */
        when (isStarFlag) {
            "1" -> list.add(EmailIsReadStatusItem(id2String(R.string.unstar), "3", "1", "0", originalMailBoxTypeId))//取消星标
            else -> list.add(EmailIsReadStatusItem(id2String(R.string.marking_star), "3", "1", "1", originalMailBoxTypeId))//标记星标
        }
        // Before this tail, the processing item depends on isOkFlag. "0" and "2" both give "mark
        // for processing" with flag "1", "1" gives "mark completed" with flag "2", and any other
        // value adds nothing, so the list is one item shorter. For example, read "0", ok "1" and
        // star "1" yield mark read, mark completed, unstar, then these four items, seven in all.
        list.add(EmailIsReadStatusItem(id2String(R.string.edit_again), "16", "16", "16", ""))//重新编辑
        list.add(EmailIsReadStatusItem(id2String(R.string.move_to), "17", "17", "17", ""))//移动至
        // Unlike the delete items in the early returns for boxes "3" and "2", this one has an
        // empty flag.
        list.add(EmailIsReadStatusItem(id2String(R.string.delete), "4", "5", "", originalMailBoxTypeId))//删除
        // Cancel uses customId "5" with an empty operateType and no mailbox id.
        list.add(EmailIsReadStatusItem(id2String(R.string.cancel), "5", "", "", ""))//取消
        return list
    }

    //邮件状态集合
    fun getEmailStatusList(name: String, boxSelectType: String):List<HomeEmailStatusItem>{
        //收件箱未读
        val unread = HomeEmailStatusItem(id2String(R.string.unread)+ "   ","1", R.drawable.email_unread_icon,TextUtils.equals(name.trim(),id2String(R.string.unread)))
        //收件箱标星
        val star = HomeEmailStatusItem(id2String(R.string.star)+ "   ","3", R.drawable.email_vector_icon,TextUtils.equals(name.trim(),
            id2String(R.string.star)))
        //收件箱待处理
        val pending = HomeEmailStatusItem(id2String(R.string.to_be_processing), "2",R.drawable.email_dcl_icon,TextUtils.equals(name,
            id2String(R.string.to_be_processing)))
        //未回复
        val noReply = HomeEmailStatusItem(id2String(R.string.no_reply_yet), "201",R.drawable.email_whf_icon,TextUtils.equals(name,
            id2String(R.string.no_reply_yet)))
        //带附件
        val withAttachment = HomeEmailStatusItem(id2String(R.string.with_attachment), "202",R.drawable.email_dfj_icon,TextUtils.equals(name,
            id2String(R.string.with_attachment)))

        // Each chip is marked selected by comparing name with its localized label. Unread and star
        // compare the trimmed name, because their display text adds three trailing spaces.
        // Pending, no reply and attachment compare name untrimmed.
        val list:ArrayList<HomeEmailStatusItem> = arrayListOf()
        when(boxSelectType){
            //1：未读 2：待处理  3：标星
            "1","2","3"
            ->{
                // For boxSelectType "1", "2" or "3", the chip whose filterTypeId equals the
                // current type is left out. For example, "3" yields unread, pending, no reply and
                // attachment.
                if (!TextUtils.equals(boxSelectType,unread.filterTypeId))list.add(unread)

                if (!TextUtils.equals(boxSelectType,star.filterTypeId))list.add(star)

                if (!TextUtils.equals(boxSelectType,pending.filterTypeId))list.add(pending)

                list.add(noReply)
                list.add(withAttachment)
            }
            //垃圾箱
            "5"-> {
                // Box type "5" shows every chip except no reply.
                list.add(unread)
                list.add(star)
                list.add(pending)
                list.add(withAttachment)
            }
            //草稿箱
            "6"-> {
                // Box type "6" shows only the no-reply and attachment chips.
                list.add(noReply)
                list.add(withAttachment)
            }
            //已发送
            "7"-> {
                // Box type "7" shows only the unread and attachment chips.
                list.add(unread)
                list.add(withAttachment)
            }
            else ->{
                // Any other value, including an empty string, gets all five chips in their default
                // order.
                list.add(unread)
                list.add(star)
                list.add(pending)
                list.add(noReply)
                list.add(withAttachment)
            }
        }

        return list
    }
}
