/*
 * Contract for objects exposing a text comment that can be read and replaced.
 */
package fr.lorlerex.reefdb.dto;

public interface CommentAware {

    public String getComment();

    public void setComment(String comment);

}
