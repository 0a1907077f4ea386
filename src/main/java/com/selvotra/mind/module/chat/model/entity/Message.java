package com.selvotra.mind.module.chat.model.entity;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.chat.model.ExtendedMessage;

import java.util.Date;

/**
 * One row of a chat-style vertex list: the vertex it shows with its route, link and remark counts,
 * or a tips row with a title and the group member it is about.
 */
public class Message implements ExtendedMessage.TipsMessage {

    private final String id;
    private final User user;
    private String text;
    private Date createdAt;

    private VertexWrapperEntity vertexWrapperEntity;
    private int routeCount;
    private String routeCountStr;
    private int linkCount;
    private String linkCountStr;
    private int remarkCount;
    private String remarkCountStr;

    private int messageType;
    private String tipsTitle;
    private PureGroupMemberEntity pureGroupMemberEntity;

    public Message(String id, User user, String text) {
        this(id, user, text, new Date());
    }

    public Message(String id, User user, String text, Date createdAt) {
        this.id = id;
        this.user = user;
        this.text = text;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public VertexWrapperEntity getVertexWrapperEntity() {
        return vertexWrapperEntity;
    }

    public void setVertexWrapperEntity(VertexWrapperEntity vertexWrapperEntity) {
        this.vertexWrapperEntity = vertexWrapperEntity;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

    public String getRouteCountStr() {
        return routeCountStr;
    }

    public void setRouteCountStr(String routeCountStr) {
        this.routeCountStr = routeCountStr;
    }

    public int getLinkCount() {
        return linkCount;
    }

    public void setLinkCount(int linkCount) {
        this.linkCount = linkCount;
    }

    public String getLinkCountStr() {
        return linkCountStr;
    }

    public void setLinkCountStr(String linkCountStr) {
        this.linkCountStr = linkCountStr;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public String getRemarkCountStr() {
        return remarkCountStr;
    }

    public void setRemarkCountStr(String remarkCountStr) {
        this.remarkCountStr = remarkCountStr;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public String getTipsTitle() {
        return tipsTitle;
    }

    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }

    public PureGroupMemberEntity getPureGroupMemberEntity() {
        return pureGroupMemberEntity;
    }

    public void setPureGroupMemberEntity(PureGroupMemberEntity pureGroupMemberEntity) {
        this.pureGroupMemberEntity = pureGroupMemberEntity;
    }

    @Override
    public String toString() {
        return "Message{\n\tid=" + id + "\n\tmessageType=" + messageType + "\n\tvertexWrapperEntity=" + vertexWrapperEntity + "\n}";
    }
}
