/*
 * Shows a bottom dialog with one social post's header and a paged, three-level comment tree, for
 * Instagram or Facebook as chosen by the bundle's "mMessageType". initView finds the views, builds
 * the adapter and title, and registers the refresh listeners, whose autoRefresh starts the first
 * load. It then starts a collector on the view model's effect flow. Each load sends an event
 * through the view model, and the matching effect comes back to that collector. The collector
 * stops the refresh indicator, fills the header and adapter, and keeps pageNo in step with what
 * was actually loaded. The collector is cancelled in onStop and relaunched in onStart.
 */
package com.teltavia.leadscloud.chat.webchat.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.arrayMapOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.welmetix.base.BaseActivity
import com.welmetix.dialog.BaseDialog
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.CollectionExt
import com.welmetix.widget.CircleImageView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionContract.Effect
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionContract.Event
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionViewModel
import com.teltavia.leadscloud.chat.webchat.chat.adapter.CommentsAdapter
import com.teltavia.leadscloud.chat.webchat.chat.bean.FirstCommentsNode
import com.teltavia.leadscloud.chat.webchat.chat.bean.SecondCommentsNode
import com.teltavia.leadscloud.chat.webchat.chat.bean.ThirdCommentsNode
import com.teltavia.leadscloud.chat.webchat.ninephoto.BGANinePhotoLayout
import com.teltavia.leadscloud.chat.whatsapp.util.preImageView
import com.teltavia.leadscloud.common.bean.PostsObj
import com.teltavia.leadscloud.common.bean.Record
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

