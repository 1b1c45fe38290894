/*
 * Implements the chat input bar: a text field with add, send, translation and terminology buttons,
 * above a collapsible panel that holds either a lazily inflated tools grid or a translation
 * language list. A text watcher caps input at LIMIT_MESSAGE_LENGTH and swaps the add and send
 * buttons when the field turns empty or non-empty. The panel and the soft keyboard are toggled
 * against each other by switching the window's soft-input mode between resize and adjust-nothing.
 * reload must run before sending or opening the panel, since it supplies the ChatContainer whose
 * account, session type and proxy carry messages, and builds the action list that receives picked
 * files and activity results. The host context must be an Activity, and ChatBottomListener
 * callbacks report typing, chosen languages and cancelled replies.
 */
package com.teltavia.leadscloud.chat.webchat.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmetix.input.KeyboardPanelUtil;
import com.welmetix.utils.StatusBarUtil;
import com.welmetix.utils.UtilsKt;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.dialog.WordsTechniqueDialog;
import com.teltavia.leadscloud.chat.view.ChatBottomUpFileView;
import com.teltavia.leadscloud.chat.webchat.chat.ChatActivity;
import com.teltavia.leadscloud.chat.webchat.chat.chatHelper.ChatDatabaseFileAction;
import com.teltavia.leadscloud.chat.webchat.chat.util.UiUtils;
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatContainer;
import com.teltavia.leadscloud.chat.webchat.chatroom.actions.BaseChatAction;
import com.teltavia.leadscloud.chat.webchat.chatroom.actions.ChatImageAction;
import com.teltavia.leadscloud.common.bean.ChatLanguageBean;
import com.teltavia.leadscloud.lib.download.DownLoadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 聊天底部类
 */
