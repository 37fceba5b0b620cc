/*
 * Mutable message that pairs an int type code with an untyped payload. Whoever reads message must
 * cast it to the type that goes with the code, and the payload may be null.
 */
package com.t550211788.dile.eventbus;

public class EventMessage {
    private int contentType;
    private Object message;


    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public EventMessage(int contentType, Object message) {
        this.contentType = contentType;
        this.message = message;
    }

    /**
     * Prints both fields, with the payload shown through its own toString or as "null".
     */
    @Override
    public String toString() {
        return "EventMessage{" +
                "contentType=" + contentType +
                ", message=" + message +
                '}';
    }
}
