/*
 * Lets the user choose and order which fields appear as filter options for a CRM object list. The
 * field list arrives in a FilterDragFrozenData extra and fills a draggable main list; a second
 * list shows the fields whose name contains the typed keyword. Toggling a field in either list
 * flips its isDragFlag and moves it within the main adapter's data, keeping between one and ten
 * fields selected, and a long press starts a drag that only swaps with other selected rows. The
 * right top-bar button stores the main list through MarketingUserManager under objectApiKey and
 * returns it as the activity result. Search results hold the same item objects as the main list,
 * so flag changes made through either adapter are seen by both.
 */
package com.teltavia.leadscloud.crm.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.getDp
import com.welmetix.utils.toastRes
import com.welmetix.utils.vibrate
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.DragFieldItem
import com.teltavia.leadscloud.common.bean.FilterDragFrozenData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.crm.FilterCrmObjectDragType
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.adapter.CrmFilterOptionDragAdapter
import com.teltavia.leadscloud.crm.view.dragSwipe.CrmDragAndSwipeDataCallback
import com.teltavia.leadscloud.crm.view.dragSwipe.CrmOnItemDragListener
import com.teltavia.leadscloud.crm.view.dragSwipe.CrmQuickDragAndSwipe
import com.teltavia.leadscloud.databinding.ActivitySetCrmObjectFilterOptionBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/**
 * 列表页面---筛选条件字段
 */
class SetCrmObjectFilterOptionActivity : BaseBizActivity() {

  companion object {
    /**
     * Key under which the caller's Bundle is nested in the intent; initIntentData reads it back.
     */
    private const val BUNDLE = "BUNDLE"

    /**
     * The bundle is expected to carry "objectApiKey" and a serializable FilterDragFrozenData under
     * "recordFilterDragFieldData"; the caller gets the edited data back under that same key.
     */
    fun createIntent(context: Context, bundle: Bundle): Intent {
      val intent = Intent(context, SetCrmObjectFilterOptionActivity::class.java)
      intent.putExtra(BUNDLE, bundle)
      return intent
    }
  }

  val mDataBinding: ActivitySetCrmObjectFilterOptionBinding by ActivityViewBindingProperty {
    ActivitySetCrmObjectFilterOptionBinding.inflate(it.layoutInflater)
  }

