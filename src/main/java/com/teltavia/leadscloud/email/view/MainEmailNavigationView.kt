/*
 * Mail drawer view that shows the current user's name, company and avatar once at creation, above
 * a three-level folder tree held by an EmailTypeSelectAdapter. setNavigationData must run first to
 * install that adapter with a ClickEmailType listener; otherwise setEmailBoxData still builds the
 * nodes, but mAdapter?.setList does nothing. setEmailBoxData turns the server's EmailBoxTypeBean
 * into FirstEmailNode, SecondEmailNode and ThirdEmailNode objects, restores the remembered
 * selection through markSelect, and passes the account list to emailListView. Taps are handled by
 * the node providers, which report back through ClickEmailType.
 */
package com.teltavia.leadscloud.email.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailBoxTypeBean
import com.teltavia.leadscloud.common.bean.EmailBoxTypeItem
import com.teltavia.leadscloud.databinding.ViewMainEmailNavigationLayoutBinding
import com.teltavia.leadscloud.email.adapter.EmailTypeSelectAdapter
import com.teltavia.leadscloud.email.adapter.provider.FirstEmailNode
import com.teltavia.leadscloud.email.adapter.provider.SecondEmailNode
import com.teltavia.leadscloud.email.adapter.provider.ThirdEmailNode

/**
 * 邮箱抽屉：用户信息、邮箱账号列表和邮箱文件夹树
 *
 * Box types: "4" inbox and ordinary folders, "1" unread, "2" to-do, "3" starred, "4_1" drafts,
 * "6" deleted, "7" sent.
 */
class MainEmailNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The node providers call these methods after they have moved the selection flag, passing the
     * tapped node and its adapter position.
     */
    interface ClickEmailType {
        //第一级
        fun clickEmailFirstListener(item: FirstEmailNode, position: Int)

        //第二级
        fun clickEmailSecondListener(item: SecondEmailNode, position: Int)

        //第三级
        fun clickEmailThirdListener(item: ThirdEmailNode, position: Int)
    }

    /**
     * The binding inflates with attachToParent set to true, so the layout becomes this
     * LinearLayout's child.
     */
    private val binding =
        ViewMainEmailNavigationLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var mAdapter: EmailTypeSelectAdapter? = null

    /**
     * User info is read only here, so later profile changes don't show until the view is rebuilt.
     * With no user, both texts are empty and image_default is given as the avatar placeholder.
     */
    init {
        val userInfo = MarketingUserManager.getInstance().userInfo
        binding.tvName.text = userInfo?.nickName ?: ""
        binding.tvCompanyName.text = userInfo?.orgName ?: ""
        ImageLoader.instance.loadImage(userInfo?.userAvatar, binding.circlePic, R.drawable.image_default)
    }

    /**
     * Each call replaces the adapter, so the folder list is empty until setEmailBoxData runs
     * again.
     */
    fun setNavigationData(listener: ClickEmailType) {
        mAdapter = EmailTypeSelectAdapter(listener)
        binding.emailNavigationRecyclerview.adapter = mAdapter
    }

    fun getLLSelectEmail(): LinearLayout = binding.llSelectEmail

    fun getIvClosed(): ImageView = binding.ivClosed

    fun getTvCompanyView(): TextView? = binding.tvCompanyName

    /**
     * Builds the folder tree: the fixed boxes (inbox, unread, to-do, starred) and the server's
     * folders with their sub folders. The node whose box type and position match the last choice is
     * marked selected. The account list (own mailboxes only) goes to emailListView.
     */
    fun setEmailBoxData(
        emailBoxTypeBean: EmailBoxTypeBean,
        boxType: String,
        selectPosition: Int,
        isMeMailBoxFlag: Boolean,
        recordSelectTopEmailBoxAddress: String,
        selectEmail: (String?) -> Unit
    ) {
        // Order matters for positions: the four fixed boxes take top-level slots 0–3, followed by
        // the server folders in server order, minus the inbox.
        val list = ArrayList<BaseNode>()
        val boxes = emailBoxTypeBean.mailBoxTypeList ?: emptyList()
        // When the server sends no inbox entry, the inbox and unread nodes get count 0, and the
        // inbox node gets no sub folders.
        val inbox = boxes.firstOrNull { it.id == INBOX_ID }
        list.add(
            FirstEmailNode(
                childNodes(inbox?.list), id2String(R.string.inbox), inbox?.boxTypeUnReadCount ?: 0,
                INBOX_ID, R.drawable.na_email_inbox_select, "4", false, false
            )
        )
        // Unread shares the inbox id and the inbox unread count; it is told apart by box type "1"
        // and mailReadFlag "0".
        list.add(
            FirstEmailNode(
                null, id2String(R.string.unread), inbox?.boxTypeUnReadCount ?: 0, INBOX_ID,
                R.drawable.na_email_unread_select, "1", false, false
            ).apply { mailReadFlag = "0" }
        )
        // The to-do node uses the id "untreated" and always shows no count.
        list.add(
            FirstEmailNode(
                null, id2String(R.string.pending_email), 0, "untreated",
                R.drawable.na_email_dcl_select, "2", false, false
            ).apply { mailToDoFlag = "1" }
        )
        list.add(
            FirstEmailNode(
                null, id2String(R.string.star), 0, INBOX_ID,
                R.drawable.na_email_start_select, "3", false, false
            ).apply { mailStarFlag = "1" }
        )
        // Each remaining box becomes a top-level node whose type and icon follow its id. For
        // example, id "5" becomes "4_1" with the drafts icon, while an unknown id such as "9"
        // becomes "4" with the folder icon. The flag after the type is true only for type "4".
        boxes.filter { it.id != INBOX_ID }.forEach {
            val type = boxTypeOf(it.id)
            list.add(
                FirstEmailNode(
                    childNodes(it.list), it.boxTypeName, it.boxTypeUnReadCount, it.id,
                    iconOf(type), type, TextUtils.equals(type, "4"), false
                )
            )
        }
        // Flags are set before setList so that the first draw already shows the restored
        // selection.
        markSelect(list, boxType, selectPosition)
        mAdapter?.setList(list)
        // emailListView is hidden for mailboxes that are not the user's own, and setEmailList is
        // called only for the user's own mailbox.
        binding.emailListView.visibility = if (isMeMailBoxFlag) VISIBLE else GONE
        if (isMeMailBoxFlag) {
            binding.emailListView.setEmailList(
                emailBoxTypeBean.mailBoxList, recordSelectTopEmailBoxAddress, selectEmail
            )
        }
    }

    /**
     * A null or empty list yields null, so the node has no children. Every sub folder at both
     * levels gets box type "4", and a second-level item without a list gets no third-level
     * children.
     */
    private fun childNodes(items: List<EmailBoxTypeItem>?): MutableList<BaseNode>? {
        if (items.isNullOrEmpty()) return null
        return items.map { second ->
            val third = second.list?.map {
                ThirdEmailNode(it.boxTypeName, it.boxTypeUnReadCount, it.id, "4", false)
            }
            SecondEmailNode(
                third?.toMutableList<BaseNode>(), second.boxTypeName, second.boxTypeUnReadCount,
                second.id, "4", false
            )
        }.toMutableList()
    }

    /**
     * Adapter positions count the visible (expanded) nodes in order, as the click listeners
     * record them.
     */
    private fun markSelect(list: List<BaseNode>, boxType: String, selectPosition: Int) {
        // The counter walks depth-first, counting every child node. For example, with an inbox
        // that has two sub folders, the inbox is 0, its children are 1 and 2, and unread is 3.
        // selectPosition 3 with boxType "1" selects unread, while boxType "4" at position 3
        // selects nothing.
        var position = 0
        var found = false
        fun visit(node: BaseNode) {
            val match = !found && position == selectPosition
            when (node) {
                is FirstEmailNode -> node.setSelect(match && node.getBoxType() == boxType)
                is SecondEmailNode -> node.setSelect(match && node.getBoxType() == boxType)
                is ThirdEmailNode -> node.setSelect(match && node.getBoxType() == boxType)
            }
            // found is set at the matching position even when the box type differs, so at most one
            // node can ever be selected and all the others are cleared.
            if (match) found = true
            position++
            node.childNode?.forEach { visit(it) }
        }
        list.forEach { visit(it) }
    }

    /**
     * Only the draft, deleted and sent ids get their own types; every other id counts as an
     * ordinary folder.
     */
    private fun boxTypeOf(id: String): String = when (id) {
        DRAFT_ID -> "4_1"
        DELETED_ID -> "6"
        SENT_ID -> "7"
        else -> "4"
    }

    private fun iconOf(boxType: String): Int = when (boxType) {
        "4_1" -> R.drawable.na_email_cgx_select
        "6" -> R.drawable.na_email_delete_select
        "7" -> R.drawable.na_email_outbox_select
        else -> R.drawable.na_email_customer_select
    }

    /**
     * These are the server's box ids, checked in setEmailBoxData and boxTypeOf.
     */
    companion object {
        const val INBOX_ID = "0"
        const val SENT_ID = "1"
        const val DELETED_ID = "3"
        const val DRAFT_ID = "5"
    }
}
