/*
 * Lets the user pick one salesperson from the team directory and hands the choice back to the
 * caller. initView reads the managerId, selectUserId and textTitle extras and gets the view model.
 * initData requests the department user tree, and initObserver turns the result into a flat,
 * letter-sorted list with section titles and a side letter bar, with the preselected user
 * highlighted and scrolled into view. Tapping a user puts it in the result under "selectUser" with
 * RESULT_OK and finishes. initData and initObserver use mViewModel, which only initView assigns,
 * so they rely on initView running first.
 */
package com.teltavia.leadscloud.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.ext.ViewModelExtKt;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.DepartmentUserItem;
import com.teltavia.leadscloud.common.util.LineItemDecoration;
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract;
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel;
import com.teltavia.leadscloud.crm.adapter.CustomerSalesListAdapter;
import com.teltavia.leadscloud.databinding.ActivityCustomerSalesListBinding;
import com.teltavia.leadscloud.lib.base.BaseBizActivity;
import com.teltavia.leadscloud.lib.sortlist.BaseSortModel;
import com.teltavia.leadscloud.lib.sortlist.EmailSubSortHelper;
import com.teltavia.leadscloud.lib.sortlist.TitleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Job;

/**
 * 修改销售人员
 */
public class CustomerSalesListActivity extends BaseBizActivity {
    private ActivityCustomerSalesListBinding mDataBinding;

    private String textTitle;
    private CrmViewModel mViewModel;
    private CustomerSalesListAdapter mAdapter;
    /**
     * Flattened users from the tree, cleared and rebuilt on every tree result.
     */
    private final List<DepartmentUserItem> recordUserList = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * Id of a user to leave out of the list, compared as a string; empty or absent keeps everyone.
     */
    private String managerId;
    /**
     * Defaults to 0 when the caller passes no selectUserId.
     */
    private Long selectUserId;
    private TitleItemDecoration mDecoration;

    private Job job;

