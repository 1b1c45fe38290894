package com.teltavia.leadscloud.lib.widget.tokenautocomplete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.Editable;
import android.text.InputType;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  Des: 输入框里的内容变成一个个 token（由 getViewForObject 给出的 View 画出），前面可带一段前缀文字。
 *  输入分隔符（逗号）、选中下拉建议或调用 hadnleCustomDone 时，当前输入的文字变成 token。
 */
public abstract class TokenCompleteTextView<T> extends AppCompatAutoCompleteTextView {

    /** What a tap on a token does. */
    public enum TokenClickStyle {
        /** Nothing. */
        None,
        /** The tapped token is removed. */
        Delete,
        /** The tapped token is selected; delete removes a selected token. */
        Select,
        /** Like Select; a second tap deselects. */
        SelectDeselect
    }

    public interface TokenListener<T> {
        void clickselect(T token);

        void onTokenAdded(T token);

        void onTokenRemoved(T token);

        void onTokenIgnored(T token);
    }

    private Tokenizer tokenizer = new CharacterTokenizer(',');
    private TokenListener<T> listener;
    private TokenClickStyle tokenClickStyle = TokenClickStyle.None;
    private CharSequence prefix = "";
    /** The object picked from the suggestions, turned into a token by the next replaceText. */
    private T selectedObject;
    /** True while this class edits the text itself, so the watchers leave it alone. */
    private boolean internalEditInProgress = false;
    private final TokenSpanWatcher spanWatcher = new TokenSpanWatcher();

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setHorizontallyScrolling(false);
        attachWatchers();
        addTextChangedListener(new TerminatorWatcher());
    }

    /** The object for text the user typed that matches no suggestion, or null for none. */
    protected abstract T defaultObject(String completionText);

    /** The view that shows the token, or null to add no token for the object. */
    protected abstract View getViewForObject(T object);

    /** True to refuse the object: the listener's onTokenIgnored runs instead of onTokenAdded. */
    public boolean shouldIgnoreToken(T token) {
        return false;
    }

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    public void setTokenClickStyle(TokenClickStyle style) {
        tokenClickStyle = style;
    }

    public void setTokenizer(Tokenizer tokenizer) {
        this.tokenizer = tokenizer;
    }

    /** The objects of the tokens, in the order they stand in the text. */
    public List<T> getObjects() {
        List<T> result = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return result;
        }
        TokenImageSpan[] spans = text.getSpans(0, text.length(), TokenImageSpan.class);
        List<TokenImageSpan> ordered = new ArrayList<>();
        Collections.addAll(ordered, spans);
        Collections.sort(ordered, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (TokenImageSpan span : ordered) {
            result.add(span.token);
        }
        return result;
    }

    /**
     * Puts the prefix, in the given colour, at the start of the field; the cursor stays after it.
     */
    public void setPrefix(CharSequence prefix, int color) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        internalEditInProgress = true;
        CharSequence old = this.prefix;
        if (old.length() > 0 && text.length() >= old.length()
                && TextUtils.equals(text.subSequence(0, old.length()), old)) {
            text.delete(0, old.length());
        }
        SpannableStringBuilder colored = new SpannableStringBuilder(prefix);
        colored.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(0, colored);
        this.prefix = prefix;
        internalEditInProgress = false;
        Selection.setSelection(text, text.length());
    }

    public CharSequence getPrefix() {
        return prefix;
    }

    /** The whole text of the field, prefix and token texts included. */
    public String getContentText() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /** Start of the text the user is typing: after the prefix and the last token. */
    private int completionStart() {
        Editable text = getText();
        if (text == null) {
            return 0;
        }
        int start = Math.min(prefix == null ? 0 : prefix.length(), text.length());
        for (TokenImageSpan span : text.getSpans(0, text.length(), TokenImageSpan.class)) {
            start = Math.max(start, text.getSpanEnd(span));
        }
        return start;
    }

    private int completionEnd() {
        Editable text = getText();
        if (text == null) {
            return 0;
        }
        int end = getSelectionEnd();
        int start = completionStart();
        return end < start ? text.length() : end;
    }

    /** The text typed since the last token. */
    public String currentCompletionText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        int start = completionStart();
        int end = Math.max(start, completionEnd());
        return text.subSequence(start, end).toString();
    }

    @Override
    public boolean enoughToFilter() {
        return currentCompletionText().trim().length() >= Math.max(1, getThreshold());
    }

    @Override
    protected void performFiltering(@NonNull CharSequence text, int keyCode) {
        super.performFiltering(currentCompletionText().trim(), keyCode);
    }

    /**
     * A picked suggestion is kept and becomes the token at the next replaceText; the text that
     * replaces the typed text is empty, since the token shows the object.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected CharSequence convertSelectionToString(Object selectedItem) {
        selectedObject = (T) selectedItem;
        return "";
    }

    /**
     * Replaces the typed text with a token for the picked object, or for defaultObject of the
     * typed text when nothing was picked.
     */
    @Override
    protected void replaceText(CharSequence ignored) {
        clearComposingText();
        T object = selectedObject;
        selectedObject = null;
        String typed = currentCompletionText().trim();
        if (object == null) {
            if (TextUtils.isEmpty(typed)) {
                return;
            }
            object = defaultObject(typed);
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = completionStart();
        int end = Math.max(start, completionEnd());
        internalEditInProgress = true;
        text.delete(start, end);
        internalEditInProgress = false;
        if (object != null) {
            addObjectSync(object);
        }
    }

    /**
     * Turns the text typed since the last token into a token, as a separator would.
     */
    public void hadnleCustomDone() {
        if (!TextUtils.isEmpty(currentCompletionText().trim())) {
            replaceText("");
        }
        dismissDropDown();
    }

    /**
     * Adds a token for the object at the end of the tokens, unless shouldIgnoreToken refuses it
     * or getViewForObject gives no view.
     */
    public void addObjectSync(T object) {
        if (object == null) {
            return;
        }
        if (shouldIgnoreToken(object)) {
            if (listener != null) {
                listener.onTokenIgnored(object);
            }
            return;
        }
        View view = getViewForObject(object);
        if (view == null) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        CharSequence tokenText = tokenizer.wrapTokenValue(String.valueOf(object));
        SpannableStringBuilder ssb = new SpannableStringBuilder(tokenText);
        TokenImageSpan span = new TokenImageSpan(view, object);
        ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int at = completionStart();
        internalEditInProgress = true;
        text.insert(at, ssb);
        internalEditInProgress = false;
        Selection.setSelection(text, text.length());
        if (listener != null) {
            listener.onTokenAdded(object);
        }
    }

    /** Removes the token of the object, if there is one. */
    public void removeObjectSync(T object) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (TokenImageSpan span : text.getSpans(0, text.length(), TokenImageSpan.class)) {
            if (span.token.equals(object)) {
                removeSpan(text, span);
            }
        }
    }

    /** Removes every token and all typed text; the prefix stays. */
    public void clearSyncView() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (TokenImageSpan span : text.getSpans(0, text.length(), TokenImageSpan.class)) {
            removeSpan(text, span);
        }
        int start = Math.min(prefix == null ? 0 : prefix.length(), text.length());
        internalEditInProgress = true;
        text.delete(start, text.length());
        internalEditInProgress = false;
    }

    /** Deletes the span's text; the span watcher then reports the removal. */
    private void removeSpan(Editable text, TokenImageSpan span) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        if (start < 0 || end < start) {
            return;
        }
        text.delete(start, end);
    }

    private void attachWatchers() {
        Editable text = getText();
        if (text != null) {
            text.removeSpan(spanWatcher);
            text.setSpan(spanWatcher, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // setText gives the view a new Editable, which needs the span watcher again.
        if (spanWatcher != null) {
            attachWatchers();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The cursor never goes into the prefix.
        Editable text = getText();
        int min = prefix == null ? 0 : Math.min(prefix.length(), text == null ? 0 : text.length());
        if (text != null && (selStart < min || selEnd < min)) {
            Selection.setSelection(text, Math.max(selStart, min), Math.max(selEnd, min));
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && (deleteSelectedTokens() || deleteTokenBeforeCursor())) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** A keyboard's delete comes as deleteSurroundingText, not as a key: it takes tokens as onKeyDown does. */
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && (deleteSelectedTokens() || deleteTokenBeforeCursor())) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    /** Removes the token that ends right at the cursor; true when there was one. */
    private boolean deleteTokenBeforeCursor() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (text == null || cursor <= 0 || cursor != getSelectionEnd()) {
            return false;
        }
        for (TokenImageSpan span : text.getSpans(cursor - 1, cursor, TokenImageSpan.class)) {
            if (text.getSpanEnd(span) == cursor) {
                removeSpan(text, span);
                return true;
            }
        }
        return false;
    }

    /** Removes the selected tokens; true when there was one. */
    private boolean deleteSelectedTokens() {
        Editable text = getText();
        if (text == null) {
            return false;
        }
        boolean removed = false;
        for (TokenImageSpan span : text.getSpans(0, text.length(), TokenImageSpan.class)) {
            if (span.view.isSelected()) {
                removeSpan(text, span);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && tokenClickStyle != TokenClickStyle.None) {
            Editable text = getText();
            int offset = getOffsetForPosition(event.getX(), event.getY());
            if (text != null && offset >= 0) {
                TokenImageSpan[] spans = text.getSpans(offset, offset, TokenImageSpan.class);
                if (spans.length > 0) {
                    onTokenClick(text, spans[0]);
                    handled = true;
                }
            }
        }
        return handled;
    }

    private void onTokenClick(Editable text, TokenImageSpan span) {
        switch (tokenClickStyle) {
            case Delete:
                removeSpan(text, span);
                break;
            case Select:
            case SelectDeselect:
                boolean select = !(span.view.isSelected() && tokenClickStyle == TokenClickStyle.SelectDeselect);
                for (TokenImageSpan other : text.getSpans(0, text.length(), TokenImageSpan.class)) {
                    other.view.setSelected(false);
                }
                span.view.setSelected(select);
                invalidate();
                break;
            default:
                break;
        }
    }

    /** Reports tokens whose text was deleted, whoever deleted it. */
    private class TokenSpanWatcher implements SpanWatcher, NoCopySpan {
        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
            if (what instanceof TokenCompleteTextView.TokenImageSpan && listener != null) {
                listener.onTokenRemoved(((TokenImageSpan) what).token);
            }
        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        }
    }

    /** A separator typed by the user turns the text before it into a token. */
    private class TerminatorWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (internalEditInProgress) {
                return;
            }
            String typed = currentCompletionText();
            if (typed.length() > 0 && tokenizer.containsTokenTerminator(typed)) {
                List<Range> ranges = tokenizer.findTokenRanges(typed, 0, typed.length());
                int start = completionStart();
                internalEditInProgress = true;
                s.delete(start, start + typed.length());
                internalEditInProgress = false;
                for (Range range : ranges) {
                    String part = typed.substring(range.start, range.end).trim();
                    if (!part.isEmpty()) {
                        T object = defaultObject(part);
                        if (object != null) {
                            addObjectSync(object);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the token's view in place of the token's text.
     */
    public class TokenImageSpan extends ReplacementSpan {
        final View view;
        final T token;

        TokenImageSpan(View view, T token) {
            this.view = view;
            this.token = token;
        }

        private void layoutView() {
            int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (maxWidth <= 0) {
                maxWidth = Integer.MAX_VALUE / 2;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int widthSpec = lp != null && lp.width > 0
                    ? View.MeasureSpec.makeMeasureSpec(Math.min(lp.width, maxWidth), View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           @Nullable Paint.FontMetricsInt fm) {
            layoutView();
            if (fm != null) {
                int height = view.getMeasuredHeight();
                int textHeight = fm.descent - fm.ascent;
                int extra = Math.max(0, height - textHeight);
                fm.ascent -= extra / 2;
                fm.top = fm.ascent;
                fm.descent += extra - extra / 2;
                fm.bottom = fm.descent;
            }
            return view.getMeasuredWidth();
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            layoutView();
            canvas.save();
            int dy = top + (bottom - top - view.getMeasuredHeight()) / 2;
            canvas.translate(x, dy);
            view.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Splits on one separator character; a token's text is its value followed by the separator.
     */
    private static final class CharacterTokenizer implements Tokenizer {
        private final char separator;

        CharacterTokenizer(char separator) {
            this.separator = separator;
        }

        @NonNull
        @Override
        public List<Range> findTokenRanges(@NonNull CharSequence charSequence, int start, int end) {
            List<Range> result = new ArrayList<>();
            int tokenStart = start;
            for (int i = start; i < end; i++) {
                if (charSequence.charAt(i) == separator) {
                    result.add(new Range(tokenStart, i));
                    tokenStart = i + 1;
                }
            }
            if (tokenStart < end) {
                result.add(new Range(tokenStart, end));
            }
            return result;
        }

        @Override
        public boolean containsTokenTerminator(@NonNull CharSequence charSequence) {
            return TextUtils.indexOf(charSequence, separator) >= 0;
        }

        @NonNull
        @Override
        public CharSequence wrapTokenValue(@NonNull CharSequence unwrappedTokenValue) {
            return unwrappedTokenValue + String.valueOf(separator);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(separator);
        }
    }
}
