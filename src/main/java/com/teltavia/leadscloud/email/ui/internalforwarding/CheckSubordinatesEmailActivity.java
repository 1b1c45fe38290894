/*
 * Shows subordinate contacts as a name-sorted list with letter group headers and a letter sidebar.
 * It marks and scrolls to the contact whose id came in the "subordinatesId" extra, and returns the
 * tapped contact to the caller as the "selectEmailSub" result. initView creates the view model and
 * reads the id. initData then requests the contacts, and the effect callback registered in
 * initObserver builds the list, adapter, decorations and listeners once a non-empty result
 * arrives. A choice made on the search screen is passed back to the caller unchanged.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.ext.ViewModelExtKt;
import com.welmetix.mvi.UiEffect;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.EmailRecipientData;
import com.teltavia.leadscloud.common.util.LineItemDecoration;
import com.teltavia.leadscloud.databinding.ActivityCheckSubordinatesEmailBinding;
import com.teltavia.leadscloud.email.adapter.EmailSubordinatesAdapter;
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract;
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel;
import com.teltavia.leadscloud.lib.base.BaseBizActivity;
import com.teltavia.leadscloud.lib.sortlist.BaseSortModel;
import com.teltavia.leadscloud.lib.sortlist.EmailSubSortHelper;
import com.teltavia.leadscloud.lib.sortlist.SideBar;
import com.teltavia.leadscloud.lib.sortlist.TitleItemDecoration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

/**
 * 查看下属联系人
 */
public class CheckSubordinatesEmailActivity extends BaseBizActivity {
    private ActivityCheckSubordinatesEmailBinding mDataBinding;
    /**
     * Stays null until the first non-empty contact result; the click handler, the sidebar handler
     * and getFirstHeight all read it.
     */
    private EmailSubordinatesAdapter mAdapter;
    private EmailRecipientViewModel mViewModel;
    private LinearLayoutManager manager;
    private Job job;
    /**
     * Built from the same sorted list as the adapter; getFirstHeight reads its title height.
     */
    private TitleItemDecoration mDecoration;
    private int EMAIL_SUB_REQUEST = 100;
    /**
     * Null when the caller sent no "subordinatesId" extra; filterFriends then finds no match and
     * returns 0.
     */
    private String subordinatesId;

    @Override
    @NonNull
    public Object getLayout() {
        mDataBinding = ActivityCheckSubordinatesEmailBinding.inflate(getLayoutInflater());
        return mDataBinding.getRoot();
    }

