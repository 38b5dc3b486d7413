/*
 * Builds a SendmsgService from the given context and forwards the user id, title, content,
 * receiver and type to it, returning its SendmsgEntity unchanged.
 */
package com.ls.study.model;

import android.content.Context;

import com.ls.study.entity.SendmsgEntity;
import com.ls.study.service.SendmsgService;

public class SendmsgModel extends Model {
    SendmsgService sendmsgService;

    public SendmsgModel(Context context) {
        this.context=context;
        sendmsgService = new SendmsgService(context);
    }

    public SendmsgEntity RequestSendmsg(String userId,String title,String content,String receiver,String type) {
        return sendmsgService.getSendmsg(userId,title,content,receiver,type);

    }
}
