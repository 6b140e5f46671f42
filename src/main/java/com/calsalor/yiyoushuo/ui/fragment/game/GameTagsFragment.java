/*
 * Shows a row of tappable tag views for an array of TagData passed in through the fragment
 * arguments under "arg_tag_list". onCreate restores the array from the arguments, and
 * createContentView inflates the layout and keeps the tag container. onViewCreated then adds one
 * inflated tag view per entry, so the array has to be read before the view is built. Tapping a tag
 * opens GameTagListActivity for that tag's id and name.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.GameTagListActivity;
import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.ixingfei.helper.ftxd.R;

import java.util.Arrays;

public class GameTagsFragment extends BaseFragment {

    private LinearLayoutCompat tagContainer;
    private TagData[] tags;

    /**
     * Stores the array as a Serializable under the same key that onCreate reads back.
     */
    public static GameTagsFragment newInstance(TagData[] tags) {
        Bundle args = new Bundle();
        args.putSerializable("arg_tag_list", tags);
        GameTagsFragment fragment = new GameTagsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the given Bundle as the arguments unchanged; tags appear only if it carries an array
     * under "arg_tag_list".
     */
    public static GameTagsFragment newInstance(Bundle bundle) {
        GameTagsFragment fragment = new GameTagsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reading the value as Object[] and copying it with Arrays.copyOf into a TagData[]
            // gives a correctly typed array whatever the array type returned; an element that is
            // not a TagData makes copyOf throw ArrayStoreException.
            Object[] objTags = (Object[]) bundle.getSerializable("arg_tag_list");
            tags = Arrays.copyOf(objTags, objTags.length, TagData[].class);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_game_tags, parent, false);
        tagContainer = (LinearLayoutCompat) root.findViewById(R.id.ll_tag_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no tags the container is left without children.
        if (CollectionUtils.isNotEmpty(tags)) {
            renderTags();
        }

    }

    private void renderTags() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // One listener is shared by all tag views; it gets the tapped TagData back from the view's
        // tag set in the loop below and passes 0 as the last argument.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagData tagData = (TagData) v.getTag();
                GameTagListActivity.start(activity, tagData.getId(), tagData.getName(), 0);
            }
        };
        for (TagData t : tags) {
            View tagView = inflater.inflate(R.layout.layout_game_tag, tagContainer, false);
            ((TextView) tagView.findViewById(R.id.tv_tag_name)).setText(t.getName());
            // Attaching the tag to its view is what lets the shared listener tell which tag was
            // tapped.
            tagView.setTag(t);
            tagView.setOnClickListener(clickListener);
            tagContainer.addView(tagView);
        }

    }
}