  val mViewModel: CrmViewModel by viewModels()
  private var mAdapter: CrmFilterOptionDragAdapter = CrmFilterOptionDragAdapter()//主页面adapter
  private var searchAdapter: CrmFilterOptionDragAdapter = CrmFilterOptionDragAdapter()//搜索页面adapter
  /**
   * Swipe and long-press dragging are both off, so rows move only when the long-click listener in
   * initDrag calls startDrag, and only vertically.
   */
  private var quickDragAndSwipe: CrmQuickDragAndSwipe = CrmQuickDragAndSwipe()//拖动框 item 的拖动或滑动
    .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)//拖动
    .setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)//滑动
    .setItemViewSwipeEnabled(false)// 设置是否可以被滑动
    .setLongPressDragEnabled(false)// 设置是否可以被拖拽
  /**
   * Current search text; an empty value makes setSearchNewData return no results.
   */
  private var inputKeyword: String = ""
  /**
   * Key under which the final list is stored in MarketingUserManager.
   */
  private var objectApiKey: String = ""//当前 object 的 api
  /**
   * Null if the extra is missing, in which case the main list starts empty and the result carries
   * a null extra.
   */
  private var filterDragFrozenData: FilterDragFrozenData? = null//当前拖拽 和 固定 数据

  override fun initIntentData(savedInstanceState: Bundle?) {
    super.initIntentData(savedInstanceState)
    // With no bundle, both fields keep their defaults.
    val extraData = intent.getBundleExtra(BUNDLE)
    extraData?.let { bundle ->
      objectApiKey = bundle.getString("objectApiKey") ?: ""
      filterDragFrozenData = bundle.getSerializable("recordFilterDragFieldData") as FilterDragFrozenData?
    }
  }

  override fun initData() {
    super.initData()
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    initRv()
    initDrag()
    initSearchAdapter()
    initEditTextView()
    initListeners()
  }

  override fun getLayout(): View = mDataBinding.root

  /**
   * 编辑完成之后的 list 内容
   */
  private fun getInitList(): List<DragFieldItem> {
    // Rebuilds the main list order from mAdapter's current data: title rows, then draggable rows,
    // then the rest, keeping each group's relative order. With title [T], selected [A,B] and
    // unselected [C], the result is [T,A,B,C]. Selected rows go in at index 1, or at 0 when there
    // is no title row. With two titles [T1,T2], they land between them.
    val fixedList = arrayListOf<DragFieldItem>() //筛选字段固定
    val selectedList = arrayListOf<DragFieldItem>() //筛选字段选中
    val unselectedList = arrayListOf<DragFieldItem>() //筛选字段未选中
    //1.分离出  筛选字段固定的  筛选字段选中的  筛选字段未选中的
    mAdapter.data?.forEach { item ->
      when {
        item.customerLayoutType == FilterCrmObjectDragType.TITLE_TYPE -> {
          //筛选字段固定
          fixedList.add(item)
        }
        item.isDragFlag -> {
          //筛选字段选中
          selectedList.add(item)
        }
        else -> {
          //筛选字段不选中
          unselectedList.add(item)
        }
      }
    }

    //2.拼接在一起  筛选字段固定 在第一个，  筛选字段选中 在第二个，   筛选字段未选中 在第三个
    fixedList.addAll(minOf(1, fixedList.size), selectedList)
    // Inserting at fixedList.size appends, so unselected items always end up last.
    fixedList.addAll(fixedList.size, unselectedList)
    return fixedList
  }

  /**
   * 初始化拖动事件
   */
  private fun initDrag() {
    // The drag listener only changes the row's background; the data move itself happens in
    // dataMove.
    val dragListener: CrmOnItemDragListener = object : CrmOnItemDragListener {
      override fun onItemDragStart(pViewHolder: RecyclerView.ViewHolder, pPos: Int) {
        this@SetCrmObjectFilterOptionActivity.vibrate()//手机震动提醒
        //执行变色动画
        val holder = pViewHolder as BaseViewHolder
        val startColor = Color.rgb(245, 245, 245)
        val endColor = Color.WHITE
        // Fades from white to light gray over 300 ms to mark the lifted row; onItemDragEnd runs
        // the reverse animation.
        val anim = ValueAnimator.ofArgb(endColor, startColor)
        anim.addUpdateListener { valueAnimator -> holder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int) }
        anim.setDuration(300).start()
      }

      override fun onItemDragMoving(
        pSource: RecyclerView.ViewHolder,
        pFrom: Int,
        pTarget: RecyclerView.ViewHolder,
        pTo: Int
      ) {
      }

      override fun onItemDragEnd(pViewHolder: RecyclerView.ViewHolder, pPos: Int) {
        //执行变色动画
        val holder = pViewHolder as BaseViewHolder
        val startColor = Color.rgb(245, 245, 245)
        val endColor = Color.WHITE
        val anim = ValueAnimator.ofArgb(startColor, endColor)
        anim.addUpdateListener { valueAnimator -> holder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int) }
        anim.setDuration(300).start()
      }
    }

    val recyclerView = mDataBinding.recyclerView

    quickDragAndSwipe.attachToRecyclerView(recyclerView)
      .setDataCallback(object : CrmDragAndSwipeDataCallback {
        override fun dataRemoveAt(pPosition: Int) {
        }

        // Swaps only when the row under the finger is draggable, so a selected row cannot be moved
        // onto a title or unselected position; the dragged row itself is draggable because
        // startDrag is reached only for such rows.
        override fun dataMove(pFromPosition: Int, pToPosition: Int) {
          //可以拖动的item才进行变换
          if (mAdapter.data[pToPosition].isDragFlag) {
            mAdapter.swap(pFromPosition, pToPosition)
          }
        }
      }).setItemDragListener(dragListener)

    //长按监听
    mAdapter.setOnItemLongClickListener { adapter, _, position ->
      val type = adapter.getItemViewType(position)
      // Returning true consumes the long press without starting a drag, for title rows and for
      // unselected rows.
      if (type == FilterCrmObjectDragType.TITLE_TYPE) return@setOnItemLongClickListener true //不用拖动直接返回
      val carouseItem = adapter.getItem(position) as DragFieldItem
      if (!carouseItem.isDragFlag) return@setOnItemLongClickListener true //不可拖动直接返回
      quickDragAndSwipe.startDrag(position)
      // The drag has already started; false leaves the long press unconsumed.
      false
    }

    //点击事件
    mAdapter.setOnItemChildClickListener { _, view, position ->
      when (view.id) {
        R.id.iv_select -> {
          mAdapter.data?.let { oldList ->
            val carouseItem = oldList[position]
            // maxAndMinSize returns true when this toggle would leave fewer than one or more than
            // ten selected fields; the toast is shown there and nothing changes.
            if (maxAndMinSize(carouseItem.isDragFlag)) return@setOnItemChildClickListener
            if (carouseItem.isDragFlag) {
              //如果当前是拖动的，则移动到不可拖动的第一个位置
              carouseItem.isDragFlag = !carouseItem.isDragFlag //没有拖动标志了
              oldList.remove(carouseItem)
              // For deselecting, nFixPos ends as the index of the last title row, or -1 if none,
              // so the item is reinserted right after the last title or at index 0. For [T,A,B,C]
              // with A deselected, removal gives [T,B,C], T is at 0, and A goes back in at index
              // 1.
              var nFixPos = -1
              oldList.forEachIndexed { index, dragFieldItem ->
                if (dragFieldItem.customerLayoutType == FilterCrmObjectDragType.TITLE_TYPE) {
                  nFixPos = index
                }
              }
              oldList.add(nFixPos + 1, carouseItem) //在固定的后方
              // 刷新
              mAdapter.notifyDataSetChanged()
            } else {
              //如果当前是不可拖动的，则移动到拖动的最后一个位置
              carouseItem.isDragFlag = !carouseItem.isDragFlag //能拖动了
              oldList.remove(carouseItem)
              // For selecting, nFixPos ends at the last draggable content row, so the item joins
              // the end of the selected group; with none selected it stays 0 and the item goes to
              // index 1. For [T,A,B,C] with A and B selected and C toggled on, removal gives
              // [T,A,B], B is at 2, and C is inserted at 3.
              var nFixPos = 0
              oldList.forEachIndexed { index, dragFieldItem ->
                if (dragFieldItem.isDragFlag && dragFieldItem.customerLayoutType == FilterCrmObjectDragType.CONTENT_TYPE) {
                  nFixPos = index
                }
              }
              oldList.add(nFixPos + 1, carouseItem) //在框框的最后面
              // 刷新
              mAdapter.notifyDataSetChanged()
            }
          }
        }
      }
    }
  }

  /**
   * 搜索输入框监听
   */
  private fun initEditTextView() {
    mDataBinding.etSearch?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each keystroke recomputes the results and also reorders the main list through
        // setNewData.
        inputKeyword = s.toString()
        val mList = setSearchNewData()
        setNewData(mList)
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    // 点击键盘搜索时刷新搜索结果
    mDataBinding.etSearch?.setOnEditorActionListener { v, actionId: Int, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        val mList = setSearchNewData()
        setNewData(mList)
      }
      // False leaves the editor action unconsumed, so the default IME handling still runs.
      false
    }
  }

  /**
   * 顶部栏右侧按钮点击监听
   */
  private fun initListeners() {
    mDataBinding.topBar.tv_right.setOnClickListener {
      //1.通知用户登录中CRM筛选框选中字段更新
      val dragAllOption = mAdapter.data
      // Saves the main adapter's list as it stands, in its on-screen order, including title rows.
      MarketingUserManager.getInstance().setCrmFilterDragOption(objectApiKey, dragAllOption)
      //2.通知外面--Option更新
      val intent = Intent()
      // Does nothing when no data arrived, and the extra then holds null.
      filterDragFrozenData?.dragFrozenFieldList = dragAllOption
      intent.putExtra("recordFilterDragFieldData", filterDragFrozenData)
      setResult(RESULT_OK, intent)
      finish()
    }
  }

  /**
   * 主页面 rv 列表
   */
  private fun initRv() {
    // The main list shows the drag handle; the search list does not.
    mAdapter.isShowDragMoveFlag(true)
    mDataBinding.recyclerView.adapter = mAdapter
    mDataBinding.recyclerView.addItemDecoration(
      LineItemDecorationLeftRight(
        this, getDp(16), getDp(16), R.color.clo_f0f0f0
      )
    )
    // Missing data gives an empty main list.
    val dragList = filterDragFrozenData?.dragFrozenFieldList ?: arrayListOf()
    mAdapter.setList(dragList)
  }

  /**
   * 搜索页面 rv 列表
   */
  private fun initSearchAdapter() {
    searchAdapter.isShowDragMoveFlag(false)
    mDataBinding.recyclerSearchView.adapter = searchAdapter
    mDataBinding.recyclerSearchView.addItemDecoration(
      LineItemDecorationLeftRight(
        this, getDp(16), getDp(16), R.color.clo_f0f0f0
      )
    )
    // The search list starts empty; setNewData fills it and toggles its visibility.
    searchAdapter.setList(arrayListOf())
    /**
     *  点击事件
     */
    searchAdapter.setOnItemChildClickListener { _, view, position ->
      when (view.id) {
        R.id.iv_select -> {
          searchAdapter.data?.let { oldList ->
            val carouseItem = oldList[position]
            // The limits are counted on the main list, not on the search results, so they match
            // what the button saves.
            if (maxAndMinSize(carouseItem.isDragFlag)) return@setOnItemChildClickListener
            if (carouseItem.isDragFlag) {
              //如果当前是拖动的，则移动到不可拖动的第一个位置
              carouseItem.isDragFlag = !carouseItem.isDragFlag //没有拖动标志了
              // The item is repositioned twice, inside the search results and inside the main
              // list, so both stay grouped; the same object is removed from mAdapter's data before
              // reinsertion.
              oldList.remove(carouseItem)
              var nFixPos = -1
              oldList.forEachIndexed { index, dragFieldItem ->
                if (dragFieldItem.customerLayoutType == FilterCrmObjectDragType.TITLE_TYPE) {//固定的 Item
                  nFixPos = index
                }
              }
              oldList.add(nFixPos + 1, carouseItem) //在固定的后方
              // 刷新
              searchAdapter.notifyDataSetChanged()
              //主页面执行
              mAdapter.data?.let {
                it.remove(carouseItem)
                // Same placement as the main-list deselect path: after the last title row, or at
                // index 0 without one.
                var nFixPos = -1
                it.forEachIndexed { index, dragFieldItem ->
                  if (dragFieldItem.customerLayoutType == FilterCrmObjectDragType.TITLE_TYPE) {//固定的 Item
                    nFixPos = index
                  }
                }
                it.add(nFixPos + 1, carouseItem) //在固定的后方
                // 更新 main adapter
                mAdapter.notifyDataSetChanged()
              }
            } else {
              //如果当前是不可拖动的，则移动到拖动的最后一个位置
              carouseItem.isDragFlag = !carouseItem.isDragFlag //能拖动了
              oldList.remove(carouseItem)
              var nFixPos = 0
              oldList.forEachIndexed { index, dragFieldItem ->
                if (dragFieldItem.isDragFlag && dragFieldItem.customerLayoutType == FilterCrmObjectDragType.CONTENT_TYPE) {
                  nFixPos = index
                }
              }
              oldList.add(nFixPos + 1, carouseItem) //在框框的最后面
              // 刷新
              searchAdapter.notifyDataSetChanged()
              //主页面执行
              mAdapter.data?.let {
                it.remove(carouseItem)
                // Same placement as the main-list select path: after the last draggable content
                // row, or at index 1 with none.
                var nFixPos = 0
                it.forEachIndexed { index, dragFieldItem ->
                  if (dragFieldItem.isDragFlag && dragFieldItem.customerLayoutType == FilterCrmObjectDragType.CONTENT_TYPE) {
                    nFixPos = index
                  }
                }
                it.add(nFixPos + 1, carouseItem) //在框框的最后面
                // 更新 main adapter
                mAdapter.notifyDataSetChanged()
              }
            }
          }
        }
      }
    }
  }

  /**
   * 判断是否选中最大值和最小值
   */
  private fun maxAndMinSize(isFlag: Boolean): Boolean {
    //--------------------非拖动（点击去掉拖动）最小 1 条，至少保留一条
    if (isFlag) {
      // Counts the selected rows in the main list; at one or fewer, deselecting would leave none,
      // so the toggle is refused.
      val dragList = mAdapter.data?.filter { it.isDragFlag } ?: arrayListOf()
      if (dragList.size <= 1) {
        toastRes(R.string.keep_at_least_one_filter)
        return true
      }
    } else {
      //--------------------拖动  (点击增加拖动)最大 10 条
      val dragList = mAdapter.data?.filter { it.isDragFlag } ?: arrayListOf()
      // Ten or more selected rows refuses a new selection: with exactly 10 selected an 11th is
      // blocked, while 9 allows a tenth.
      if (dragList.size >= 10) {
        toastRes(R.string.add_a_max_number_of_filter_fields)
        return true
      }
    }
    // False lets the caller go on with the toggle.
    return false
  }

  /**
   * 设置List集合
   */
  private fun setNewData(mList: List<DragFieldItem>?) {
    // Hides the search list when there are no results, which includes an empty keyword.
    if ((mList?.size ?: 0) > 0) {
      mDataBinding.recyclerSearchView.visibility = View.VISIBLE
    } else {
      mDataBinding.recyclerSearchView.visibility = View.GONE
    }
    searchAdapter.setList(mList)
    // Reapplies getInitList on mAdapter so rows toggled from either list settle into title,
    // selected, unselected order.
    mAdapter.setList(getInitList())
  }

  /**
   * 设置搜索 list 结果
   */
  private fun setSearchNewData(): List<DragFieldItem> {
    // An empty keyword yields no results, which hides the search list.
    if (TextUtils.isEmpty(inputKeyword)) return arrayListOf()

    //数据重新载入
    val fixedList = arrayListOf<DragFieldItem>() //筛选字段固定
    val selectedList = arrayListOf<DragFieldItem>() //筛选字段选中
    val unselectedList = arrayListOf<DragFieldItem>() //筛选字段未选中
    mAdapter.data.forEach { item ->
      when {
        // Title rows are always kept, whatever the keyword; other rows are kept only when their
        // name contains the keyword, matched case-sensitively.
        item.customerLayoutType == FilterCrmObjectDragType.TITLE_TYPE -> {
          fixedList.add(item) //筛选字段固定
        }
        item.name.contains(inputKeyword) -> {
          //拖动标签
          when {
            item.isDragFlag -> {
              selectedList.add(item) //筛选字段选中
            }
            else -> {
              unselectedList.add(item) //筛选字段未选中
            }
          }
        }
      }
    }

    //根本没有数据
    if (mAdapter.data.size == 0) return arrayListOf()

    // 重新分组
    fixedList.addAll(1, selectedList)
    // Selected matches were inserted at index 1, just after the first title row, so this relies on
    // the main list holding at least one title row; unselected matches are appended after them.
    fixedList.addAll(fixedList.size, unselectedList)
    return fixedList
  }
}
