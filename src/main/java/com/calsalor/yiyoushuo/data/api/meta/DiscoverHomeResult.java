/*
 * Holds one discover-home response as fastjson parses it. It has six separate sections: three
 * BriefGameData arrays, plus tags, models and subjectDatas, each read from the JSON key of the
 * same name through @JSONField on its getter and setter. ModelData and SubjectGame nest below it,
 * so a model entry can carry a SubjectGame whose own subjectGames key holds another BriefGameData
 * array. Each accessor reads or writes its field directly, with no copy and no check. A section
 * missing from the JSON stays null, so callers must test each array before they iterate it.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DiscoverHomeResult implements Serializable {

    /**
     * subscribeGames, newGames and hotGames share the BriefGameData element type, so code written
     * for one of these lists works on the others; they differ only by the key they are read from.
     */
    private BriefGameData[] subscribeGames;
    private TagData[] tags;
    private BriefGameData[] newGames;
    private BriefGameData[] hotGames;
    /**
     * Each models entry pairs a position with a tag group and a subject group, and either group
     * may be null; see ModelData.
     */
    private ModelData[] models;
    private SubjectData[] subjectDatas;

    @JSONField(name = "subscribeGames")
    public BriefGameData[] getSubscribeGames() {
        // Returns the stored array itself, so a change to its elements shows up in this result.
        return subscribeGames;
    }

    @JSONField(name = "subscribeGames")
    public void setSubscribeGames(BriefGameData[] subscribeGames) {
        this.subscribeGames = subscribeGames;
    }

    @JSONField(name = "tags")
    public TagData[] getTags() {
        return tags;
    }

    @JSONField(name = "tags")
    public void setTags(TagData[] tags) {
        this.tags = tags;
    }

    @JSONField(name = "newGames")
    public BriefGameData[] getNewGames() {
        return newGames;
    }

    @JSONField(name = "newGames")
    public void setNewGames(BriefGameData[] newGames) {
        this.newGames = newGames;
    }

    @JSONField(name = "hotGames")
    public BriefGameData[] getHotGames() {
        return hotGames;
    }

    @JSONField(name = "hotGames")
    public void setHotGames(BriefGameData[] hotGames) {
        this.hotGames = hotGames;
    }

    @JSONField(name = "models")
    public ModelData[] getModels() {
        return models;
    }

    @JSONField(name = "models")
    public void setModels(ModelData[] models) {
        this.models = models;
    }

    @JSONField(name = "subjectDatas")
    public SubjectData[] getSubjectDatas() {
        return subjectDatas;
    }

    @JSONField(name = "subjectDatas")
    public void setSubjectDatas(SubjectData[] subjectDatas) {
        this.subjectDatas = subjectDatas;
    }

    /**
     * One entry of models. Its position is a plain int that defaults to 0 when the key is absent,
     * and that can't be told apart from an explicit 0.
     */
    public static class ModelData implements Serializable {
        private int position;
        /**
         * tagGames holds a single TagGame object despite the plural name, and subjectGames holds a
         * single SubjectGame; each is null when its key is missing.
         */
        private TagGame tagGames;
        private SubjectGame subjectGames;

        @JSONField(name = "position")
        public int getPosition() {
            return position;
        }

        @JSONField(name = "position")
        public void setPosition(int position) {
            this.position = position;
        }

        @JSONField(name = "tagGames")
        public TagGame getTagGames() {
            return tagGames;
        }

        @JSONField(name = "tagGames")
        public void setTagGames(TagGame tagGames) {
            this.tagGames = tagGames;
        }

        @JSONField(name = "subjectGames")
        public SubjectGame getSubjectGames() {
            return subjectGames;
        }

        @JSONField(name = "subjectGames")
        public void setSubjectGames(SubjectGame subjectGames) {
            this.subjectGames = subjectGames;
        }
    }

    /**
     * One subject block: an id, a title and cover string, and its own BriefGameData array under
     * the key subjectGames. ModelData uses that same key one level up for the SubjectGame object
     * itself, so the same key name maps to two different types depending on depth.
     */
    public static class SubjectGame implements Serializable {
        /**
         * subjectId is a long and defaults to 0 when the key is absent.
         */
        private long subjectId;
        private String subjectTitle;
        private String subjectCover;
        private BriefGameData[] subjectGames;

        @JSONField(name = "subjectId")
        public long getSubjectId() {
            return subjectId;
        }

        @JSONField(name = "subjectId")
        public void setSubjectId(long subjectId) {
            this.subjectId = subjectId;
        }

        @JSONField(name = "subjectTitle")
        public String getSubjectTitle() {
            return subjectTitle;
        }

        @JSONField(name = "subjectTitle")
        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        @JSONField(name = "subjectCover")
        public String getSubjectCover() {
            return subjectCover;
        }

        @JSONField(name = "subjectCover")
        public void setSubjectCover(String subjectCover) {
            this.subjectCover = subjectCover;
        }

        /**
         * The array may be null when the key is absent, and the getter returns the stored
         * instance, not a copy.
         */
        @JSONField(name = "subjectGames")
        public BriefGameData[] getSubjectGames() {
            return subjectGames;
        }

        @JSONField(name = "subjectGames")
        public void setSubjectGames(BriefGameData[] subjectGames) {
            this.subjectGames = subjectGames;
        }
    }

}