// 公共评论弹窗
class PublicCommentsDialog(
    var activity: BaseActivity,
    var owner: LifecycleOwner,
    var bundle: Bundle
) :
    BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    /**
     * Created fresh in initView; events sent through it return as effects on its effect flow,
     * which initObserver collects.
     */
    private var model: WebsiteInteractionViewModel? = null //viewModel

    private var appBarLayout: AppBarLayout? = null

    private var smartRefreshLayout: SmartRefreshLayout? = null

    private var cv_head: CircleImageView? = null

    private var tv_name: TextView? = null

    private var tv_date: TextView? = null

    private var tv_content: TextView? = null

    private var nine_layout: BGANinePhotoLayout? = null

    private var recycler_view: RecyclerView? = null

    private var commentsAdapter: CommentsAdapter? = null

    private var tv_top_title: TextView? = null

    private var iv_close: AppCompatImageView? = null

    /**
     * One-based page sent as "current". It also tells the collector whether to stop refresh or
     * load-more, and whether to replace or append rows.
     */
    private var pageNo: Int = 1

    /**
     * A page holding fewer records than this marks the end of the data.
     */
    private var pageSize: Int = 20

    /**
     * Holds the running collector so onStop can cancel it and onStart can tell whether one is
     * still alive.
     */
    private var observerJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Skips launching when a collector from initView or an earlier start is still active, so
        // no effect is handled twice.
        if (observerJob?.isActive != true) {
            initObserver()
        }
    }

    override fun onStop() {
        // Collection stops while the dialog is stopped; onStart launches a new collector.
        observerJob?.cancel()
        observerJob = null
        super.onStop()
    }

    override fun getMlayoutInflater(): Int =
        R.layout.dialog_public_comments_view

    override fun initView(view: View?) {
        model = WebsiteInteractionViewModel()
        view?.let {
            appBarLayout = it.findViewById(R.id.appBarLayout)
            smartRefreshLayout = it.findViewById(R.id.smartRefreshLayout)
            cv_head = it.findViewById(R.id.cv_head)
            tv_name = it.findViewById(R.id.tv_name)
            tv_date = it.findViewById(R.id.tv_date)
            tv_content = it.findViewById(R.id.tv_content)
            nine_layout = it.findViewById(R.id.nine_layout)
            recycler_view = it.findViewById(R.id.recycler_view)
            tv_top_title = it.findViewById(R.id.tv_top_title)
            iv_close = it.findViewById(R.id.iv_close)
        }
        // The adapter and title are set up before any result can arrive. initListeners ends with
        // autoRefresh, which triggers the first page request.
        initRecyclerView()
        initListeners()
        initObserver()
    }


    private fun initObserver() {
        observerJob?.cancel()
        // Launched in the activity's lifecycleScope, which does not end with this dialog, so the
        // job is cancelled by hand in onStop.
        observerJob = activity?.lifecycleScope?.launch {
            // distinctUntilChanged drops an effect equal to the one just before it. collectLatest
            // cancels unfinished handling of an older effect when a newer one arrives.
            model?.effect?.distinctUntilChanged()?.collectLatest {
                when (it) {
                    is Effect.ResultInsCommentInfo, is Effect.ResultFaceBookCommentInfo -> {
                        // pageNo is 1 after a refresh and above 1 after a load-more, so it picks
                        // which indicator to stop.
                        if (pageNo == 1) {
                            smartRefreshLayout?.finishRefresh()
                        } else {
                            smartRefreshLayout?.finishLoadMore()
                        }
                        // Both result types carry isSuccess and data; the cast reads whichever
                        // type matched.
                        val isSuccess = if (it is Effect.ResultInsCommentInfo) it.isSuccess else (it as Effect.ResultFaceBookCommentInfo).isSuccess
                        if (isSuccess) {
                            (if (it is Effect.ResultInsCommentInfo) it.data else (it as Effect.ResultFaceBookCommentInfo).data)?.let { obj ->
                                obj.postsObj?.run {
                                    initTopView(this)
                                }
                                val records = obj.commentList?.records
                                // With pageSize 20, a page of 7 records, or a null list counted as
                                // 0, stops further load-more.
                                if ((records?.size ?: 0) < pageSize) {
                                    smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                                }
                                records?.let { it1 ->
                                    val mNodes = initCommentView(it1)
                                    if (pageNo == 1) {
                                        // The empty view is set only for an empty first page;
                                        // setList still replaces the rows with the empty list.
                                        if (mNodes.isEmpty()) {
                                            commentsAdapter?.setEmptyView(
                                                MarketIngEmptyView(
                                                    context,
                                                    "该帖子可能被删除了～"
                                                )
                                            )
                                        }
                                        commentsAdapter?.setList(mNodes)
                                    } else {
                                        // Later pages are appended below the rows already shown.
                                        commentsAdapter?.addData(mNodes)
                                    }
                                }
                            }
                        } else if (pageNo > 1) {
                            // Undoes the increment made in onLoadMore, so the next load-more asks
                            // for the same page again; page 1 is never decremented.
                            pageNo--
                        }
                    }
                    else -> {}
                }

            }
        }


    }

    private fun initRecyclerView() {
        commentsAdapter =
            CommentsAdapter(object : CommentsAdapter.ClickCommentsType {
                override fun clickFirstListener(item: FirstCommentsNode) {
                    val urls: ArrayList<String> = ArrayList()
                    urls.add(item.record.imgUrl)
                    preImageView(context, item.record.imgUrl, urls)
                }

                override fun clickSecondListener(item: SecondCommentsNode) {
                    val urls: ArrayList<String> = ArrayList()
                    urls.add(item.record.imgUrl)
                    preImageView(context, item.record.imgUrl, urls)
                }

                override fun clickThirdListener(item: ThirdCommentsNode) {
                    val urls: ArrayList<String> = ArrayList()
                    urls.add(item.record.imgUrl)
                    preImageView(context, item.record.imgUrl, urls)
                }

            })
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = commentsAdapter
        // The title depends on mMessageType; any other value leaves the title from the layout.
        if ((bundle.getString("mMessageType") ?: "") == "INS") {
            tv_top_title?.text = "Instagram 评论"
        } else if ((bundle.getString("mMessageType") ?: "") == "FACEBOOK") {
            tv_top_title?.text = "Facebook 评论"
        }
    }

    /**
     * 顶部信息展示
     */
    private fun initTopView(postsObj: PostsObj) {
        postsObj.run {
            // The app bar and the photo grid are only made visible when displayUrl is present.
            if (displayUrl != null) {
                appBarLayout?.visibility = View.VISIBLE
                nine_layout?.visibility = View.VISIBLE
                nine_layout?.setData(displayUrl)
                nine_layout?.setDelegate(object : BGANinePhotoLayout.Delegate {
                    override fun onClickNinePhotoItem(
                        ninePhotoLayout: BGANinePhotoLayout,
                        view: View,
                        position: Int,
                        model: String,
                        models: MutableList<String>?
                    ) {
                        // The preview opens at the tapped position with the grid's whole list, and
                        // falls back to an empty URL when models is null.
                        preImageView(
                            context,
                            models?.get(position) ?: "", models as ArrayList<String>
                        )
                    }

                    override fun onClickExpand(
                        ninePhotoLayout: BGANinePhotoLayout,
                        view: View,
                        position: Int,
                        model: String,
                        models: MutableList<String>?
                    ) {
                        preImageView(
                            context,
                            models?.get(position) ?: "", models as ArrayList<String>
                        )
                    }

                })
            }
            if (!TextUtils.isEmpty(displayTitle)) {
                tv_content?.visibility = View.VISIBLE
                tv_content?.text = displayTitle
            }
            // The account name is always set; date, content and avatar are only filled when
            // non-empty.
            tv_name?.text = postAccountName
            if (!TextUtils.isEmpty(postCreateAt)) {
                tv_date?.visibility = View.VISIBLE
                tv_date?.text = postCreateAt
            }
            if (!TextUtils.isEmpty(postAccountAvatar)) {
                ImageLoader.getInstance().loadImage(postAccountAvatar, cv_head as ImageView)
            }

        }
    }

    private fun initListeners() {
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before loadData so the request carries the next page; the collector
                // decrements it again if that load fails.
                pageNo++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resets to page 1 so the collector replaces the list instead of appending.
                pageNo = 1
                loadData()
            }
        })

        iv_close?.setOnClickListener {
            dismiss()
        }

        // Fires onRefresh, so opening the dialog loads page 1.
        smartRefreshLayout?.autoRefresh() //自动刷新

    }

    // 评论成组数据
    private fun initCommentView(records: List<Record>?): MutableList<BaseNode> {
        // Each record becomes a FirstCommentsNode holding its replies as SecondCommentsNodes, and
        // each of those holds its own replies as ThirdCommentsNodes. Replies of third-level
        // records are not read. Example: one record with 2 replies, the first having 3 replies,
        // gives 1 first node with 2 second nodes, and 3 third nodes under the first of them.
        val mNodes = mutableListOf<BaseNode>()
        if (records != null) {
            for (record in records) {
                val secondCommentsNodes = mutableListOf<BaseNode>()
                // A record with a null or empty reply list gets no children but is still added as
                // a first-level node.
                if (CollectionExt.isNotNullAndEmpty(record.reply)) {
                    val replys = record.reply
                    if (replys != null) {
                        for (second in replys) {
                            val thirdCommentsNodes = mutableListOf<BaseNode>()
                            val thirds = second.reply
                            if (thirds != null && thirds.size > 0) {
                                for (third in thirds) {
                                    thirdCommentsNodes.add(ThirdCommentsNode(third))
                                }
                            }
                            secondCommentsNodes.add(SecondCommentsNode(thirdCommentsNodes, second))
                        }
                    }
                }
                mNodes.add(FirstCommentsNode(secondCommentsNodes, record))
            }
        }
        return mNodes
    }

    private fun loadData() {
        // The event type follows mMessageType; any other value sends no request.
        if ((bundle.getString("mMessageType") ?: "") == "INS") {
            val insParams = getInsParams()
            model?.sendEvent(Event.GetInsCommentInfo(insParams))
        } else if ((bundle.getString("mMessageType") ?: "") == "FACEBOOK") {
            val params = getFaceBookParams()
            model?.sendEvent(Event.GetFaceBookCommentInfo(params))
        }

    }

    /**
     * Sends postId from the bundle (empty when absent), with current and pageSize as strings.
     */
    private fun getFaceBookParams(): Map<String, Any> {
        val map = arrayMapOf<String, Any>()
        map["postId"] = bundle.getString("postId") ?: ""
        map["current"] = "$pageNo"
        map["pageSize"] = "$pageSize"
        return map
    }

    /**
     * Uses the same keys and values as the Facebook parameters.
     */
    private fun getInsParams(): Map<String, Any> {
        val map = arrayMapOf<String, Any>()
        map["postId"] = bundle.getString("postId") ?: ""
        map["current"] = "$pageNo"
        map["pageSize"] = "$pageSize"
        return map
    }

}
