package com.solnotor.mywellness.v2.features.shared.messenger.realtime;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.v2.data.messenger.local.model.Message;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import messenger.LocalAttachment;
import messenger.LocalUser;

/**
 * A chat message as the real-time hub carries it (NewMessage, SendMessageWithAttachments), with
 * its sending state on this device. A message built here gets a local id that stays the same while
 * it is sent, so each of its updates replaces the one before.
 */
public class RealTimeMessage {

    public enum State { Received, Sent, Sending, Failed }

    /** A file sent with a message; progress is the upload's, in percent. */
    public static class Attachment {
        @SerializedName("type") private String type;
        @SerializedName("url") private String url;
        @SerializedName("length") private int length;
        @SerializedName("width") private int width;
        @SerializedName("height") private int height;
        private transient int progress;

        public Attachment(String type, String url, int length) {
            this.type = type;
            this.url = url;
            this.length = length;
        }

        public String getType() { return type; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public int getLength() { return length; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public int getProgress() { return progress; }
        public void setProgress(int progress) { this.progress = progress; }
    }

    /** The message's extra data; none is sent yet. */
    public static class Properties {
    }

    @SerializedName("id") private String id;
    @SerializedName("conversationId") private String conversationId;
    @SerializedName("authorId") private String authorId;
    @SerializedName("text") private String text;
    @SerializedName("sentOn") private Date sentOn;
    @SerializedName("attachments") private List<Attachment> attachments;
    private transient Properties properties;
    private transient State state;
    private transient String localId = UUID.randomUUID().toString();

    public String getId() { return id; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public String getAuthorId() { return authorId; }
    public String getUserId() { return authorId; }
    public void setUserId(String userId) { this.authorId = userId; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public List<Attachment> getAttachments() { return attachments; }
    public void setAttachments(List<Attachment> attachments) { this.attachments = attachments; }
    public Properties getProperties() { return properties; }
    public void setProperties(Properties properties) { this.properties = properties; }
    public State getState() { return state; }
    public void setState(State state) { this.state = state; }

    /**
     * The message as the messenger's storage keeps it, written by [author]. [isReceived] is the
     * caller's flag for a message of this device (any state but Received): it keeps its local id,
     * and its server id is the local one until the hub gives it another.
     */
    public Message toMessage(boolean isReceived, LocalUser author) {
        Message message = new Message();
        message.setId(id != null ? id : localId);
        message.setLocalId(isReceived ? localId : "");
        message.setConversationId(conversationId);
        message.setText(text != null ? text : "");
        message.setSentOn(sentOn != null ? sentOn : new Date());
        message.setAuthor(author);
        message.setState(state == null ? Message.State.Unknown : Message.State.valueOf(state.name()));
        if (attachments != null) {
            for (Attachment attachment : attachments) {
                LocalAttachment local = new LocalAttachment();
                local.setUrl(attachment.getUrl());
                local.setMimeType(attachment.getType());
                local.setSize(attachment.getLength());
                message.getAttachments().add(local);
            }
        }
        return message;
    }
}
