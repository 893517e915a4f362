/*
 * Keeps one cooking activity as a Realm row: private fields that Realm persists, each behind a
 * plain getter and setter, with no logic of its own. The boxed and object fields can hold null,
 * while isTimeEstimated is a primitive and reads false until set.
 */
package com.evromex.android.foundation.data.notificationcenter.cookingactivities.model;

import androidx.annotation.Keep;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * A stored cooking activity (the Realm table "CookingActivityDb" that the migrations build and its
 * generated proxy reads): id is the primary key; state, messageCriticality, messageTint and recipeType
 * hold their constants' names.
 */
@Keep
public class CookingActivityDb extends RealmObject {
    /**
     * Realm keeps id unique in the table; as a boxed Integer it may be null, and then only one row
     * can hold null.
     */
    @PrimaryKey
    private Integer id;
    /**
     * A string id apart from the integer key id; nothing in this class links the two.
     */
    private String cookingActivityId;
    private String recipeType;
    private String deviceId;
    private Date endTimestamp;
    private Date stateReceivedTimestamp;
    /**
     * A primitive, so it has no null: an unset value and an explicit false look the same.
     */
    private boolean isTimeEstimated;
    /**
     * Plain text to Realm: nothing here checks that the stored name belongs to a constant.
     */
    private String state;
    private String primaryInfo;
    private String secondaryInfo;
    private String separator;
    private String icon;
    private String leadingInfoText;
    private String trailingInfoText;
    private String recipeId;
    private String recipeImageUrl;
    private String messageTitle;
    private String messageBody;
    private String messageCriticality;
    /**
     * Boxed, so null, meaning no duration given, stays apart from zero.
     */
    private Long remainingDuration;
    private String messageTint;

    /**
     * On a managed object Realm's proxy replaces these accessors, so they read and write the
     * database: each call must run on the thread that owns the Realm, and setters only inside a
     * write transaction. On an unmanaged copy they touch only the fields.
     */
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getCookingActivityId() { return cookingActivityId; }
    public void setCookingActivityId(String cookingActivityId) { this.cookingActivityId = cookingActivityId; }
    public String getRecipeType() { return recipeType; }
    public void setRecipeType(String recipeType) { this.recipeType = recipeType; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public Date getEndTimestamp() { return endTimestamp; }
    public void setEndTimestamp(Date endTimestamp) { this.endTimestamp = endTimestamp; }
    public Date getStateReceivedTimestamp() { return stateReceivedTimestamp; }
    public void setStateReceivedTimestamp(Date stateReceivedTimestamp) { this.stateReceivedTimestamp = stateReceivedTimestamp; }
    /**
     * The accessors drop the field's "is" prefix, but Realm names the column after the field,
     * isTimeEstimated.
     */
    public boolean isTimeEstimated() { return isTimeEstimated; }
    public void setTimeEstimated(boolean isTimeEstimated) { this.isTimeEstimated = isTimeEstimated; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getPrimaryInfo() { return primaryInfo; }
    public void setPrimaryInfo(String primaryInfo) { this.primaryInfo = primaryInfo; }
    public String getSecondaryInfo() { return secondaryInfo; }
    public void setSecondaryInfo(String secondaryInfo) { this.secondaryInfo = secondaryInfo; }
    public String getSeparator() { return separator; }
    public void setSeparator(String separator) { this.separator = separator; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getLeadingInfoText() { return leadingInfoText; }
    public void setLeadingInfoText(String leadingInfoText) { this.leadingInfoText = leadingInfoText; }
    public String getTrailingInfoText() { return trailingInfoText; }
    public void setTrailingInfoText(String trailingInfoText) { this.trailingInfoText = trailingInfoText; }
    public String getRecipeId() { return recipeId; }
    public void setRecipeId(String recipeId) { this.recipeId = recipeId; }
    public String getRecipeImageUrl() { return recipeImageUrl; }
    public void setRecipeImageUrl(String recipeImageUrl) { this.recipeImageUrl = recipeImageUrl; }
    public String getMessageTitle() { return messageTitle; }
    public void setMessageTitle(String messageTitle) { this.messageTitle = messageTitle; }
    public String getMessageBody() { return messageBody; }
    public void setMessageBody(String messageBody) { this.messageBody = messageBody; }
    public String getMessageCriticality() { return messageCriticality; }
    public void setMessageCriticality(String messageCriticality) { this.messageCriticality = messageCriticality; }
    public Long getRemainingDuration() { return remainingDuration; }
    public void setRemainingDuration(Long remainingDuration) { this.remainingDuration = remainingDuration; }
    public String getMessageTint() { return messageTint; }
    public void setMessageTint(String messageTint) { this.messageTint = messageTint; }
}
