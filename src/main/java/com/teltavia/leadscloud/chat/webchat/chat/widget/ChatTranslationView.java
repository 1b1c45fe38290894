/*
 * A RelativeLayout widget that lists chat translation languages from LocalData's page translation
 * data in a RecyclerView and marks one of them as selected. Each constructor inflates the layout
 * and fills the adapter with that list. The select methods set the select flag on the list items
 * and give the list back to the adapter. The record variant also stores or reads the chosen
 * language per country through MarketingUserManager and scrolls to it.
 */
package com.teltavia.leadscloud.chat.webchat.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.whatsapp.adapter.ChatTranslationAdapter;
import com.teltavia.leadscloud.common.LocalData;
import com.teltavia.leadscloud.common.MarketingUserManager;
import com.teltavia.leadscloud.common.bean.ChatLanguageBean;

import java.util.List;

public class ChatTranslationView extends RelativeLayout {
    private ChatTranslationAdapter translationAdapter;
    private Context mContext;
    private RecyclerView recyclerView;

    public ChatTranslationView(Context context) {
        super(context);
        init(context);
    }

    public ChatTranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatTranslationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the recycler view and adapter exist before any select or
     * listener method is called.
     */
    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.chat_translation_view, this);
        recyclerView = this.findViewById(R.id.recycler_view);
        translationAdapter = new ChatTranslationAdapter();
        recyclerView.setAdapter(translationAdapter);
        List<ChatLanguageBean> data = LocalData.INSTANCE.getPageTranslationData().getData();
        translationAdapter.setNewInstance(data);
    }

    /**
     * 选择当前项
     */
    public void selectCurrentItem(ChatLanguageBean bean) {
        List<ChatLanguageBean> data = LocalData.INSTANCE.getPageTranslationData().getData();
        if (bean != null) {
            // Items are matched by code, and exactly the matching ones are flagged. With a null
            // bean the flags stay as they were and the list is only reloaded.
            for (ChatLanguageBean item : data) {
                if (item.getCode().equals(bean.getCode())) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        }
        translationAdapter.setNewInstance(data);
    }

    /**
     * 选择并移动到当前项
     * 传入了语言就按 country 记录下来，否则使用已记录的语言
     */
    public void selectRecordCurrentItem(ChatLanguageBean bean, String country) {
        // Stays 0 when nothing matches, so the list scrolls to the top.
        int selectIndex = 0;
        List<ChatLanguageBean> data = LocalData.INSTANCE.getPageTranslationData().getData();
        // Looked up before the branch, but only used when no bean is passed.
        ChatLanguageBean translationLanguage = MarketingUserManager.Companion.getInstance().getTranslationLanguage(country);
        if (bean != null) {
            for (int i = 0; i < data.size(); i++) {
                ChatLanguageBean item = data.get(i);
                if (item.getCode().equals(bean.getCode())) {
                    item.setSelect(true);
                    selectIndex = i;
                } else {
                    item.setSelect(false);
                }
            }
            //记录选择的语言
            MarketingUserManager.Companion.getInstance().setTranslationLanguage(country, bean);

        } else {
            // With no bean and nothing stored, the flags are left unchanged and the scroll target
            // stays 0.
            if (translationLanguage != null) {
                for (int i = 0; i < data.size(); i++) {
                    ChatLanguageBean item = data.get(i);
                    if (item.getCode().equals(translationLanguage.getCode())) {
                        item.setSelect(true);
                        selectIndex = i;
                    } else {
                        item.setSelect(false);
                    }
                }
            }
        }
        // For example, a match at index 3 brings position 3 into view.
        recyclerView.scrollToPosition(selectIndex);
        translationAdapter.setNewInstance(data);
    }

    public void setTranslationClickListener(OnItemClickListener itemClickListener) {
        translationAdapter.setOnItemClickListener(itemClickListener);
    }

}