public class ChatBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * Set by reload; createTextMessage, showKeyboard, callShowBottomView and inputText read its
     * account, session type or proxy, so all of these need reload to have run.
     */
    protected ChatContainer container;

    private AppCompatImageView iv_add, iv_send, iv_translation, iv_language_words;
    private LinearLayout lLTextMenu;
    private View vBottomPanel;
    private EditText mChatEdit;
    private Context mContext;
    /**
     * Strip of files picked from the database; onActivityResultDataBaseFile fills it and
     * sendFileMsg takes its send list.
     */
    private ChatBottomUpFileView chat_up_file;

    //action
    private List<BaseChatAction> actions;

    //聊天底部操作 工具view
    private ChatToolsView mChatToolsView;

    //聊天底部操作 翻译view
    private ChatTranslationView mTranslationView;

    //聊天底部操作  专有名词view
    private ViewStub mChatProductWordsViewStub;
    /**
     * Each stub is inflated at most once, on first show in changeChatToolsView or
     * changeChatTranslationView; after that the inflated view fields are used instead.
     */
    private ViewStub mChatToolsViewStub;
    private ViewStub mTranslationViewStub;

    private ChatBottomListener mBottomListener;

    /**
     * Read by afterTextChanged, which clears the hint once text is typed, and by the add button,
     * which leaves replay mode first; resetReplay clears it.
     */
    private boolean replayMode; //回复模式
    /**
     * Activity window whose soft-input mode is switched as the panel opens and closes.
     */
    private Window window;

    private static final int RIGHT_VIEW_RECORD = 0; // 不输入文字时显示的按钮，加号
    private static final int RIGHT_VIEW_SNED = 1; // 输入文字时显示，发送按钮
    /**
     * Tracks whether add or send is showing, so the watcher reworks the buttons only when the
     * field crosses between empty and non-empty.
     */
    private int mRightView = RIGHT_VIEW_RECORD;

    /**
     * Maximum height for the terminology dialog: screen height minus 45dp, computed once in init.
     */
    private int dialogHeight = 0;

    /**
     * Character cap enforced by the text watcher; any change that pushes the length past it is
     * removed again.
     */
    public static final int LIMIT_MESSAGE_LENGTH = 1500;

    public ChatBottomView(Context context) {
        super(context);
        init(context);
    }

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Starts the window in resize mode with a keyboard listener and builds the deferred hide task,
     * which restores resize mode because callShowBottomView switches to adjust-nothing while the
     * panel is open.
     */
    private void bindWindow(Window window) {
        this.window = window;
        KeyboardPanelUtil.updateSoftInputMethod(window, android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardPanelUtil.setKeyboardListener(window);
        hideBottomTask = () -> {
            hideBottomView();
            KeyboardPanelUtil.updateSoftInputMethod(window,
                    android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        };
    }

    private Window getBoundWindow() {
        return window;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The field can take focus only while the window has it.
        mChatEdit.setFocusable(hasFocus);
        mChatEdit.setFocusableInTouchMode(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    private void init(Context context) {
        this.mContext = context;
        dialogHeight = StatusBarUtil.getScreenHeight(mContext) - UtilsKt.getDp(45);
        LayoutInflater.from(mContext).inflate(R.layout.chat_bottom, this);

        mChatEdit = findViewById(R.id.chat_edit);
        iv_translation = findViewById(R.id.iv_translation);
        iv_add = findViewById(R.id.iv_add);
        iv_language_words = findViewById(R.id.iv_language_words);
        iv_send = findViewById(R.id.iv_send);
        // Tints the send button with a fixed color resource regardless of the layout's own tint.
        ViewCompat.setBackgroundTintList(iv_send, ColorStateList.valueOf(getResources().getColor(R.color.clo_d73d30)));
        vBottomPanel = findViewById(R.id.vBottomPanel);

        mChatProductWordsViewStub = findViewById(R.id.chat_bottom_product_words_view_stub);
        mTranslationViewStub = findViewById(R.id.chat_translation_view_stub);
        mChatToolsViewStub = findViewById(R.id.chat_tools_view_stub);

        chat_up_file = findViewById(R.id.chat_up_file);

        mChatEdit.setOnClickListener(this);
        iv_translation.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_send.setOnClickListener(this);
        iv_language_words.setOnClickListener(this);

        // Requests focus on touch but returns false, so normal touch handling, including the click
        // listener, still runs.
        mChatEdit.setOnTouchListener((v, event) -> {
            // 获取焦点
            mChatEdit.requestFocus();
            return false;
        });

        chat_up_file.getTv_send_file().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFileMsg();
            }
        });

        mChatEdit.addTextChangedListener(new TextWatcher() {
            private Toast toast;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes just the span this change inserted. Example: 1498 characters plus a
                // 5-character paste gives 1503, so characters 1498 to 1503 are deleted and the
                // length goes back to 1498; the deletion re-enters the watcher with count 0 and
                // passes the check.
                if (s.length() > LIMIT_MESSAGE_LENGTH && s instanceof Editable) {
                    showLengthToast();
                    ((Editable) s).delete(start, start + count);
                }
                int rightView;
                // An empty field resets the translation icon on every change, even when the button
                // state does not switch.
                if (s.length() <= 0) {
                    iv_translation.setImageResource(R.drawable.chat_trans_n);
                    rightView = ChatBottomView.RIGHT_VIEW_RECORD;
                } else {
                    rightView = ChatBottomView.RIGHT_VIEW_SNED;
                }
                // Stops here unless the field moved between empty and non-empty, so inputText runs
                // only on those transitions.
                if (rightView == mRightView) {
                    return;
                }
                mRightView = rightView;
                if (mRightView == ChatBottomView.RIGHT_VIEW_RECORD) {
                    iv_add.setVisibility(View.VISIBLE);
                    iv_send.setVisibility(View.GONE);
                    // With the field empty, translation is disabled and any highlighted language
                    // is cleared.
                    iv_translation.setEnabled(false);
                    if (mTranslationView != null) {
                        mTranslationView.selectCurrentItem(null);
                    }

                } else {
                    iv_add.setVisibility(View.GONE);
                    iv_send.setVisibility(View.VISIBLE);
                    iv_translation.setImageResource(R.drawable.chat_trans_h);
                    iv_translation.setEnabled(true);
                }
                inputText();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In replay mode the hint is cleared as soon as the field holds text.
                if (replayMode) {
                    if (!TextUtils.isEmpty(mChatEdit.getText().toString())) {
                        mChatEdit.setHint("");
                    }
                }
            }

            private void showLengthToast() {
                // Built once per watcher and reused, so repeated overflow reshows the same toast.
                if (toast == null) {
                    toast = Toast.makeText(getContext(), getContext().getString(R.string.tip_message_length_limit), Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });

        // The window comes from the Activity context; any other context throws here, so the view
        // must be inflated with an Activity.
        if (!(mContext instanceof Activity)) {
            throw new IllegalStateException("ChatBottomView必须传入window, 如果不能通过activity获取，就要修改相关逻辑");
        }
        bindWindow(((Activity) mContext).getWindow());
        // Translation starts disabled because the field starts empty.
        iv_translation.setEnabled(false);
    }

    public EditText getmChatEdit() {
        return mChatEdit;
    }

    public void hideKeyBoard() {
        closeKeyboard();
    }

    public IMMessage createTextMessage(String text) {
        // Reads the account and session type from the container, so reload must have run.
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    /**
     * 发送文件
     */
    public void sendFileMsg() {
        // Ignores a call that DoubleUtils judges too soon after the previous one.
        if (DoubleUtils.isFastDoubleClick()) return;

        // The list goes to each ChatDatabaseFileAction in actions, and the strip is reset after
        // each hand-off; with getActionList there is one such action, at position 2.
        List<DownLoadFile> files = chat_up_file.checkSendListFile();
        if (files.size() > 0) {
            for (int i = 0; i < actions.size(); i++) {
                BaseChatAction action = actions.get(i);
                if (action != null && action instanceof ChatDatabaseFileAction) {
                    ((ChatDatabaseFileAction) action).onPicked(files);
                    chat_up_file.reset();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // While the tools view is in group-assistant mode, any click leaves that mode first, and
        // only a click on the text field goes on to its normal handling.
        if (mChatToolsView != null && mChatToolsView.isGroupAssistant()) {
            mChatToolsView.changeGroupAssistant();
            if (v.getId() != R.id.chat_edit) {
                return;
            }
        }
        // Send skips the UiUtils click check. Text is trimmed, so whitespace-only input returns
        // before anything is sent, files included; the field is cleared only when the proxy
        // reports the message sent, and queued database files are sent afterwards.
        if (v.getId() == R.id.iv_send) {
            String s = mChatEdit.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                return;
            }
            IMMessage message = createTextMessage(s);
            if (container.proxy.sendMessage(message)) {
                mChatEdit.setText("");
            }
            sendFileMsg();

        } else {
            if (UiUtils.isNormalClick(v)) {
                int id = v.getId();
                if (id == R.id.chat_edit) {
                    // Tapping the field while the panel is open schedules the panel's hide so the
                    // keyboard can take its place.
                    if (isBottomViewShowing()) {
                        postHideBottomView();
                    }
                    inputText();
                } else if (id == R.id.iv_translation) {
                    // Toggle: if the panel already shows translation, switch back to the keyboard;
                    // otherwise open the panel with translation in place of tools and hide the
                    // keyboard.
                    if (isBottomViewShowing() && isTransitionShown()) {
                        showKeyboard();
                        postHideBottomView();
                    } else {
                        callShowBottomView();
                        changeChatTranslationView(true);
                        changeChatToolsView(false);
                        closeKeyboard();
                    }
                } else if (id == R.id.iv_add) {
                    // Leaving replay mode calls the listener, so it must be set before the add
                    // button is used in that mode.
                    if (replayMode) { //开启了回复状态就要关闭回复状态
                        resetReplay();
                        mBottomListener.cancelReplay();
                    }
                    // Same toggle as translation, with the tools view: a second tap returns to the
                    // keyboard.
                    if (isBottomViewShowing() && isToolsShown()) {
                        showKeyboard();
                        postHideBottomView();
                        iv_add.setImageResource(R.drawable.chat_add);
                    } else {
                        callShowBottomView();
                        changeChatToolsView(true);
                        changeChatTranslationView(false);
                        closeKeyboard();
                        iv_add.setImageResource(R.drawable.chat_add);
                    }
                } else if (id == R.id.iv_language_words) {
                    //弹出专有名词的弹框
                    showWordTechniqueDialog();
                }
            }

        }

    }

    /**
     * Built in bindWindow; postHideBottomView and removeHideBottomTalk return early while it is
     * null.
     */
    private Runnable hideBottomTask;

    public void postHideBottomView() {
        if (hideBottomTask == null) {
            return;
        }
        // Runs after 100 ms; callShowBottomView cancels it through removeHideBottomTalk, so
        // reopening the panel within that delay is not undone.
        vBottomPanel.postDelayed(hideBottomTask, 100);
    }

    /**
     * 关闭底部view
     */
    private void hideBottomView() {
        // Hides the tools but leaves the translation view's visibility as is, so reopening the
        // panel shows translation if it was last chosen.
        vBottomPanel.setVisibility(View.GONE);
        changeChatToolsView(false);
    }

    /**
     * 展示底部view
     */
    private void showBottomView() {
        vBottomPanel.setVisibility(View.VISIBLE);
        // Panel height is the keyboard height with a floor of 230dp. Example: if getDp(230) is 690
        // and the keyboard height is 600, the panel is set to 690.
        int keyboardHeight = KeyboardPanelUtil.getKeyboardHeight(getContext());
        int pannelHeight = UtilsKt.getDp(230);
        if (keyboardHeight < pannelHeight) {
            keyboardHeight = pannelHeight;
        }

        // Layout params are replaced only when the height differs from the current one.
        if (vBottomPanel.getHeight() != keyboardHeight) {
            ViewGroup.LayoutParams layoutParams = vBottomPanel.getLayoutParams();
            layoutParams.height = keyboardHeight;
            vBottomPanel.setLayoutParams(layoutParams);
        }
    }

    /**
     * 打开键盘
     */
    private void showKeyboard() {
        UtilsKt.showKeyBoard(mChatEdit);
        // Tells the proxy the input area expanded after the keyboard is asked to open.
        container.proxy.onInputPanelExpand();
    }

    /**
     * 打开底部工具view
     */
    private void callShowBottomView() {
        // Cancels a pending hide first, then switches to adjust-nothing so opening the panel while
        // the keyboard closes does not resize the window; the hide task switches back to resize.
        removeHideBottomTalk();
        KeyboardPanelUtil.updateSoftInputMethod(getBoundWindow(),
                android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        showBottomView();
        container.proxy.onInputPanelExpand();
    }

    private void removeHideBottomTalk() {
        if (hideBottomTask == null) {
            return;
        }
        vBottomPanel.removeCallbacks(hideBottomTask);
    }


    private boolean isBottomViewShowing() {
        return vBottomPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        UtilsKt.hideKeyBoard(mChatEdit);
    }

    private void changeChatToolsView(boolean isShow) {
        // Returns when already in the requested state; this also means the hide path runs only
        // when the tools view exists and shows.
        if (isToolsShown() == isShow) {
            return;
        }
        if (isShow) {
            if (mChatToolsView == null) {
                // Inflated on first show with the current actions and an empty Bundle, so reload
                // must have set actions by then.
                mChatToolsView = (ChatToolsView) mChatToolsViewStub.inflate();
                mChatToolsView.init(actions, new Bundle());
            }
            mChatToolsView.setVisibility(View.VISIBLE);
            iv_add.setImageResource(R.drawable.chat_add);
        } else {
            mChatToolsView.setVisibility(View.GONE);
            iv_add.setImageResource(R.drawable.chat_add);
        }
    }


    private boolean isToolsShown() {
        return mChatToolsView != null && mChatToolsView.getVisibility() != View.GONE;
    }

    private void changeChatTranslationView(boolean isShow) {
        // Same guard as the tools view: hiding is reached only when the translation view exists
        // and shows.
        if (isTransitionShown() == isShow) {
            return;
        }
        if (isShow) {
            if (mTranslationView == null) {
                mTranslationView = (ChatTranslationView) mTranslationViewStub.inflate();
                // 设置翻译语言
                mTranslationView.setTranslationClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The picked language carries the trimmed input as its msg; the item is
                        // highlighted only when a listener is set.
                        ChatLanguageBean chatLanguageBean = (ChatLanguageBean) adapter.getData().get(position);
                        //设置翻译语言
                        chatLanguageBean.setMsg(mChatEdit.getText().toString().trim());
                        if (mBottomListener != null) {
                            mBottomListener.selectLanguage(chatLanguageBean);
                            mTranslationView.selectCurrentItem(chatLanguageBean);  //刷新adapter
                        }
                    }
                });
            }
            mTranslationView.setVisibility(View.VISIBLE);
        } else {
            mTranslationView.setVisibility(View.GONE);
        }
    }

    private boolean isTransitionShown() {
        return mTranslationView != null && mTranslationView.getVisibility() != View.GONE;
    }

    /**
     * 取消回复模式
     */
    public void resetReplay() {
        replayMode = false;
        // Clearing the hint removes the reply prompt from the empty field.
        mChatEdit.setHint("");
    }


    //设置底部监听事件
    public void setChatBottomListener(ChatBottomListener chatBottomListener) {
        this.mBottomListener = chatBottomListener;
    }

    public void reload(ChatContainer container) {
        this.container = container;

        // Rebuilds the actions on each call and gives each its list position, which
        // onActivityResult recovers from bits 8 to 15 of the request code.
        actions = getActionList();
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
    }

    public void reset() {
        postHideBottomView();
        closeKeyboard();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Takes bits 8 to 15 as a signed byte by shifting left 16 and then arithmetic right 24.
        // Example: 0x0205 gives 2, so action position 1 receives the low byte 5; 0x0005 gives 0
        // and is ignored; 0x8001 gives -128 and is logged as out of range.
        int index = requestCode << 16 >> 24;
        if (index != 0) {
            index--;
            if (index < 0 || index >= actions.size()) {
                Log.d("TAG", "request code out of actions' range");
                return;
            }
            BaseChatAction action = actions.get(index);
            if (action != null) {
                action.onActivityResult(requestCode & 0x000000FF, resultCode, data);
            }
        }
    }

    public void onActivityResultDataBaseFile(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Reads the list under the selectFileList extra; the strip is shown only when it then
        // holds files.
        List<com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem> files = (List<com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem>) data.getSerializableExtra("selectFileList");
        chat_up_file.refreshData(files);
        if (chat_up_file.getFileList().size() > 0) {
            chat_up_file.setVisibility(VISIBLE);
        } else {
            chat_up_file.setVisibility(GONE);
        }
    }

    private void inputText() {
        // The first call notifies onInputState at once and clears inputState; later calls while it
        // is false start a one-second timer whose onFinish sets it again and recurses, which
        // notifies. The 30000 ms tick interval exceeds the 1000 ms span, and onTick does nothing.
        if (inputState) {
            inputState = false;
            if (mBottomListener != null) {
                mBottomListener.onInputState();
            }
        } else {
            new CountDownTimer(1000, 30000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    inputState = true;
                    inputText();
                }
            }.start();
        }
        // Every call, whether it notified or deferred, ends by telling the proxy the input area
        // expanded, so reload must have run.
        container.proxy.onInputPanelExpand();
    }

    /**
     * Starts true so the first typing transition notifies at once.
     */
    boolean inputState = true;

    // 交互事件
    public interface ChatBottomListener {
        void onInputState();

        void selectLanguage(ChatLanguageBean chatLanguageBean);

        void cancelReplay();
    }

    // 专有名词
    private void showWordTechniqueDialog() {
        // The context is used as a ChatActivity for both dialog arguments. The dialog spans the
        // full width, sits at the bottom and is capped at dialogHeight; the selection callback is
        // attached after show.
        if (mContext instanceof Activity) {
            WordsTechniqueDialog wordsTechniqueDialog;
            wordsTechniqueDialog = new WordsTechniqueDialog(((ChatActivity) mContext), ((ChatActivity) mContext));

            wordsTechniqueDialog.setWidth(1.0F).setMaxHeight(dialogHeight)
                    .setGravity(Gravity.BOTTOM).show();
            wordsTechniqueDialog.setOnCallBackListener(new WordsTechniqueDialog.OnCallBackListener() {
                @Override
                public void resultSelectText(String str) {
                    // The chosen text is appended and the cursor moved to the end. Appending runs
                    // the watcher with only the appended part, so the 1500-character limit still applies.
                    mChatEdit.getText().append(str);
                    mChatEdit.setSelection(mChatEdit.getText().length());
                }
            });
        }
    }


    /**
     * Order fixes each action's index: two ChatImageAction instances at positions 0 and 1, and the
     * database file action at 2.
     */
    private List<BaseChatAction> getActionList() {
        List<BaseChatAction> actions = new ArrayList<>();
        actions.add(new ChatImageAction(1));
        actions.add(new ChatImageAction(2));
        actions.add(new ChatDatabaseFileAction()); //添加数据库文档
        return actions;
    }

    /**
     * Static accessors expose private state of a given instance to other code without going
     * through instance methods.
     */
    public static AppCompatImageView getIvAdd(ChatBottomView mChatBottomView) {
        return mChatBottomView.iv_add;
    }

    public static AppCompatImageView getIvSend(ChatBottomView mChatBottomView) {
        return mChatBottomView.iv_send;
    }

    public static AppCompatImageView getIvTranslation(ChatBottomView mChatBottomView) {
        return mChatBottomView.iv_translation;
    }

    public static int getRightView(ChatBottomView mChatBottomView) {
        return mChatBottomView.mRightView;
    }

    public static EditText getChatEdit(ChatBottomView mChatBottomView) {
        return mChatBottomView.mChatEdit;
    }

    public static ChatTranslationView getTranslationView(ChatBottomView mChatBottomView) {
        return mChatBottomView.mTranslationView;
    }

    /**
     * Changes the value the text watcher compares against, so a value out of step with the shown
     * buttons makes the watcher skip or repeat the swap.
     */
    public static void setRightView(ChatBottomView mChatBottomView, int rightView) {
        mChatBottomView.mRightView = rightView;
    }

    public static Context getContext2(ChatBottomView mChatBottomView) {
        return mChatBottomView.mContext;
    }

    public static ChatBottomListener getBottomListener(ChatBottomView mChatBottomView) {
        return mChatBottomView.mBottomListener;
    }


    public static boolean isReplayMode(ChatBottomView mChatBottomView) {
        return mChatBottomView.replayMode;
    }

    /**
     * Runs the same throttled notification as the watcher, including the proxy call.
     */
    public static void callInputText(ChatBottomView mChatBottomView) {
        mChatBottomView.inputText();
    }
}