    //标记当前下属为选中并返回其位置
    private int filterFriends(List<BaseSortModel<EmailRecipientData>> mRecords, String id) {
        // Ids are compared as text: getTargetUserId() + "" turns the id into a string, so an id of
        // 42 matches "42". Only the first match is marked selected and returned. A null or empty
        // list, or no match, returns 0, which is also the index of the first row.
        if (mRecords != null && mRecords.size() > 0) {
            for (int i = 0; i < mRecords.size(); i++) {
                BaseSortModel<EmailRecipientData> user = mRecords.get(i);
                if (TextUtils.equals(user.getBean().getTargetUserId() + "", id)) {
                    mRecords.get(i).getBean().setSelect(true);
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Gives the extra vertical scroll to apply after scrollToPosition(value); position 0 needs
     * none. For a later row whose first letter is null or equals the previous row's letter, it
     * returns minus the title height, and otherwise 0. For rows A, B, B, value 2 gives
     * -titleHeight and value 1 gives 0. It returns 0 while mAdapter is null and expects value to
     * be a valid index.
     */
    private Integer getFirstHeight(Integer value) {
        if (value == 0) {
            return 0;
        } else {
            if (mAdapter != null) {
                List<BaseSortModel<EmailRecipientData>> records = mAdapter.getData();
                if (records.get(value).getFirstLetter() == null || records.get(value).getFirstLetter().equals(records.get((value - 1)).getFirstLetter())) {
                    return -mDecoration.getmTitleHeight();
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public void initData() {
        // Sends the contact request with an empty parameter map; the answer comes back as a
        // ResultGetSubContact effect handled in initObserver.
        super.initData();
        mViewModel.sendEvent(new EmailRecipientContract.Event.GetSubContact(getSubParams()));
    }

    private HashMap<String, Object> getSubParams() {
        return new HashMap<>();
    }

    @Override
    public void initObserver() {
        super.initObserver();
        // Only ResultGetSubContact is handled. Other effects, and a null or empty contact list,
        // leave the screen as it is, so the search bar and sidebar get no listeners until data
        // arrives.
        collectCurrentEffect(mViewModel.getEffect(), new Function1<UiEffect, Unit>() {
            @Override
            public Unit invoke(UiEffect uiEffect) {
                if (uiEffect instanceof EmailRecipientContract.Effect.ResultGetSubContact) {
                    List<EmailRecipientData> dataArr = ((EmailRecipientContract.Effect.ResultGetSubContact) uiEffect).getData();
                    if (dataArr != null && !dataArr.isEmpty()) {
                        // The same map is passed to the sort helper and then to the sidebar;
                        // entries are sorted by full name.
                        Map<String, Integer> exists = new HashMap<>();
                        List<BaseSortModel<EmailRecipientData>> sortModelList = EmailSubSortHelper.toSortedModelList(dataArr, exists, bean -> {
                            return bean.getFullname();
                        });
                        mDataBinding.sidebar.setExistMap(exists);
                        mDataBinding.sidebar.setTextView(mDataBinding.textDialog);
                        manager = new LinearLayoutManager(CheckSubordinatesEmailActivity.this);
                        manager.setOrientation(RecyclerView.VERTICAL);
                        manager.setSmoothScrollbarEnabled(true);
                        mDataBinding.recyclerView.setLayoutManager(manager);
                        // Runs before the adapter is built, so the chosen contact's bean is
                        // already marked selected when the rows first bind.
                        int position = filterFriends(sortModelList, subordinatesId);
                        mAdapter = new EmailSubordinatesAdapter(CheckSubordinatesEmailActivity.this, sortModelList);
                        mDecoration = new TitleItemDecoration(CheckSubordinatesEmailActivity.this, sortModelList);
                        mDataBinding.recyclerView.addItemDecoration(mDecoration);
                        mDataBinding.recyclerView.addItemDecoration(new LineItemDecoration(CheckSubordinatesEmailActivity.this, UtilsKt.getDp(16), R.color.clo_f5f6f9, 1));
                        mDataBinding.recyclerView.setAdapter(mAdapter);
                        //滚动到选中的下属
                        mDataBinding.recyclerView.scrollToPosition(position);
                        Integer selectedPosition = position;
                        // The offset from getFirstHeight is applied 30 ms later, after the
                        // scrollToPosition request above, rather than in the same step.
                        mDataBinding.recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Integer dis = getFirstHeight(selectedPosition);
                                mDataBinding.recyclerView.scrollBy(0, dis);
                            }
                        }, 30);
                        // Called only here because both methods dereference mAdapter, and the
                        // sidebar handler also dereferences manager.
                        initListeners();
                        initRecyclerView();
                    }
                }
                return null;
            }
        });
    }

    //初始化监听
    private void initListeners() {
        mAdapter.setOnItemClickListener(new EmailSubordinatesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseSortModel<EmailRecipientData> emailRecipientDataBaseSortModel) {
                // Marks the row selected, returns its bean as a Serializable extra with RESULT_OK
                // and closes the screen; the cast throws ClassCastException if the bean is not
                // Serializable.
                mAdapter.setSelectCurrentPosition(position);
                Intent intent = new Intent();
                intent.putExtra("selectEmailSub", (Serializable) emailRecipientDataBaseSortModel.getBean());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //搜索联系人
        mDataBinding.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(CheckSubordinatesEmailActivity.this, mDataBinding.llSearch, getString(R.string.search_email_recipient));
                Intent intent = new Intent(CheckSubordinatesEmailActivity.this, SearchEmailSubActivity.class);
                // Passes the incoming id on to the search screen; its choice comes back through
                // onActivityResult under EMAIL_SUB_REQUEST.
                intent.putExtra("subordinatesId", subordinatesId);
                ActivityCompat.startActivityForResult(CheckSubordinatesEmailActivity.this, intent, EMAIL_SUB_REQUEST, optionsCompat.toBundle());
            }
        });
    }

    private void initRecyclerView() {
        mDataBinding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //滚动到所选字母对应的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with the touched letter, so the list does not move;
                // otherwise offset 0 puts that letter's first entry at the top.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(), so any later use of mViewModel throws
        // NullPointerException.
        mViewModel = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored even on RESULT_OK. Otherwise the search screen's
        // "selectEmailSub" extra is returned unchanged, so the caller reads the same key whichever
        // screen the choice was made on.
        if (data == null) return;
        if (requestCode == EMAIL_SUB_REQUEST && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("selectEmailSub", data.getSerializableExtra("selectEmailSub"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initData and initObserver both dereference mViewModel, so this must run before them.
        mViewModel = ViewModelExtKt.getViewModel(this, EmailRecipientViewModel.class);
        subordinatesId = getIntent().getStringExtra("subordinatesId");
    }
}
