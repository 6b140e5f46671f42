/*
 * Lets the user type a quick reply to a comment and posts it with CommentApi. onCreate reads the
 * CommentConfig reply target and the comment type from the arguments. The text watcher turns the
 * host's send button on and off. onSendClick checks the input, disables the button, and posts a
 * CommentReplyForm. On success it shows a toast, goes back, and tracks the reply when the type is
 * 0; on failure it shows the server's error message.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.form.CommentReplyForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.ui.toolbar.ToolbarCallback;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.SimpleTextWatcher;
import com.ixingfei.helper.ftxd.R;

public class QuickReplyFragment extends BaseFragment implements QuickReplyActivity.ReplySendListener {

    private EditText contentEdit;
    private CommentConfig config;
    private CommentApi2 service;
    private Handler handler2;
    private int commentType;

    public static QuickReplyFragment newInstance(Bundle arguments) {
        QuickReplyFragment fragment = new QuickReplyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // The cast needs a CommentConfig under this key. A missing key leaves config null,
            // which onSendClick reports with a toast.
            config = (CommentConfig) arg.getSerializable("arg_publish_info");
            // Missing arguments leave commentType at 0, which onSuccess treats as a trackable
            // reply.
            commentType = arg.getInt("arg_comment_type");
        }
        service = new CommentApi();
        handler2 = new Handler(Looper.getMainLooper());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_subject_comment, container, false);
        contentEdit = (EditText) view.findViewById(R.id.et_content);
        setupTextWatcher();
        return view;
    }

    private void setupTextWatcher() {
        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as content here; onSendClick trims the text and rejects input
                // that is blank.
                if (s.length() > 0) {
                    if (activity instanceof ToolbarCallback) {
                        ((ToolbarCallback) activity).setRightEnabled(true);
                    }
                } else {
                    if (activity instanceof ToolbarCallback) {
                        ((ToolbarCallback) activity).setRightEnabled(false);
                    }
                }
            }
        });
    }


    @Override
    public void onSendClick(View v) {
        if (config == null) {
            ToastUtils.showShort(activity, "页面数据异常，请重新打开");
        } else {
            String content = contentEdit.getText().toString().trim();

            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort(activity, "请输入内容");
            } else {
                // Send is disabled while the request runs. A failure does not turn it back on; the
                // next text change does, through the watcher.
                if (activity instanceof ToolbarCallback) {
                    ((ToolbarCallback) activity).setRightEnabled(false);
                }
                // Uses the config's commentId and toReplyId together with the trimmed content.
                CommentReplyForm form = new CommentReplyForm(config.commentId, config.toReplyId, content);
                service.postCommentReply(true, form, new RequestCallback<CommentReplyEntity>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CommentReplyEntity> response) {
                        ToastUtils.showShort(activity, "发表评论成功");
                        // Goes through QuickReplyActivity.onBackPressed, which hides the keyboard
                        // and closes the screen after 150 ms.
                        activity.onBackPressed();

                        if (commentType == 0) {
                            // Both ids are parsed from strings with Long.parseLong; the null
                            // checks fall back to 0.
                            ActionTracker.trackReplyComment(config == null ? 0 : Long.parseLong(config.targetId),
                                    config == null ? 0 : Long.parseLong(config.commentId));
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse<CommentReplyEntity> apiResponse) {
                        ToastUtils.showShort(activity, apiResponse.getErrorMsg());
                    }
                });
            }
        }
    }


}
