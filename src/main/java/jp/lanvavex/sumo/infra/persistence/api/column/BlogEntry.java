/*
 * Content model for entries of the "blog" type, mapped by the Contentful delivery SDK's
 * TransformQuery, whose annotations put the system id and three content fields onto this class.
 * Equality and hash cover all four fields.
 */
package jp.lanvavex.sumo.infra.persistence.api.column;

import com.contentful.java.cda.CDAAsset;
import com.contentful.java.cda.TransformQuery;

import java.util.Objects;

@TransformQuery.ContentfulEntryModel("blog")
public final class BlogEntry {
    /**
     * Taken from the entry's system id rather than from a content field.
     */
    @TransformQuery.ContentfulSystemField("id")
    String contentfulId;

    @TransformQuery.ContentfulField("title")
    String title;

    @TransformQuery.ContentfulField("description")
    String description;

    /**
     * Asset reference that may be null, a case getThumbnailUrl handles.
     */
    @TransformQuery.ContentfulField("thumbnail")
    CDAAsset thumbnail;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlogEntry blogEntry = (BlogEntry) o;
        return Objects.equals(contentfulId, blogEntry.contentfulId) &&
                Objects.equals(title, blogEntry.title) &&
                Objects.equals(description, blogEntry.description) &&
                Objects.equals(thumbnail, blogEntry.thumbnail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contentfulId, title, description, thumbnail);
    }

    public String getContentfulId() {
        return contentfulId;
    }

    public String getDescription() {
        return description;
    }

    public CDAAsset getThumbnail() {
        return thumbnail;
    }

    /**
     * Builds the URL as "https:" plus the asset's url(). With no thumbnail it returns an empty
     * string instead of null, so callers can use the result directly.
     */
    public String getThumbnailUrl() {
        return thumbnail != null ? "https:" + thumbnail.url() : "";
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters allow fields to be filled or overridden without validation.
     */
    public void setContentfulId(String contentfulId) {
        this.contentfulId = contentfulId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnail(CDAAsset thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
