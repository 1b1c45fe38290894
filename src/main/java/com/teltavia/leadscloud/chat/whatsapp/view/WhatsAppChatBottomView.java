/*
 * Runs the chat input bar. It has a text box capped at 2000 characters, and its right side
 * switches between an add button and a send button depending on whether text is present. A bottom
 * panel takes the keyboard's place and holds a lazily inflated emoji picker, translation list or
 * tools grid, with one shown at a time. The constructor binds to the hosting Activity's window and
 * keyboard callbacks, and reload must then supply the proxy and the action list before sending,
 * opening tools or dispatching results. Text goes out through the proxy, and queued files go
 * through the database-file action. One shared runnable hides the panel after a 100 ms delay.
 */
package com.teltavia.leadscloud.chat.whatsapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmetix.input.KeyboardPanelUtil;
import com.welmetix.input.OnSoftKeyBoardChangeListener;
import com.welmetix.utils.DoubleUtils;
import com.welmetix.utils.StatusBarUtil;
import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.actions.ChatMessage;
import com.teltavia.leadscloud.chat.basechat.actions.ImBaseAction;
import com.teltavia.leadscloud.chat.basechat.actions.ImContainer;
import com.teltavia.leadscloud.chat.basechat.actions.LoadFileListener;
import com.teltavia.leadscloud.chat.basechat.actions.WhatsAppBaseChatDatabaseFileAction;
import com.teltavia.leadscloud.chat.basechat.actions.WhatsAppBaseChatHoldToSpeakAction;
import com.teltavia.leadscloud.chat.basechat.actions.WhatsAppBaseLocalFileAction;
import com.teltavia.leadscloud.chat.basechat.actions.WhatsAppChatPickImageAction;
import com.teltavia.leadscloud.chat.basechat.actions.WhatsAppModuleProxy;
import com.teltavia.leadscloud.chat.basechat.emoji.ChatEmoticonPickerView;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.dialog.WordsTechniqueDialog;
import com.teltavia.leadscloud.chat.view.ChatBottomSendFileView;
import com.teltavia.leadscloud.chat.view.ChatBottomUpFileView;
import com.teltavia.leadscloud.chat.webchat.chat.widget.ChatTranslationView;
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppChatActivity;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.common.MarketingUserManager;
import com.teltavia.leadscloud.common.bean.ChatLanguageBean;
import com.teltavia.leadscloud.lib.download.DownLoadFile;
import com.teltavia.leadscloud.lib.media.CountDownRecordTime;
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WhatsAppChatBottomView extends LinearLayout implements View.OnClickListener {
    //输入的最大字符数
    public static final int LIMIT_MESSAGE_LENGTH = 2000;
    private static final int RIGHT_VIEW_RECORD = 0;
    private static final int RIGHT_VIEW_SNED = 1;
    /**
     * Starts in the record state, so the first non-empty text is a real transition that shows the
     * send button.
     */
    private int mRightView = RIGHT_VIEW_RECORD;

    /**
     * Stays null until reload sets it. onTextChanged unboxes it only when text goes from non-empty
     * back to empty, so reload must run before that can happen.
     */
    private Boolean isAdType;

    private ViewStub mChatProductWordsViewStub;//词库弹框
    private ViewStub mTranslationViewStub;//翻译

    /**
     * The stubs are inflated on first use by the matching change method, and each inflated view is
     * kept and reused.
     */
    private ViewStub mChatToolsViewStub;//加号更多功能
    private WhatsAppChatToolsView mChatToolsView;
    private ViewStub mChatPickerViewViewStub;//表情

    private ChatBottomSendFileView chat_send_file;
    private ChatBottomUpFileView chat_up_file;
    private WhatsAppChatBottomReplyView replyView;
    private WhatsAppCustomerServiceView serverView;

    /**
     * The visibility of this container is what isBottomViewShowing reports. showBottomView sizes
     * its height to the keyboard.
     */
    private View vBottomPanel;

    private ChatTranslationView mTranslationView;
    private EditText mChatEdit;
    private AppCompatImageView iv_language_words;
    private AppCompatImageView iv_add;
    private LinearLayout lLTextMenu;
    private AppCompatImageView iv_expression;
    private AppCompatImageView iv_send;
    private Context mContext;
    /**
     * Assigned only in reload. The keyboard callbacks and the panel buttons call it, so they
     * depend on reload having run.
     */
    protected WhatsAppModuleProxy proxy;
    protected ChatEmoticonPickerView emoticonPickerView;
    private Window window;
    /**
     * The maximum height given to the words dialog: screen height minus UtilsKt.getDp(45).
     */
    private int dialogHeight = 0;
    private String mChatWaAccount;
    /**
     * The order of the list matters, because onActivityResult treats a request code as an index
     * into it.
     */
    private List<ImBaseAction> actions;

    private AppCompatImageView iv_translation;


    public WhatsAppChatBottomView(Context context) {
        super(context);
        init(context);
    }

    public WhatsAppChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhatsAppChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Switches the window to ADJUST_RESIZE and registers keyboard show/hide callbacks. It then
     * builds the delayed hide task that the panel buttons post.
     */
    private void bindWindow(Window window) {
        this.window = window;
        KeyboardPanelUtil.updateSoftInputMethod(window, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(window, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                proxy.onInputPanelExpand();
                showExpression(true);
                Log.d("tag", "keyBoardShow=" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes while the panel is visible, isShouldCollapseInputPanel
                // does not call the proxy, because a panel replaced the keyboard.
                hideKeyBoard();
                showExpression(false);
                Log.d("tag", "keyBoardHide=" + height);
                isShouldCollapseInputPanel();
            }
        });
        KeyboardPanelUtil.setKeyboardListener(window);
        // callShowBottomView switches the window to ADJUST_NOTHING while the panel is up. This
        // task restores ADJUST_RESIZE before hiding the panel, so later keyboard appearances
        // resize the layout again.
        this.hideBottomTask = () -> {
            KeyboardPanelUtil.updateSoftInputMethod(window, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            hideBottomView();
        };
    }

    private Window getBoundWindow() {
        return this.window;
    }

    /**
     * 隐藏Bottom View
     */
    private void hideBottomView() {
        // Each change method returns early when its view is already hidden, so views that were
        // never inflated are not touched here.
        vBottomPanel.setVisibility(View.GONE);
        //更新表情
        changeEmoticonPickerViewView(false);
        //更新翻译
        changeChatTranslationView(false);
        //加号更多
        changeChatToolsView(false);
        //更新语言词库按钮
        showExpression(true);

    }

    /**
     * Casts the context to WhatsAppChatActivity and passes it as both dialog arguments. The
     * selected phrase is appended to the end of the current text, and the cursor moves after it.
     */
    private void showWordTechniqueDialog() {
        if (mContext instanceof Activity) {
            WhatsAppChatActivity activity = (WhatsAppChatActivity) mContext;
            WordsTechniqueDialog dialog = new WordsTechniqueDialog(activity, activity);
            dialog.setWidth(1f)
                    .setMaxHeight(dialogHeight)
                    .setGravity(Gravity.BOTTOM)
                    .show();
            dialog.setOnCallBackListener(new WordsTechniqueDialog.OnCallBackListener() {
                @Override
                public void resultSelectText(String text) {
                    String s = mChatEdit.getText().toString() + text;
                    mChatEdit.setText(s);
                    mChatEdit.setSelection(s.length());
                }
            });
        }
    }


    private void init(Context context) {
        this.mContext = context;
        //dialog最大高度
        dialogHeight = StatusBarUtil.getScreenHeight(context) - UtilsKt.getDp(45);
        LayoutInflater.from(mContext).inflate(R.layout.whatsapp_chat_bottom, this);
        mChatEdit = findViewById(R.id.chat_edit);
        iv_translation = findViewById(R.id.iv_translation);
        iv_expression = findViewById(R.id.iv_expression);
        iv_add = findViewById(R.id.iv_add);
        iv_language_words = findViewById(R.id.iv_language_words);
        iv_send = findViewById(R.id.iv_send);
        vBottomPanel = findViewById(R.id.vBottomPanel);
        mChatProductWordsViewStub = findViewById(R.id.chat_bottom_product_words_view_stub);
        mTranslationViewStub = findViewById(R.id.chat_translation_view_stub);
        mChatToolsViewStub = findViewById(R.id.chat_tools_view_stub);
        mChatPickerViewViewStub = findViewById(R.id.chat_bottom_picker_view);
        chat_send_file = findViewById(R.id.chat_send_file);
        chat_up_file = findViewById(R.id.chat_up_file);
        replyView = findViewById(R.id.reply_view);
        serverView = findViewById(R.id.server_view);

        //文本框焦点
        mChatEdit.setOnClickListener(this);
        // Must run after the lookups above, because the listeners reference those views.
        initListeners();
        iv_language_words.setOnClickListener(this);

        //编辑框触摸时获取焦点
        mChatEdit.setOnTouchListener((v, event) -> {
            mChatEdit.requestFocus();
            return false;
        });
        // The send-file button on the pending-file list uses the same debounced path that the text
        // send button also triggers.
        chat_up_file.getTv_send_file().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFileMsg();
            }
        });

        mChatEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes the range [start, start+count) that the edit just inserted. For example,
                // pasting 10 characters after 1995 gives length 2005, start 1995 and count 10, so
                // characters 1995 to 2005 are deleted and the text is back to 1995. The delete
                // fires this watcher again with a length within the limit.
                if (s.length() > LIMIT_MESSAGE_LENGTH && s instanceof Editable) {
                    showLengthLimitToast();
                    Editable edit = (Editable) s;
                    edit.delete(start, start + count);
                }

                int nTarget;
                // Empty text also resets the translation icon on every call, not only on the
                // transition.
                if (s.length() <= 0) {
                    iv_translation.setImageResource(R.drawable.chat_trans_n);
                    nTarget = RIGHT_VIEW_RECORD;
                } else {
                    nTarget = RIGHT_VIEW_SNED;
                }
                // Icons and buttons change only when the state flips between empty and non-empty,
                // not on every keystroke.
                if (nTarget == mRightView) {
                    return;
                }
                mRightView = nTarget;
                if (mRightView == RIGHT_VIEW_RECORD) {
                    // Ad-type chats never show the add button, even with empty text.
                    if (isAdType) {
                        iv_add.setVisibility(View.GONE);
                    } else {
                        iv_add.setVisibility(View.VISIBLE);
                    }
                    iv_send.setVisibility(View.GONE);
                    iv_translation.setEnabled(false);
                    // Clears the translation selection when the text is emptied, but only if the
                    // translation list was ever inflated.
                    if (mTranslationView != null) {
                        mTranslationView.selectCurrentItem(null);
                    }
                } else {
                    // Non-empty text swaps the add button for send and enables translation of the
                    // typed text.
                    iv_add.setVisibility(View.GONE);
                    iv_send.setVisibility(View.VISIBLE);
                    iv_translation.setImageResource(R.drawable.chat_trans_h);
                    iv_translation.setEnabled(true);

                }


            }

            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        // The window is needed for keyboard handling, so a non-Activity context is rejected before
        // bindWindow. The text and click listeners above are already attached at that point.
        if (!(mContext instanceof Activity)) {
            throw new IllegalStateException("WhatsAppChatBottomView必须传入window, 如果不能通过activity获取，就要修改相关逻辑");
        }
        bindWindow(((Activity) mContext).getWindow());
        //默认静止点击
        iv_translation.setEnabled(false);
    }

    /**
     * Null until bindWindow runs. postHideBottomView and removeHideBottomTalk check for that and
     * do nothing in that case.
     */
    private Runnable hideBottomTask;

    private void initListeners() {
        //表情
        iv_expression.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the emoji button while the picker is showing brings the keyboard
                // back. The panel is hidden only after a delay, so it keeps its space until the
                // keyboard rises.
                if (isBottomViewShowing() && isEmoticonPickerViewShown()) {
                    showKeyboard();
                    postHideBottomView();
                } else {
                    // The panel is shown and the window set to ADJUST_NOTHING before the keyboard
                    // is closed. The keyboard-hide callback then sees a visible panel and does not
                    // ask the proxy to collapse.
                    callShowBottomView();
                    //更新表情图标
                    changeEmoticonPickerViewView(true);
                    //更新翻译图标
                    changeChatTranslationView(false);
                    //更新加号 更多按钮
                    changeChatToolsView(false);
                    //关闭键盘
                    closeKeyboard();

                    BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "显示表情");
                }
            }
        });
        //翻译
        iv_translation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the emoji button: a repeat tap returns to the keyboard, otherwise
                // only the translation list is shown.
                if (isBottomViewShowing() && isTransitionShown()) {
                    showKeyboard();
                    postHideBottomView();
                } else {
                    callShowBottomView();
                    //更新翻译图标
                    changeChatTranslationView(true);
                    //加号更多
                    changeChatToolsView(false);
                    //更新表情图标
                    changeEmoticonPickerViewView(false);
                    closeKeyboard();
                    BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "输入框翻译");
                }
            }
        });

        //更多
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the tools grid. Both branches reset the add icon to the same
                // drawable.
                if (isBottomViewShowing() && isToolsShown()) {
                    showKeyboard();
                    postHideBottomView();
                    iv_add.setImageResource(R.drawable.chat_add);
                } else {
                    callShowBottomView();
                    //加号更多
                    changeChatToolsView(true);
                    //更新翻译图标
                    changeChatTranslationView(false);
                    //更新表情图标
                    changeEmoticonPickerViewView(false);
                    closeKeyboard();
                    iv_add.setImageResource(R.drawable.chat_add);
                    BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "打开相册，文件，资料库等功能");
                }
            }
        });

        iv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is ignored. The early return also skips sendFileMsg, so
                // pending files are not sent from this button without text.
                String text = mChatEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // Passing true hides the reply view, so the quoted message is attached to this one
                // send only.
                String replyId = getReplyMsgId(true);
                proxy.sendTextMessage(ChatMessage.INSTANCE.createText(text, replyId));
                // Clearing the text fires the watcher, which switches the bar back to the record
                // state.
                mChatEdit.setText("");

                //发送文件
                sendFileMsg();

            }
        });
    }

    //更新加号按钮
    private void changeChatToolsView(boolean show) {

        if (isToolsShown() == show) {
            return;
        }

        if (show) {
            if (mChatToolsView == null) {

                // Inflated once and initialised with the current actions, so reload must have run
                // before the first open.
                mChatToolsView = (WhatsAppChatToolsView) mChatToolsViewStub.inflate();
                mChatToolsView.init(actions, new Bundle());
            }
            mChatToolsView.setVisibility(VISIBLE);
            iv_add.setImageResource(R.drawable.chat_add);
        } else {
            mChatToolsView.setVisibility(GONE);
            iv_add.setImageResource(R.drawable.chat_add);
        }
    }

    /**
     * Shows or hides the translation list. When the list is shown and the account has a stored
     * target language, a translation request for the current text is sent immediately.
     */
    private void changeChatTranslationView(boolean show) {

        if (isTransitionShown() == show) {
            return;
        }

        if (show) {
            if (mTranslationView == null) {
                mTranslationView = (ChatTranslationView) mTranslationViewStub.inflate();
                mTranslationView.setTranslationClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The chosen item receives the current text. The request is then sent, and
                        // the choice is recorded for this account.
                        ChatLanguageBean item = (ChatLanguageBean) adapter.getData().get(position);
                        String str = mChatEdit.getText().toString().trim();
                        item.setMsg(str);
                        HashMap<String, Object> map = new HashMap<>();
                        // The regex \n matches newline characters, so "hi\nthere" becomes
                        // "hi<br>there" before it is sent as requestText.
                        str = str.replaceAll("\\n", "<br>");
                        map.put("requestText", str);
                        map.put("targetLang", item.getCode());
                        proxy.selectLanguage(map);
                        mTranslationView.selectRecordCurrentItem(item, mChatWaAccount);
                    }
                });
            }

            ChatLanguageBean chatLanguageBean = MarketingUserManager.Companion.getInstance().getTranslationLanguage(mChatWaAccount);
            if (chatLanguageBean != null) {
                // Passing null with the account refreshes the list's selection from the stored
                // choice.
                mTranslationView.selectRecordCurrentItem(null, mChatWaAccount);
                String str = mChatEdit.getText().toString().trim();
                HashMap<String, Object> map = new HashMap<>();
                str = str.replaceAll("\\n", "<br>");
                map.put("requestText", str);
                map.put("targetLang", chatLanguageBean.getCode());
                proxy.selectLanguage(map);
            }


            mTranslationView.setVisibility(VISIBLE);

        } else {
            mTranslationView.setVisibility(GONE);
        }
    }

    private boolean isToolsShown() {
        // A view that was never inflated counts as hidden, like one that is GONE.
        return mChatToolsView != null && mChatToolsView.getVisibility() != GONE;
    }

    private boolean isTransitionShown() {
        return mTranslationView != null && mTranslationView.getVisibility() != GONE;
    }

    private boolean isEmoticonPickerViewShown() {
        return emoticonPickerView != null && emoticonPickerView.getVisibility() != GONE;
    }

    private void closeKeyboard() {
        UtilsKt.hideKeyBoard(mChatEdit);
    }

    /**
     * 显示底部面板
     */
    private void callShowBottomView() {
        removeHideBottomTalk();
        showBottomView();
        KeyboardPanelUtil.updateSoftInputMethod(getBoundWindow(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        proxy.onInputPanelExpand();
        showExpression(true);
    }

    private void removeHideBottomTalk() {
        if (null == hideBottomTask) {
            return;
        }
        // Removes the callbacks from vBottomPanel because postHideBottomView posts the task to
        // that same view.
        vBottomPanel.removeCallbacks(hideBottomTask);
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        UtilsKt.showKeyBoard(mChatEdit);
        proxy.onInputPanelExpand();
    }

    private boolean isBottomViewShowing() {
        return vBottomPanel.getVisibility() == VISIBLE;
    }

    /**
     * Panel height is the larger of the measured keyboard height and 230 dp. For example, a
     * keyboard height of 0 (no keyboard yet) gives 230 dp. Layout params are reassigned only when
     * the height changes.
     */
    private void showBottomView() {
        vBottomPanel.setVisibility(VISIBLE);
        int keyboardHeight = KeyboardPanelUtil.getKeyboardHeight(getContext());
        int min = UtilsKt.getDp(230);
        if (keyboardHeight < min) {
            keyboardHeight = min;
        }
        if (vBottomPanel.getHeight() != keyboardHeight) {
            ViewGroup.LayoutParams layoutParams = vBottomPanel.getLayoutParams();
            layoutParams.height = keyboardHeight;
            vBottomPanel.setLayoutParams(layoutParams);
        }

    }

    /**
     * 切换表情和语言词库的图标显示, 默认显示语言词库的图标
     */
    private void showExpression(boolean isBottomViewIsShow) {
        if (vBottomPanel.getVisibility() == VISIBLE) {
            iv_language_words.setVisibility(VISIBLE);
            iv_expression.setVisibility(GONE);
        } else {
            if (isBottomViewIsShow) {
                iv_language_words.setVisibility(GONE);
                iv_expression.setVisibility(VISIBLE);
            } else {
                iv_language_words.setVisibility(VISIBLE);
                iv_expression.setVisibility(GONE);
            }
        }

    }

    //更新表情
    private void changeEmoticonPickerViewView(boolean show) {
        if (isEmoticonPickerViewShown() == show) {
            return;
        }


        if (show) {
            if (emoticonPickerView == null) {
                emoticonPickerView = (ChatEmoticonPickerView) mChatPickerViewViewStub.inflate();
                emoticonPickerView.setListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String emoji = (String) adapter.getData().get(position);
                        String text = mChatEdit.getText().toString() + emoji;
                        mChatEdit.setText(text);
                        mChatEdit.setSelection(text.length());
                    }
                });
            }
            emoticonPickerView.setVisibility(VISIBLE);
        } else {
            emoticonPickerView.setVisibility(GONE);
        }
    }


    /**
     * The 100 ms delay lets a keyboard that is opening take the space before the panel disappears.
     */
    public void postHideBottomView() {
        //延迟隐藏底部面板
        if (null == hideBottomTask) {
            return;
        }
        vBottomPanel.postDelayed(hideBottomTask, 100);
    }

    /**
     * Without a positive lastReplyTime, the bar is locked and shows the template-only hint.
     * Otherwise the remaining time is maxAdTime minus the elapsed time; with no refresh time and a
     * last reply 1,000 ms ago, that is maxAdTime minus 1,000. Editing is enabled only if the
     * result is positive. The countdown always starts, and its finish locks the bar.
     */
    public void isAdEditEnable(Bundle mBundle) {
        long millis = Util.maxAdTime;
        long lastReplyTime = mBundle.getLong("lastReplyTime");
        long millisInFuture = 0L;
        if (lastReplyTime > 0) {
            long recordListRefreshTime = mBundle.getLong("recordListRefreshTime");
            if (recordListRefreshTime > 0) {
                millisInFuture = millis - (System.currentTimeMillis() - recordListRefreshTime + lastReplyTime);
            } else {
                millisInFuture = millis - (System.currentTimeMillis() - lastReplyTime);
            }
            if (millisInFuture > 0) {
                isEditEnable(true, false);
            }
        } else {
            // The group flag forces every control off. The next line then replaces the group hint
            // with the template-only hint.
            isEditEnable(true, true);
            getmChatEdit().setHint(UtilsKt.id2String(R.string.no_received_24_hours_only_template_messages_can_be_send));
        }
        // The add button stays hidden in ad chats regardless of the countdown.
        iv_add.setVisibility(GONE);
        serverView.startCountDownTime(lastReplyTime, millisInFuture, new CountDownRecordTime.CountDownTimerCallBack() {
            @Override
            public void createFile(File file, String filePath) {

            }

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isEditEnable(true, true);
                getmChatEdit().setHint(UtilsKt.id2String(R.string.no_received_24_hours_only_template_messages_can_be_send));
            }
        });
    }

    /**
     * isGroup overrides isEnable to false. The enabled branch leaves the translation button's
     * enabled state to the text watcher, which enables it only when text is present.
     */
    public void isEditEnable(boolean isEnable, boolean isGroup) {
        if (isGroup) {
            getmChatEdit().setText("");
            getmChatEdit().setHint(UtilsKt.id2String(R.string.you_no_group_no_send_msg_to_group));
            iv_language_words.setImageResource(R.drawable.chat_langu_no_touch_icon);
            iv_add.setImageResource(R.drawable.chat_add_no_touch_icon);
            iv_translation.setImageResource(R.drawable.chat_trans_no_touch_icon);
            iv_translation.setEnabled(false);
            isEnable = false;
        } else {
            if (isEnable) {
                getmChatEdit().setHint(UtilsKt.id2String(R.string.enter_a_new_message));
                iv_language_words.setImageResource(R.drawable.chat_langu);
                iv_add.setImageResource(R.drawable.chat_add);
                iv_translation.setImageResource(R.drawable.chat_trans_n);
            } else {
                getmChatEdit().setText("");
                getmChatEdit().setHint(UtilsKt.id2String(R.string.no_edit_permission));
                iv_language_words.setImageResource(R.drawable.chat_langu_no_touch_icon);
                iv_add.setImageResource(R.drawable.chat_add_no_touch_icon);
                iv_translation.setImageResource(R.drawable.chat_trans_no_touch_icon);
                iv_translation.setEnabled(isEnable);
            }
        }
        iv_language_words.setEnabled(isEnable);
        iv_add.setEnabled(isEnable);
        iv_expression.setEnabled(isEnable);
        getmChatEdit().setEnabled(isEnable);
    }

    /**
     * Asks the proxy to collapse only when no bottom panel has taken the keyboard's place.
     */
    public void isShouldCollapseInputPanel() {
        if (vBottomPanel.getVisibility() != VISIBLE) {
            proxy.shouldCollapseInputPanel();
        }
    }

    public EditText getmChatEdit() {
        return mChatEdit;
    }

    public void hideKeyBoard() {
        closeKeyboard();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 2 matches the database-file action's index in getActionList. Other codes
        // are used as list indices, matching the index each action received through setIndex in
        // reload.
        if (requestCode == 2) {
            onActivityResultDataBaseFile(resultCode, data);
        } else {
            // Codes outside the list are ignored.
            if (actions != null && actions.size() > requestCode) {
                ImBaseAction action = actions.get(requestCode);
                if (action != null) {
                    action.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public void onActivityResultDataBaseFile(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The chosen files arrive in the "selectFileList" extra. The pending-file list is shown
        // only if it holds files after the refresh.
        List<com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem> downLoadFileList = (List<com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem>) data.getSerializableExtra("selectFileList");
        chat_up_file.refreshData(downLoadFileList);
        if (chat_up_file.getFileList().size() > 0) {
            chat_up_file.setVisibility(VISIBLE);
        } else {
            chat_up_file.setVisibility(GONE);
        }
    }

    /**
     * 根据窗口焦点设置输入框是否可获取焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Focus follows window focus. Both flags are set before the superclass call.
        mChatEdit.setFocusable(hasWindowFocus);
        mChatEdit.setFocusableInTouchMode(hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the text box while a panel is showing hides the panel after the delay, so the
        // keyboard can take its place.
        if (id == R.id.chat_edit) {
                if (isBottomViewShowing()) {
                    postHideBottomView();
                }
        } else if (id == R.id.iv_language_words) {
                showWordTechniqueDialog();
                BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "选择话术");
        }
    }

    private void showLengthLimitToast() {
        // A single toast is created and reused, so repeated over-limit edits show the same toast
        // instead of stacking new ones.
        if (lengthToast == null) {
            lengthToast = Toast.makeText(mContext,
                    mContext.getString(R.string.tip_message_length_limit), Toast.LENGTH_LONG);
        }
        lengthToast.show();
    }

    private Toast lengthToast;

    public void sendFileMsg() {
        // Rapid repeat calls are dropped, which matters because the send button and the send-file
        // button both call this method.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        List<DownLoadFile> downLoadFileList = chat_up_file.checkSendListFile();
        if (downLoadFileList.size() > 0) {
            // Every database-file action in the list receives the pending files; getActionList
            // adds exactly one. The pending list is reset after handing the files over.
            for (int i = 0; i < actions.size(); i++) {
                ImBaseAction action = actions.get(i);
                if (action != null && action instanceof WhatsAppBaseChatDatabaseFileAction) {
                    ((WhatsAppBaseChatDatabaseFileAction) action).onPicked(downLoadFileList, new LoadFileListener() {
                        @Override
                        public void onStart(DownLoadFile downLoadFile, String tag) {
                            // Each file gets a progress row when it starts. The row is refreshed
                            // on progress and removed when the upload reports success.
                            chat_send_file.addData(downLoadFile);
                            chat_send_file.refreshData(tag);
                        }

                        @Override
                        public void onProgress(long currentSum, float percent, String tag, boolean isSuccess) {
                            chat_send_file.refreshData(tag);
                            if (isSuccess) {
                                chat_send_file.remove(tag);
                            }
                        }
                    });
                    chat_send_file.setVisibility(VISIBLE);
                    chat_up_file.reset();
                }
            }
        }
    }

    /**
     * Does nothing while editing is disabled. Otherwise it shows the quoted message, focuses the
     * box, raises the keyboard and hides any open panel.
     */
    public void showReplyView(IMChatMessage message) {
        if (getmChatEdit().isEnabled()) {
            if (replyView.getVisibility() != VISIBLE) {
                replyView.setVisibility(VISIBLE);
            }
            getmChatEdit().requestFocus();
            UtilsKt.showKeyBoard(mChatEdit);
            postHideBottomView();
            replyView.setMessage(message);
        }
    }

    /**
     * Returns the uuid of the quoted message, or an empty string when no reply is showing. With
     * isClear set, the reply view is hidden so the quote is used once.
     */
    public String getReplyMsgId(boolean isClear) {
        String replayMsgId = "";
        if (replyView.getVisibility() == VISIBLE) {
            replayMsgId = replyView.getCurrentMessage().getUuid();
            if (isClear) {
                replyView.setVisibility(GONE);
            }
        }
        return replayMsgId;
    }

    /**
     * Must be called before the tools grid is opened or files are sent. It gives each action its
     * list index and the container, then sets up ad-type or restricted-account editing.
     */
    public void reload(ImContainer imContainer) {
        this.mChatWaAccount = imContainer.mChatWaAccount;
        this.proxy = imContainer.proxy;
        actions = getActionList();
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(imContainer);
        }
        isAdType = imContainer.mBundle.getBoolean("isAdType", false);
        if (isAdType) {
            serverView.setVisibility(View.VISIBLE);
            serverView.setContainer(imContainer);
            isAdEditEnable(imContainer.mBundle);
        } else {
            serverView.setVisibility(View.GONE);
            String whatsAppAccountType = imContainer.mBundle.getString("whatsAppAccountType");
            // Accounts matching Util.UNDERLING are shown with editing locked and the no-permission
            // hint.
            if (TextUtils.equals(whatsAppAccountType, Util.UNDERLING)) {
                isEditEnable(false, false);
            }
        }
    }

    /**
     * Builds the actions in a fixed order. The database-file action sits at index 2, which is the
     * request code onActivityResult routes to the database-file handler. Both image actions and
     * the local-file action report progress into the sending-file list.
     */
    private List<ImBaseAction> getActionList() {
        List<ImBaseAction> actionMaps = new ArrayList<>();

        actionMaps.add(new WhatsAppChatPickImageAction(false, 1, new LoadFileListener() {
            @Override
            public void onStart(DownLoadFile downLoadFile, String tag) {
                chat_send_file.setVisibility(VISIBLE);
                chat_send_file.addData(downLoadFile);
                chat_send_file.refreshData(tag);
            }

            @Override
            public void onProgress(long currentSum, float percent, String tag, boolean isSuccess) {
                chat_send_file.refreshData(tag);
                if (isSuccess) {
                    chat_send_file.remove(tag);
                }
            }

        }));
        actionMaps.add(new WhatsAppChatPickImageAction(false, 2, new LoadFileListener() {
            @Override
            public void onStart(DownLoadFile downLoadFile, String tag) {
                chat_send_file.setVisibility(VISIBLE);
                chat_send_file.addData(downLoadFile);
                chat_send_file.refreshData(tag);
            }

            @Override
            public void onProgress(long currentSum, float percent, String tag, boolean isSuccess) {
                chat_send_file.refreshData(tag);
                if (isSuccess) {
                    chat_send_file.remove(tag);
                }
            }

        }));
        actionMaps.add(new WhatsAppBaseChatDatabaseFileAction());
        actionMaps.add(new WhatsAppBaseLocalFileAction(new LoadFileListener() {
            @Override
            public void onStart(DownLoadFile downLoadFile, String tag) {
                chat_send_file.setVisibility(VISIBLE);
                chat_send_file.addData(downLoadFile);
                chat_send_file.refreshData(tag);

            }

            @Override
            public void onProgress(long currentSum, float percent, String tag, boolean isSuccess) {
                chat_send_file.refreshData(tag);
                if (isSuccess) {
                    chat_send_file.remove(tag);
                }
            }
        }));
        actionMaps.add(new WhatsAppBaseChatHoldToSpeakAction());
        return actionMaps;
    }


}
