/*
 * Turns a PK discussion's detail and comment pages into a flat list of layout-tagged rows for a
 * list adapter, and forwards share and state requests to TribeApi. loadPkItems fetches the data,
 * then sends each comment to addLeftItems or addRightItems, which split it into avatar, content
 * and reply rows. Both helpers rely on parseContent to turn HTML into elements with measured text
 * widths, and they share the field paint and the activity captured at construction. Share and
 * state calls return nothing; their outcomes arrive through RequestCallback and go to the view.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.PKCommentItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.html.HtmlParser;
import com.calsalor.yiyoushuo.util.html.IHtmlElement;
import com.calsalor.yiyoushuo.util.html.ImgElement;
import com.calsalor.yiyoushuo.util.html.PElement;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class TribePkPresenter implements ShareContract.Presenter {

    private TribeApi api;
    private ShareContract.View2 view;
    /**
     * Paint used only by parseContent to measure paragraph widths. The constructor sets its text
     * size to 13dp before any measuring happens.
     */
    private final TextPaint textPaint = new TextPaint();
    private FragmentActivity activity;

    public TribePkPresenter(TribeApi api, ShareContract.View2 view) {
        this.api = api;
        this.view = view;
        // Read once here and kept for the color lookups in the row builders, so the activity the
        // fragment had at construction is the one used later.
        activity = view.getFragment().getActivity();
        textPaint.setTextSize(ScreenUtils.dp2px(13.0F));
    }

    @Override
    public ApiResponse<ItemDataWrapper> loadPkItems(String flag, boolean async,
            int page_size, int page_index) {
        ApiResponse<ItemDataWrapper> listApiResponse;
        // A detail header is built only when async is true and page_index is 1. Any other
        // combination returns comment rows alone: async false on page 1 gives no header, and page
        // 2 never has one.
        if (!async || page_index != 1) {

            ApiResponse pkComments = api.getPkComments(false, flag, page_index, null);
            final ArrayList<ItemDataWrapper> itemData = new ArrayList<>();
            // When the request fails or comes back empty, the list stays empty, but the response
            // still carries that request's status and error fields.
            if (pkComments.isOk() && !pkComments.isEmptyResult()) {
                PKCommentItemEntity[] data = (PKCommentItemEntity[]) pkComments.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    for (PKCommentItemEntity entity : data) {
                        // A team value of 1 goes to the left column and any other value goes to
                        // the right, so each comment lands on exactly one side.
                        if (entity.getTeam() == 1) {//左侧
                            addLeftItems(itemData, entity);
                        } else {
                            addRightItems(itemData, entity);
                        }
                    }
                }
            }
            // The same response object is returned with its payload swapped for the flat row list.
            // Callers therefore see the comments request's status together with the wrapped rows.
            pkComments.setData(itemData);
            listApiResponse = (ApiResponse)pkComments;
        } else {
            ApiResponse pkDetail = api.getPkDetail(false, flag, 0, null);
            // If the detail request fails or is empty, the comments are never requested. The
            // detail response is then returned unchanged, with its original payload rather than a
            // row list.
            if (pkDetail.isOk() && !pkDetail.isEmptyResult()) {
                ApiResponse pkComments =
                        api.getPkComments(false, flag, page_index, null);
                final ArrayList<ItemDataWrapper> itemData = new ArrayList<>();
                // The header row goes first so it sits above every comment row on the first page.
                itemData.add(
                        new ItemDataWrapper(R.layout.listitem_pk_detail_top, pkDetail.getData()));
                if (pkComments.isOk() && !pkComments.isEmptyResult()) {
                    PKCommentItemEntity[] data = (PKCommentItemEntity[]) pkComments.getData();
                    if (CollectionUtils.isNotEmpty(data)) {
                        for (PKCommentItemEntity entity : data) {
                            if (entity.getTeam() == 1) {//左侧
                                addLeftItems(itemData, entity);

                            } else {
                                addRightItems(itemData, entity);
                            }
                        }
                    }
                }
                // The detail response carries the combined list, so its status decides success for
                // the whole first page even when the comments request failed.
                pkDetail.setData(itemData);
            }
            listApiResponse = (ApiResponse)pkDetail;
        }
        return listApiResponse;
    }

    /**
     * Appends one comment as a run of rows: an avatar row, one row per content element with the
     * quote last, and a closing reply row. Each row's layout depends on its position in the run
     * and whether it is an image or text.
     */
    private void addLeftItems(List<ItemDataWrapper> itemData, PKCommentItemEntity entity) {
        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_avatar, entity));
        List<IHtmlElement> elements = parseContent(entity.getContent());
        // parseContent returns null for empty content. Replacing it with an empty list lets a
        // quote still be appended, and then the quote becomes the only element.
        if (elements == null) {
            elements = new ArrayList<>();
        }
        boolean hasQuote = entity.getFromUser() != null;
        if (hasQuote) {
            List<IHtmlElement> fElements = parseContent(entity.getFromCommentContent());
            StringBuilder fromContent = new StringBuilder();
            if (ListUtils.isNotEmpty(fElements)) {
                for (IHtmlElement fElement : fElements) {
                    // Images in the quoted comment collapse to a text placeholder, because the
                    // quote is rendered as a single styled line.
                    if (fElement instanceof ImgElement) {
                        fromContent.append("[图片]");
                    } else if (fElement instanceof PElement) {
                        fromContent.append(((PElement)fElement).getText());
                    }
                }
            }
            String name = entity.getFromUser().getNickname();
            String content = String.format("回复@%s: %s", name, fromContent.toString());
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // The span runs from index 2 up to 3 + name length, exclusive, which colors the "@"
            // plus the nickname. For nickname "Amy", the text "回复@Amy: …" is colored from index 2
            // to 6, covering "@Amy".
            builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.new_text_black)),
                    2, 3 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(ScreenUtils.dp2px(13.0F));
            // A local paint with the same 13dp size measures the styled quote. Adding 0.5 before
            // the int cast rounds to the nearest pixel, so 87.6 becomes 88.
            int width = (int)(Layout.getDesiredWidth(builder, textPaint) + 0.5f);
            PElement fromContentElement = new PElement(builder);
            fromContentElement.setWidth(width);
            // The quote is appended after the content, so whenever a quote exists and there is
            // more than one element, it is the element that reaches the bottom-reply branch.
            elements.add(fromContentElement);
        }
        boolean hasPic = false;
        int pMaxWidth = 0;
        // Finds whether any image exists and the widest paragraph, including the quote; the text
        // rows below use both values to share one width.
        for (IHtmlElement element : elements) {
            if (element instanceof ImgElement) {
                hasPic = true;
            } else if (element instanceof PElement) {
                PElement pElement = (PElement)element;
                if (pMaxWidth <= pElement.getWidth()) {
                    pMaxWidth = pElement.getWidth();
                }
            }
        }
        // Cap for every row, at screen width minus 120dp. For example, a 1080px screen at density
        // 3 gives 1080 - 360 = 720px.
        int maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(120.0F);
        int size = elements.size();
        for (int i = 0; i < size; i++) {
            IHtmlElement htmlData = elements.get(i);
            if (htmlData instanceof ImgElement) {//是图片
                ImgElement img = (ImgElement)htmlData;
                // Position chooses the layout. A single element uses the "normal" layout, the
                // first of several uses "top", the last uses "bottom", and all others use
                // "middle". For example, [text, image, text] gives top_text, middle_pic,
                // bottom_text.
                if (i == 0) {
                    if (elements.size() == 1) {
                        img.setWidth(maxWidth);
                        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_normal_pic,
                                img));
                    } else {
                        img.setWidth(maxWidth);
                        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_top_pic,
                                img));
                    }
                } else if (i == size - 1) {
                    img.setWidth(maxWidth);
                    itemData.add(
                            new ItemDataWrapper(R.layout.listitem_pk_comment_left_bottom_pic, img));
                } else {
                    img.setWidth(maxWidth);
                    itemData.add(
                            new ItemDataWrapper(R.layout.listitem_pk_comment_left_middle_pic, img));
                }
            } else if (htmlData instanceof PElement) {
                //判断如果是最后一个显示底部的view
                PElement pElement = (PElement)htmlData;
                // All paragraphs in one comment get the same width so their segments line up. With
                // any image the width is the cap; without one it is the widest paragraph limited
                // to the cap. Paragraphs of 200 and 500 under a 720 cap therefore both become 500,
                // or 720 if an image is present.
                int width = hasPic ? maxWidth : (maxWidth < pMaxWidth ? maxWidth : pMaxWidth);
                if (i == 0) {//顶部的
                    if (elements.size() == 1) {
                        pElement.setWidth(width);
                        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_normal_text,
                                pElement));
                    } else {
                        pElement.setWidth(width);
                        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_top_text,
                                pElement));
                    }
                } else if (i == size - 1) {
                    // With a quote present, the last element is always the quote paragraph, so
                    // this branch gives it the reply-styled bottom layout.
                    if (hasQuote) {
                        pElement.setWidth(width);
                        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_bottom_reply,
                                pElement));
                    } else {
                        pElement.setWidth(width);
                        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_bottom_text,
                                pElement));
                    }

                } else {
                    pElement.setWidth(width);
                    itemData.add(
                            new ItemDataWrapper(R.layout.listitem_pk_comment_left_middle_text, pElement));
                }
            }
        }
        // The closing reply row carries the whole entity, like the avatar row, so actions on it
        // can reach the comment's data.
        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_left_reply, entity));
    }

    /**
     * Mirrors addLeftItems step for step, using the right-side layouts. A change to the width
     * rules or layout choice in one method needs the same change in the other to keep both columns
     * consistent.
     */
    private void addRightItems(List<ItemDataWrapper> itemData, PKCommentItemEntity entity) {
        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_right_avatar, entity));
        List<IHtmlElement> elements = parseContent(entity.getContent());
        if (elements == null) {
            elements = new ArrayList<>();
        }
        boolean hasQuote = entity.getFromUser() != null;
        if (hasQuote) {
            List<IHtmlElement> fElements = parseContent(entity.getFromCommentContent());
            StringBuilder fromContent = new StringBuilder();
            if (ListUtils.isNotEmpty(fElements)) {
                for (IHtmlElement fElement : fElements) {
                    if (fElement instanceof ImgElement) {
                        fromContent.append("[图片]");
                    } else if (fElement instanceof PElement) {
                        fromContent.append(((PElement)fElement).getText());
                    }
                }
            }
            String name = entity.getFromUser().getNickname();
            String content = String.format("回复@%s: %s", name, fromContent.toString());
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.new_text_black)),
                    2, 3 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(ScreenUtils.dp2px(13.0F));
            int width = (int)(Layout.getDesiredWidth(builder, textPaint) + 0.5f);
            PElement fromContentElement = new PElement(builder);
            fromContentElement.setWidth(width);
            elements.add(fromContentElement);
        }
        boolean hasPic = false;
        int pMaxWidth = 0;
        for (IHtmlElement element : elements) {
            if (element instanceof ImgElement) {
                hasPic = true;
            } else if (element instanceof PElement) {
                PElement pElement = (PElement)element;
                if (pMaxWidth <= pElement.getWidth()) {
                    pMaxWidth = pElement.getWidth();
                }
            }
        }

        // Same cap as the left side: screen width minus 120dp.
        int size = elements.size();
        int maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(120.0F);
        for (int i = 0; i < size; i++) {
            IHtmlElement htmlData = elements.get(i);
            if (htmlData instanceof ImgElement) {//是图片
                ImgElement img = (ImgElement)htmlData;
                if (i == 0) {
                    if (elements.size() == 1) {
                        img.setWidth(maxWidth);
                        itemData.add(
                                new ItemDataWrapper(R.layout.listitem_pk_comment_right_normal_pic,
                                        img));
                    } else {
                        img.setWidth(maxWidth);
                        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_right_top_pic,
                                img));
                    }
                } else if (i == size - 1) {
                    img.setWidth(maxWidth);
                    itemData.add(
                            new ItemDataWrapper(R.layout.listitem_pk_comment_right_bottom_pic, img));
                } else {
                    img.setWidth(maxWidth);
                    itemData.add(
                            new ItemDataWrapper(R.layout.listitem_pk_comment_right_middle_pic, img));
                }
            } else if (htmlData instanceof PElement) {
                //判断如果是最后一个显示底部的view
                PElement pElement = (PElement)htmlData;
                // Same shared-width rule as the left side: the cap when any image exists,
                // otherwise the widest paragraph limited to the cap.
                int width = hasPic ? maxWidth : (maxWidth < pMaxWidth ? maxWidth : pMaxWidth);
                if (i == 0) {//顶部的
                    if (elements.size() == 1) {
                        pElement.setWidth(width);
                        itemData.add(
                                new ItemDataWrapper(R.layout.listitem_pk_comment_right_normal_text,
                                        pElement));
                    } else {
                        pElement.setWidth(width);
                        itemData.add(
                                new ItemDataWrapper(R.layout.listitem_pk_comment_right_top_text,
                                        pElement));
                    }
                } else if (i == size - 1) {
                    //判断如果是最后一个[同时有多条内容]显示底部的view
                    if (hasQuote) {
                        pElement.setWidth(width);
                        itemData.add(
                                new ItemDataWrapper(R.layout.listitem_pk_comment_right_bottom_reply,
                                        pElement));
                    } else {
                        pElement.setWidth(width);
                        itemData.add(
                                new ItemDataWrapper(R.layout.listitem_pk_comment_right_bottom_text,
                                        pElement));
                    }
                } else {//中间的
                    pElement.setWidth(width);
                    itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_right_middle_text,
                            pElement));
                }
            }
        }
        // The closing reply row for a right-side comment, carrying the entity like the avatar row.
        itemData.add(new ItemDataWrapper(R.layout.listitem_pk_comment_right_reply, entity));
    }

    @Override
    public void fetchShare(String tribeId) {
        // The outcome arrives through a callback bound to the view's fragment. Success passes the
        // share data to showShare, and failure passes only the error message to showError.
        api.getTribeShare(true, tribeId, new RequestCallback<ShareEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<ShareEntity> response) {
                view.showShare(response.getData());
            }

            @Override
            public void onFailure(ApiResponse<ShareEntity> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }

    @Override
    public void updateState(String flag, boolean isOpen) {
        // Success produces no view update; only a failure is surfaced, through showError.
        api.updateTribeFlag(true, flag, isOpen,
                new RequestCallback(view.getFragment()) {
                    @Override public void onSuccess(ApiResponse response) {
                    }

                    @Override public void onFailure(ApiResponse response) {
                        view.showError(response.getErrorMsg());
                    }
                });
    }

    /**
     * Returns null when StringUtils reports the content empty; otherwise returns the parsed
     * elements. Each paragraph's width is set to its single-line text width at the field paint's
     * 13dp size, and image elements are left untouched for the row builders to size.
     */
    private List<IHtmlElement> parseContent(String content) {
        List<IHtmlElement> elements = null;
        if (!StringUtils.isEmpty(content)) {
            elements = HtmlParser.parseHtml(content);
            for (IHtmlElement element : elements) {
                if (element instanceof PElement) {
                    PElement el = (PElement)element;
                    // Rounded to the nearest pixel by adding 0.5 before truncating, so 123.6
                    // becomes 124. These widths feed the widest-paragraph scan in the row
                    // builders.
                    int width = (int)(Layout.getDesiredWidth(el.getText(), textPaint) + 0.5f);
                    el.setWidth(width);
                }
            }
        }
        return elements;
    }
}
