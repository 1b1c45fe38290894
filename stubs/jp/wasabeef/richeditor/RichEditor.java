/*
 * Stand-in for jp.wasabeef.richeditor.RichEditor as the RichEditor fork the app used has it (the
 * served richeditor-android 2.0.0 lacks the e-mail members: signature, file library, caret,
 * insertHtml, getLocalHtml, Type.FORECOLOR with its value). The fork edits in JavaScript inside the
 * WebView, which does not run on a JVM; here the body is kept as HTML in this class, the caret as
 * an offset in it, and the formatting state as a set of types reported to the decoration listener.
 * Every change is shown by loading the body into the WebView.
 */
package jp.wasabeef.richeditor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RichEditor extends WebView {

    public enum Type {
        BOLD,
        ITALIC,
        UNDERLINE,
        ORDEREDLIST,
        UNORDEREDLIST,
        FORECOLOR;

        /** For FORECOLOR: the colour in use, as "#RRGGBB". */
        private Object value;

        public Object getValue() {
            return value;
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    private static final String SIGNATURE_START = "<div id=\"signature\">";

    private final StringBuilder contents = new StringBuilder();
    /** Offset in contents where inserted HTML goes; -1 means the end. */
    private int caret = -1;
    private String signatureBlock;
    private final Set<Type> decorations = new LinkedHashSet<>();
    private String placeholder = "";
    private int fontSize = 14;
    private int fontColor = 0xFF000000;
    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Takes focus on a tap, as the device's WebView does (the compose page tracks body focus).
        setFocusableInTouchMode(true);
        render();
    }

    /**
     * Takes focus as the device's WebView does: its engine passes a focus request on to View. The
     * JVM's WebView has no engine and refuses every request, so the body never had focus and the
     * compose page's focus type never became the body.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return new PrivateAccess().super_requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Measures as the device's editor page does, at least one line of body text high. The JVM's
     * WebView measures nothing, and a view of no size takes no focus.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int line = Math.round(fontSize * 1.5f * getResources().getDisplayMetrics().density);
        int height = Math.max(getSuggestedMinimumHeight(), line + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Takes the frame its parent lays it out in, as the engine does (the JVM's WebView keeps none, so it had no size). */
    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return new PrivateAccess().super_setFrame(left, top, right, bottom);
    }

    /** A tap puts the caret in the body: the body takes focus, as the engine's touch handling does. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isFocusableInTouchMode() && !isFocused()) {
            requestFocus();
        }
        return true;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    public void setHtml(String html) {
        contents.setLength(0);
        if (html != null) contents.append(html);
        caret = -1;
        changed();
    }

    public String getHtml() {
        return contents.toString();
    }

    /** Hands the body to callback on the main thread, URL-encoded in double quotes. */
    public void getLocalHtml(ValueCallback<String> callback) {
        final String encoded;
        try {
            encoded = "\"" + URLEncoder.encode(contents.toString(), "UTF-8") + "\"";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(encoded));
    }

    /** Readies the body for getLocalHtml: the caret goes back to the end. */
    public void handleContent() {
        caret = -1;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
        render();
    }

    public void setEditorFontSize(int px) {
        fontSize = px;
        render();
    }

    public void setEditorFontColor(int color) {
        fontColor = color;
        render();
    }

    public void focusEditor() {
        requestFocus();
    }

    public void setCaretPosition(int position) {
        caret = Math.max(0, Math.min(position, contents.length()));
    }

    public void insertHtml(String html) {
        if (html == null) return;
        int at = caret < 0 ? contents.length() : Math.min(caret, contents.length());
        contents.insert(at, html);
        if (caret >= 0) caret = at + html.length();
        changed();
    }

    public void insertImage(String url, String alt, int width) {
        insertHtml("<img src=\"" + url + "\" alt=\"" + alt + "\" width=\"" + width + "\"/>");
    }

    public void insertLink(String href, String title) {
        insertHtml("<a href=\"" + href + "\">" + title + "</a>");
    }

    /** Puts sign in the signature block at the end of the body, replacing the one there. */
    public void setEmailSignHtml(String sign) {
        String block = SIGNATURE_START + (sign == null ? "" : sign) + "</div>";
        int at = signatureBlock == null ? -1 : contents.lastIndexOf(signatureBlock);
        if (at >= 0) {
            contents.replace(at, at + signatureBlock.length(), block);
        } else {
            contents.append("<br><br>").append(block);
        }
        signatureBlock = block;
        changed();
    }

    /** After the body was overwritten: appends separator and the current signature block again. */
    public void setEmailOverInsertSignHtml(String separator) {
        if (signatureBlock == null || contents.indexOf(signatureBlock) >= 0) return;
        contents.append(separator).append(signatureBlock);
        changed();
    }

    /** json: a list of BaseFileEntity; each file goes in at the caret as a link to its url. */
    public void setDataBaseFile(String json) {
        try {
            JSONArray files = new JSONArray(json);
            StringBuilder links = new StringBuilder();
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                links.append("<p><a href=\"").append(file.optString("url"))
                        .append("\" data-file-id=\"").append(file.optString("fileId")).append("\">")
                        .append(file.optString("fileName")).append("</a></p>");
            }
            insertHtml(links.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setBold() {
        toggle(Type.BOLD);
    }

    public void setItalic() {
        toggle(Type.ITALIC);
    }

    public void setUnderline() {
        toggle(Type.UNDERLINE);
    }

    public void setNumbers() {
        decorations.remove(Type.UNORDEREDLIST);
        toggle(Type.ORDEREDLIST);
    }

    public void setBullets() {
        decorations.remove(Type.ORDEREDLIST);
        toggle(Type.UNORDEREDLIST);
    }

    public void setIndent() {
        insertHtml("<blockquote style=\"margin: 0 0 0 40px;\"></blockquote>");
    }

    public void setOutdent() {
        String indent = "<blockquote style=\"margin: 0 0 0 40px;\"></blockquote>";
        int at = contents.lastIndexOf(indent);
        if (at < 0) return;
        contents.delete(at, at + indent.length());
        changed();
    }

    public void setTextColor(int color) {
        Type.FORECOLOR.value = String.format(Locale.US, "#%06X", 0xFFFFFF & color);
        decorations.add(Type.FORECOLOR);
        decorationsChanged();
    }

    public void setTextBackgroundColor(int color) {
        insertHtml(String.format(Locale.US, "<span style=\"background-color: #%06X;\"></span>", 0xFFFFFF & color));
    }

    public void setFontSize(int size) {
        insertHtml("<font size=\"" + size + "\"></font>");
    }

    private void toggle(Type type) {
        if (!decorations.remove(type)) decorations.add(type);
        decorationsChanged();
    }

    private void decorationsChanged() {
        if (decorationStateListener == null) return;
        List<Type> types = new ArrayList<>(decorations);
        decorationStateListener.onStateChangeListener(TextUtils.join(",", types), types);
    }

    private void changed() {
        render();
        if (textChangeListener != null) textChangeListener.onTextChange(contents.toString());
    }

    private void render() {
        String page = "<html><body style=\"font-size: " + fontSize + "px; color: "
                + String.format(Locale.US, "#%06X", 0xFFFFFF & fontColor) + ";\">"
                + (contents.length() == 0 ? "<span style=\"color: #999999;\">" + placeholder + "</span>" : contents)
                + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }
}
