/*
 * Builds a ClasslistService from the given context and forwards class-list requests for a user id
 * to it, returning its ClasslistEntity unchanged.
 */
package com.ls.study.model;

import android.content.Context;

import com.ls.study.entity.ClasslistEntity;
import com.ls.study.service.ClasslistService;

public class ClasslistModel extends Model {
    ClasslistService classlistService;

    public ClasslistModel(Context context) {
        this.context=context;
        classlistService = new ClasslistService(context);
    }

    public ClasslistEntity RequestClasslist(String userId) {
        return classlistService.getClasslist(userId);

    }
}
