/*
 * Runs a keyword search over mail items for either the signed-in user or a target user, shows the
 * results in a paged swipe list, and lets the user open, mark or delete them. Search, delete and
 * status requests go out as events to MainEmailViewModel, and its answers come back as effects
 * handled in initObserver, which then changes the adapter. The fields pageNo,
 * selectCurrentPosition, isSelectMenuType, emailIsRead and emailIsDoFlag carry state from a
 * request to its effect, so they must be set before each event is sent. Sticky broadcast events
 * and onResume keep rows in step with changes made on other screens.
 */
package com.teltavia.leadscloud.email.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.showKeyBoard
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailBoxItem
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.event.ReadStarDeleteEmailEventData
import com.teltavia.leadscloud.common.router.launchCreateEmail
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import com.teltavia.leadscloud.databinding.ActivitySearchEmailBinding
import com.teltavia.leadscloud.email.adapter.SearchEmailChildAdapter
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

//搜索邮箱
class SearchEmailActivity : BaseBizActivity() {

    /**
     * The binding is created from the activity's layoutInflater, and getLayout hands its root to
     * the base class as the content view.
     */
    val mDataBinding: ActivitySearchEmailBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivitySearchEmailBinding.inflate(activity.layoutInflater)
    }
    private val mViewModel: MainEmailViewModel by viewModels()

    private var emailAdapter: SearchEmailChildAdapter? = null

    /**
     * Used as the mailbox owner for searches and detail screens only when isMeMailBoxFlag is
     * false; otherwise the signed-in user's id is used instead.
     */
    private var targetUserId=""//用户ID

    /**
     * The initializer is always replaced in initIntentData, where a missing extra gives false, so
     * a launch without the extra is treated as a customer mailbox.
     */
    private var isMeMailBoxFlag:Boolean =true// 判断是否从我的邮箱跳转过来 ， true 是， false 不是

    /**
     * Rebuilt on each item click to hold just the clicked mail's id, which is passed to the detail
     * screen as its id list.
     */
    private val emailIdList:ArrayList<String> = ArrayList() // 邮件ID集合

    /**
     * Page numbers start at 1: onRefresh resets the value to 1, onLoadMore raises it, and a failed
     * search for a later page lowers it again.
     */
    private var pageNo=1

    private var pageSize=20

    /**
     * Row position of the last clicked or swiped item; the delete and status effects act on this
     * row, so it must be set before their requests are sent.
     */
    private var selectCurrentPosition=-1

    /**
     * Operation code "2", "3" or "5" of the last status request, set in getUpdateCurrentParams and
     * read when ResultUpdateMailStatus arrives.
     */
    private var isSelectMenuType=""

    /**
     * Holds the read flag that the pending request will write, already flipped from the row's
     * current value.
     */
    private var emailIsRead="" // 0 未读   1 已读

    /**
     * Holds the to-do flag that the pending request will write, already flipped from the row's
     * current value.
     */
    private var emailIsDoFlag =""

    /**
     * 输入的关键字
     */
    private var inputKeyword:String = ""


    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra leaves an empty id rather than null.
        targetUserId=intent.getStringExtra("targetUserId") ?:""
        isMeMailBoxFlag= intent.getBooleanExtra("isMeMailBoxFlag",false)

    }
    @SuppressLint("RestrictedApi")
    override fun initObserver() {
        super.initObserver()

        // Every branch ends by returning false to collectCommonEffect, whatever the effect type
        // is.
        collectCommonEffect(this, mViewModel.effect) {
            when (it){
                is MainEmailContract.Effect.ResultSearchEmail -> {
                    // The same pageNo that built the request decides whether to close the refresh
                    // header (page 1) or the load-more footer.
                    if(pageNo==1) mDataBinding.smartRefreshLayout.finishRefresh() else mDataBinding.smartRefreshLayout.finishLoadMore()
                    if(it.isSuccess){
                        if(it.data!=null) {
                            // A page shorter than pageSize ends paging; for example, 7 items with
                            // pageSize 20 stops further load-more, even on page 1.
                            if (it.data.content.size < pageSize) { //加载完成
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            // Page 1 replaces the whole list, so a new keyword never mixes with
                            // old results; later pages are appended.
                            if (pageNo == 1) {
                                emailAdapter?.setNewInstance(it.data.content);
                                if (it.data.content.size == 0) {
                                    emailAdapter?.setEmptyView(MarketIngNoResultView(this))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                emailAdapter?.addData(it.data.content);
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        }
                    }else if(pageNo>1){
                        pageNo--
                    }

                }
                is MainEmailContract.Effect.ResultDeleteEmail -> {
                    // The server message is shown whether or not the delete worked.
                    toast(it.msg)
                    if(it.isSuccess){
                        // Removes the row chosen from the swipe menu; showEmptyView then shows the
                        // no-result view if that was the last row.
                        emailAdapter?.removeAt(selectCurrentPosition)
                        showEmptyView()
                    }
                }
                is MainEmailContract.Effect.ResultUpdateMailStatus -> {
                    if(it.isSuccess){
                        // isSelectMenuType tells which local change to mirror, since the effect
                        // carries no operation code.
                        when(isSelectMenuType){
                            "2"-> {
                                if(TextUtils.equals(emailIsRead,"1")){
                                    //"1" 已读
                                    if(emailAdapter!=null&&emailAdapter!!.data.size>selectCurrentPosition){
                                        var emailItem = emailAdapter?.data?.get(selectCurrentPosition) as EmailBoxItem
                                        // emailIsRead already holds the new value computed in
                                        // getUpdateCurrentParams, so the row takes the state the
                                        // server was asked to set.
                                        emailItem.mailReadFlag = emailIsRead
                                        emailAdapter?.notifyItemChanged(selectCurrentPosition)
                                    }
                                }else{
                                    //"0" 未读
                                    if(emailAdapter!=null&&emailAdapter!!.data.size>selectCurrentPosition){
                                        var emailItem = emailAdapter?.data?.get(selectCurrentPosition) as EmailBoxItem
                                        emailItem.mailReadFlag = emailIsRead
                                        emailAdapter?.notifyItemChanged(selectCurrentPosition)
                                    }
                                }

                            }
                            "3"-> {
                                //标记待办
                                if(emailAdapter!=null&&emailAdapter!!.data.size>selectCurrentPosition){
                                    var emailItem = emailAdapter?.data?.get(selectCurrentPosition) as EmailBoxItem
                                    // Writes the toggled to-do flag from getUpdateCurrentParams
                                    // and redraws only that row.
                                    emailItem.mailToDoFlag = emailIsDoFlag
                                    emailAdapter?.notifyItemChanged(selectCurrentPosition)
                                }
                            }
                            "5"-> {
                                //删除
                                if(emailAdapter!=null&&emailAdapter!!.data.size>selectCurrentPosition){
                                    // An operation "5" status change moves the mail out of this
                                    // list, so the row is dropped rather than updated.
                                    emailAdapter?.removeAt(selectCurrentPosition)
                                    showEmptyView()
                                }
                            }

                        }


                    }
                }

                is MainEmailContract.Effect.ResultGetMailIsMergeRed -> {
                    // Closes the progress shown by queryIsMergeRed before the confirm dialog can
                    // appear.
                    hideProgress(true)
                    if(it.isSuccess){
                        if(it.list!=null){
                            if(selectCurrentPosition>=0){
                                // A non-empty list picks the softer delete message in
                                // showDeleteEmailOk; an empty list picks the permanent-deletion
                                // warning. A position below 0 shows no dialog at all.
                                showDeleteEmailOk(selectCurrentPosition,it.list.size>0)
                            }

                        }

                    }

                }
            }
            false
        }

    }

    override fun initData() {
        super.initData()
        // Starts the first refresh through the refresh listener, so onRefresh runs with whatever
        // keyword is set at that time.
        mDataBinding.smartRefreshLayout?.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Listeners are set up before the adapter, so the refresh layout and search box are wired
        // when the list is attached.
        initListeners()
        initRecyclewView()
    }

    /**
     * 设置适配器...
     */
    private fun initRecyclewView() {
        emailAdapter= SearchEmailChildAdapter();
        // The menu creator and click listener must be set before the adapter is attached.
        mDataBinding.swiperRecyclerView?.setSwipeMenuCreator(mSwipeMenuCreator)
        mDataBinding.swiperRecyclerView?.setOnItemMenuClickListener(mItemMenuClickListener);
        mDataBinding.swiperRecyclerView?.setAdapter(emailAdapter);
        emailAdapter?.setOnItemClickListener { adapter, view, position ->
            var emailInfoItem = emailAdapter!!.data[position]
            // Detail-screen mailbox type: "1" for the user's own mailbox, otherwise "3" for a type
            // "5" item and "2" for any other item.
            var mailBoxType=""
            if(isMeMailBoxFlag){
                mailBoxType="1"//我的邮箱
            }else{
                if(TextUtils.equals(emailInfoItem.mailBoxTypeId,"5")){
                    mailBoxType="3"
                }else{
                    mailBoxType="2" //客户邮箱
                }
            }
            var userId=""
            if(isMeMailBoxFlag){
                userId= MarketingUserManager.getInstance().userInfo?.userId?:""
            }else{
                userId=targetUserId
            }
            // The detail screen gets a one-item id list, so it only knows about the clicked mail.
            emailIdList.clear()
            emailIdList.add(emailInfoItem.id?:"")
            // Type "5" items get extra rules; every other type opens the detail screen directly.
            if(TextUtils.equals(emailInfoItem.mailBoxTypeId,"5")){
                //草稿
                if(TextUtils.equals(emailInfoItem.mailTimeFlag,"1") && TextUtils.equals(emailInfoItem.processStatus,"0")){
                    //定时邮件未到时间一律不支持编辑操作
                    toast(id2String(R.string.timed_emails_do_not_support_editing))
                }else{
                    // Only the user's own unsent items (processStatus "0") open the editor, with
                    // emailType 5 and the item id; sent ones open details with type "4" and no
                    // user id.
                    if(isMeMailBoxFlag){
                        //未发送的邮件允许直接编辑
                        if(TextUtils.equals(emailInfoItem.processStatus,"0")){
                            val bundle = Bundle()
                            bundle.putInt("emailType", 5)
                            bundle.putString("mailBoxId",emailInfoItem.id)
                            bundle.putString("targetUserId",userId)
                            launchCreateEmail(this, bundle, 0)
                        }else{
                            //跳转进入邮件详情
                            EmailInfoActivity.toStartActivity(this,emailIdList, emailInfoItem.id?:"","4",""); //跳转进入邮件详情

                        }
                    }else{
                        // In a customer mailbox, type "5" items open read-only details with
                        // mailBoxType "3".
                        EmailInfoActivity.toStartActivity(this,emailIdList, emailInfoItem.id?:"",mailBoxType,userId); //跳转进入邮件详情
                    }

                }

            }else{
                EmailInfoActivity.toStartActivity(this,emailIdList, emailInfoItem.id?:"",mailBoxType,userId); //跳转进入邮件详情
            }
            BuriedPoint.event("emailInfo","搜索邮件点击Item")
            // The position is stored even when the timed-mail toast blocked the navigation.
            selectCurrentPosition=position
        }
    }




    /**
     * 底部获取更多
     */
    private fun initListeners() {

        // The search box takes focus and raises the keyboard as soon as the screen opens.
        mDataBinding.etSearch.setFocusable(true);
        mDataBinding.etSearch.setFocusableInTouchMode(true);
        mDataBinding.etSearch.requestFocus();
        showKeyBoard(mDataBinding.etSearch)

        // Cancel closes the screen with the exit transition instead of a plain finish.
        mDataBinding.tvCancel?.setOnClickListener { finishAfterTransition() }

        mDataBinding.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The keyword is cached on each edit, so searches use the latest text without
                // reading the view.
                inputKeyword = s?.toString() ?: ""
            }
        })

        mDataBinding.etSearch?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && inputKeyword != null) {
                // Pull-to-refresh is turned on by the first search action, because it starts
                // disabled below; after that, pulling re-runs the current keyword from page 1.
                mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                hideKeyBoard(mDataBinding.etSearch)
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
            // Returning false lets the default editor action still run after the search starts.
            return@OnEditorActionListener false
        })

        // Refresh stays disabled until a search action turns it on.
        mDataBinding.smartRefreshLayout.setEnableRefresh(false)
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo=1
                // A blank keyword sends no request; the header is closed at once so the spinner
                // does not hang.
                if(inputKeyword.isNotEmpty()){
                    showSearchData()
                }else{
                    toast(id2String(R.string.please_enter_keyword))
                    mDataBinding.smartRefreshLayout.finishRefresh()
                }

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more does not check the keyword, so it pages through whatever keyword is
                // cached.
                pageNo++
                showSearchData()
            }
        })

    }

    /**
     * 获取列表参数
     */
    private fun getEmailListParams(): MutableMap<String, Any> {
        // Page values are sent as strings; for example, the second page sends pageNo "2" and
        // pageSize "20".
        val params= ArrayMap<String, Any>()
        params["pageNo"]=pageNo.toString()
        params["pageSize"]=pageSize.toString()
        params["searchContent"]=inputKeyword
        var userId=""
        if(isMeMailBoxFlag){
            userId= MarketingUserManager.getInstance().userInfo?.userId?:""
        }else{
            userId=targetUserId
        }
        // The owner id follows the same rule as item clicks: the signed-in user for one's own
        // mailbox, otherwise targetUserId.
        params["targetUserId"]=userId
        return params
    }

    /**
     * 设置删除参数
     */
    private fun getDeleteParams(position:Int): MutableMap<String, Any> {

        // The position must still be valid when the dialog is confirmed, because the row is read
        // only then.
        var emailInfoItem = emailAdapter!!.data[position]
        val sysUser: UserInfo? = MarketingUserManager.getInstance().userInfo
        val params= ArrayMap<String, Any>()
        // A missing user or user id sends an empty string instead of leaving the key out.
        val updateUserId = if (sysUser == null) "" else sysUser.userId ?: ""
        params["updateUserId"]=updateUserId
        val updateUserName = if (sysUser == null) "" else sysUser.nickName ?: ""
        params["updateUserName"]=updateUserName
        val selectBeanList=ArrayList<String>()
        selectBeanList.add(emailInfoItem?.id?:"")
        // mailBoxIds is sent as a JSON array string holding one id, such as ["id"].
        val selectJson = GsonUtil.toJson(selectBeanList)
        params["mailBoxIds"]=selectJson
        return params
    }

    /**
     * 设置更改当前邮件参数
     * operateType,是	2  已读，3 待办，5 删除
     */
    private fun getUpdateCurrentParams(position:Int,menuType:String): MutableMap<String, Any> {

        val emailInfoItem = emailAdapter!!.data[position]
        val sysUser: UserInfo? = MarketingUserManager.getInstance().userInfo
        val params= ArrayMap<String, Any>()
        val updateUserId = if (sysUser == null) "" else sysUser.userId ?: ""
        params["updateUserId"]=updateUserId
        val updateUserName = if (sysUser == null) "" else sysUser.nickName ?: ""
        params["updateUserName"]=updateUserName
        val selectBeanList=ArrayList<String>()
        selectBeanList.add(emailInfoItem?.id?:"")
        val selectJson = GsonUtil.toJson(selectBeanList)
        params["mailBoxIds"]=selectJson
        // Writes the shared fields that ResultUpdateMailStatus reads later, so this must run
        // before the event is sent.
        isSelectMenuType=menuType
        emailIsRead=emailInfoItem?.mailReadFlag?:""
        // Read flag toggle: "0" becomes "1", and any other value, including empty, becomes "0".
        emailIsRead = if(TextUtils.equals(emailIsRead,"0")) "1" else "0"
        emailIsDoFlag=emailInfoItem?.mailToDoFlag?:""
        // To-do toggle: "2" or "0" becomes "1", and any other value becomes "2"; for example, "1"
        // becomes "2".
        emailIsDoFlag = if(TextUtils.equals(emailIsDoFlag,"2")||TextUtils.equals(emailIsDoFlag,"0")) "1" else "2"

        // Only the flag for the chosen operation is sent; both toggles are still computed every
        // time.
        when(menuType){
            "2"->{
                params["operateType"]=menuType//2  已读，3 待办，5 删除
                params["flag"]=emailIsRead
            }
            "3"->{
                params["operateType"]=menuType//2  已读，3 待办，5 删除
                params["flag"]=emailIsDoFlag
            }
            "5"->{
                params["operateType"]=menuType//2  已读，3 待办，5 删除
                // Delete moves the item from its current mailbox type to type "3" rather than
                // removing it on the server.
                params["originalMailBoxTypeId"]=emailInfoItem.mailBoxTypeId?:""//原始邮箱类型id
                params["destinationMailBoxTypeId"]="3"//目标邮箱类型id

            }
        }

        return params
    }


    /**
     * 数据展示...
     */
    private fun showSearchData() {
        // The request is built from the current pageNo and keyword, so callers set pageNo first.
        mViewModel.sendEvent(MainEmailContract.Event.SearchEmail(getEmailListParams()))
    }

    /**
     * 删除邮件
     */
    private fun showDeleteEmailOk(position:Int, isCustomerType:Boolean =false) {
        // The dialog adds no child layout (getChildInflater returns 0); only its title and message
        // text are set here.
        var dialog =  object :BaseStyle2Dialog(this){
            override fun getChildInflater(): Int {
                return 0
            }
            override fun initChildView(inflate: View?) {

            }
        }
        dialog.setWidth(0.8f)
        // The dialog is shown before its title and message are set.
        dialog.show();
        dialog.titleView.text=id2String(R.string.delete)+id2String(R.string.confirmation)
        // isCustomerType comes from the merge-red query: true selects the ordinary delete prompt,
        // false the cannot-undo warning.
        if(isCustomerType){
            dialog.setTextMessage(id2String(R.string.sure_delete_the_selected_message_tips))
        }else{
            dialog.setTextMessage(id2String(R.string.operation_permanently_deletes_message_and_cannot_undone))
        }

        dialog.setListener(object :BaseStyle2Dialog.DialogCallBackListener{
            override fun leftBtnListener() {}
            // Confirming builds the delete parameters from the row at that moment and sends
            // DeleteEmail; the result arrives as ResultDeleteEmail. Cancel does nothing.
            override fun rightBtnListener() {
                //确定
                mViewModel.sendEvent(MainEmailContract.Event.DeleteEmail(getDeleteParams(position)))
            }
        })

    }

    /**
     * 展示空布局
     */
    private fun showEmptyView() {
        // The no-result view is set only when the list has become empty after a removal.
        if (emailAdapter!=null) {
            if (emailAdapter!!.data.size == 0) {
                emailAdapter?.setEmptyView(MarketIngNoResultView(this))
            }
        }
    }


    /**
     * 创建菜单：
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->

        val data = emailAdapter?.data
        // Swipe menus exist only in the user's own mailbox and only once data is loaded; otherwise
        // no menu items are added.
        if (isMeMailBoxFlag&&data!=null&&data.size>0) {
            // The row is picked by using viewType as an index into the adapter data.
            val swipeRight = data[viewType]
            if(swipeRight!=null){
                val itemWidth = resources.getDimensionPixelSize(R.dimen.dp_81);

                val isTypeFive = TextUtils.equals(swipeRight.mailBoxTypeId, "5") //草稿

                val isTypeThree = TextUtils.equals(swipeRight.mailBoxTypeId, "3") //设置为草稿

                val isTypeTow = TextUtils.equals(swipeRight.mailBoxTypeId, "2") //移入草稿

                val isReadPoint = swipeRight.mailReadFlag


                // Types "5", "3" and "2" get only Delete; every other type gets Read, To-do and
                // Delete, in that order, which matches menuPosition 0, 1 and 2 in the click
                // listener.
                if(!(isTypeFive || isTypeThree || isTypeTow)){
                    //设置为已读 / 标记未读
                    val itemReadStr = if(TextUtils.equals(isReadPoint,"0")) id2String(R.string.mark_read_n) else id2String(R.string.mark_unread_n)
                    //标记为待办 / 标记未待办
                    val isDPFlag = swipeRight.mailToDoFlag
                    // Labels follow the same toggles as getUpdateCurrentParams: to-do flag "2" or
                    // "0" offers marking for processing, and any other value offers marking
                    // complete.
                    val itemDPStr = if(TextUtils.equals(isDPFlag,"2") ||TextUtils.equals(isDPFlag,"0")) id2String(R.string.mark_for_processing_n) else id2String(R.string.mark_completed_n)
                    // 设置为已读
                    val itemMessageRead: SwipeMenuItem=SwipeMenuItem(this).setBackground(R.color.clo_526eff)
                        .setText(itemReadStr)
                        .setTextColor(id2Color(R.color.white))
                        .setWidth(itemWidth)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    // 在Item右侧添加一个菜单。
                    rightMenu.addMenuItem(itemMessageRead)

                    // 标记为待办
                    val itemFourMessageToDo: SwipeMenuItem=SwipeMenuItem(this).setBackground(R.color.clo_FBBC05)
                        .setText(itemDPStr)
                        .setTextColor(id2Color(R.color.white))
                        .setWidth(itemWidth)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    rightMenu.addMenuItem(itemFourMessageToDo)
                }

                // 删除
                val itemFourMessageDate: SwipeMenuItem=SwipeMenuItem(this).setBackground(R.color.clo_E75D58)
                    .setText(id2String(R.string.delete))
                    .setTextColor(id2Color(R.color.white))
                    .setWidth(itemWidth)
                    .setHeight(ViewGroup.MarginLayoutParams.MATCH_PARENT);
                // Delete is added last in both layouts, so it is at index 0 when it is the only
                // item and at index 2 otherwise.
                rightMenu.addMenuItem(itemFourMessageDate);

            }

        }

    }

    /**
     * 菜单点击监听。
     */
    private val mItemMenuClickListener: OnItemMenuClickListener = OnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
        menuBridge.closeMenu()

        // Only right-side menus are created, so left-side clicks are ignored below.
        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。


        if(direction == SwipeRecyclerView.RIGHT_DIRECTION){
            // The position is stored before any request, so the effect handlers know which row to
            // update or remove.
            selectCurrentPosition =adapterPosition
            var emailListItem = emailAdapter!!.data[adapterPosition]
            var mailBoxTypeId=emailListItem?.mailBoxTypeId?:""

            // Types "3" and "2" first ask whether the mail has a merge red dot; the reply opens
            // the confirm dialog, and only confirming sends DeleteEmail.
            if(TextUtils.equals(mailBoxTypeId,"3") ||TextUtils.equals(mailBoxTypeId,"2")){
                //查询是否合并红点
                queryIsMergeRed(emailListItem?.id)
            }else if(TextUtils.equals(mailBoxTypeId,"5")){
                // Type "5" items that approveNotDelete rejects only show a toast; the rest are
                // deleted at once through a status change, without a dialog.
                if(approveNotDelete(emailListItem)){
                    toastRes(R.string.unsent_draft_emails_that_have_been_approved_and_approved_do_not_support_deletion)
                }else{
                    mViewModel?.sendEvent(MainEmailContract.Event.UpdateMailStatus(getUpdateCurrentParams(adapterPosition,"5")))
                }
            }else{
                // Menu index maps to operation code: 0 to "2" (read), 1 to "3" (to-do), 2 to "5"
                // (delete).
                when(menuPosition){
                    0 ->{
                        //设置为已读/标记未读
                        mViewModel?.sendEvent(MainEmailContract.Event.UpdateMailStatus(getUpdateCurrentParams(adapterPosition,"2")))
                    }
                    1 ->{
                        //标记待办
                        mViewModel?.sendEvent(MainEmailContract.Event.UpdateMailStatus(getUpdateCurrentParams(adapterPosition,"3")))
                    }
                    2 ->{
                        //删除
                        mViewModel?.sendEvent(MainEmailContract.Event.UpdateMailStatus(getUpdateCurrentParams(adapterPosition,"5")))
                    }
                }
            }


        }

    }

    /**
     * 审核操作后，不支持删除操作！
     */
    private fun approveNotDelete(emailListItem: EmailBoxItem?): Boolean {
        // Blocks deletion when processStatus is "1", or when it is "2" and the mail is timed
        // (mailTimeFlag "1").
        return (TextUtils.equals(emailListItem?.processStatus,"1") ||
        (TextUtils.equals(emailListItem?.processStatus,"2") && TextUtils.equals(emailListItem?.mailTimeFlag,"1")))
    }

    /**
     * 查询合并红点id
     */
    private fun queryIsMergeRed(emailId:String?) {
        // The progress shown here is hidden in the ResultGetMailIsMergeRed handler.
        showProgress()
        var params= ArrayMap<String, Any>()
        var emailIdList=ArrayList<String>()
        emailIdList.add(emailId?:"")
        // Unlike the delete parameters, mailBoxIds is sent here as a list, not as a JSON string.
        params["mailBoxIds"]=emailIdList
        mViewModel?.sendEvent(MainEmailContract.Event.GetMailIsMergeRed(params))
    }

    /**
     * Opts in to bus events, so receiveStickyEvent gets changes made on other screens.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun receiveStickyEvent(event: BroadcastEvent<Any>) {
        super.receiveStickyEvent(event)

        when(event.eventName) {
            "email_delete_read_star_info" -> { //邮箱删除信息

                var readStarInfo=event.value as ReadStarDeleteEmailEventData
                // starDeleteType "4" removes the matching row, "100" reloads the search from page
                // 1, and any other value copies the read, to-do and star flags onto the row.
                if(readStarInfo.starDeleteType=="4"){
                    //删除
                    var removeIndex=-1
                    // The loop keeps the last matching index, so if the same id appears twice, the
                    // later row is the one changed.
                    emailAdapter?.data.let {
                        it?.forEachIndexed {
                                idx,it ->
                            if (TextUtils.equals(it.id,readStarInfo?.emailId)){
                                removeIndex=idx
                            }
                        }
                    }
                    if (removeIndex>-1){
                        emailAdapter?.removeAt(removeIndex)
                        showEmptyView()
                    }
                }else if(readStarInfo.starDeleteType=="100"){
                    //转化为正确邮箱列表
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }else{
                    //更改
                    var changeIndex=-1
                    emailAdapter?.data.let {
                        it?.forEachIndexed {
                            idx,it ->
                            if (TextUtils.equals(it.id,readStarInfo?.emailId)){
                                changeIndex=idx
                            }
                        }
                    }
                    if(changeIndex>-1){
                        // Only the three flags carried by the event are copied; the rest of the
                        // row stays as it was.
                        var changeData= emailAdapter?.data?.get(changeIndex) as EmailBoxItem
                        changeData.mailReadFlag = readStarInfo.mailReadFlag
                        changeData.mailToDoFlag = readStarInfo.mailToDoFlag
                        changeData.mailStarFlag = readStarInfo.mailStarFlag
                        emailAdapter?.notifyItemChanged(changeIndex)//刷新

                    }

                }

            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back starts the exit transition and then still passes the key on to super.
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row on return, so flags changed on the row objects while away become
        // visible.
        emailAdapter?.notifyDataSetChanged()
    }


}
