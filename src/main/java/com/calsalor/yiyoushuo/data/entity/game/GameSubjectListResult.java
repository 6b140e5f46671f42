/*
 * Wraps an array of SubjectEntity that is null until set; the getter returns the array itself, so
 * writes to its slots change this object.
 */
package com.calsalor.yiyoushuo.data.entity.game;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.home.SubjectEntity;

public class GameSubjectListResult implements IEntry {

    private SubjectEntity[] subjectDatas;

    public SubjectEntity[] getSubjectDatas() {
        return subjectDatas;
    }

    public void setSubjectDatas(SubjectEntity[] subjectDatas) {
        this.subjectDatas = subjectDatas;
    }
}