    /**
     * 处理联系人列表，查找指定的联系人在列表中的位置
     *
     * @param list     详细的列表
     * @param friendId 联系人的id
     * @return 联系人为第几个元素
     */
    private int filterFriends(List<BaseSortModel<DepartmentUserItem>> list, Long friendId) {
        // Stays 0 when the list is empty or no id matches, so the list then opens at the top.
        int position = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaseSortModel<DepartmentUserItem> model = list.get(i);
                if (model.getBean().getId() == friendId) {
                    //准备高亮联系人
                    model.getBean().setSelect(true);
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Walks the department tree depth-first, appending each node's users to recordUserList before
     * recursing into its child departments. A user listed under several departments is added once
     * per listing, and each node's user list must be non-null.
     */
    private void filterMList(List<DepartmentUserItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            DepartmentUserItem item = list.get(i);
            List<DepartmentUserItem> userItems = item.getUserList();
            if (!userItems.isEmpty()) {
                if (TextUtils.isEmpty(managerId)) {
                    recordUserList.addAll(userItems);
                } else {
                    for (DepartmentUserItem userItem : userItems) {
                        // Example: managerId "12" drops the user whose id is 12 and keeps the
                        // rest.
                        if (!TextUtils.equals(managerId, String.valueOf(userItem.getId()))) {
                            recordUserList.add(userItem);
                        }
                    }
                }
            }

            filterMList(item.getList());
        }
    }

    /*
        选中的条目不是所在分组的第一个时，recyclerView向上滑动一个标题的距离
     */
    private Integer getFirstHeight(Integer pos) {
        // Gives the vertical offset applied after scrolling to pos: 0 at the top or when pos
        // starts a new letter group, otherwise minus one title height. Example: if rows 4 and 5
        // both start with B and pos is 5, the result is minus the title height, and scrollBy moves
        // the list back toward the top by that much.
        if (pos == 0) {
            return 0;
        } else {
            if (mAdapter != null) {
                List<BaseSortModel<DepartmentUserItem>> list = mAdapter.getData();
                if (list.get(pos).getFirstLetter() != null && !list.get(pos).getFirstLetter().equals(list.get(pos - 1).getFirstLetter())) {
                    return 0;
                } else {
                    return -mDecoration.getmTitleHeight();
                }
            }
        }
        return 0;
    }

    /**
     * RecyclerView item点击监听
     */
    private void initListeners() {
        //选中后返回所选人员
        mAdapter.setOnItemClickListener((view, position, beanBaseSortModel) -> {
            // Marks the row selected, then returns its user as a Serializable extra and closes the
            // screen.
            mAdapter.setSelectCurrentPosition(position);
            Intent intent = new Intent();
            intent.putExtra("selectUser", (Serializable) beanBaseSortModel.getBean());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    /**
     * 设置侧边字母栏
     */
    private void initRecyclerView() {
        //快速导滚动条点击监听器
        mDataBinding.sidebar.setOnTouchingLetterChangedListener(str -> {
            // Looks up the first row for the touched letter; -1 means no row starts with it, and
            // the touch is ignored.
            int index = mAdapter.getPositionForSection(str.charAt(0));
            if (index != -1) {
                // Offset 0 puts that row's top at the top of the list.
                manager.scrollToPositionWithOffset(index, 0);
            }
        });
    }

    @NonNull
    @Override
    public Object getLayout() {
        mDataBinding = ActivityCustomerSalesListBinding.inflate(getLayoutInflater());
        return mDataBinding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        //查询团队通讯录
        mViewModel.sendEvent(new CrmContract.Event.DepartmentUserTree("1"));
    }

    @Override
    public void initObserver() {
        super.initObserver();
        collectCurrentEffect(mViewModel.getEffect(), current -> {
            if (current instanceof CrmContract.Effect.ResultDepartmentUserTree) {
                // Cleared before flattening so a repeated result does not append to the previous
                // users; an empty result returns right after this and leaves the views as they
                // were.
                recordUserList.clear();
                List<DepartmentUserItem> mList = ((CrmContract.Effect.ResultDepartmentUserTree) current).getList();
                if (mList == null || mList.isEmpty()) {
                    return null;
                }
                filterMList(mList);
                // Filled by toSortedModelList and handed to the side bar through setExistMap.
                Map<String, Integer> map = new HashMap<>();
                List<BaseSortModel<DepartmentUserItem>> modelList = EmailSubSortHelper.toSortedModelList(recordUserList, map, DepartmentUserItem::getName);
                mDataBinding.sidebar.setExistMap(map);
                mDataBinding.sidebar.setTextView(mDataBinding.textDialog);
                manager = new LinearLayoutManager(this);
                manager.setOrientation(RecyclerView.VERTICAL);
                manager.setSmoothScrollbarEnabled(true);
                mDataBinding.recyclerView.setLayoutManager(manager);
                // Computed before the adapter is built, so the matched user is already flagged
                // selected when rows first bind.
                int pos = filterFriends(modelList, selectUserId);
                mAdapter = new CustomerSalesListAdapter(CustomerSalesListActivity.this, modelList);
                mDecoration = new TitleItemDecoration(CustomerSalesListActivity.this, modelList);
                mDataBinding.recyclerView.addItemDecoration(mDecoration);
                mDataBinding.recyclerView.addItemDecoration(new LineItemDecoration(CustomerSalesListActivity.this, UtilsKt.getDp(16), R.color.clo_f5f6f9, 1));
                mDataBinding.recyclerView.setAdapter(mAdapter);
                mDataBinding.recyclerView.scrollToPosition(pos);
                // Delayed so the jump from scrollToPosition has been laid out before the
                // group-header offset from getFirstHeight is applied.
                mDataBinding.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int h = getFirstHeight(pos);
                        mDataBinding.recyclerView.scrollBy(0, h);
                    }
                }, 30);
                // Listeners are attached only after mAdapter and manager exist, since both
                // handlers dereference them.
                initListeners();
                initRecyclerView();
            }
            // The collector lambda must return a value; null is returned on every path.
            return null;
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mViewModel = ViewModelExtKt.getViewModel(this, CrmViewModel.class);
        managerId = getIntent().getStringExtra("managerId");
        selectUserId = getIntent().getLongExtra("selectUserId", 0);
        textTitle = getIntent().getStringExtra("textTitle");
        mDataBinding.topBar.setTitle(textTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view model reference once the screen is destroyed.
        mViewModel = null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
