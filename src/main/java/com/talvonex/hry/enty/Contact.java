package com.talvonex.hry.enty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the address book; its type picks the row's layout: 0 section header, 1 contact,
 * 2 group, 3 service, 4 referrer. fastjson fills the public fields from the reply's keys.
 */
public class Contact implements MultiItemEntity {
    /**
     * type is 0, a header, until setType sets it.
     */
    private int type;
    public String title, rightStr, nickname, head_img, content, uid, qid, target, room, phone_str;

    @Override
    public int getItemType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public String getRightStr() { return rightStr; }
    public String getNickname() { return nickname; }
    public String getHead_img() { return head_img; }
    public String getContent() { return content; }
    /**
     * uid, qid, target, room and phone_str have getters only. They are written through the public
     * fields, as fastjson fills them.
     */
    public String getUid() { return uid; }
    public String getQid() { return qid; }
    public String getTarget() { return target; }
    public String getRoom() { return room; }
    public String getPhone_str() { return phone_str; }
    public void setTitle(String title) { this.title = title; }
    public void setRightStr(String rightStr) { this.rightStr = rightStr; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setHead_img(String head_img) { this.head_img = head_img; }
    public void setContent(String content) { this.content = content; }
}
