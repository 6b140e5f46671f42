/*
 * Stand-in for the rich text editor com.github.yedaxia.richeditor.RichTextEditor (not served by
 * any registry), with only the members the app calls, under the names it calls them. A scrolling
 * column of paragraphs (cwac RichEditText, bold by b()) and pictures (a(uri) inserts one after the
 * focused paragraph and hands it to the upload engine). d() tells whether every picture is up
 * (STATE_DONE), starting again the ones whose upload failed; getHtmlContent() writes the
 * paragraphs as <p> and the uploaded pictures as <img src width height>, setHtmlContent() reads
 * such HTML back; e() clears it all.
 */
package com.github.yedaxia.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.commonsware.cwac.richedit.RichEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextEditor extends ScrollView {

    public static final int STATE_INIT = 1;
    public static final int STATE_UPLOADING = 2;
    public static final int STATE_DONE = 3;

    private static final int MAX_PICTURE_SIDE = 1080;
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);

    private final LinearLayout blocks;
    private b uploadEngine;
    private RichEditText.OnSelectionChangedListener selectionListener;
    private View.OnFocusChangeListener focusListener;
    private RichEditText lastFocused;

    /** One inserted picture and where its upload stands. */
    private class Picture implements b.a_2 {
        final Uri uri;
        final FrameLayout view;
        final TextView status;
        int state = STATE_INIT;
        String url;
        int width;
        int height;

        Picture(Uri uri, FrameLayout view, TextView status) {
            this.uri = uri;
            this.view = view;
            this.status = status;
        }

        void upload() {
            if (uploadEngine == null) {
                return;
            }
            state = STATE_UPLOADING;
            status.setText("上传中…");
            status.setVisibility(VISIBLE);
            uploadEngine.a(uri, this);
        }

        @Override
        public void a(Uri uri, String url, int width, int height) {
            if (view.getParent() == null) {
                return;
            }
            this.url = url;
            this.width = width;
            this.height = height;
            state = STATE_DONE;
            status.setVisibility(GONE);
        }

        @Override
        public void a(Uri uri, String errorMsg) {
            if (view.getParent() == null) {
                return;
            }
            state = STATE_INIT;
            status.setText(TextUtils.isEmpty(errorMsg) ? "上传失败" : "上传失败: " + errorMsg);
            status.setVisibility(VISIBLE);
        }
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        blocks = new LinearLayout(context);
        blocks.setOrientation(LinearLayout.VERTICAL);
        addView(blocks, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addParagraph(0);
    }

    public void setUploadEngine(b engine) {
        this.uploadEngine = engine;
    }

    public void setSelectChangeListener(RichEditText.OnSelectionChangedListener listener) {
        this.selectionListener = listener;
        for (int i = 0; i < blocks.getChildCount(); i++) {
            if (blocks.getChildAt(i) instanceof RichEditText) {
                ((RichEditText) blocks.getChildAt(i)).setOnSelectionChangedListener(listener);
            }
        }
    }

    public void setFocusListener(View.OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    /** Makes the selection of the focused paragraph bold, or plain where it is bold. */
    public void b() {
        RichEditText paragraph = focusedParagraph();
        paragraph.toggleEffect(RichEditText.BOLD);
    }

    public int getCurImgCount() {
        int count = 0;
        for (int i = 0; i < blocks.getChildCount(); i++) {
            if (blocks.getChildAt(i).getTag() instanceof Picture) {
                count++;
            }
        }
        return count;
    }

    /** Inserts the picture after the focused paragraph, with an empty paragraph after it, and uploads it. */
    public void a(Uri uri) {
        int index = blocks.indexOfChild(focusedParagraph()) + 1;
        Picture picture = addPicture(index, uri);
        ((ImageView) picture.view.getChildAt(0)).setImageBitmap(decode(uri));
        if (!(blocks.getChildAt(index + 1) instanceof RichEditText)) {
            addParagraph(index + 1);
        }
        blocks.getChildAt(index + 1).requestFocus();
        picture.upload();
    }

    /**
     * Replaces the content with the HTML: its text as paragraphs (bold kept), its <img> as
     * pictures that are already uploaded.
     */
    public void setHtmlContent(String html) {
        e();
        Matcher img = IMG_TAG.matcher(html);
        int textStart = 0;
        while (true) {
            boolean found = img.find();
            CharSequence text = Html.fromHtml(html.substring(textStart, found ? img.start() : html.length()));
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            RichEditText last = (RichEditText) blocks.getChildAt(blocks.getChildCount() - 1);
            if (end > 0) {
                if (last.length() > 0) {
                    last.getText().append("\n");
                }
                last.getText().append(text.subSequence(0, end));
            }
            if (!found) {
                break;
            }
            Picture picture = addPicture(blocks.getChildCount(), Uri.parse(attribute(img.group(), "src")));
            picture.url = attribute(img.group(), "src");
            picture.width = (int) number(attribute(img.group(), "width"));
            picture.height = (int) number(attribute(img.group(), "height"));
            picture.state = STATE_DONE;
            picture.status.setText("图片");
            addParagraph(blocks.getChildCount());
            textStart = img.end();
        }
    }

    /** Focuses the last paragraph with the cursor at its end and shows the keyboard. */
    public void focusEditor() {
        RichEditText last = null;
        for (int i = blocks.getChildCount() - 1; i >= 0 && last == null; i--) {
            if (blocks.getChildAt(i) instanceof RichEditText) {
                last = (RichEditText) blocks.getChildAt(i);
            }
        }
        if (last == null) {
            return;
        }
        last.requestFocus();
        last.setSelection(last.length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(last, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private Picture addPicture(int index, Uri uri) {
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(0, 8, 0, 8);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setBackgroundColor(0x99000000);
        status.setPadding(12, 6, 12, 6);
        frame.addView(status, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        TextView remove = new TextView(context);
        remove.setText("\u00D7");
        remove.setTextSize(20);
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(0x99000000);
        remove.setPadding(16, 0, 16, 0);
        frame.addView(remove, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        final Picture picture = new Picture(uri, frame, status);
        frame.setTag(picture);
        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePicture(picture);
            }
        });
        blocks.addView(frame, index);
        return picture;
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? Html.fromHtml(m.group(1)).toString() : "";
    }

    private static float number(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * STATE_DONE when every picture is uploaded (or there is none), STATE_UPLOADING while one is
     * on its way; a picture whose upload failed is sent again. STATE_INIT when pictures wait and
     * no upload engine is set.
     */
    public int d() {
        int result = STATE_DONE;
        for (int i = 0; i < blocks.getChildCount(); i++) {
            Object tag = blocks.getChildAt(i).getTag();
            if (!(tag instanceof Picture)) {
                continue;
            }
            Picture picture = (Picture) tag;
            if (picture.state == STATE_INIT) {
                picture.upload();
            }
            if (picture.state == STATE_INIT) {
                result = STATE_INIT;
            } else if (picture.state == STATE_UPLOADING && result != STATE_INIT) {
                result = STATE_UPLOADING;
            }
        }
        return result;
    }

    /** Removes every paragraph and picture (cancelling uploads) and starts over with one empty paragraph. */
    public void e() {
        for (int i = blocks.getChildCount() - 1; i >= 0; i--) {
            Object tag = blocks.getChildAt(i).getTag();
            if (tag instanceof Picture && ((Picture) tag).state == STATE_UPLOADING && uploadEngine != null) {
                uploadEngine.a(((Picture) tag).uri);
            }
        }
        blocks.removeAllViews();
        lastFocused = null;
        addParagraph(0);
    }

    /** The paragraphs as <p>, the uploaded pictures as <img>; "" when there is nothing. */
    public String getHtmlContent() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View block = blocks.getChildAt(i);
            if (block instanceof RichEditText) {
                Editable text = ((RichEditText) block).getText();
                if (TextUtils.getTrimmedLength(text) > 0) {
                    html.append("<p>").append(toHtml(text)).append("</p>");
                }
            } else if (block.getTag() instanceof Picture) {
                Picture picture = (Picture) block.getTag();
                if (picture.url != null) {
                    html.append("<img src=\"").append(TextUtils.htmlEncode(picture.url))
                            .append("\" width=\"").append(picture.width)
                            .append("\" height=\"").append(picture.height).append("\"/>");
                }
            }
        }
        return html.toString();
    }

    private void removePicture(Picture picture) {
        if (picture.state == STATE_UPLOADING && uploadEngine != null) {
            uploadEngine.a(picture.uri);
        }
        int index = blocks.indexOfChild(picture.view);
        blocks.removeView(picture.view);
        // joins the paragraphs the picture stood between
        if (index > 0 && index < blocks.getChildCount()
                && blocks.getChildAt(index - 1) instanceof RichEditText
                && blocks.getChildAt(index) instanceof RichEditText) {
            RichEditText before = (RichEditText) blocks.getChildAt(index - 1);
            RichEditText after = (RichEditText) blocks.getChildAt(index);
            if (after.length() > 0) {
                before.getText().append("\n").append(after.getText());
            }
            if (lastFocused == after) {
                lastFocused = before;
            }
            blocks.removeView(after);
        }
    }

    private RichEditText focusedParagraph() {
        if (lastFocused != null && lastFocused.getParent() == blocks) {
            return lastFocused;
        }
        for (int i = blocks.getChildCount() - 1; i >= 0; i--) {
            if (blocks.getChildAt(i) instanceof RichEditText) {
                return (RichEditText) blocks.getChildAt(i);
            }
        }
        addParagraph(blocks.getChildCount());
        return (RichEditText) blocks.getChildAt(blocks.getChildCount() - 1);
    }

    private void addParagraph(int index) {
        final RichEditText paragraph = new RichEditText(getContext());
        paragraph.setBackgroundColor(Color.TRANSPARENT);
        paragraph.setGravity(Gravity.TOP | Gravity.START);
        paragraph.setOnSelectionChangedListener(selectionListener);
        paragraph.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocused = paragraph;
                }
                if (focusListener != null) {
                    focusListener.onFocusChange(v, hasFocus);
                }
            }
        });
        blocks.addView(paragraph, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static Bitmap decode(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_PICTURE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The paragraph's text as HTML: escaped, bold runs in <b>, line breaks as <br/>. */
    private static String toHtml(Spanned text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int next = text.nextSpanTransition(i, text.length(), StyleSpan.class);
            boolean bold = false;
            for (StyleSpan span : text.getSpans(i, next, StyleSpan.class)) {
                if ((span.getStyle() & Typeface.BOLD) != 0
                        && text.getSpanStart(span) <= i && text.getSpanEnd(span) >= next) {
                    bold = true;
                }
            }
            String run = TextUtils.htmlEncode(text.subSequence(i, next).toString()).replace("\n", "<br/>");
            out.append(bold ? "<b>" + run + "</b>" : run);
            i = next;
        }
        return out.toString();
    }
}
