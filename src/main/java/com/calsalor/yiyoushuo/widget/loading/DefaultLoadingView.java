/*
 * Switches one container between a loading, reload, empty and content state, where content is a
 * separate main view supplied through setMainView. The constructor inflates the loading layout
 * into this view and grabs its three ViewStubs. Each show method hides the main view and the other
 * state views, and inflates the requested stub only the first time it is needed; later calls just
 * toggle visibility. The empty-state setters call showEmpty first so the holder exists before its
 * children are touched. Tapping the reload view calls retry, which moves back to loading and
 * notifies the ReloadClickListener.
 */
package com.calsalor.yiyoushuo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixingfei.helper.ftxd.R;

public class DefaultLoadingView extends LoadingView {

    /**
     * Stubs come from the inflated layout; each is inflated at most once, after which the matching
     * view field below is used instead.
     */
    private ViewStub loadingStub;
    private ViewStub reloadStub;
    private ViewStub emptyStub;

    /**
     * Stay null until the matching show method first runs, so every other method null-checks them
     * before hiding.
     */
    private View loadingView;
    private View reloadView;
    private View emptyView;
    /**
     * Built together with emptyView in showEmpty and null before that; it caches the empty
     * layout's children.
     */
    private EmptyViewHolder emptyViewHolder;


    public DefaultLoadingView(Context context) {
        this(context, null);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the stubs direct descendants, so bindViews can find them
        // right away.
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this);
        bindViews(this);
    }

    private void bindViews(View view) {
        loadingStub = (ViewStub) view.findViewById(R.id.viewstub_loading);
        reloadStub = (ViewStub) view.findViewById(R.id.viewstub_reload);
        emptyStub = (ViewStub) view.findViewById(R.id.viewstub_empty);
    }



    @Override
    public void showLoading() {
        if (getMainView() != null) {
            getMainView().setVisibility(GONE);
        }
        // ViewStub.inflate can be called only once, since the stub removes itself from the
        // hierarchy, so the first call inflates and later calls only reshow.
        if (loadingView == null) {
            loadingView = loadingStub.inflate();
        } else {
            loadingView.setVisibility(VISIBLE);
        }
        if (reloadView != null) {
            reloadView.setVisibility(GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    @Override
    public void showReload() {
        if (getMainView() != null) {
            getMainView().setVisibility(GONE);
        }
        if (reloadView == null) {
            reloadView = reloadStub.inflate();
            // The listener is attached once at inflation; the whole reload view is the tap target,
            // and retry switches back to loading before notifying the reload listener.
            reloadView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry(v);
                }
            });
        } else {
            reloadView.setVisibility(VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (getMainView() != null) {
            getMainView().setVisibility(GONE);
        }
        if (emptyView == null) {
            emptyView = emptyStub.inflate();

            // The holder is filled only on first inflation, so its fields keep pointing at the
            // same child views for the life of this view.
            emptyViewHolder = new EmptyViewHolder();
            emptyViewHolder.rootView = emptyView;
            emptyViewHolder.imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
            emptyViewHolder.mainTitleView = (TextView) emptyView.findViewById(R.id.tv_main_empty_title);
            emptyViewHolder.viceTitleView = (TextView) emptyView.findViewById(R.id.tv_vice_empty_tip);
            emptyViewHolder.actionButton = (Button) emptyView.findViewById(R.id.btn_action);
        } else {
            emptyView.setVisibility(VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }

        if (reloadView != null) {
            reloadView.setVisibility(GONE);
        }

    }

    @Override
    public void showContent() {
        if (getMainView() != null) {
            getMainView().setVisibility(VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }

        if (reloadView != null) {
            reloadView.setVisibility(GONE);
        }
    }

    @Override
    public void setEmptyImage(int resId) {
        // Calling showEmpty first makes sure emptyViewHolder is not null, and it also switches the
        // screen to the empty state as a side effect.
        showEmpty();
        emptyViewHolder.imageView.setImageResource(resId);
    }

    @Override
    public void setMainEmptyTitle(String title) {
        showEmpty();
        // The main title is made visible before its text is set, while the vice title setter below
        // only changes text.
        emptyViewHolder.mainTitleView.setVisibility(VISIBLE);
        emptyViewHolder.mainTitleView.setText(title);
    }

    @Override
    public void setViceEmptyTitle(String title) {
        showEmpty();
        emptyViewHolder.viceTitleView.setText(title);
    }

    @Override
    public void setActionButton(String text, OnClickListener listener) {
        showEmpty();
        emptyViewHolder.actionButton.setVisibility(VISIBLE);
        emptyViewHolder.actionButton.setText(text);
        // The listener replaces any earlier one on this button, and it is separate from the reload
        // listener.
        emptyViewHolder.actionButton.setOnClickListener(listener);
    }

    /**
     * Returns null until showEmpty or one of the empty setters has run.
     */
    public EmptyViewHolder getEmptyViewHolder() {
        return emptyViewHolder;
    }

    /**
     * Gives callers access to the empty layout's children, e.g. for styling beyond what the
     * setters cover.
     */
    public static class EmptyViewHolder {
        private View rootView;
        private ImageView imageView;
        private TextView mainTitleView;
        private TextView viceTitleView;
        private Button actionButton;

        public View getRootView() {
            return rootView;
        }

        /**
         * Same result as getRootView.
         */
        public View getView() {
            return getRootView();
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getMainTitle() {
            return mainTitleView;
        }

        public TextView getViceTitle() {
            return viceTitleView;
        }

        public Button getActionButton() {
            return actionButton;
        }
    }
}
